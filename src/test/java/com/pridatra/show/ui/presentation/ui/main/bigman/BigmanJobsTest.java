/*
 * Robolectric tests that drive the service market screens against a local backend started fresh
 * for each test. They log in seed accounts and tap through the main screen's services tab, the
 * category lists, a service's detail, the two service creation flows and the provider's own
 * services list. Each test logs in before it builds the screens it checks, and logging in again
 * switches the account for every screen built afterwards. Robolectric only records the screens a
 * tap starts, so next() reads the started intent and builds that activity itself. waitFor() idles
 * the main looper until views filled by server answers show the expected rows, and several steps
 * save screenshots through Screens and shot().
 */
package com.pridatra.show.ui.presentation.ui.main.bigman;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.Screens;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.data.bean.service.ServiceInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.main.bigman.create.ServiceCreateActivity;
import com.pridatra.show.ui.presentation.ui.main.bigman.create.VoiceServiceCreateActivity;
import com.pridatra.show.ui.presentation.ui.main.bigman.index.BigManFragment;
import com.pridatra.show.ui.presentation.ui.main.bigman.myservice.ServiceMycreateActivity;
import com.pridatra.show.ui.presentation.ui.main.bigman.myservice.ServiceMycreateFragment;
import com.pridatra.show.ui.util.ActivityJumper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import static com.pridatra.show.ui.presentation.ui.main.bigman.BigmanTestSupport.login;
import static com.pridatra.show.ui.presentation.ui.main.bigman.BigmanTestSupport.next;
import static com.pridatra.show.ui.presentation.ui.main.bigman.BigmanTestSupport.row;
import static com.pridatra.show.ui.presentation.ui.main.bigman.BigmanTestSupport.shot;
import static com.pridatra.show.ui.presentation.ui.main.bigman.BigmanTestSupport.texts;
import static com.pridatra.show.ui.presentation.ui.main.bigman.BigmanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing the service market, a service's detail, creating services and my services. */
@RunWith(RobolectricTestRunner.class)
public class BigmanJobsTest {
    /**
     * Each test gets its own server instance, created in setUp and stopped in tearDown;
     * startServer also reroutes the app's data source to that instance's port.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BigmanTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Set by bigmanTab and myServices so that next() and shot() have the activity that started the
     * following screen.
     */
    private MainActivity main;

    /** Opens the main screen on its services tab. */
    private BigManFragment bigmanTab() throws Exception {
        // A new MainActivity on every call, so a call made after another login shows the tab to
        // that user; the field is replaced, and the earlier activity is left as it is.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_main_tabs)).check(R.id.rb_main_bigman);
        // One-element holder, because the lambda given to waitFor can only write into an
        // effectively final variable.
        final BigManFragment[] tab = new BigManFragment[1];
        waitFor("the services tab", () -> {
            // The fragment manager can hold the tab before its view exists, so only a
            // BigManFragment with a view is taken; if several match, the last one wins.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof BigManFragment && f.getView() != null) tab[0] = (BigManFragment) f;
            // The tab counts as ready only once its first category label reads "Voice", so callers
            // get a tab whose categories are already filled in, not one that is merely attached.
            return tab[0] != null && "Voice".contentEquals(((TextView) tab[0].getView().findViewById(R.id.tv_type_one)).getText());
        });
        return tab[0];
    }

    @Test
    public void b1TheServicesTabShowsCategoriesAndRecommendations() throws Exception {
        // Lina offers a voice service with a recorded introduction of 3 s.
        login("13800000001", "lina123");
        // Any small file serves as the recorded introduction: its four bytes are only uploaded,
        // and this test never checks their content.
        File clip = File.createTempFile("intro", ".aac");
        Files.write(clip.toPath(), new byte[]{1, 2, 3, 4});
        // The upload answers with the stored file's reference. That same string becomes the tape
        // argument of the new voice service, and later the data source registered with
        // ShadowMediaPlayer, so the player recognises what the row plays.
        String voice = SourceFactory.create().uploadImageInfo("1", clip.getAbsolutePath()).toBlocking().first().getData();
        SourceFactory.create().userVoiceCreateServer("", "1", "11", "Bedtime stories", "", "1", "50", voice, "3", "", "v1").toBlocking().first();

        // The buyer logs in before the tab is built, so the provider's new service is seen among
        // another user's recommendations.
        login("13900000004", "tom12345");
        final BigManFragment tab = bigmanTab();
        assertEquals("Games", ((TextView) tab.getView().findViewById(R.id.tv_type_two)).getText().toString());
        // The second category slot shows "Games" and the third slot's container is GONE, which
        // pins how far the category row is filled.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.ll_type_three).getVisibility());
        final RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // the best rated services of others are recommended
        waitFor("the recommendations", () -> row(list, "Night chat") != null && row(list, "Bedtime stories") != null);

        // her row of the hot services (after the recommendations' header) plays her introduction and counts it down
        View hot = null;
        // The loop starts at index 1 because child 0, the recommendations' header, also contains
        // "Bedtime stories" (the wait above matched it there). Starting at 0 could pick the header
        // instead of the hot row, and if several rows match, the last one is kept.
        for (int i = 1; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains("Bedtime stories")) hot = list.getChildAt(i);
        TextView length = hot.findViewById(R.id.tvVoiceLength);
        // Robolectric's media player must know a data source before it can prepare it. Registering
        // 3000 ms under the same string the row plays gives a 3 s duration, and the 0 is the
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        hot.findViewById(R.id.rl_voice).performClick();
        // Advancing the main looper by 1.5 s lets the countdown from 3 s tick once, so the length
        // label reads "2s".
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("2s", length.getText().toString());
        // Only the row view is passed to Screens.save, not the activity, so the image holds just
        // that row.
        Screens.save(hot, "bigman-voice-sample");
    }

    /** The services tab shows the order agreement until the user ticks and confirms it once; each user agrees for herself. */
    @Test
    public void b1TheOrderAgreementShowsUntilTheUserAgreesOnce() throws Exception {
        login("13900000004", "tom12345");
        // The agreement is a view inside the tab's own layout, not a dialog, so it is found with
        // findViewById and judged by its visibility.
        final View overlay = bigmanTab().getView().findViewById(R.id.orderBigmanView);
        waitFor("the agreement", () -> overlay.getVisibility() == View.VISIBLE);
        shot(main, "bigman-agreement");
        // Confirming before the tick must leave the overlay shown; only tick then confirm hides
        // it.
        overlay.findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals("not ticked yet", View.VISIBLE, overlay.getVisibility());
        overlay.findViewById(R.id.iv_dialog_agree_sel).performClick();
        overlay.findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals(View.GONE, overlay.getVisibility());

        // A second bigmanTab() builds a new MainActivity for the same user, and the overlay found
        // there is checked below.
        final View tab = bigmanTab().getView(), again = tab.findViewById(R.id.orderBigmanView);
        waitFor("the recommendations", () -> row((RecyclerView) tab.findViewById(R.id.recyclerView), "Night chat") != null);
        // After the list has loaded, the test waits one more second so that a late decision to
        // show the overlay would still be caught by the GONE check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("agreed once", View.GONE, again.getVisibility());
        shot(main, "bigman-tab");
        RecyclerView l = tab.findViewById(R.id.recyclerView);
        // Exact specs make the list lay out rows for 1600 px instead of the window's height; the
        // matching layout call then places them before the image is saved.
        l.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        l.layout(0, 0, 320, 1600);
        com.pridatra.show.ui.Screens.save(l, "bigman-tab-list"); // the whole list, longer than the screen

        login("13900000005", "ann12345");
        final View ann = bigmanTab().getView().findViewById(R.id.orderBigmanView);
        waitFor("the agreement for Ann", () -> ann.getVisibility() == View.VISIBLE);
    }

    @Test
    public void b3ACategoryListsItsServicesAndFiltersBySubCategory() throws Exception {
        login("13900000004", "tom12345");
        BigManFragment tab = bigmanTab();
        // The fifth slot of the category row is the one that must start BigmanClassifyActivity,
        // which next() verifies.
        tab.getView().findViewById(R.id.ll_type_five).performClick();
        final BigmanClassifyActivity all = next(main, BigmanClassifyActivity.class);
        final RecyclerView types = all.findViewById(R.id.bigman_classify_list);
        waitFor("the categories", () -> row(types, "Games") != null);
        // The click goes to ll_parent inside the found row, not to the row view that row()
        // returns.
        row(types, "Voice").findViewById(R.id.ll_parent).performClick();
        final BigmanClassifyDetailActivity voice = next(all, BigmanClassifyDetailActivity.class);
        final RecyclerView services = voice.findViewById(R.id.bigman_classify_detail_list);
        waitFor("the services of Voice", () -> row(services, "Night chat") != null && row(services, "A song of your choice") != null);
        // A service from another category must be absent, so the detail screen lists only the
        // chosen category's services.
        assertTrue(row(services, "Ranked match duo") == null);
        final RecyclerView subs = voice.findViewById(R.id.bigman_classify_secondary);
        waitFor("the sub-categories", () -> row(subs, "Chat") != null);
        row(subs, "Chat").findViewById(R.id.ll_parent).performClick();
        // After the Chat sub-category is picked, the song service must disappear while Night chat
        // stays listed.
        waitFor("only Chat", () -> row(services, "A song of your choice") == null);
        assertNotNull(row(services, "Night chat"));
    }

    @Test
    public void b4AServiceDetailFollowsItsProviderAndRecommendsOthers() throws Exception {
        login("13900000005", "ann12345");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Jumping straight to service s3 skips the list screens; the detail is started from main,
        // and next() builds it.
        ActivityJumper.jumpToServiceDetail(main, "s3");
        final ServiceDetailActivity detail = next(main, ServiceDetailActivity.class);
        final TextView follow = detail.findViewById(R.id.service_detail_follow);
        waitFor("the service", () -> "Night chat".contentEquals(((TextView) detail.findViewById(R.id.service_detail_title)).getText()));
        assertEquals("Yuki", ((TextView) detail.findViewById(R.id.service_detail_name)).getText().toString());
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // The change from "关注" to "已关注" is polled with waitFor, because it can arrive after the
        // tap has returned.
        waitFor("followed", () -> "已关注".contentEquals(follow.getText()));
        // the provider counts the follow
        assertEquals("1", com.pridatra.show.ui.data.repository.SourceFactory.create().getUserInfo("10003").toBlocking().first().getData().getIsAttention() == 1 ? "1" : "0");
        final RecyclerView recommend = detail.findViewById(R.id.service_detail_recommend);
        waitFor("the same category's other services", () -> row(recommend, "A song of your choice") != null);
        // texts(recommend) joins every visible text of the list, so a service from a different
        // category must not appear anywhere in it.
        assertFalse(texts(recommend).toString().contains("Ranked match duo"));
        shot(detail, "bigman-service-detail");
        ((android.support.v4.widget.NestedScrollView) recommend.getParent().getParent()).fullScroll(View.FOCUS_DOWN);
        // The second image is taken after the list's grandparent, a NestedScrollView, has been
        // scrolled to its bottom, so it shows the recommendations.
        shot(detail, "bigman-service-detail-recommended");
        // a recommended voice service without a recorded introduction (no tape time) takes the play tap
        row(recommend, "A song of your choice").findViewById(R.id.rl_voice).performClick();
    }

    /** My services, from the Me tab. */
    private ServiceMycreateActivity myServices() throws Exception {
        // Assigns main as well, since next() and the screens opened later need the activity that
        // started my services.
        return BigmanTestSupport.myServices(main = Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private RecyclerView createdList(ServiceMycreateActivity mine) {
        // Returns the circle_recycler of the first ServiceMycreateFragment that has a view, or
        // null when no such fragment has a view yet.
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceMycreateFragment && f.getView() != null) return f.getView().findViewById(R.id.circle_recycler);
        }
        return null;
    }

    private List<ServiceInfo> myServicesOnServer() {
        // Reads the logged-in user's services straight from the server, so the assertions check
        // what was stored rather than what a screen shows.
        return SourceFactory.create().myService("", 1).toBlocking().first().getData();
    }

    @Test
    public void b5ACertifiedProviderCreatesAnOrdinaryServiceAfterTheAgreement() throws Exception {
        login("13800000001", "lina123");
        final ServiceMycreateActivity mine = myServices();
        // Adding a service first brings up the agreement tips inside the screen, and they must be
        // agreed to before the choice of service type appears.
        mine.findViewById(R.id.service_mycreate_add).performClick();
        final View tips = mine.findViewById(R.id.service_mycreate_tips);
        waitFor("the agreement", () -> tips.getVisibility() == View.VISIBLE);
        tips.findViewById(R.id.tv_dialog_confirm).performClick();
        // Confirming without the tick keeps the tips shown; the tick and then the confirm must
        // follow in that order.
        assertEquals("not agreed yet", View.VISIBLE, tips.getVisibility());
        tips.findViewById(R.id.iv_dialog_agree_sel).performClick();
        tips.findViewById(R.id.tv_dialog_confirm).performClick();
        // the main screen's own popups (the user agreement) may show at any time behind it
        final Dialog[] choice = new Dialog[1];
        // Every shown dialog is searched for tv_common_service instead of taking the latest
        // dialog, so the service choice is found whatever other popup is open.
        waitFor("the choice of service", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.tv_common_service) != null) choice[0] = d;
            return choice[0] != null;
        });
        // texts() walks the dialog's views depth first, so this also fixes the order of the three
        // labels.
        assertEquals(java.util.Arrays.asList("普通服务", "语音服务", "取消"), texts(choice[0].getWindow().getDecorView()));
        Screens.save(choice[0], "service-create-choice");
        choice[0].findViewById(R.id.tv_common_service).performClick();
        final ServiceCreateActivity create = next(mine, ServiceCreateActivity.class);

        create.findViewById(R.id.service_create_add_photo).performClick();
        // The photo button starts a picker; its intent is kept so that the result can be answered
        // against it.
        Intent pick = shadowOf(create).getNextStartedActivity();
        // The picked photo is a small file in the activity's cache directory.
        File photo = File.createTempFile("svc", ".jpg", create.getCacheDir());
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, (byte) 0xFF, (byte) 0xD9});
        // receiveResult hands the picker's answer back with RESULT_OK and the file's URI, as a
        // user's pick would.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        final RecyclerView photos = create.findViewById(R.id.service_create_photos);
        // The adapter is polled until the picked photo is listed, before the form is filled in.
        waitFor("the uploaded photo", () -> photos.getAdapter().getItemCount() == 1);
        ((EditText) create.findViewById(R.id.service_create_title)).setText("Guitar lesson");
        ((EditText) create.findViewById(R.id.service_create_price)).setText("120");
        ((EditText) create.findViewById(R.id.service_create_time)).setText("60");
        // The type field gets its text some time after the screen loads, so submitting waits until
        // it is no longer empty.
        waitFor("the types", () -> ((TextView) create.findViewById(R.id.service_create_type)).length() > 0);
        Screens.save(create, "service-create");
        create.findViewById(R.id.service_create_submit).performClick();
        // The create screen finishing marks a successful submit; the server's list is then
        // searched for the new title.
        waitFor("created", create::isFinishing);
        ServiceInfo made = null;
        for (ServiceInfo s : myServicesOnServer()) if ("Guitar lesson".equals(s.getF_title())) made = s;
        assertNotNull(made);
        assertEquals("120", made.getF_price());
        // The cover must be the uploaded photo's server path, which contains "/media/", not the
        // local file.
        assertTrue(made.getF_cover().contains("/media/"));
        final RecyclerView created = createdList(mine);
        // The my-services screen built before the create screen must come to list the new title on
        // its own.
        waitFor("my services list it", () -> row(created, "Guitar lesson") != null);
    }

    @Test
    public void b6TheServicesTabPublishesAVoiceServiceWithARecordedIntroduction() throws Exception {
        login("13800000001", "lina123");
        // The services tab's publish button starts the voice creation screen directly, with no
        // choice dialog in between.
        bigmanTab().getView().findViewById(R.id.iv_publish_service).performClick();
        final VoiceServiceCreateActivity create = next(main, VoiceServiceCreateActivity.class);
        final RecyclerView prices = create.findViewById(R.id.voice_create_prices);
        // The price rows are matched by their "50豆/分钟" label; that same 50 later comes back as the
        // stored service's coin.
        waitFor("the prices", () -> row(prices, "50豆/分钟") != null);
        row(prices, "50豆/分钟").findViewById(R.id.item_service_bg).performClick();
        ((EditText) create.findViewById(R.id.voice_create_name)).setText("Bedtime stories");

        create.findViewById(R.id.voice_create_record).performClick();
        // The recording dialog is taken as the latest one, right after the record tap.
        final Dialog record = ShadowDialog.getLatestDialog();
        record.findViewById(R.id.tv_record).performClick();
        // 5.5 s of main-looper time lets the recording timer tick five times, so its label reads
        // "5s".
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals("5s", ((TextView) record.findViewById(R.id.tvTime)).getText().toString());
        // what the recorder wrote (Robolectric's recorder writes nothing)
        Files.write(new File(create.getCacheDir(), "service_voice.aac").toPath(), new byte[]{1, 2, 3, 4});
        Thread.sleep(100); // the record button takes one tap in 50 ms
        // The second tap on tv_record ends the recording, and tv_commit hands its length back to
        // the create screen.
        record.findViewById(R.id.tv_record).performClick();
        record.findViewById(R.id.tv_commit).performClick();
        assertEquals("已录制 5s", ((TextView) create.findViewById(R.id.voice_create_record)).getText().toString());
        create.findViewById(R.id.voice_create_submit).performClick();
        waitFor("created", create::isFinishing);
        ServiceInfo made = null;
        for (ServiceInfo s : myServicesOnServer()) if ("Bedtime stories".equals(s.getF_title())) made = s;
        assertNotNull(made);
        assertEquals("50", made.getCoin());
        assertTrue(made.getTapeUrl().contains("/media/"));
        // The stored voice service must carry a coin of 50, a tape under the server's media path
        // and a non-empty persistent id.
        assertFalse(made.getPersistentId().isEmpty());
    }

    @Test
    public void b7MyServicesStopAndResumeTakingOrders() throws Exception {
        login("13800000001", "lina123");
        final ServiceMycreateActivity mine = myServices();
        final RecyclerView created = createdList(mine);
        waitFor("my service", () -> row(created, "A song of your choice") != null);
        TextView state = row(created, "A song of your choice").findViewById(R.id.tv_svc_receipt_state);
        // The switch tap updates the state label at once, which is checked without waiting; the
        // stored f_switch is polled afterwards.
        row(created, "A song of your choice").findViewById(R.id.image_svc_isreceipt).performClick();
        assertEquals("停止接单", state.getText().toString());
        // The check reads the last entry of the user's services list, so it relies on that entry
        // being the song service; the wait is named for "1" meaning closed to orders.
        waitFor("the service is closed to orders", () -> "1".equals(myServicesOnServer().get(myServicesOnServer().size() - 1).getF_switch()));
        // a closed service is not offered to buyers
        assertTrue(SourceFactory.create().getTypeList("", "1", "0", "0", "1", "10").toBlocking().first().getData().stream()
                .noneMatch(t -> "s1".equals(t.getId())));
        // A second switch tap reopens the service, and the stored f_switch goes back to "0".
        row(created, "A song of your choice").findViewById(R.id.image_svc_isreceipt).performClick();
        waitFor("open again", () -> "0".equals(myServicesOnServer().get(myServicesOnServer().size() - 1).getF_switch()));
    }
}
