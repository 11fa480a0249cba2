/*
 * Drives the wallet, VIP and related screens end to end against a BackendServer started for each
 * test on a free port. setUp points the app at that server and clears SourceFactory's static
 * source. Each test then logs in, opens the Me tab with meTab, and moves between screens with
 * open, which clicks a view, catches the intent it started and builds that activity. waitFor polls
 * a condition while advancing the main looper, and the controllers kept by open let back replay a
 * return to an earlier screen. Results are checked on screen, in toasts, and by asking the server
 * for a user's coin balance.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pridatra.show.server.BackendServer;
import com.pridatra.show.server.StoreAccess;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.Screens;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.LoginManager;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.main.currency.CurrencyActivity;
import com.pridatra.show.ui.presentation.ui.main.me.MeFragment;
import com.pridatra.show.ui.presentation.ui.main.vip.VipActivity;
import com.pridatra.show.ui.presentation.ui.main.vip.VipCenterActivity;
import com.pridatra.show.ui.presentation.ui.main.vip.VipOpenActivity;
import com.pridatra.show.ui.presentation.ui.main.vip.VipOpenBigAdapter;
import com.pridatra.show.ui.presentation.ui.widget.dialog.AuthenticationDialog;
import com.pridatra.show.ui.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet area's jobs, each from the Me tab (or the caller's intent) against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port, and port() returns the one it got, so no
        // fixed port is needed.
        server = BackendServer.start(0);
        // The host and port of this test's server are set before any screen or manager is built.
        System.setProperty("show.server", "127.0.0.1:" + server.port());
        Field source = SourceFactory.class.getDeclaredField("source");
        source.setAccessible(true);
        // Sets the static source field to null, so no instance built for a previous test's server
        // stays in place.
        source.set(null, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void login(String phone, String password) {
        // Blocks on the login answer and stores its data, so later screens and managers act as
        // this user. A failed login throws here rather than letting the test go on.
        LocalDataManager.getInstance().saveLoginInfo(new LoginManager().passwordLogin(phone, password).toBlocking().first().getData());
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        boolean held;
        // The condition is evaluated before the deadline is checked, so a condition that is
        // already true returns at once with no idling. held always keeps the last result for the
        // assertion.
        while (!(held = condition.getAsBoolean()) && System.currentTimeMillis() < deadline) {
            // Advances the main looper's clock by 100 ms so posted UI work and delayed callbacks
            // run, and the 20 ms sleep gives background threads real time to get server answers.
            // Each pass costs at least 20 ms of wall time, so 30 s allows about 1500 polls, which
            // can move the looper clock ahead by up to about 150 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, held);
    }

    /** MainActivity with its Me tab open, once my profile shows. */
    private static MeFragment meTab() throws InterruptedException {
        // setup() runs the activity through create, start, resume and visible, so its views exist
        // before the tab is switched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_main_tabs)).check(R.id.rb_main_me);
        final MeFragment[] me = new MeFragment[1];
        // The fragment is searched on every poll because it is attached only after the tab switch.
        // The wait holds only once the name view is filled, that is, once the profile answer has
        // arrived.
        waitFor("the Me tab", () -> {
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MeFragment && f.getView() != null) me[0] = (MeFragment) f;
            }
            return me[0] != null && ((TextView) me[0].getView().findViewById(R.id.me_name)).length() > 0;
        });
        return me[0];
    }

    /**
     * Controllers of the screens built by open, keyed by activity, so back can drive a screen's
     * lifecycle later. JUnit creates a new test instance for each test, so the map starts empty
     * every time.
     */
    private final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    /** Clicks the view and starts the screen it asked for. */
    @SuppressWarnings("unchecked")
    private <A extends Activity> A open(Activity host, View view) throws Exception {
        view.performClick();
        final Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so the assignment inside the condition keeps
        // it. A click that starts nothing fails the test after the 30 s wait.
        waitFor("a screen to start", () -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        // The class comes from the intent's component name and the same intent is passed on, so
        // its extras reach the new screen. Because of the unchecked cast, the caller's variable
        // type must match the started class, or a ClassCastException is thrown at the call site.
        ActivityController<A> c = Robolectric.buildActivity((Class<A>) Class.forName(next[0].getComponent().getClassName()), next[0]).setup();
        screens.put(c.get(), c);
        return c.get();
    }

    /** The user comes back to the screen. */
    private void back(Activity screen) {
        // Only screens built by open are in the map; any other activity gives null here. Pausing
        // and then resuming replays a return to the screen, which is how the tests make a screen
        // load its data again.
        screens.get(screen).pause().resume();
    }

    private static int rows(Activity a, int recycler) {
        RecyclerView list = a.findViewById(recycler);
        // -1 means the list or its adapter is not there yet, which keeps it apart from a truly
        // empty list of 0 rows.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The list's row at pos, scrolled into view; null until it is laid out. */
    private static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        // scrollToPosition takes effect only at the next layout, so the holder can still be null
        // right after it. That is why callers use this inside waitFor.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
        return holder == null ? null : holder.itemView;
    }

    /** The text of the view's child at index. */
    private static String childText(View parent, int index) {
        // parent must be a ViewGroup whose child at index is a TextView, or the casts throw.
        return ((TextView) ((android.view.ViewGroup) parent).getChildAt(index)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Balance and packages; WeChat leaves the order unpaid and the balance as it was; coupons and invalid coupons. */
    @Test
    public void walletShowsBalancePackagesAndCoupons() throws Exception {
        login("13900000005", "ann12345");
        MeFragment me = meTab();
        MeWalletActivity wallet = open(me.getActivity(), me.getView().findViewById(R.id.view_me_two));
        // Three rows in the packages list mark the wallet's first tab as loaded.
        waitFor("the packages", () -> rows(wallet, R.id.wallet_sugar_recycler) == 3);
        assertEquals("30", text(wallet.getWindow().getDecorView(), R.id.recharge_tv_balance));
        assertEquals("微信充值", childText(wallet.findViewById(R.id.recharge_fl_wechat), 0));
        assertEquals("支付宝充值", childText(wallet.findViewById(R.id.recharge_fl_alipay), 0));
        Screens.save(wallet, "wallet");

        // WeChat (its stand-in) answers unpaid through the app's entry activity: no success, no coins.
        wallet.findViewById(R.id.recharge_fl_wechat).performClick();
        final Intent[] answer = new Intent[1];
        // The payment request is read from the application's started activities.
        // WXPayEntryActivity is then built with that intent to hand the answer to the app.
        waitFor("WeChat's answer", () -> (answer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup();
        assertTrue(!"充值成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The balance is read from the server rather than the screen, and it stays at the 30 shown
        // before.
        assertEquals("30", SourceFactory.create().getUserInfo("10005").toBlocking().first().getData().getCoinBalance());

        ((ViewPager) wallet.findViewById(R.id.wallet_pager)).setCurrentItem(2);
        // One usable coupon and the footer that leads to the invalid ones.
        waitFor("my coupons", () -> {
            RecyclerView coupons = wallet.findViewById(R.id.wallet_coupon_recycler);
            // Two rows means the one usable coupon plus the footer. Position 1 is scrolled to so
            // the footer gets bound and its view can be found.
            if (coupons == null || coupons.getAdapter().getItemCount() != 2) return false;
            coupons.scrollToPosition(1);
            return wallet.findViewById(R.id.tv_invalid_coupon) != null;
        });
        CouponInvalidActivity invalid = open(wallet, wallet.findViewById(R.id.tv_invalid_coupon));
        // The footer's view is treated as a screen-starting view, so open catches
        // CouponInvalidActivity.
        waitFor("the invalid coupons", () -> rows(invalid, R.id.coupon_invalid_recycler) == 1);
        Screens.save(invalid, "wallet-invalid-coupons");
    }

    /** Back on the recharge tab after the coupons tab, the packages show again. */
    @Test
    public void rechargeTabShowsPackagesAgain() throws Exception {
        login("13900000005", "ann12345");
        MeFragment me = meTab();
        MeWalletActivity wallet = open(me.getActivity(), me.getView().findViewById(R.id.view_me_two));
        waitFor("the packages", () -> rows(wallet, R.id.wallet_sugar_recycler) == 3);
        ViewPager pager = wallet.findViewById(R.id.wallet_pager);
        pager.setCurrentItem(2, false); // at once: nothing draws the pager's slide here
        pager.setCurrentItem(0, false);
        // Page 0's list must hold its three packages again after the jump two pages away and back.
        waitFor("the packages again", () -> rows(wallet, R.id.wallet_sugar_recycler) == 3);
    }

    /** With twelve usable coupons, a pull up at the end of the first ten adds the last two. */
    @Test
    public void couponListLoadsTheNextPage() throws Exception {
        // Adds eleven usable coupons for 10005 (i runs from 3 to 13 inclusive) next to the one
        // already there, making twelve. The lambda returns null because withTable expects a value
        // back.
        StoreAccess.withTable(server, "coupons", coupons -> {
            for (int i = 3; i <= 13; i++) {
                JsonObject cp = new JsonObject();
                cp.addProperty("name", "cp" + i);
                cp.addProperty("uid", "10005");
                cp.addProperty("title", "Movie voucher " + i);
                cp.addProperty("sendtype", "3");
                cp.addProperty("status", 1);
                cp.addProperty("value", 10);
                cp.addProperty("endtime", "2027-12-31");
                cp.addProperty("userule", "0");
                coupons.add(cp);
            }
            return null;
        });
        login("13900000005", "ann12345");
        MeFragment me = meTab();
        MeWalletActivity wallet = open(me.getActivity(), me.getView().findViewById(R.id.view_me_two));
        ViewPager pager = wallet.findViewById(R.id.wallet_pager);
        waitFor("the wallet's tabs", () -> pager.getAdapter() != null);
        pager.setCurrentItem(2);
        // Eleven rows are the first ten coupons plus the footer. After the next page loads, the
        // list holds 12 coupons plus the footer, or 13 rows.
        waitFor("the first ten coupons", () -> rows(wallet, R.id.wallet_coupon_recycler) == 11);
        RecyclerView coupons = wallet.findViewById(R.id.wallet_coupon_recycler);
        coupons.scrollToPosition(10);
        // Runs the pending layout so the end of the list is in view before the drag starts.
        shadowOf(Looper.getMainLooper()).idle();
        // The drag is sent to the list's parent, starting from its centre.
        View ptr = (View) coupons.getParent();
        long t = SystemClock.uptimeMillis();
        float x = ptr.getWidth() / 2f, y = ptr.getHeight() / 2f;
        // An upward drag: ten moves 10 ms apart, each 60 px higher than the last, then the release
        // 600 px above the start, which makes a pull up at the end of the list.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - 60 * i, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
        waitFor("all twelve coupons", () -> rows(wallet, R.id.wallet_coupon_recycler) == 13);
    }

    /** Bind a card, a withdrawal over the balance is refused, one within it shows in the cash history. */
    @Test
    public void certifiedAnchorBindsCardAndWithdraws() throws Exception {
        login("13800000001", "lina123");
        MeFragment me = meTab();
        MeWalletActivity wallet = open(me.getActivity(), me.getView().findViewById(R.id.view_me_two));
        ((ViewPager) wallet.findViewById(R.id.wallet_pager)).setCurrentItem(1);
        // Tab 1 is the income page. Its withdrawal limit of 12 is why 20 is refused and 10 is
        // accepted below.
        waitFor("my income", () -> wallet.findViewById(R.id.income_tv_withdraw_limit) != null
                && "12".equals(text(wallet.getWindow().getDecorView(), R.id.income_tv_withdraw_limit)));
        assertEquals("提现", text(wallet.getWindow().getDecorView(), R.id.income_btn_withdrawal));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // the tab's page scrolls in
        Screens.save(wallet, "wallet-income"); // the first draw ends the pager's scroll
        Screens.save(wallet, "wallet-income");
        WidthdrawalWayActivity withdraw = open(wallet, wallet.findViewById(R.id.income_btn_withdrawal));
        waitFor("the card state", () -> text(withdraw.getWindow().getDecorView(), R.id.withdraw_tv_card).contains("未绑定"));
        Screens.save(withdraw, "wallet-withdraw");

        BindUnionPayActivity bind = open(withdraw, withdraw.findViewById(R.id.withdraw_tv_card));
        ((EditText) bind.findViewById(R.id.bind_et_name)).setText("Lina Wu");
        ((EditText) bind.findViewById(R.id.bind_et_bank)).setText("ICBC");
        ((EditText) bind.findViewById(R.id.bind_et_card)).setText("6222020200112233445");
        ((EditText) bind.findViewById(R.id.bind_et_phone)).setText("13800000001");
        Screens.save(bind, "wallet-bind-card");
        bind.findViewById(R.id.bind_btn_commit).performClick();
        // The bind screen finishing is the sign that the card was accepted.
        waitFor("the card to bind", bind::isFinishing);

        // Replays a return to the withdrawal screen so it reads the card state again, after which
        // the card's last four digits show.
        back(withdraw);
        waitFor("the bound card", () -> text(withdraw.getWindow().getDecorView(), R.id.withdraw_tv_card).contains("3445"));
        withdraw.findViewById(R.id.withdraw_btn_code).performClick();
        waitFor("the code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) withdraw.findViewById(R.id.withdraw_et_code)).setText(server.captchaOf("13800000001"));
        ((EditText) withdraw.findViewById(R.id.withdraw_et_money)).setText("20");
        // 20 is over the limit of 12 shown on the income tab, so the server's refusal toast is
        // expected. The code typed just above is taken from captchaOf for the same phone.
        withdraw.findViewById(R.id.withdraw_btn_commit).performClick();
        waitFor("the refusal", () -> "提现金额超过可提现余额".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) withdraw.findViewById(R.id.withdraw_et_money)).setText("10");
        // 10 is within the limit. The successful withdrawal starts CashHistory, which open catches
        // and which must list this one withdrawal.
        CashHistory history = open(withdraw, withdraw.findViewById(R.id.withdraw_btn_commit));
        waitFor("the withdrawal in the history", () -> rows(history, R.id.cash_history_recycler) == 1);
        Screens.save(history, "wallet-cash-history");
    }

    /** The withdrawal's gate: an uncertified user is asked to certify instead of reaching the withdrawal. */
    @Test
    public void uncertifiedUserCannotWithdraw() throws Exception {
        login("13900000004", "tom12345");
        MeFragment me = meTab();
        MeWalletActivity wallet = open(me.getActivity(), me.getView().findViewById(R.id.view_me_two));
        ((ViewPager) wallet.findViewById(R.id.wallet_pager)).setCurrentItem(1);
        waitFor("my income", () -> wallet.findViewById(R.id.income_btn_withdrawal) != null);
        // The tap is on the wallet itself. The assertion below checks that the wallet started
        // nothing, so only the certification dialog answered the tap.
        wallet.findViewById(R.id.income_btn_withdrawal).performClick();
        waitFor("the certification prompt", () -> ShadowDialog.getLatestDialog() instanceof AuthenticationDialog);
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }

    /** The invite reward counts the users I invited. */
    @Test
    public void inviteRewardCountsInvitedUsers() throws Exception {
        login("13900000004", "tom12345");
        MeFragment me = meTab();
        MyDistributionActivity reward = open(me.getActivity(), me.getView().findViewById(R.id.view_me_invite_reward));
        // Waits for the count of users invited by 10004 to read 1.
        waitFor("the reward", () -> "1".equals(text(reward.getWindow().getDecorView(), R.id.distribution_count)));
        Screens.save(reward, "wallet-invite-reward");
        assertEquals("邀请奖励", text(reward.getWindow().getDecorView(), R.id.distribution_title));
    }

    /** VIP renewed with coins from the VIP centre: the coins are spent and the centre shows the later end. */
    @Test
    public void vipRenewedWithCoins() throws Exception {
        login("13900000004", "tom12345");
        MeFragment me = meTab();
        VipCenterActivity centre = open(me.getActivity(), me.getView().findViewById(R.id.ll_openVip));
        // The status ends with the expiry suffix once the VIP state has arrived. Its text is kept
        // so it can be compared after the renewal.
        waitFor("my VIP state", () -> text(centre.getWindow().getDecorView(), R.id.vip_center_status).endsWith("到期"));
        String before = text(centre.getWindow().getDecorView(), R.id.vip_center_status);
        Screens.save(centre, "vip-centre");
        VipOpenActivity open = open(centre, centre.findViewById(R.id.vip_center_open));
        RecyclerView list = open.findViewById(R.id.vip_open_recycler);
        // Row 2 is the payment row. It is fetched through row, so it is scrolled into view and
        // fetched again on each poll.
        final View[] pay = new View[1];
        // Buying needs both answers: the prices (the chosen one) and my VIP state (the balance in the payment row).
        waitFor("the prices and my balance", () -> !((VipOpenBigAdapter) list.getAdapter()).getList().isEmpty()
                && (pay[0] = row(list, 2)) != null && text(pay[0], R.id.tv_buy_coinbalance).contains("5000"));
        assertEquals("立即支付", childText(pay[0].findViewById(R.id.ll_buy_pay), 0));
        list.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Screens.save(open, "vip-open");
        // Chooses payment with coins, then pays.
        pay[0].findViewById(R.id.rl_buy_bean).performClick();
        pay[0].findViewById(R.id.ll_buy_pay).performClick();
        waitFor("the purchase", () -> "会员开通成功".equals(ShadowToast.getTextOfLatestToast()));
        // The balance on the server drops from 5000 to 4700, so the chosen package cost 300 coins.
        assertEquals("4700", SourceFactory.create().getUserInfo("10004").toBlocking().first().getData().getCoinBalance());
        // Returning to the centre makes it load the state again, and the later end date changes
        // the status text.
        back(centre);
        waitFor("the later end", () -> !before.equals(text(centre.getWindow().getDecorView(), R.id.vip_center_status)));
    }

    /** The movie V card: WeChat leaves it unpaid, coins buy it when they suffice and are refused when short. */
    @Test
    public void movieCardBoughtWithCoinsOnly() throws Exception {
        login("13900000005", "ann12345");
        MeFragment me = meTab();
        VipActivity card = open(me.getActivity(), me.getView().findViewById(R.id.ll_vip));
        RecyclerView list = card.findViewById(R.id.vip_recycler);
        // Row 0 shows the card state and row 1 the payment row with the balance. Rows are fetched
        // again on each poll because rebinding can replace their views.
        waitFor("my card", () -> row(list, 0) != null && "影视V卡：暂未开通".equals(text(row(list, 0), R.id.tx_is_vip)));
        final View[] pay = new View[1];
        waitFor("my balance", () -> (pay[0] = row(list, 1)) != null && text(pay[0], R.id.tv_buy_coinbalance).endsWith("：30"));
        Screens.save(card, "movie-card");

        pay[0].findViewById(R.id.rl_buy_wechat).performClick();
        pay[0].findViewById(R.id.ll_buy_pay).performClick();
        final Intent[] answer = new Intent[1];
        waitFor("WeChat's answer", () -> (answer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup();
        // The WeChat answer leaves the server balance at 30.
        assertEquals("30", SourceFactory.create().getUserInfo("10005").toBlocking().first().getData().getCoinBalance());

        pay[0].findViewById(R.id.rl_buy_bean).performClick();
        pay[0].findViewById(R.id.ll_buy_pay).performClick();
        // Paying with coins makes the card state show an end date. The balance drops from 30 to 0,
        // so the card cost all 30 coins.
        waitFor("the card", () -> row(list, 0) != null && text(row(list, 0), R.id.tx_is_vip).matches("影视V卡：\\d{4}-\\d\\d-\\d\\d到期"));
        waitFor("the balance spent", () -> (pay[0] = row(list, 1)) != null && text(pay[0], R.id.tv_buy_coinbalance).endsWith("：0"));
        // Paying again with a balance of 0 brings the refusal toast, and the server balance stays
        // at 0.
        pay[0].findViewById(R.id.ll_buy_pay).performClick();
        waitFor("the refusal", () -> "余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", SourceFactory.create().getUserInfo("10005").toBlocking().first().getData().getCoinBalance());
    }

    /** A user's contribution ranking, as the playback screen opens it, puts the biggest giver first. */
    @Test
    public void contributionRankingListsGivers() throws Exception {
        login("13900000005", "ann12345");
        // Built straight from CurrencyActivity.createIntent for user 10001 rather than through the
        // Me tab.
        CurrencyActivity rank = Robolectric.buildActivity(CurrencyActivity.class,
                CurrencyActivity.createIntent(RuntimeEnvironment.getApplication(), "10001", "0")).setup().get();
        RecyclerView list = rank.findViewById(R.id.currency_recycler);
        // text(list, …) reads the first view with that id under the list, and the null check lets
        // the wait cover rows that are not bound yet.
        waitFor("the ranking", () -> list.findViewById(R.id.item_xb_txt_username2) != null
                && "Tom".equals(text(list, R.id.item_xb_txt_username2)));
    }
}
