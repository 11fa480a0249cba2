/*
 * Robolectric tests that take service orders through their life against a fresh local backend.
 * They cover booking from a service's detail, the payment screen, the buyer's orders list and
 * order detail, the provider's management screens, cancelling, evaluating and reporting, voice
 * calls, and booking from a live room. Steps the screens cannot reach under test are done by
 * direct calls: api() makes requests as the logged-in user, markPaid gives the payment provider's
 * answer, and login switches between buyer and provider. Each screen is built after the login it
 * depends on, and stored state is checked through status() or api(), not through the screens.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.Screens;
import com.pridatra.show.ui.presentation.ui.room.RoomTestSupport;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.VoiceOrderBean;
import com.pridatra.show.ui.presentation.ui.room.RoomActivity;
import com.pridatra.show.ui.data.repository.ISource;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.main.bigman.manage.ServiceManageActivity;
import com.pridatra.show.ui.presentation.ui.main.bigman.manage.ServiceManageConductFragment;
import com.pridatra.show.ui.presentation.ui.main.bigman.manage.ServiceVoiceManageActivity;
import com.pridatra.show.ui.presentation.ui.main.bigman.myservice.ServiceMycreateActivity;
import com.pridatra.show.ui.presentation.ui.main.bigman.myservice.ServiceMycreateFragment;
import com.pridatra.show.ui.presentation.ui.main.bigman.myservice.ServiceMypartakeFragment;
import com.pridatra.show.ui.presentation.ui.main.bigman.other.ServiceEvaluateActivity;
import com.pridatra.show.ui.presentation.ui.main.bigman.other.ServiceReportingActivity;
import com.pridatra.show.ui.presentation.ui.main.me.wallet.MeWalletActivity;
import com.pridatra.show.ui.presentation.ui.main.ranking.RankingYoi_Activity;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.View.TablayoutFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static com.pridatra.show.ui.presentation.ui.main.bigman.BigmanTestSupport.launch;
import static com.pridatra.show.ui.presentation.ui.main.bigman.BigmanTestSupport.login;
import static com.pridatra.show.ui.presentation.ui.main.bigman.BigmanTestSupport.markPaid;
import static com.pridatra.show.ui.presentation.ui.main.bigman.BigmanTestSupport.next;
import static com.pridatra.show.ui.presentation.ui.main.bigman.BigmanTestSupport.row;
import static com.pridatra.show.ui.presentation.ui.main.bigman.BigmanTestSupport.status;
import static com.pridatra.show.ui.presentation.ui.main.bigman.BigmanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking, paying (unpaid), following, confirming, cancelling and evaluating orders; voice calls. */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {
    /**
     * Seed accounts as phone and password pairs: TOM books and pays, and YUKI provides the Night
     * chat service s3.
     */
    private static final String TOM = "13900000004", TOM_PW = "tom12345", YUKI = "13800000003", YUKI_PW = "yuki1234";
    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = BigmanTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ISource api() {
        return SourceFactory.create();
    }

    /**
     * Builds a new MainActivity and keeps it in main, the host later passed to next() for the
     * screens it starts.
     */
    private MainActivity main() {
        return main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Tom books Yuki's "Night chat" (s3) and the payment provider reports it paid. */
    private String paidOrder() throws Exception {
        login(TOM, TOM_PW);
        // Books s3 as TOM through the API; the answer's data is the new order's id, which markPaid
        // then looks up in the orders table.
        String order = api().immediate_reservation("", "s3", "1", "30", "").toBlocking().first().getData();
        markPaid(server, order);
        return order;
    }

    /**
     * Waits until a fragment of the given class in my services has a view and returns its
     * circle_recycler; the last matching fragment wins, and callers cast the result to
     * RecyclerView.
     */
    private <F extends Fragment> View list(ServiceMycreateActivity mine, Class<F> tab) throws Exception {
        final View[] v = new View[1];
        waitFor(tab.getSimpleName(), () -> {
            for (Fragment f : mine.getSupportFragmentManager().getFragments()) if (tab.isInstance(f) && f.getView() != null) v[0] = f.getView();
            return v[0] != null;
        });
        return v[0].findViewById(R.id.circle_recycler);
    }

    /** My services from the Me tab, the buyer's orders tab. */
    private RecyclerView myOrders() throws Exception {
        ServiceMycreateActivity mine = BigmanTestSupport.myServices(main());
        ((android.support.design.widget.TabLayout) mine.findViewById(R.id.service_mycreate_tabs)).getTabAt(1).select();
        // Selecting the tab at index 1 brings up ServiceMypartakeFragment, whose list holds the
        // orders the user placed as a buyer.
        return (RecyclerView) list(mine, ServiceMypartakeFragment.class);
    }

    /** The provider's management of Yuki's s3, reached from her services. */
    private ServiceManageActivity manageNightChat() throws Exception {
        // YUKI logs in first, so the services listed below are her own.
        login(YUKI, YUKI_PW);
        ServiceMycreateActivity mine = BigmanTestSupport.myServices(main());
        final RecyclerView created = (RecyclerView) list(mine, ServiceMycreateFragment.class);
        waitFor("Night chat", () -> row(created, "Night chat") != null);
        // Tapping the ll_svc_item body of her service's row opens ServiceManageActivity for it.
        row(created, "Night chat").findViewById(R.id.ll_svc_item).performClick();
        return next(mine, ServiceManageActivity.class);
    }

    private RecyclerView conduct(ServiceManageActivity manage) throws Exception {
        final View[] v = new View[1];
        waitFor("the ongoing tab", () -> {
            // The ongoing list is taken from the ServiceManageConductFragment that has a view;
            // until that fragment exists, waitFor keeps polling.
            for (Fragment f : manage.getSupportFragmentManager().getFragments()) if (f instanceof ServiceManageConductFragment && f.getView() != null) v[0] = f.getView();
            return v[0] != null;
        });
        return v[0].findViewById(R.id.circle_recycler);
    }

    /** The showing dialog that holds the view: the main screen's own popups may come up at any moment. */
    private static Dialog dialog(int viewId) throws InterruptedException {
        final Dialog[] found = new Dialog[1];
        waitFor("a dialog", () -> {
            // Dialogs that are no longer showing are skipped, because their views can still be
            // found; among the rest, the last holding the view is kept.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(viewId) != null) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    /** Ticks "I agree" in OrderSureDiaLog and confirms. */
    private static void agree() throws InterruptedException {
        // The dialog is found by its tick box; the tick must come before the confirm, since
        // confirming first would leave it open.
        Dialog d = dialog(R.id.iv_dialog_agree_sel);
        d.findViewById(R.id.iv_dialog_agree_sel).performClick();
        d.findViewById(R.id.tv_dialog_confirm).performClick();
    }

    @Test
    public void o1ABuyerWithABoundPhoneBooksAgainPastAnUnpaidOrderButNotPastAPaidOne() throws Exception {
        login(TOM, TOM_PW);
        ActivityJumper.jumpToServiceDetail(main(), "s3");
        ServiceDetailActivity detail = next(main, ServiceDetailActivity.class);
        detail.findViewById(R.id.service_detail_book).performClick();
        final PlaceOrderActivity place = next(detail, PlaceOrderActivity.class);
        // The phone field is prefilled with the buyer's bound number, so waiting for it shows that
        // the form has its data.
        waitFor("the booking form", () -> "13900000004".contentEquals(((EditText) place.findViewById(R.id.place_order_phone)).getText()));
        ((EditText) place.findViewById(R.id.place_order_count)).setText("2");
        // With a count of 2 the total reads "60", so each unit costs 30 in this form; the payment
        // screen later shows the same "60元".
        assertEquals("60", ((TextView) place.findViewById(R.id.place_order_total)).getText().toString());
        place.findViewById(R.id.place_order_submit).performClick();
        // the booking terms: their rows across a readable width, a worded 关闭, 确定 at the foot
        Dialog terms = dialog(R.id.tv_sure);
        Screens.save(terms, "place-order-terms");
        View rows = terms.findViewById(R.id.ll_content), sure = terms.findViewById(R.id.tv_sure);
        // The rows must span at least 200 dp: their width in pixels is compared with 200 times the
        // display density.
        assertTrue(((android.view.ViewGroup) rows).getChildCount() > 0 && rows.getWidth() >= 200 * rows.getResources().getDisplayMetrics().density);
        // tv_sure's top edge must lie at or below the rows' bottom edge, so the confirm button
        // follows the terms.
        assertTrue(sure.getTop() >= rows.getBottom());
        assertTrue(BigmanTestSupport.texts(terms.getWindow().getDecorView()).contains("关闭"));
        sure.performClick();
        OrderRechargeActivity pay = next(place, OrderRechargeActivity.class);
        assertEquals("60元", ((TextView) pay.findViewById(R.id.order_recharge_price)).getText().toString());
        // The payment screen carries the new order's id as its orderId extra; before any payment
        // the stored status is "0".
        String order = pay.getIntent().getStringExtra("orderId");
        assertEquals("0", status(order));

        // the unpaid order, which the buyer's list does not show, lets the buyer book the provider again
        detail.findViewById(R.id.service_detail_book).performClick();
        // Tapping book again on the same detail screen starts a second PlaceOrderActivity while
        // the first order is still unpaid.
        final PlaceOrderActivity second = next(detail, PlaceOrderActivity.class);
        waitFor("the booking form", () -> ((EditText) second.findViewById(R.id.place_order_phone)).length() > 0);
        second.findViewById(R.id.place_order_submit).performClick();
        dialog(R.id.tv_sure).findViewById(R.id.tv_sure).performClick();
        String paid = next(second, OrderRechargeActivity.class).getIntent().getStringExtra("orderId");

        // a paid open order refuses a further booking with the same provider
        markPaid(server, paid);
        // The third booking is started through ActivityJumper with the detail screen as host, so
        // next() finds it there.
        ActivityJumper.jumpToPlaceOrder(detail, "s3");
        final PlaceOrderActivity again = next(detail, PlaceOrderActivity.class);
        waitFor("the booking form", () -> ((EditText) again.findViewById(R.id.place_order_phone)).length() > 0);
        again.findViewById(R.id.place_order_submit).performClick();
        dialog(R.id.tv_sure).findViewById(R.id.tv_sure).performClick();
        // String.valueOf keeps the check from failing while no toast has been shown yet and the
        // latest toast text is null.
        waitFor("refused", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("订单尚未完成"));
        // After the refusal, no payment screen may be started.
        assertTrue(shadowOf(again).getNextStartedActivity() == null);
    }

    @Test
    public void o2WechatPayLeavesTheOrderUnpaidAndOnlyATestCallTakesThePaidPath() throws Exception {
        login(TOM, TOM_PW);
        String order = api().immediate_reservation("", "s3", "1", "30", "").toBlocking().first().getData();
        // Opens the payment screen straight for the new, unpaid order.
        ActivityJumper.jumpToOrderRecharge(main(), order, "30", "s3");
        OrderRechargeActivity pay = next(main, OrderRechargeActivity.class);
        pay.findViewById(R.id.order_recharge_wechat).performClick();
        // The WeChat tap shows a dialog that is then dismissed; a latest dialog that is no longer
        // showing marks the end of that request.
        waitFor("the WeChat request", () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", status(order));
        assertTrue(!pay.isFinishing());
        // Alipay's PayTask.pay() blocks under Robolectric, so its button is not pressed here.
        pay.showRechargeSuccess();
        // showRechargeSuccess is called by the test itself; the detail it opens must still read
        // "待付款", because the server was never told of a payment.
        OrderActivity detail = next(pay, OrderActivity.class);
        waitFor("the order", () -> "待付款".contentEquals(((TextView) detail.findViewById(R.id.order_status)).getText()));
    }

    @Test
    public void o3APaidOrderShowsItsProgressFromTheBuyersList() throws Exception {
        paidOrder();
        final RecyclerView orders = myOrders();
        // A paid order waiting for the provider shows as "已付款，等待对方接单" in the buyer's list.
        waitFor("the order", () -> row(orders, "已付款，等待对方接单") != null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000)); // the tab's page scrolls in
        Screens.save((Activity) orders.getContext(), "my-orders"); // the first draw ends the pager's scroll
        Screens.save((Activity) orders.getContext(), "my-orders");
        // Tapping the row body opens OrderActivity with main as the host, since the list's
        // activity was started from there.
        row(orders, "已付款，等待对方接单").findViewById(R.id.ll_svc_item).performClick();
        final OrderActivity detail = next(main, OrderActivity.class);
        waitFor("the progress", () -> "已付款，等待对方接单".contentEquals(((TextView) detail.findViewById(R.id.order_status)).getText()));
        Screens.save(detail, "order-detail");
        assertEquals("Night chat", ((TextView) detail.findViewById(R.id.order_title)).getText().toString());
        assertEquals("Yuki", ((TextView) detail.findViewById(R.id.order_user)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.order_progress).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.order_progress_receive).getVisibility());
        // the buyer's steps, the first (paid) reached
        View steps = detail.findViewById(R.id.order_progress);
        assertEquals(java.util.Arrays.asList("付款", "接单", "见面", "完成"), BigmanTestSupport.texts(steps));
        // The reached step is drawn in 0xFF333333 and the next, unreached one in 0xFF999999; the
        // ended order's test checks the same colours.
        assertEquals(0xFF333333, ((TextView) steps.findViewById(R.id.tv_content_one)).getCurrentTextColor());
        assertEquals(0xFF999999, ((TextView) steps.findViewById(R.id.tv_content_two)).getCurrentTextColor());
    }

    @Test
    public void o4TheProviderSeesTheServicesOrdersOngoingAndEnded() throws Exception {
        paidOrder();
        ServiceManageActivity manage = manageNightChat();
        final RecyclerView ongoing = conduct(manage);
        waitFor("the paid order", () -> row(ongoing, "等待接单") != null);
        android.support.design.widget.TabLayout t = manage.findViewById(R.id.service_manage_tabs);
        // The ongoing tab's title counts its orders, so one paid order gives "进行中(1)"; the ended
        // count is polled, since it can arrive later.
        assertEquals("进行中(1)", t.getTabAt(0).getText().toString());
        waitFor("the ended count", () -> "已结束(0)".contentEquals(t.getTabAt(1).getText()));
        waitFor("the service", () -> "Night chat".contentEquals(((TextView) manage.findViewById(R.id.service_manage_title)).getText()));
        Screens.save(manage, "service-manage");
    }

    @Test
    public void o5AcceptMeetAndCompleteMoveTheOrderOnBothSides() throws Exception {
        String order = paidOrder();
        ServiceManageActivity manage = manageNightChat();
        final RecyclerView ongoing = conduct(manage);
        waitFor("the paid order", () -> row(ongoing, "确认接单") != null);
        // Accepting the order through the row's tv_svc_sure moves the stored status to "2".
        row(ongoing, "确认接单").findViewById(R.id.tv_svc_sure).performClick();
        waitFor("accepted", () -> "2".equals(status(order)));
        // The dialog shown after accepting is closed with its tv_sure before the user is switched.
        dialog(R.id.tv_sure).findViewById(R.id.tv_sure).performClick();

        login(TOM, TOM_PW);
        final RecyclerView orders = myOrders();
        // TOM logs in again before his orders list is built, and the accepted order shows
        // "等待双方见面".
        waitFor("the accepted order", () -> row(orders, "等待双方见面") != null);
        row(orders, "等待双方见面").findViewById(R.id.ll_svc_item).performClick();
        final OrderActivity detail = next(main, OrderActivity.class);
        waitFor("the meeting button", () -> detail.findViewById(R.id.order_meet).getVisibility() == View.VISIBLE);
        // The buyer's meeting tap asks for the agreement; after agree() the status text stays
        // "等待双方见面" and the meet button hides.
        detail.findViewById(R.id.order_meet).performClick();
        Screens.save(dialog(R.id.iv_dialog_agree_sel), "order-agreement");
        agree();
        waitFor("the buyer met", () -> "等待双方见面".contentEquals(((TextView) detail.findViewById(R.id.order_status)).getText())
                && detail.findViewById(R.id.order_meet).getVisibility() == View.GONE);
        // Once the buyer has met, the stored status is "4".
        assertEquals("4", status(order));

        // manageNightChat logs YUKI in again and builds a fresh management screen, whose list
        // offers "确认完成" for the met order.
        ServiceManageActivity again = manageNightChat();
        final RecyclerView ongoing2 = conduct(again);
        waitFor("completion offered", () -> row(ongoing2, "确认完成") != null);
        row(ongoing2, "确认完成").findViewById(R.id.tv_svc_sure).performClick();
        agree();
        // Completion asks for the same agreement and then stores status "8".
        waitFor("completed", () -> "8".equals(status(order)));
        dialog(R.id.tv_sure).findViewById(R.id.tv_sure).performClick();
        // The tab titles must move the order from ongoing to ended: "进行中(0)" and "已结束(1)" at once.
        android.support.design.widget.TabLayout tabs = again.findViewById(R.id.service_manage_tabs);
        waitFor("the order moved to the ended tab", () -> "进行中(0)".contentEquals(tabs.getTabAt(0).getText())
                && "已结束(1)".contentEquals(tabs.getTabAt(1).getText()));
        Screens.save(again, "service-manage-completed");

        // The providers' day and month boards hold today's completed order (Yuki), not the seed services' lifetime tallies (Lina's).
        RankingYoi_Activity ranking = launch(RankingYoi_Activity.class, RankingYoi_Activity.createIntent(RuntimeEnvironment.getApplication()));
        // Both the day board and the month board are checked in turn.
        for (String period : new String[] {"日榜", "月榜"}) {
            final RecyclerView[] board = new RecyclerView[1];
            // board() is called inside the condition, because the ranking tabs' fragments can
            // still be missing when the screen has just started.
            waitFor("Yuki on the " + period, () -> (board[0] = board(ranking.getSupportFragmentManager().getFragments(), period)) != null && row(board[0], "Yuki") != null);
            // The provider whose service was just completed must be listed, and the seed provider
            // from the market tests must not be.
            assertTrue(period, row(board[0], "Lina") == null);
        }
        Screens.save(ranking, "provider-day-board");
    }

    /** The list of the ranking tab with that title, searched through the fragments and their children. */
    private static RecyclerView board(List<Fragment> fragments, String title) {
        for (Fragment f : fragments) {
            // A match needs a TablayoutFragment with that title and a view; its day_list_recycler
            // is the board.
            if (f instanceof TablayoutFragment && title.equals(((TablayoutFragment) f).getFragmentTitle()) && f.getView() != null) {
                return f.getView().findViewById(R.id.day_list_recycler);
            }
            // Fragments without a host are not asked for their child fragments; the others are
            // searched depth first, so nested tab pages are reached.
            RecyclerView found = f.getHost() == null ? null : board(f.getChildFragmentManager().getFragments(), title);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void o5TheBuyerCancelsAPaidOrderWithAReason() throws Exception {
        String order = paidOrder();
        final RecyclerView orders = myOrders();
        waitFor("the order", () -> row(orders, "取消订单") != null);
        // The row's tv_svc_cancel opens CancleOrderActivity with main as host.
        row(orders, "取消订单").findViewById(R.id.tv_svc_cancel).performClick();
        final CancleOrderActivity cancel = next(main, CancleOrderActivity.class);
        final RecyclerView reasons = cancel.findViewById(R.id.cancle_order_reasons);
        waitFor("the reasons", () -> row(reasons, "Booked by mistake") != null);
        reasons.requestLayout(); // back where the screen lays it out
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        Screens.save(cancel, "order-cancel");
        cancel.findViewById(R.id.cancle_order_submit).performClick();
        // Submitting with no reason chosen shows the "请选择原因" toast and keeps the screen open.
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        row(reasons, "Booked by mistake").findViewById(R.id.rl_parent).performClick();
        // Tapping a reason's rl_parent marks its iv_reason selected.
        assertTrue(row(reasons, "Booked by mistake").findViewById(R.id.iv_reason).isSelected());
        cancel.findViewById(R.id.cancle_order_submit).performClick();
        waitFor("cancelled", cancel::isFinishing);
        // A cancelled paid order stores status "11", and the buyer's list shows it as "已取消，待退款".
        assertEquals("11", status(order));
        waitFor("the list shows it", () -> row(orders, "已取消，待退款") != null);
    }

    /** Tom's order, accepted, met and completed by Yuki. */
    private String endedOrder() throws Exception {
        String order = paidOrder();
        login(YUKI, YUKI_PW);
        // The three orderOperation calls run as YUKI and in this order, each taking the order one
        // step further.
        api().orderOperation("", order, "1", "1", "").toBlocking().first();
        api().orderOperation("", order, "3", "2", "").toBlocking().first();
        api().orderOperation("", order, "8", "3", "").toBlocking().first();
        // TOM logs in again so that status() and the screens that follow read the order as the
        // buyer.
        login(TOM, TOM_PW);
        assertEquals("8", status(order));
        return order;
    }

    @Test
    public void o6TheBuyerEvaluatesThenReportsAProblem() throws Exception {
        String order = endedOrder();
        final RecyclerView orders = myOrders();
        waitFor("the ended order", () -> row(orders, "立即评价") != null);
        // its detail: every step reached, the 完成 word as the others
        row(orders, "立即评价").findViewById(R.id.ll_svc_item).performClick();
        final OrderActivity detail = next(main, OrderActivity.class);
        waitFor("the progress", () -> "已结束，待评价".contentEquals(((TextView) detail.findViewById(R.id.order_status)).getText()));
        Screens.save(detail, "order-detail-ended");
        View steps = detail.findViewById(R.id.order_progress);
        // Steps four and five are drawn in the reached colour too, so every step counts as reached
        // once the order has ended.
        assertEquals(0xFF333333, ((TextView) steps.findViewById(R.id.tv_content_four)).getCurrentTextColor());
        assertEquals(0xFF333333, ((TextView) steps.findViewById(R.id.tv_content_five)).getCurrentTextColor());
        row(orders, "立即评价").findViewById(R.id.tv_svc_sure).performClick();
        Activity host = (Activity) orders.getContext();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // The evaluate tap starts a screen for a result, and its request code must be 200.
        assertEquals(200, started.requestCode);
        Intent evaluateIntent = shadowOf(host).getNextStartedActivity();
        // The started intent is built into ServiceEvaluateActivity by hand, since Robolectric does
        // not launch it.
        final ServiceEvaluateActivity evaluate = Robolectric.buildActivity(ServiceEvaluateActivity.class, evaluateIntent).setup().get();
        final android.widget.LinearLayout labels = evaluate.findViewById(R.id.evaluate_labels);
        // Four labels must have loaded before one is tapped; the second one is chosen.
        waitFor("the labels", () -> labels.getChildCount() == 4);
        Screens.save(evaluate, "order-evaluate");
        labels.getChildAt(1).performClick();
        ((RatingBar) evaluate.findViewById(R.id.evaluate_stars)).setRating(4);
        evaluate.findViewById(R.id.evaluate_submit).performClick();
        waitFor("evaluated", evaluate::isFinishing);
        // A finished evaluation returns RESULT_EVALUATED and moves the stored status to "9".
        assertEquals(ServiceEvaluateActivity.RESULT_EVALUATED, shadowOf(evaluate).getResultCode());
        assertEquals("9", status(order));
        // The service's complete count, read from the server, must be "6" after this evaluation.
        assertEquals("6", api().getServerInfo("s3").toBlocking().first().getData().getF_completecount());

        waitFor("the report button", () -> row(orders, "报告问题") != null);
        // The report button is the row's tv_svc_phone, and it opens ServiceReportingActivity from
        // the list's activity.
        row(orders, "报告问题").findViewById(R.id.tv_svc_phone).performClick();
        final ServiceReportingActivity report = next(host, ServiceReportingActivity.class);
        report.findViewById(R.id.reporting_add_image).performClick();
        Intent pick = shadowOf(report).getNextStartedActivity();
        File photo = File.createTempFile("evidence", ".jpg", report.getCacheDir());
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 7, (byte) 0xFF, (byte) 0xD9});
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        final RecyclerView images = report.findViewById(R.id.reporting_images);
        waitFor("the evidence", () -> images.getAdapter().getItemCount() == 1);
        ((EditText) report.findViewById(R.id.reporting_content)).setText("Came half an hour late");
        Screens.save(report, "order-report");
        report.findViewById(R.id.reporting_submit).performClick();
        waitFor("reported", report::isFinishing);
        // After the report the row shows "已完成" and no report button, so a second report is not
        // offered.
        waitFor("no second report", () -> row(orders, "报告问题") == null && row(orders, "已完成") != null);
    }

    @Test
    public void o7AProviderSeesTheCallsToHerVoiceServiceAndOneCall() throws Exception {
        login(YUKI, YUKI_PW);
        // YUKI creates a voice service through the API; the answer's data is the new service's id,
        // used for TOM's call.
        String voice = api().userVoiceCreateServer("", "1", "12", "Late talks", "", "1", "20", "intro.aac", "8", "", "intro.aac").toBlocking().first().getData();
        login(TOM, TOM_PW);
        // TOM makes two calls to user 10003, one on the new voice service and one on s3; the
        // screen below must list only the first.
        api().sureUserVoiceCall("10003", voice).toBlocking().first();
        api().sureUserVoiceCall("10003", "s3").toBlocking().first();
        login(YUKI, YUKI_PW);
        ServiceMycreateActivity mine = BigmanTestSupport.myServices(main());
        final RecyclerView created = (RecyclerView) list(mine, ServiceMycreateFragment.class);
        waitFor("the voice service", () -> row(created, "Late talks") != null);
        row(created, "Late talks").findViewById(R.id.ll_svc_item).performClick();
        final ServiceVoiceManageActivity manage = next(mine, ServiceVoiceManageActivity.class);
        // The head must read "通话次数:1", counting only the single call made on this service.
        waitFor("the head", () -> "通话次数:1".contentEquals(((TextView) manage.findViewById(R.id.voice_manage_count)).getText()));
        final RecyclerView calls = manage.findViewById(R.id.voice_manage_list);
        waitFor("Tom's call", () -> row(calls, "Tom") != null);
        calls.requestLayout(); // row() laid the list out on its own, over the head
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Screens.save(manage, "voice-service-calls");
        // Only the call to this service: his call to her Night chat (s3) is not listed.
        assertEquals(1, calls.getAdapter().getItemCount());
        row(calls, "Tom").findViewById(R.id.rl_parent).performClick();
        // Tapping the call's rl_parent opens VoiceOrderActvity, whose income line reads "收入:0".
        final VoiceOrderActvity call = next(manage, VoiceOrderActvity.class);
        waitFor("the call", () -> "Tom".contentEquals(((TextView) call.findViewById(R.id.voice_order_user)).getText()));
        assertEquals("收入:0", ((TextView) call.findViewById(R.id.voice_order_coin)).getText().toString());
    }

    @Test
    public void o8ACallIsConfirmedAndRecordedAndAShortBalanceOpensTheWallet() throws Exception {
        login(TOM, TOM_PW);
        ActivityJumper.jumpToServiceDetail(main(), "s3");
        final ServiceDetailActivity detail = next(main, ServiceDetailActivity.class);
        waitFor("the service", () -> ((TextView) detail.findViewById(R.id.service_detail_title)).length() > 0);
        // The voice button asks for confirmation in a dialog, and confirming it is what records
        // the call.
        detail.findViewById(R.id.service_detail_voice).performClick();
        dialog(R.id.tv_sure).findViewById(R.id.tv_sure).performClick();
        login(YUKI, YUKI_PW);
        // As YUKI, voiceManagement for s3 must hold exactly one call, made by user 10004.
        waitFor("the call is recorded", () -> {
            List<VoiceOrderBean> made = api().voiceManagement("s3", 1).toBlocking().first().getData();
            return made.size() == 1 && "10004".equals(made.get(0).getO_uid());
        });

        // Yuki raises the price above Ann's 30 coins
        api().userEditServer("s3", "", "Night chat", "Talk about anything", "2", "100", "", "12", "30", "", "", "", "", "").toBlocking().first();
        // The price edit above runs as YUKI, who is still logged in; another buyer account is used
        // for the short-balance check.
        login("13900000005", "ann12345");
        ActivityJumper.jumpToServiceDetail(main(), "s3");
        final ServiceDetailActivity dear = next(main, ServiceDetailActivity.class);
        waitFor("the service", () -> ((TextView) dear.findViewById(R.id.service_detail_title)).length() > 0);
        // Clearing Robolectric's dialog list drops the earlier user's dialogs, so dialog() finds
        // this screen's confirmation.
        ShadowDialog.reset();
        dear.findViewById(R.id.service_detail_voice).performClick();
        dialog(R.id.tv_sure).findViewById(R.id.tv_sure).performClick();
        // Confirming with too small a balance must start MeWalletActivity; started() fails if
        // another screen starts first.
        BigmanTestSupport.started(dear, MeWalletActivity.class);
    }

    /** From the app's start: the Live tab, Lina's room, her card's services, which show her name; one is called, the other booked. */
    @Test
    public void o9InALiveRoomTheAnchorsServicesAreBookedOrCalled() throws Exception {
        login(TOM, TOM_PW);
        // RoomTestSupport enters the named anchor's room by way of the Live tab.
        final RoomActivity room = RoomTestSupport.enterFromLiveTab("Lina");

        // Tapping the room owner opens her card as a dialog, found by its user_info_name.
        room.findViewById(R.id.room_owner).performClick();
        final Dialog card = dialog(R.id.user_info_name);
        waitFor("the card", () -> "Lina".contentEquals(((TextView) card.findViewById(R.id.user_info_name)).getText()));
        card.findViewById(R.id.user_info_service).performClick();
        final Dialog services = dialog(R.id.recycler);
        final RecyclerView offered = services.findViewById(R.id.recycler);
        waitFor("Lina's services", () -> row(offered, "Singing lesson") != null && row(offered, "A song of your choice") != null);
        offered.requestLayout(); // as the dialog lays it out (finding the rows laid the list out alone)
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save(services, "room-user-services");
        assertEquals("Lina", ((TextView) services.findViewById(R.id.tv_user_name)).getText().toString());
        // The bookable service shows "预约" on its button, and the voice service is told apart by
        // the "语音" content description of its icon.
        assertEquals("预约", ((TextView) row(offered, "Singing lesson").findViewById(R.id.tv_svc_isreceipt)).getText().toString());
        assertEquals("语音", row(offered, "A song of your choice").findViewById(R.id.iv_voice).getContentDescription().toString());
        row(offered, "A song of your choice").findViewById(R.id.iv_voice).performClick();
        // Calling from inside the room only needs to show a toast; no call screen is awaited.
        waitFor("no call from inside her room", () -> ShadowToast.getTextOfLatestToast() != null);
        row(offered, "Singing lesson").findViewById(R.id.tv_svc_isreceipt).performClick();
        // Booking from the room's list starts PlaceOrderActivity with the room as host, titled
        // with the service and the anchor's name.
        PlaceOrderActivity place = next(room, PlaceOrderActivity.class);
        waitFor("the booking form", () -> "Singing lesson - Lina".contentEquals(((TextView) place.findViewById(R.id.place_order_title)).getText()));
        Screens.save(place, "room-user-service-booking");
    }
}
