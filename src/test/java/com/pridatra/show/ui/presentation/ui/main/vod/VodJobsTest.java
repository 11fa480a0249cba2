/*
 * Shared video-page helpers, plus the tip, purchase and offline-download flows. openVod builds
 * VodActivity for a video id and waits until its list fills. next turns the last intent an
 * activity fired into a built activity, and fails if a different screen was started. Balances and
 * purchase state are read from the server through SourceFactory, and logInAs replaces the stored
 * login so that later requests come from another user. The download test binds a real
 * ALDownloadService to the application, then follows the file from its database row through the
 * cache screens into offline playback.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.Screens;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.db.DbUtil;
import com.pridatra.show.ui.db.VideoBean;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.LoginManager;
import com.pridatra.show.ui.download.ALDownloadService;
import com.pridatra.show.ui.presentation.ui.main.index.HomeTestBase;
import com.pridatra.show.ui.presentation.ui.main.me.cachevideo.CacheVideoActivity;
import com.pridatra.show.ui.presentation.ui.main.me.cachevideo.SubCacheVideoActivity;
import com.pridatra.show.ui.presentation.ui.ucloud.playerView.UVideoMainView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Tips, buying and downloading for offline play. */
public class VodJobsTest extends HomeTestBase {

    static ActivityController<VodActivity> openVod(String vid) throws Exception {
        ActivityController<VodActivity> c = Robolectric.buildActivity(VodActivity.class,
                VodActivity.createIntent(RuntimeEnvironment.getApplication(), vid, "0")).setup();
        final View page = c.get().findViewById(R.id.recyclerView);
        // A non-empty adapter shows that the video's data has arrived.
        waitFor("the video page loads", () -> ((RecyclerView) page).getAdapter().getItemCount() > 0);
        return c;
    }

    /** Builds the activity the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Comparing class names gives a clear failure when a tap opened a different screen than
        // expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void logInAs(String phone, String password) {
        // Same as UserPageSupport.login, except the result is not returned.
        LocalDataManager.getInstance().saveLoginInfo(new LoginManager().passwordLogin(phone, password).toBlocking().first().getData());
    }

    private static String coins() {
        return SourceFactory.create().getUserInfo("").toBlocking().first().getData().getCoinBalance();
    }

    @Test
    public void v4ATipLowersMyBalanceAndIsRefusedWhenShort() throws Exception {
        VodActivity vod = openVod("mv1").get();
        vod.findViewById(R.id.vod_largess).performClick();
        final LargessActivity largess = next(vod, LargessActivity.class);
        // The amount views are polled until they exist, because they only appear once loaded.
        waitFor("the amounts show", () -> largess.findViewById(R.id.tv_coinbalance4) != null);
        // Choosing the fourth amount and pressing the first button tips 50, so the sum shows 50
        // and the balance must then read 4950.
        largess.findViewById(R.id.tv_coinbalance4).performClick();
        largess.findViewById(R.id.btn_coinbalance1).performClick();
        waitFor("the tip is counted", () -> "50".contentEquals(((TextView) largess.findViewById(R.id.tv_coinbalancesum)).getText()));
        assertEquals("4950", coins());

        // The same tip screen is reused, and only the stored login changes. The second tip is made
        // as this user, must be refused, and leaves a balance of 30.
        logInAs("13900000005", "ann12345");
        largess.findViewById(R.id.tv_coinbalance4).performClick();
        largess.findViewById(R.id.btn_coinbalance1).performClick();
        waitFor("refused", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("余额不足"));
        assertEquals("30", coins());
    }

    /** A VIP (Tom) opening a paid movie sees no pay panel: it plays. */
    @Test
    public void v5APaidMoviePlaysForAVip() throws Exception {
        final VodActivity vod = openVod("mv2").get();
        final UVideoMainView player = vod.findViewById(R.id.video_main_view);
        waitFor("the movie plays", player::isPlaying);
        Screens.save(vod, "vod-vip-paid-movie");
        assertEquals(View.GONE, vod.findViewById(R.id.chargingview).getVisibility());
    }

    @Test
    public void v5APaidMovieStaysLockedUnpaidAndPlaysOnceBoughtWithACoupon() throws Exception {
        // The login is switched before the page opens, so the page loads for an unpaid user.
        logInAs("13900000005", "ann12345");
        ActivityController<VodActivity> c = openVod("mv2");
        final VodActivity vod = c.get();
        final UVideoMainView player = vod.findViewById(R.id.video_main_view);
        waitFor("the charging panel shows", () -> vod.findViewById(R.id.chargingview).getVisibility() == View.VISIBLE);
        ((android.view.ViewGroup) vod.findViewById(R.id.chargingview)).getChildAt(1).performClick();
        final BuyActivity buy = next(vod, BuyActivity.class);
        waitFor("the price shows", () -> "60".contentEquals(((TextView) buy.findViewById(R.id.tv_price)).getText()));

        buy.findViewById(R.id.buy_coin).performClick();
        waitFor("coins refused", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("余额不足"));
        buy.findViewById(R.id.recharge_fl_wechat).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Neither the refused coin payment nor the WeChat tap, which is only idled and not waited
        // on, may change the server's is_power of "0" for mv2.
        assertEquals("0", SourceFactory.create().getAliyunVideo("mv2").toBlocking().first().getData().getIs_power());

        buy.findViewById(R.id.buy_coupon).performClick();
        // The buy screen finishing is taken as the sign that the coupon purchase went through.
        waitFor("bought", buy::isFinishing);
        // The page is cycled as when the user comes back from the buy screen. The same controller
        // and player are kept, so the same player must start.
        c.pause().stop().restart().start().resume();
        waitFor("the movie plays", player::isPlaying);
        assertEquals(View.GONE, vod.findViewById(R.id.chargingview).getVisibility());
    }

    @Test
    public void v6ADownloadedMoviePlaysOffline() throws Exception {
        // The service instance's binder is registered under its component name, so the app's bind
        // to ALDownloadService connects to this instance.
        ALDownloadService service = Robolectric.buildService(ALDownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ALDownloadService.class), service.onBind(null));
        VodActivity vod = openVod("mv3").get();
        vod.findViewById(R.id.vod_download).performClick();
        final RecyclerView episodes = vod.findViewById(R.id.vod_download_teleplay).findViewById(R.id.layout_recycler);
        waitFor("the episodes show", () -> episodes.getChildCount() > 0);
        vod.findViewById(R.id.ll_download_definition).performClick();
        View qualities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("高清\n", texts(qualities.findViewById(R.id.popup_rl_hd)));
        View sheet = qualities.getRootView();
        // The popup's root is not part of the activity's window, so it is measured by hand before
        // the screenshot. Its width is fixed to the window's, and a height spec of 0 means
        // unspecified.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(vod.getWindow().getDecorView().getWidth(), View.MeasureSpec.EXACTLY), 0);
        sheet.layout(0, 0, sheet.getMeasuredWidth(), sheet.getMeasuredHeight());
        Screens.save(sheet, "vod-download-qualities");
        qualities.findViewById(R.id.popup_rl_cd).performClick();
        final TextView definition = vod.findViewById(R.id.tv_download_definition);
        waitFor("超清 is chosen", () -> "超清".contentEquals(definition.getText()));
        // Tapping the first episode's collect button starts the download.
        episodes.getChildAt(0).findViewById(R.id.image_teleplay_collect).performClick();
        waitFor("downloaded", () -> {
            VideoBean b = DbUtil.getInstance(vod).getVideoBean("mv3", "mv3");
            // The wait ends only when the database row exists, its status is 3, and its path and
            // file name resolve to a file on disk.
            return b != null && b.getStatus() == 3 && new File(b.getFilePath(), b.getFileName()).isFile();
        });

        vod.findViewById(R.id.rl_download_offline).performClick();
        final CacheVideoActivity cache = next(vod, CacheVideoActivity.class);
        cache.findViewById(R.id.cache_tab_complete).performClick();
        final RecyclerView done = cache.findViewById(R.id.frament_recyclerView);
        waitFor("the download is listed", () -> texts(done).contains("Paper Moon"));
        Screens.save(cache, "cached-movies");
        // the edit bar shows only in edit mode, with its words
        View bar = cache.findViewById(R.id.ll_cache_edit);
        assertEquals(View.GONE, bar.getVisibility());
        // The edit button toggles edit mode, so clicking it twice brings the bar back to hidden.
        cache.findViewById(R.id.cache_edit).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("全选\n删除\n", texts(bar));
        // Idling lets the pending layout run, so the screenshot shows the bar.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Screens.save(cache, "cached-movies-edit");
        cache.findViewById(R.id.cache_edit).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        // Paper Moon (type 2) is a group: its row opens the group's list, whose first row under the header plays it.
        done.getChildAt(0).findViewById(R.id.ll_video_parent).performClick();
        final SubCacheVideoActivity group = next(cache, SubCacheVideoActivity.class);
        final RecyclerView files = group.findViewById(R.id.recyclerView);
        // Exactly two rows are expected, the header and the file, so index 1 below is the file.
        waitFor("the group's rows", () -> files.getChildCount() == 2);
        files.getChildAt(1).findViewById(R.id.ll_video_parent).performClick();
        final OfflineVodActivity offline = next(group, OfflineVodActivity.class);
        waitFor("it plays from the file", ((UVideoMainView) offline.findViewById(R.id.video_main_view))::isPlaying);
        assertEquals("Paper Moon", ((TextView) offline.findViewById(R.id.tv_topview_title)).getText().toString());
    }
}
