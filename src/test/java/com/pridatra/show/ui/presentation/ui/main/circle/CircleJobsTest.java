/*
 * Robolectric tests that drive the real MainActivity, and the screens it opens from the find and
 * circle tabs, against a BackendServer started for each test. @Before points the app at that
 * server, clears the static SourceFactory.source and logs Tom in through LoginManager; @After
 * stops the server. A test opens a screen with openHotFeed or openCircleTab and locates rows with
 * row() and find(), which scroll the list and search shown text. It waits with waitFor(), which
 * keeps running the main looper, and checks what the server stored through api() and call(), which
 * post straight to the server's HTTP API.
 */
package com.pridatra.show.ui.presentation.ui.main.circle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridatra.show.server.BackendServer;
import com.pridatra.show.server.StoreAccess;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.Screens;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.LoginManager;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.CircleFragment;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.CircleHostFragment;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.CirclefollowFragment;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.CircleLiveFragment;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.CirclePkFragment;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.CircleYuelaoFragment;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.RecommendUserListActivity;
import com.pridatra.show.ui.presentation.ui.main.circle.core.CoreListActivity;
import com.pridatra.show.ui.presentation.ui.main.circle.create.CreateCircleActivity;
import com.pridatra.show.ui.presentation.ui.main.circle.create.PlayVideoActivity;
import com.pridatra.show.ui.presentation.ui.main.circle.details.CircleDetailsActivity;
import com.pridatra.show.ui.presentation.ui.main.communtity.CommunityDetailActivity;
import com.pridatra.show.ui.presentation.ui.main.communtity.ZanListActivity;
import com.pridatra.show.ui.presentation.ui.main.find.DynamicFollowFragment;
import com.pridatra.show.ui.presentation.ui.main.find.DynamicFragment;
import com.pridatra.show.ui.presentation.ui.main.find.FindFragment;
import com.pridatra.show.ui.presentation.ui.main.me.profile.ProfileViewPagerActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruser.ReportActivity;
import com.pridatra.show.ui.presentation.ui.main.search.SearchActivity;
import com.pridatra.show.ui.presentation.ui.room.RoomActivity;
import com.pridatra.show.ui.presentation.ui.room.mixroom.MixRoomActivity;
import com.pridatra.show.ui.presentation.ui.widget.LocalSlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The circle's jobs from the app's start: log in, MainActivity, the find tab's 动态 page (hot and
 * followed feeds) and the circle tab (its live tabs), and the screens they open, against the
 * backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {
    /**
     * A new server per test, started in logInAsTom and stopped in stopServer.
     */
    private BackendServer server;
    /**
     * Tom's token, which api() sends as the token header so that checks read the server as Tom.
     */
    private String tom;
    /**
     * The activity built by the last openHotFeed or openCircleTab. openFollowFeed and the
     * started-activity checks read it.
     */
    private MainActivity main;

    @Before
    public void logInAsTom() throws Exception {
        // The port actually used is read back with port(), both for the app's property and for
        // call().
        server = BackendServer.start(0);
        System.setProperty("show.server", "127.0.0.1:" + server.port());
        // The static source is reset by reflection so that one built for an earlier test's server
        // is not reused.
        Field source = SourceFactory.class.getDeclaredField("source");
        source.setAccessible(true);
        source.set(null, null);
        // toBlocking().first() waits for the login answer, so Tom's login info is stored before
        // any activity is built.
        LocalDataManager.getInstance().saveLoginInfo(new LoginManager().passwordLogin("13900000004", "tom12345").toBlocking().first().getData());
        tom = LocalDataManager.getInstance().getLoginInfo().getToken();
    }

    @After
    public void stopServer() {
        // Stopped after every test, so each test runs against its own server.
        server.stop();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void feedsLoadAndPage() throws Exception {
        // Logs in on the server directly; the app itself stays logged in as Tom.
        String marco = token("13800000002", "marco123");
        // Eleven new posts push the seeded 'New song tonight at nine' off the first page, as the
        // assertion below expects.
        for (int i = 1; i <= 11; i++) api(marco, "PushCircleList", "lrcData", "Marco post " + i);
        String lina = token("13800000001", "lina123");
        // dubbings carries the post's photo names as a JSON array string.
        for (int i = 1; i <= 4; i++) api(lina, "PushCircleList", "lrcData", "Lina photo " + i, "dubbings", "[\"poster.png\"]");
        RecyclerView hot = openHotFeed();
        waitFor("first page", () -> row(hot, "Marco post 11") != null);
        Screens.save(row(hot, "Marco post 11"), "c1-feed-row");
        // The follow button's state is read from its content description, not from shown text.
        assertEquals("Tom does not follow Marco", "关注", row(hot, "Marco post 11").findViewById(R.id.iv_guanzhu).getContentDescription().toString());
        assertNull("the oldest post is on page 2", row(hot, "New song tonight at nine"));

        // Dragging the list's parent up loads the next page.
        pullUp(hot);
        waitFor("second page", () -> row(hot, "New song tonight at nine") != null);
        // row() has scrolled through the list by now, so this row may be drawn in a recycled
        // holder that showed a photo before.
        Screens.save(row(hot, "Marco post 11"), "c1-feed-text-row-after-scrolling");
        assertFalse("a text-only post in a reused row shows no photo", row(hot, "Marco post 11").findViewById(R.id.circle_photoview).isShown());

        // openFollowFeed switches the same MainActivity's 动态 page to the followed feed.
        RecyclerView follow = openFollowFeed();
        waitFor("followed feed", () -> row(follow, "Practice, practice") != null);
        assertNull("Tom does not follow Marco", row(follow, "Marco post 11"));
        Screens.save(row(follow, "Practice, practice"), "c1-followed-text-row-after-scrolling");
        assertFalse("a text-only post in a reused row shows no photo", row(follow, "Practice, practice").findViewById(R.id.circle_photoview).isShown());
        // Lina's photo posts still show their photo, so the hidden photo views above are not views
        // that are never shown.
        assertTrue(row(follow, "Lina photo 1").findViewById(R.id.circle_photoview).isShown());
    }

    @Test
    public void likeAPost() throws Exception {
        RecyclerView hot = openHotFeed();
        waitFor("feed", () -> row(hot, "Practice, practice") != null);
        row(hot, "Practice, practice").findViewById(R.id.iv_dianzan).performClick();

        // p4 is the seeded 'Practice, practice' post; its like count on the server must reach 1.
        waitFor("like stored", () -> "1".equals(post("p4").get("p_lovesum").getAsString()));
        TextView count = row(hot, "Practice, practice").findViewById(R.id.tv_about);
        waitFor("count shown", () -> "1次点赞".equals(count.getText().toString()));
        View post = row(hot, "Practice, practice");
        Screens.save(main, "c2-hot-feed");
        // The labels sit beside the buttons, so each one is looked up in its button's parent.
        assertNotNull(find((View) post.findViewById(R.id.iv_dianzan).getParent(), "赞"));
        assertNotNull(find((View) post.findViewById(R.id.iv_chat).getParent(), "评论"));
        assertNotNull(find((View) post.findViewById(R.id.iv_share).getParent(), "分享"));
        assertFalse("a post without photos shows none", post.findViewById(R.id.circle_photoview).isShown());
    }

    @Test
    public void commentOnAPostThenOnItsPageWithoutAPhotoAndOpenACommentsImage() throws Exception {
        RecyclerView hot = openHotFeed();
        waitFor("feed", () -> row(hot, "Practice, practice") != null);
        row(hot, "Practice, practice").findViewById(R.id.iv_chat).performClick();
        // The comment box is a dialog; ShadowDialog gives the last dialog shown.
        waitFor("comment box", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Screens.save(ShadowDialog.getLatestDialog(), "c3-feed-comment-box");
        assertFalse("no photo button", ShadowDialog.getLatestDialog().findViewById(R.id.iv_photo).isShown());

        send(ShadowDialog.getLatestDialog(), "Keep going");
        waitFor("comment stored without an image", () -> api(tom, "getCommentList", "circleId", "p4", "page", "1").toString()
                .contains("\"content\":\"Keep going\",\"image\":\"\""));
        // The feed row prefixes each comment with its writer's name and a colon.
        waitFor("comment shown with its writer", () -> find(row(hot, "Practice, practice"), "Tom:Keep going") != null);
        Screens.save(row(hot, "Practice, practice"), "c3-feed-comment");
        // A pull reloads the feed from the server, so the comment must come back from stored data
        // and not only from the row's local update.
        pullDown(hot);
        waitFor("comment reloaded", () -> find(row(hot, "Practice, practice"), "Tom:Keep going") != null);
        assertNull("a comment, not a reply", find(row(hot, "Practice, practice"), "回复"));

        row(hot, "Practice, practice").performClick();
        // Robolectric records the started intent without starting the activity, so the detail page
        // is built from that intent here.
        Activity detail = Robolectric.buildActivity(CommunityDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor("the post's page", () -> find(detail.findViewById(R.id.community_detail_view), "Practice, practice") != null);
        Screens.save(detail, "c3-post-page");
        assertNotNull(find((View) detail.findViewById(R.id.detail_iv_zan).getParent(), "赞"));
        assertNotNull(find((View) detail.findViewById(R.id.detail_iv_comment).getParent(), "评论"));
        assertNotNull(find((View) detail.findViewById(R.id.iv_share).getParent(), "分享"));
        // Kept to tell the detail page's comment box apart from the feed's.
        Dialog feedBox = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.detail_tv_write).performClick();
        waitFor("comment box", () -> ShadowDialog.getLatestDialog() != feedBox && ShadowDialog.getLatestDialog().isShowing());
        assertFalse("no photo button", ShadowDialog.getLatestDialog().findViewById(R.id.iv_photo).isShown());
        send(ShadowDialog.getLatestDialog(), "Look at this");
        RecyclerView comments = detail.findViewById(R.id.detail_comment_recycler);
        waitFor("comment on the page", () -> row(comments, "Look at this") != null);
        assertFalse("no image", row(comments, "Look at this").findViewById(R.id.comment_iv_reply).isShown());
        assertTrue(api(tom, "getCommentList", "circleId", "p4", "page", "1").toString().contains("\"content\":\"Look at this\",\"image\":\"\""));

        // Ann's comment on Tom's post carries an image: it opens in the viewer.
        row(hot, "Great concert yesterday").performClick();
        Activity concert = Robolectric.buildActivity(CommunityDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView annotated = concert.findViewById(R.id.detail_comment_recycler);
        waitFor("comment with its image", () -> row(annotated, "I was there too") != null
                && row(annotated, "I was there too").findViewById(R.id.comment_iv_reply).isShown());
        Thread.sleep(1000); // the image's download, for the screen
        idle();
        Screens.save(row(annotated, "I was there too"), "c3-comment-with-an-image");
        row(annotated, "I was there too").findViewById(R.id.comment_iv_reply).performClick();
        Intent photo = shadowOf(concert).getNextStartedActivity();
        assertEquals(ProfileViewPagerActivity.class.getName(), photo.getComponent().getClassName());
        Activity viewer = Robolectric.buildActivity(ProfileViewPagerActivity.class, photo).setup().get();
        Screens.save(viewer, "c3-comment-image-viewer");
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.profile_view_pager_index)).getText().toString());

        // The circle tab's followed feed opens with the followed lives' card: the first comment button shown is a post's.
        CircleFragment circle = openCircleTab();
        waitFor("followed feed", () -> child(circle.getChildFragmentManager().getFragments(), CirclefollowFragment.class) != null);
        RecyclerView follow = child(circle.getChildFragmentManager().getFragments(), CirclefollowFragment.class).getView().findViewById(R.id.circle_recycler);
        waitFor("lives' card and posts", () -> row(follow, "Practice, practice") != null && row(follow, "Lina") != null
                && row(follow, "Lina").findViewById(R.id.tv_size) != null);
        // Scrolls to each position in turn and idles so its holder is bound, stopping at the first
        // row whose iv_chat is shown.
        View chat = null;
        for (int i = 0; chat == null || !chat.isShown(); i++) {
            follow.scrollToPosition(i);
            idle();
            chat = follow.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_chat);
        }
        // Compared below, so that only a newly shown dialog counts.
        Dialog before = ShadowDialog.getLatestDialog();
        chat.performClick();
        waitFor("comment box from the followed feed", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        assertFalse("no photo button", ShadowDialog.getLatestDialog().findViewById(R.id.iv_photo).isShown());
    }

    @Test
    public void commentAnonymously() throws Exception {
        RecyclerView hot = openHotFeed();
        waitFor("feed", () -> row(hot, "Practice, practice") != null);
        row(hot, "Practice, practice").findViewById(R.id.iv_chat).performClick();
        waitFor("comment box", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog box = ShadowDialog.getLatestDialog();
        // Turning anonymity on first shows a notice dialog, which tv_sure confirms and closes.
        box.findViewById(R.id.tv_anonymous).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue("the anonymity notice", ask != box && ask.isShowing());
        ask.findViewById(R.id.tv_sure).performClick();
        assertFalse(ask.isShowing());

        send(box, "Guess who");
        waitFor("comment stored", () -> api(tom, "getCommentList", "circleId", "p4", "page", "1").toString().contains("Guess who"));
        assertEquals("stored as anonymous", "1", api(tom, "commentIsAnonymous", "anchorId", "p4").getAsString());
        waitFor("shown as anonymous", () -> find(row(hot, "Practice, practice"), "匿名用户:Guess who") != null);
        // Checked again after a reload, so the anonymous name comes from stored data.
        pullDown(hot);
        waitFor("reloaded as anonymous", () -> find(row(hot, "Practice, practice"), "匿名用户:Guess who") != null);
        Screens.save(row(hot, "Practice, practice"), "c3-anonymous-comment");
        assertNull("not Tom's name", find(row(hot, "Practice, practice"), "Tom"));
    }

    @Test
    public void deleteMyPost() throws Exception {
        RecyclerView hot = openHotFeed();
        waitFor("feed", () -> row(hot, "Great concert yesterday") != null);
        // tv_showdialog opens the row's popup menu. Its delete entry then asks for confirmation in
        // a dialog.
        row(hot, "Great concert yesterday").findViewById(R.id.tv_showdialog).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_image_upload_btn_deletephoto).performClick();
        // The confirm button is found as the 确定 text in the same parent as 取消, which is the
        // dialog's button row.
        find((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").getParent(), "确定").performClick();

        // Uses call() rather than api(): a deleted post answers with a non-zero code, which api()
        // would fail on.
        waitFor("post deleted", () -> call(tom, "communityDetail", "id", "p3").get("code").getAsInt() != 0);
        idle();
        assertNull(row(hot, "Great concert yesterday"));
    }

    @Test
    public void openAPostsVideo() throws Exception {
        // is_open carries the post's video file name.
        api(token("13800000002", "marco123"), "PushCircleList", "lrcData", "Watch this", "is_open", "clip.mp4");
        RecyclerView hot = openHotFeed();
        waitFor("feed", () -> row(hot, "Watch this") != null);
        row(hot, "Watch this").findViewById(R.id.rl_video).performClick();

        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // The path handed to the player is the server's /media/ address of the file.
        assertTrue(play.getStringExtra("vedio_path").endsWith("/media/clip.mp4"));
        // Building the player activity with that intent must not finish it at once.
        assertFalse(Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get().isFinishing());
    }

    @Test
    public void openAPostsPhotosAndPlayItsVoiceClip() throws Exception {
        // An MPEG-4 clip whose movie header says 3000 units at 1000 a second: the server gives its tapeTime as 3.
        File song = File.createTempFile("song", ".m4a");
        // The box size is 28: four bytes each for size, type, version and flags, two times,
        // timescale and duration. The rest of the 40-byte buffer stays zero.
        Files.write(song.toPath(), ByteBuffer.allocate(40).putInt(28).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0)
                .putInt(1000).putInt(3000).array());
        // Uploaded through the app's own source; tape_url is the clip's address on the server.
        String clip = SourceFactory.create().uploadCircle(song.getAbsolutePath()).toBlocking().first().getData().getTape_url();
        // sub_nick carries the clip's address with the post.
        api(token("13800000002", "marco123"), "PushCircleList", "lrcData", "Two photos and a song",
                "dubbings", "[\"a.png\",\"b.png\"]", "sub_nick", clip);
        RecyclerView hot = openHotFeed();
        waitFor("feed", () -> row(hot, "Two photos and a song") != null);
        View post = row(hot, "Two photos and a song");

        ((ViewGroup) post.findViewById(R.id.circle_photoview).findViewById(R.id.ad_viewpager)).getChildAt(1).performClick();
        // The click on the second photo page opens the viewer at that photo.
        Intent photos = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileViewPagerActivity.class.getName(), photos.getComponent().getClassName());
        Activity viewer = Robolectric.buildActivity(ProfileViewPagerActivity.class, photos).setup().get();
        assertEquals("the second of two photos", "2/2", ((TextView) viewer.findViewById(R.id.profile_view_pager_index)).getText().toString());

        TextView length = post.findViewById(R.id.tv_tape_time);
        assertEquals("3s", length.getText().toString());
        // Tells ShadowMediaPlayer that the source at this address lasts 3000 ms, so the click
        // below can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(3000, 0));
        post.findViewById(R.id.rl_audio).performClick();
        // Main-looper time is advanced by hand, so the countdown moves only as far as these
        // idleFor calls: 1.5 s in, then 2 s more, past the clip's end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("the clip plays and counts down", "2s", length.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("the clip ended", "3s", length.getText().toString());
    }

    @Test
    public void shareAndReportAPostInTheCircleTab() throws Exception {
        CircleFragment circle = openCircleTab();
        waitFor("followed feed", () -> child(circle.getChildFragmentManager().getFragments(), CirclefollowFragment.class) != null);
        RecyclerView follow = child(circle.getChildFragmentManager().getFragments(), CirclefollowFragment.class).getView().findViewById(R.id.circle_recycler);
        waitFor("post", () -> row(follow, "Practice, practice") != null);
        Screens.save(row(follow, "Practice, practice"), "c5-circle-follow-feed");

        row(follow, "Practice, practice").findViewById(R.id.iv_share).performClick();
        // The share popup's player_share_ll_wechat entry is the one tapped.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.player_share_ll_wechat).performClick();
        // At least once: circle tabs of earlier tests in this JVM stay registered on the app's EventBus and count it too.
        waitFor("share counted", () -> post("p4").get("share_num").getAsInt() >= 1);

        row(follow, "Practice, practice").findViewById(R.id.tv_showdialog).performClick();
        // In this popup, the popup_image_upload_btn_camera entry opens ReportActivity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_image_upload_btn_camera).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), open.getComponent().getClassName());
        Activity report = Robolectric.buildActivity(ReportActivity.class, open).setup().get();
        ((RadioGroup) report.findViewById(R.id.rg_report_reason)).check(1);
        // RadioGroup.check above takes a view id, and id 1 is what the stored report carries as
        // reason "1".
        report.findViewById(R.id.tv_report_submit).performClick();
        // The report screen finishes once the server has accepted the report.
        waitFor("report sent", report::isFinishing);
        // The stored report names the post, its owner, a kind and the chosen reason.
        assertTrue(reports().contains("\"target\":\"p4\",\"owner\":\"10003\",\"kind\":\"2\",\"reason\":\"1\""));
    }

    @Test
    public void postDetailWithCommentsLikersAndDeletingMyComment() throws Exception {
        RecyclerView hot = openHotFeed();
        waitFor("feed", () -> row(hot, "New song tonight at nine") != null);
        // The rows print the times as they come: the post's (seed 1765000000) and its comment's (1765000100) to the minute.
        String posted = minute(1765000000L), commented = minute(1765000100L);
        assertNotNull(posted, find(row(hot, "New song tonight at nine"), posted));
        assertNotNull("Lina's reply to Tom's comment", find(row(hot, "New song tonight at nine"), "See you there"));
        row(hot, "New song tonight at nine").performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), open.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(CommunityDetailActivity.class, open).setup().get();
        RecyclerView comments = detail.findViewById(R.id.detail_comment_recycler);
        waitFor("comments", () -> row(comments, "Can't wait") != null);
        waitFor("the post's time", () -> find(detail.getWindow().getDecorView(), posted) != null);
        assertNotNull(commented, find(row(comments, "Can't wait"), commented));
        Screens.save(detail, "c4-post-page-times");
        // The comment's menu button opens the same confirm dialog that deleting a post uses.
        row(comments, "Can't wait").findViewById(R.id.comment_btn_showDialog).performClick();
        find((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").getParent(), "确定").performClick();
        waitFor("comment deleted", () -> !api(tom, "getCommentList", "circleId", "p1", "page", "1").toString().contains("Can't wait"));
        // The page's list drops the row after the server has deleted the comment.
        waitFor("row removed", () -> row(comments, "Can't wait") == null);
        // The deleted comment took its reply with it, in the feed row too.
        pullDown(hot);
        waitFor("reloaded without the comment", () -> row(hot, "New song tonight at nine") != null
                && find(row(hot, "New song tonight at nine"), "Can't wait") == null);
        assertNull(find(row(hot, "New song tonight at nine"), "See you there"));

        // The like count on the post page opens the list of likers.
        detail.findViewById(R.id.detail_tv_zan).performClick();
        Intent likers = shadowOf(detail).getNextStartedActivity();
        assertEquals(ZanListActivity.class.getName(), likers.getComponent().getClassName());
        Activity zan = Robolectric.buildActivity(ZanListActivity.class, likers).setup().get();
        waitFor("likers", () -> row(zan.findViewById(R.id.rv_zan_list), "Ann") != null);
    }

    @Test
    public void topicsAndATopicsPage() throws Exception {
        openHotFeed();
        // The topics header loads above the hot feed; its 查看更多 opens the topic list.
        waitFor("topics header", () -> find(main.getWindow().getDecorView(), "查看更多") != null);
        find(main.getWindow().getDecorView(), "查看更多").performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(CoreListActivity.class.getName(), list.getComponent().getClassName());

        Activity topics = Robolectric.buildActivity(CoreListActivity.class, list).setup().get();
        waitFor("topic list", () -> find(topics.getWindow().getDecorView(), "Music") != null);
        waitFor("a topic nobody has posted in, among the new ones", () -> find(topics.getWindow().getDecorView(), "Travel") != null);
        Screens.save(topics, "c8-topic-list");
        // count() matches whole text only, so Music must appear exactly once across both sections.
        assertEquals("each topic once", 1, count(topics.getWindow().getDecorView(), "Music"));
        RecyclerView sections = topics.findViewById(R.id.rv_core_list);
        // Section titles are checked through their content descriptions, not through shown text.
        assertEquals("热门", sections.getChildAt(0).findViewById(R.id.iv_title).getContentDescription().toString());
        assertEquals("最新", sections.getChildAt(1).findViewById(R.id.iv_title).getContentDescription().toString());
        View music = find(topics.getWindow().getDecorView(), "Music");
        while (!music.hasOnClickListeners()) music = (View) music.getParent();
        // The click goes to the first parent of the text that has a click listener, climbed to
        // above.
        music.performClick();
        Intent page = shadowOf(topics).getNextStartedActivity();
        assertEquals(CircleDetailsActivity.class.getName(), page.getComponent().getClassName());

        FragmentActivity topic = (FragmentActivity) Robolectric.buildActivity(CircleDetailsActivity.class, page).setup().get();
        waitFor("topic posts", () -> find(topic.getWindow().getDecorView(), "Great concert yesterday") != null);
        assertNull("another topic's post", find(topic.getWindow().getDecorView(), "Who plays tonight?"));
    }

    @Test
    public void publishAPostThatThenShowsInTheFeed() throws Exception {
        RecyclerView hot = openHotFeed();
        // iv_find_right on the find tab opens the post editor.
        main.findViewById(R.id.iv_find_right).performClick();
        Intent create = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateCircleActivity.class.getName(), create.getComponent().getClassName());

        Activity write = Robolectric.buildActivity(CreateCircleActivity.class, create).setup().get();
        ((EditText) write.findViewById(R.id.et_circle_content)).setText("Sunny day at the lake");
        write.findViewById(R.id.iv_circle_add_photo).performClick();
        // The photo picker's intent is answered with a file URI, as if the photo had been chosen.
        shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo())));
        waitFor("topics", () -> find(write.getWindow().getDecorView(), "Music") != null);
        Screens.save(write, "c7-topic-picker");
        // The 3讨论 label sits beside the topic name, in the same parent.
        assertNotNull("Music's posts have three comments", find((View) find(write.getWindow().getDecorView(), "Music").getParent(), "3讨论"));
        find(write.getWindow().getDecorView(), "Music").performClick();
        write.findViewById(R.id.tv_circle_publish).performClick();
        // Publishing closes the editor at once; the stored post is checked on the server
        // afterwards.
        assertTrue(write.isFinishing());

        waitFor("post stored", () -> api(tom, "PullAllCircleList", "p_start", "1").toString().contains("Sunny day at the lake"));
        // Tom's new post is expected first in the first page of PullAllCircleList.
        JsonObject mine = api(tom, "PullAllCircleList", "p_start", "1").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Sunny day at the lake", mine.get("p_content").getAsString());
        // One picked photo gives one entry in ali_img.
        assertEquals(1, mine.getAsJsonArray("ali_img").size());

        // The feed was loaded before publishing, so only a pull shows the new post.
        pullDown(hot);
        waitFor("post shown", () -> row(hot, "Sunny day at the lake") != null);
    }

    @Test
    public void publishAVideoPostThatThenShowsInTheFeed() throws Exception {
        RecyclerView hot = openHotFeed();
        main.findViewById(R.id.iv_find_right).performClick();
        Activity write = Robolectric.buildActivity(CreateCircleActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) write.findViewById(R.id.et_circle_content)).setText("My first clip");
        write.findViewById(R.id.iv_circle_add_video).performClick();
        // The clip's bytes need not be real video; they are compared after the round trip.
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), "a few frames".getBytes(StandardCharsets.UTF_8));
        shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        Screens.save(write, "c7-video-post");
        write.findViewById(R.id.tv_circle_publish).performClick();

        waitFor("post stored", () -> api(tom, "PullAllCircleList", "p_start", "1").toString().contains("My first clip"));
        pullDown(hot);
        waitFor("post shown with its video", () -> row(hot, "My first clip") != null
                && row(hot, "My first clip").findViewById(R.id.rl_video).isShown());
        Screens.save(row(hot, "My first clip"), "c7-video-post-in-feed");
        row(hot, "My first clip").findViewById(R.id.rl_video).performClick();
        // The played address is read back over HTTP and must give the uploaded bytes.
        try (java.io.InputStream in = new URL(shadowOf(main).getNextStartedActivity().getStringExtra("vedio_path")).openStream()) {
            assertEquals("the uploaded file plays", "a few frames", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void publishAPostWithAVoiceClip() throws Exception {
        RecyclerView hot = openHotFeed();
        main.findViewById(R.id.iv_find_right).performClick();
        Activity write = Robolectric.buildActivity(CreateCircleActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) write.findViewById(R.id.et_circle_content)).setText("Hear my new song");
        // The first click starts recording; four seconds of looper time later, a second click
        // stops it and the clip is uploaded.
        write.findViewById(R.id.iv_circle_add_voice).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        write.findViewById(R.id.iv_circle_add_voice).performClick();
        TextView clip = write.findViewById(R.id.tv_circle_video);
        // tv_circle_video shows the uploaded clip's /media/ address.
        waitFor("clip uploaded", () -> clip.getText().toString().contains("/media/"));
        write.findViewById(R.id.tv_circle_publish).performClick();

        waitFor("post stored", () -> api(tom, "PullAllCircleList", "p_start", "1").toString().contains("Hear my new song"));
        JsonObject mine = api(tom, "PullAllCircleList", "p_start", "1").getAsJsonArray().get(0).getAsJsonObject();
        // The stored post's tapeUrl must be the address the editor showed.
        assertEquals(clip.getText().toString(), mine.get("tapeUrl").getAsString());
        pullDown(hot);
        waitFor("post shown with its clip", () -> row(hot, "Hear my new song") != null
                && row(hot, "Hear my new song").findViewById(R.id.rl_audio).getVisibility() == View.VISIBLE);
    }

    @Test
    public void recommendedUsersListAndFollow() throws Exception {
        RecyclerView hot = openHotFeed();
        // The recommended users card is the row that shows Marco's name.
        waitFor("recommend card", () -> row(hot, "Marco") != null);
        Screens.save(row(hot, "Marco"), "c9-recommended-users");
        assertNotNull("the card's title", find(row(hot, "Marco"), "推荐用户"));
        row(hot, "Marco").findViewById(R.id.tv_recommendUser_more).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(RecommendUserListActivity.class.getName(), list.getComponent().getClassName());

        Activity users = Robolectric.buildActivity(RecommendUserListActivity.class, list).setup().get();
        RecyclerView rows = users.findViewById(R.id.rv_recommend_user);
        waitFor("rows", () -> row(rows, "Marco") != null);
        View button = row(rows, "Marco").findViewById(R.id.item_search_anchor_imgbtn_follow);
        assertEquals("关注", button.getContentDescription().toString());
        button.performClick();
        // The button changes on the click itself; the server's recommendation list is then checked
        // until it no longer holds Marco.
        assertEquals("已关注", button.getContentDescription().toString());
        waitFor("followed", () -> !api(tom, "recommendUser").toString().contains("Marco"));
    }

    @Test
    public void circleTabShowsTheMatchmakerAndPkTabsADotAndSearch() throws Exception {
        // Starts the lives that the 月老 and PK tabs and their dots are expected to show.
        goLiveAsMatchmakerAndInAPk();
        CircleFragment circle = openCircleTab();
        LocalSlidingTabLayout tabs = circle.getView().findViewById(R.id.home_page_tabLayout);
        assertNotNull(find(tabs, "关注"));
        assertNotNull(find(tabs, "热门"));
        waitFor("月老 and PK tabs", () -> find(tabs, "月老") != null && find(tabs, "PK") != null);
        // getMsgView takes tab indexes: 0 is 关注, 2 is 月老 and 4 is PK.
        assertEquals("Lina, whom Tom follows, is live", View.VISIBLE, tabs.getMsgView(0).getVisibility());
        assertEquals("the 月老 tab, behind 热门, has a dot", View.VISIBLE, tabs.getMsgView(2).getVisibility());
        assertEquals("the PK tab, behind 公会, has a dot", View.VISIBLE, tabs.getMsgView(4).getVisibility());

        circle.getView().findViewById(R.id.iv_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void circleLiveTabsHotMatchmakerAndPk() throws Exception {
        goLiveAsMatchmakerAndInAPk();
        CircleFragment circle = openCircleTab();
        ViewPager pager = circle.getView().findViewById(R.id.other_user_viewpager);
        // The 月老 tab is added once the lives load, which raises the page count past three.
        waitFor("月老 tab", () -> pager.getAdapter().getCount() > 3);
        pager.setCurrentItem(1);
        idle();
        // Page 1 is the hot tab, shown by CircleLiveFragment.
        RecyclerView hot = child(circle.getChildFragmentManager().getFragments(), CircleLiveFragment.class).getView().findViewById(R.id.circle_recycler);
        waitFor("banner", () -> find(hot, "Circle lives") != null);
        waitFor("rankings", () -> find(hot, "粉丝贡献日榜") != null);
        waitFor("hot lives", () -> row(hot, "Evening songs") != null);
        row(hot, "Evening songs").findViewById(R.id.sdv_photo).performClick();
        assertEquals(RoomActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the grid's multi-guest room (after the four headers, the 月老 one showing the same title) opens the mix room
        row(hot, "Matchmaking", 4).findViewById(R.id.sdv_photo).performClick();
        assertEquals(MixRoomActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        pager.setCurrentItem(2);
        idle();
        RecyclerView matchmaker = child(circle.getChildFragmentManager().getFragments(), CircleYuelaoFragment.class).getView().findViewById(R.id.circle_recycler);
        waitFor("matchmaker lives", () -> row(matchmaker, "Matchmaking") != null);
        row(matchmaker, "Matchmaking").findViewById(R.id.rl_yuelao_content).performClick();
        assertEquals(MixRoomActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The PK tab is the last page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idle();
        RecyclerView pk = child(circle.getChildFragmentManager().getFragments(), CirclePkFragment.class).getView().findViewById(R.id.circle_recycler);
        waitFor("PK lives", () -> row(pk, "Lina") != null);
        assertNotNull("both sides of the PK", find(row(pk, "Lina"), "Marco"));
    }

    /** The hot tab without banners drops its banner; a pull once there is one again shows it back on top. */
    @Test
    public void circleLiveBannerComesBackOnAPull() throws Exception {
        // Removes the first banner at pos "0" and returns it for later. Returning right after
        // remove keeps the for-each from going on over the changed list.
        JsonObject banner = StoreAccess.withTable(server, "banners", t -> {
            for (JsonObject b : t) if ("0".equals(b.get("pos").getAsString())) return t.remove(t.indexOf(b));
            return null;
        });
        CircleFragment circle = openCircleTab();
        ((ViewPager) circle.getView().findViewById(R.id.other_user_viewpager)).setCurrentItem(1);
        idle();
        RecyclerView hot = child(circle.getChildFragmentManager().getFragments(), CircleLiveFragment.class).getView().findViewById(R.id.circle_recycler);
        waitFor("hot lives", () -> row(hot, "Evening songs") != null);
        // Scrolled to the top so that position 0 has a bound holder.
        hot.scrollToPosition(0);
        idle();
        assertNull(find(hot.findViewHolderForAdapterPosition(0).itemView, "Circle lives"));

        // The same banner object is put back before the pull.
        StoreAccess.withTable(server, "banners", t -> t.add(banner));
        pullDown(hot);
        // Each try scrolls back to the top, because the reload can leave the list elsewhere with
        // position 0 unbound.
        waitFor("the banner on top", () -> {
            hot.scrollToPosition(0);
            idle();
            return hot.findViewHolderForAdapterPosition(0) != null && find(hot.findViewHolderForAdapterPosition(0).itemView, "Circle lives") != null;
        });
    }

    // ------------------------------------------------------------------ the path a user takes

    /** Yuki opens a matchmaker (mix) room; Lina and Marco start a PK. */
    private void goLiveAsMatchmakerAndInAPk() {
        // Yuki's live is titled 'Matchmaking', the title the tests look up in the hot and 月老
        // lists.
        api(token("13800000003", "yuki1234"), "setLiveStatus", "userId", "10003", "anchorId", "3", "title", "Matchmaking", "cover", "");
        // sendPk and anchorPkUser pair Lina and Marco, whose names both show in the PK row.
        api(token("13800000001", "lina123"), "sendPk", "url", "10002");
        api(token("13800000002", "marco123"), "anchorPkUser", "url", "10001", "pkuser", "1");
    }

    private CircleFragment openCircleTab() {
        // Builds a new MainActivity on each call and keeps it in main.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_circle).performClick();
        idle();
        // The chosen tab's fragment, or null if it has not been added yet.
        return child(main.getSupportFragmentManager().getFragments(), CircleFragment.class);
    }

    private RecyclerView openHotFeed() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_find).performClick();
        idle();
        // Page 1 of this fragment's pager, set next, is the 动态 page.
        FindFragment find = child(main.getSupportFragmentManager().getFragments(), FindFragment.class);
        ((ViewPager) find.getView().findViewById(R.id.home_pager)).setCurrentItem(1);
        idle();
        DynamicFragment dynamic = child(find.getChildFragmentManager().getFragments(), DynamicFragment.class);
        // The hot feed fragment is added later, so the method waits for it.
        waitFor("hot feed", () -> child(dynamic.getChildFragmentManager().getFragments(), CircleHostFragment.class) != null);
        return child(dynamic.getChildFragmentManager().getFragments(), CircleHostFragment.class).getView().findViewById(R.id.circle_recycler);
    }

    private RecyclerView openFollowFeed() throws Exception {
        // Needs main from a preceding openHotFeed; tv_follow switches 动态 to its followed feed.
        main.findViewById(R.id.tv_follow).performClick();
        idle();
        FindFragment find = child(main.getSupportFragmentManager().getFragments(), FindFragment.class);
        DynamicFragment dynamic = child(find.getChildFragmentManager().getFragments(), DynamicFragment.class);
        return child(dynamic.getChildFragmentManager().getFragments(), DynamicFollowFragment.class).getView().findViewById(R.id.circle_recycler);
    }

    /**
     * The first fragment of the given type in the list, or null.
     */
    private static <T> T child(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Types into the comment box of the dialog and sends it. */
    private static void send(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.input_edit_text)).setText(text);
        // fl_send_toggle is the comment box's send button.
        dialog.findViewById(R.id.fl_send_toggle).performClick();
    }

    /** The list's row (scrolled into view) showing the text, or null. */
    private static View row(RecyclerView list, String text) {
        return row(list, text, 0);
    }

    private static View row(RecyclerView list, String text, int from) {
        // Each position is scrolled to and the looper idled so its holder is bound before it is
        // searched. The list is left scrolled at the match, or at the end when nothing matches.
        for (int i = from; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && find(holder.itemView, text) != null) return holder.itemView;
        }
        return null;
    }

    private static View find(View view, String text) {
        // Depth-first. A TextView matches when it is shown and its text contains the string, so
        // 'Tom' also matches 'Tom:Keep going'.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private static int count(View view, String text) {
        // Unlike find, only whole-text matches count, and every shown match in the tree is added
        // up.
        int n = view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += count(((ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }

    private static void pullUp(RecyclerView list) {
        // Drags up on the refresh container at the list's current scroll position, which loads the
        // next page.
        drag((View) list.getParent(), -600);
    }

    private static void pullDown(RecyclerView list) {
        // Scrolled to the top first, where a downward drag refreshes the list.
        list.scrollToPosition(0);
        idle();
        drag((View) list.getParent(), 600);
    }

    /**
     * From the view's centre: one down event, ten moves 10 ms apart at tenths of dy, and an up at
     * 120 ms. With dy 600 the moves go 60, 120 and so on up to 600 pixels down.
     */
    private static void drag(View ptr, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = ptr.getWidth() / 2f, y = ptr.getHeight() / 2f;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    private static File photo() throws Exception {
        File file = File.createTempFile("lake", ".png");
        // A 40 by 30 bitmap filled with one colour, written out as PNG.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String minute(long seconds) {
        // Seconds are turned into milliseconds for Date.
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(seconds * 1000));
    }

    private static void idle() {
        // Runs the main-looper tasks that fall due within the next 200 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // 30 seconds of wall-clock time, because server and network work run on real threads.
        long deadline = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            idle();
            // The real sleep lets those threads move on between idles.
            Thread.sleep(20);
        }
    }

    // ------------------------------------------------------------------ the server, directly

    private String token(String phone, String password) {
        // Logs in with no token header and takes the token from the answer.
        return api(null, "passwordLogin", "phone", phone, "password", password).getAsJsonObject().get("token").getAsString();
    }

    /** The reports the server stored, as JSON. */
    private String reports() throws Exception {
        // StoreAccess.withTable passes in the server's reports table; its toString is the JSON
        // checked in the report test.
        return StoreAccess.withTable(server, "reports", Object::toString);
    }

    private JsonObject post(String id) {
        // postsrow of the detail answer holds the post's fields, such as p_lovesum and share_num.
        return api(tom, "communityDetail", "id", id).getAsJsonObject().getAsJsonObject("postsrow");
    }

    private JsonElement api(String token, String method, String... kv) {
        JsonObject answer = call(token, method, kv);
        // Any answer with a non-zero code fails the test, with the whole answer in the message.
        assertEquals(method + ": " + answer, 0, answer.get("code").getAsInt());
        return answer.get("data");
    }

    private JsonObject call(String token, String method, String... kv) {
        try {
            // Posts to the server's /api/ path for the method, with the token sent as a header
            // when one is given.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/" + method).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            if (token != null) c.setRequestProperty("token", token);
            StringBuilder form = new StringBuilder();
            // kv is read as name and value pairs; only values are URL-encoded, and a trailing name
            // with no value is skipped.
            for (int i = 0; i + 1 < kv.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            // Any I/O or parse failure fails the test.
            throw new AssertionError(e);
        }
    }
}
