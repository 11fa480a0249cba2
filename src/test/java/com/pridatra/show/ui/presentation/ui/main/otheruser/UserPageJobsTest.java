/*
 * Checks a user's home page and the screens it opens, both the V2 page reached with
 * ActivityJumper.JumpToOtherUser and the V1 OtherUserActivity. Each test logs in, starts
 * MainActivity and runs a tap that asks for a screen. The started intent is then launched through
 * UserPageSupport, and later screens are reached the same way from the page. Checks read views,
 * and some results are confirmed by asking the server through SourceFactory.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.Screens;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.main.me.MePlayBackActivity;
import com.pridatra.show.ui.presentation.ui.main.me.sublist.SubListActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruserV2.OtherUserPhoneActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruserV2.OtherUserV2Activity;
import com.pridatra.show.ui.util.ActivityJumper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pridatra.show.ui.presentation.ui.main.otheruser.UserPageSupport.launch;
import static com.pridatra.show.ui.presentation.ui.main.otheruser.UserPageSupport.login;
import static com.pridatra.show.ui.presentation.ui.main.otheruser.UserPageSupport.started;
import static com.pridatra.show.ui.presentation.ui.main.otheruser.UserPageSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A user's home page and what it offers, Marco (10002) visiting Lina (10001) unless told,
 * from the main screen through the jumps the app's taps make, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPageJobsTest {
    private BackendServer server;
    /**
     * Set by open before the tap runs; the tap lambdas read this field, so they work only after
     * startMain has assigned it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = UserPageSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The order matters. Login comes first so the page loads as that user, then main is assigned,
     * then the tap runs. The intent the tap started from main is launched as type A, so the
     * caller's type must match the screen the tap starts.
     */
    private <A extends Activity> A open(String phone, String password, Runnable tap) throws Exception {
        login(phone, password);
        main = UserPageSupport.startMain();
        tap.run();
        return launch(started(main));
    }

    private OtherUserV2Activity openV2(String uid) throws Exception {
        // 10002 opens the V2 page of uid.
        return open("13800000002", "marco123", () -> ActivityJumper.JumpToOtherUser(main, uid));
    }

    private static int rows(Activity page, int id) {
        RecyclerView.Adapter adapter = ((RecyclerView) page.findViewById(id)).getAdapter();
        // Returns 0 while no adapter is set. The view itself must exist, or getAdapter is called
        // on null and throws.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The V2 page shows the user's name in the header and her posts under it. */
    @Test
    public void homePageV2ShowsUserAndPosts() throws Exception {
        OtherUserV2Activity page = openV2("10001");
        // At least two rows must be in the page's list before the header is read.
        waitFor("Lina's page", () -> "Lina".equals(((TextView) page.findViewById(R.id.tv_other_title)).getText().toString())
                && rows(page, R.id.rv_other_user) >= 2);
        assertEquals("Lina", ((TextView) page.findViewById(R.id.tv_nickname)).getText().toString());
        // The second child of the fans block holds its label.
        assertEquals("粉丝", ((TextView) ((android.view.ViewGroup) page.findViewById(R.id.ll_fans)).getChildAt(1)).getText().toString());
        Screens.save(page, "user-page");
    }

    /** The V1 page from voice matching: her posts in the first tab, the album in the third, the bottom bar, her 回放 entry. */
    @Test
    public void homePageV1ShowsTabs() throws Exception {
        OtherUserActivity page = open("13800000002", "marco123", () -> ActivityJumper.JumpMatchingToOtherUser(main, "10001"));
        // The first tab's list needs at least one post, and the album's list exactly one photo.
        waitFor("posts and album", () -> rows(page, R.id.other_rv_circle) >= 1 && rows(page, R.id.user_list_recycler) == 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_other_bottom).getVisibility());
        // The V1 pager has four pages.
        assertEquals(4, page.getViewPager().getAdapter().getCount());
        waitFor("her header", () -> "10001".equals(((TextView) page.findViewById(R.id.other_tv_id)).getText().toString()));
        assertEquals("女", ((TextView) page.findViewById(R.id.other_tv_sex)).getText().toString());
        // her playbacks' entry: the word 回放 with her count, in one row a tap opens
        ViewGroup entry = page.findViewById(R.id.rl_video);
        TextView sum = page.findViewById(R.id.tv_video_sum);
        waitFor("her playback count", () -> sum.getText().length() > 0);
        Screens.save(page, "user-page-v1");
        // The entry row must be visible and have height, and the count must sit inside that same
        // row, so one tap on the row covers both.
        assertTrue(entry.isShown() && entry.getHeight() > 0 && sum.isShown() && sum.getParent() == entry);
        assertEquals("回放", ((TextView) entry.getChildAt(0)).getText().toString());
        entry.performClick();
        MePlayBackActivity playbacks = launch(started(page));
        waitFor("her playbacks", () -> rows(playbacks, R.id.me_playback_recycler) > 0);
        Screens.save(playbacks, "user-playbacks");
        // The count shown on the page equals the number of rows in the playback list it opens.
        assertEquals(sum.getText().toString(), String.valueOf(rows(playbacks, R.id.me_playback_recycler)));
    }

    /** Following then unfollowing changes the button and her fan count. */
    @Test
    public void followAndUnfollow() throws Exception {
        OtherUserV2Activity page = openV2("10003");
        TextView follow = page.findViewById(R.id.tv_other_follow);
        TextView fans = page.findViewById(R.id.tv_fans);
        waitFor("the page", () -> "Yuki".equals(((TextView) page.findViewById(R.id.tv_nickname)).getText().toString()));
        // The count is read only after the nickname shows, so it is the loaded value. Each tap
        // must change the button text and move the count by exactly one.
        int before = Integer.parseInt(fans.getText().toString());
        follow.performClick();
        waitFor("followed", () -> follow.getText().toString().equals(page.getString(R.string.user_followed))
                && fans.getText().toString().equals(String.valueOf(before + 1)));
        follow.performClick();
        waitFor("unfollowed", () -> follow.getText().toString().equals(page.getString(R.string.user_follow))
                && fans.getText().toString().equals(String.valueOf(before)));
    }

    /** The page's 更多 popup, opened by its button. */
    private static android.widget.PopupWindow more(OtherUserV2Activity page) throws InterruptedException {
        // Waits for the page's data first. The popup is then read as the application's latest
        // popup window.
        waitFor("the page", () -> "Lina".equals(((TextView) page.findViewById(R.id.tv_nickname)).getText().toString()));
        page.findViewById(R.id.iv_other_more).performClick();
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** "more" → report a user: a reason is required, then the report is sent and the screen closes. */
    @Test
    public void reportUser() throws Exception {
        OtherUserV2Activity page = openV2("10001");
        more(page).getContentView().findViewById(R.id.popup_image_upload_btn_report).performClick();
        ReportActivity report = launch(started(page));
        report.findViewById(R.id.tv_report_submit).performClick();
        // Submitting with no reason chosen leaves the screen open.
        assertTrue(!report.isFinishing());
        ((RadioGroup) report.findViewById(R.id.rg_report_reason)).check(2);
        // RadioGroup.check takes a child's view id, so this relies on a reason button having id 2.
        // The second submit sends the report and closes the screen.
        report.findViewById(R.id.tv_report_submit).performClick();
        waitFor("the report to be sent", report::isFinishing);
    }

    /** "more" → 拉黑 blocks the user. */
    @Test
    public void blockUser() throws Exception {
        OtherUserV2Activity page = openV2("10001");
        View popup = more(page).getContentView();
        View sheet = popup.getRootView();
        // The sheet is sized by hand before the screenshot: exactly the decor's width, and a
        // height spec of 0, which is UNSPECIFIED mode, so the sheet takes its content's height.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(page.getWindow().getDecorView().getWidth(), View.MeasureSpec.EXACTLY), 0);
        sheet.layout(0, 0, sheet.getMeasuredWidth(), sheet.getMeasuredHeight());
        Screens.save(sheet, "user-more");
        TextView block = popup.findViewById(R.id.popup_image_upload_btn_defriend);
        assertEquals("拉黑", block.getText().toString());
        block.performClick();
        // Confirmed on the server: the blacklist of 10002 holds one entry.
        waitFor("Lina blocked", () -> SourceFactory.create().queryBlacklist("10002").toBlocking().first().getData().getList().size() == 1);
    }

    /** On my own album, a photo opens in the viewer, and deleting it there removes it. */
    @Test
    public void deleteOwnPhoto() throws Exception {
        // 10001 opens the page for 10001, that user's own page, through
        // OtherUserActivity.createIntent.
        OtherUserActivity page = open("13800000001", "lina123",
                () -> main.startActivity(OtherUserActivity.createIntent(main, "10001", 10)));
        RecyclerView grid = page.findViewById(R.id.user_list_recycler);
        waitFor("the upload tile and one photo", () -> rows(page, R.id.user_list_recycler) == 2);
        // The grid is measured and laid out by hand to 1000 by 1000 so position 1, the photo, has
        // a view holder; position 0 is the upload tile.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.palyback_user_info).performClick();
        // The photo opens for a result, so the request is read with
        // getNextStartedActivityForResult.
        Intent viewer = shadowOf(page).getNextStartedActivityForResult().intent;
        PictureViewerActivity picture = launch(viewer);
        picture.findViewById(R.id.tv_picture_delete).performClick();
        // Robolectric does not pass the viewer's result back on its own. The result intent set by
        // the delete is handed to the page by hand, and afterwards only the upload tile should
        // remain.
        shadowOf(page).receiveResult(viewer, Activity.RESULT_OK, shadowOf(picture).getResultIntent());
        waitFor("the photo to go", () -> rows(page, R.id.user_list_recycler) == 1);
    }

    /** The info tab fills in the user's id and intro from the server, and shows her hobby rows whole. */
    @Test
    public void informationTab() throws Exception {
        OtherUserActivity page = open("13800000002", "marco123", () -> ActivityJumper.JumpMatchingToOtherUser(main, "10001"));
        // Page 1 is the info tab.
        page.getViewPager().setCurrentItem(1, false); // at once: nothing draws the pager's slide here
        waitFor("the info tab", () -> "10001".equals(((TextView) page.findViewById(R.id.tv_userid)).getText().toString()));
        // her tag, and her hobbies in their two categories, the one Marco shares filled in
        waitFor("her tags and hobbies", () -> ((ViewGroup) page.findViewById(R.id.tagflow_fragment)).getChildCount() == 1
                && ((ViewGroup) page.findViewById(R.id.ll_hobby)).getChildCount() == 4);
        Screens.save(page, "user-info-tab");
        // no hobby chip is cut: each lies within its row of chips, and each row within the list
        RecyclerView hobbies = page.findViewById(R.id.recycler);
        // Every adapter row has a child, so none was left out of the layout. Then each row must
        // end within the list's height, and each chip within its chip group's height.
        assertEquals(hobbies.getAdapter().getItemCount(), hobbies.getChildCount());
        for (int i = 0; i < hobbies.getChildCount(); i++) {
            ViewGroup chips = hobbies.getChildAt(i).findViewById(R.id.interest_tagflow);
            assertTrue(chips.getChildCount() > 0 && hobbies.getChildAt(i).getBottom() <= hobbies.getHeight());
            for (int c = 0; c < chips.getChildCount(); c++) assertTrue(chips.getChildAt(c).getBottom() <= chips.getHeight());
        }
        // Lina is a certified anchor: her certification row lists it.
        page.findViewById(R.id.rl_authentication).performClick();
        // A tap on the certification row starts PersonalAuthenticationActivity.
        PersonalAuthenticationActivity auth = launch(started(page));
        Screens.save(auth, "certification");
        assertEquals(View.GONE, auth.findViewById(R.id.tv_auth_empty).getVisibility());
        // The empty-state view is hidden and exactly one certification entry is listed.
        assertEquals(1, ((ViewGroup) auth.findViewById(R.id.ll_auth_list)).getChildCount());
    }

    /** The header's fans link lists the user's fans. */
    @Test
    public void fansList() throws Exception {
        OtherUserV2Activity page = openV2("10001");
        waitFor("the header", () -> "Lina".equals(((TextView) page.findViewById(R.id.tv_nickname)).getText().toString()));
        page.findViewById(R.id.ll_fans).performClick();
        Intent intent = started(page);
        // The intent is checked for SubListActivity before it is launched, so a wrong target fails
        // with both class names shown.
        assertEquals(SubListActivity.class.getName(), intent.getComponent().getClassName());
        SubListActivity list = launch(intent);
        waitFor("her fans", () -> rows(list, R.id.user_list_recycler) > 0);
    }

    /** Who visited my page lists the visitor, and the album page lists the photos. */
    @Test
    public void visitorsAndAlbum() throws Exception {
        OtherUserV2Activity page = openV2("10001");
        waitFor("the visit", () -> "Lina".equals(((TextView) page.findViewById(R.id.tv_other_title)).getText().toString()));
        page.findViewById(R.id.tv_phone_more).performClick();
        OtherUserPhoneActivity album = launch(started(page));
        waitFor("her photo", () -> rows(album, R.id.rv_phone) == 1);
        // a tap on her photo opens it in the viewer
        RecyclerView grid = album.findViewById(R.id.rv_phone);
        waitFor("the photo's cell", () -> grid.getChildCount() == 1);
        Screens.save(album, "user-album");
        grid.getChildAt(0).findViewById(R.id.palyback_user_info).performClick();
        assertEquals(PictureViewerActivity.class.getName(), shadowOf(album).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Logs in as 10001 after the page was opened as 10002. That visit from 10002 is then the
        // one row in the visits list of 10001.
        login("13800000001", "lina123");
        // Built with the main activity as context and the id of 10001.
        OtherVisitActivity visits = launch(OtherVisitActivity.createIntent(main, "10001"));
        waitFor("Marco among the visitors", () -> rows(visits, R.id.rv_visit) == 1);
    }
}
