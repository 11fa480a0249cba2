/*
 * Checks the follow lists a user reaches from the Me tab, against a fresh backend. A quiet follow
 * is made through MeFragmentManager before the main activity starts, so the quiet list shows that
 * one anchor with a profile line and a followed state. Clicking unfollow sends a user without VIP
 * to VipOpenActivity. The followed-anchor grid and one anchor's playback list are then opened
 * directly by intent, and their item counts are checked.
 */
package com.pridatra.show.ui.presentation.ui.main.me;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.main.vip.VipOpenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** My quiet follows (unfollowing needs VIP), the anchors I follow, and an anchor's playbacks. */
@RunWith(RobolectricTestRunner.class)
public class FollowListsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = MeTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void followListsShowWhomIFollow() throws Exception {
        MeTestSupport.login("13900000005", "ann12345");
        // Made before the main screen starts, so the quiet list finds it on first load; the first
        // id is the logged-in user's, the same id GuildTest uses for this login.
        new MeFragmentManager().silFollow("10005", "10002").toBlocking().first();
        MainActivity main = MeTestSupport.startMain();
        MeFragment me = MeTestSupport.openMeTab(main);

        QiaoqiaoFollowActivity quiet = MeTestSupport.launch(MeTestSupport.clickAndGetStarted(main, me.getView().findViewById(R.id.view_me_ten)));
        RecyclerView quietList = quiet.findViewById(R.id.qiaoqiao_recycler);
        // Uses the child count rather than the adapter count, because the row must be laid out
        // before its views can be read.
        MeTestSupport.waitFor("my quiet follow", () -> quietList.getChildCount() == 1);
        assertEquals("Marco", ((TextView) quietList.getChildAt(0).findViewById(R.id.item_search_anchor_tv_nickname)).getText().toString());
        // The profile line is compared exactly, so its separators and role suffix are part of what
        // the adapter must format.
        assertEquals("27/180cm/72kg -角色1", ((TextView) quietList.getChildAt(0).findViewById(R.id.tv_height_weight)).getText().toString());
        com.pridatra.show.ui.Screens.save(quiet, "quiet-follows");
        // The follow state is read from the button's content description, since the button shows
        // it only as an image.
        assertEquals("已关注", quietList.getChildAt(0).findViewById(R.id.item_search_anchor_imgbtn_follow).getContentDescription().toString());
        // Ann is no VIP: unfollowing sends her to open VIP instead.
        Intent vip = MeTestSupport.clickAndGetStarted(quiet, quietList.getChildAt(0).findViewById(R.id.item_search_anchor_imgbtn_follow));
        assertEquals(VipOpenActivity.class.getName(), vip.getComponent().getClassName());

        // Opened straight by intent rather than through the Me tab.
        AttentionAnchorActivity anchors = MeTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), AttentionAnchorActivity.class));
        RecyclerView anchorGrid = anchors.findViewById(R.id.attention_anchor_recycler);
        // Ann follows Lina, and Marco quietly; both are live now.
        MeTestSupport.waitFor("the live anchors I follow", () -> anchorGrid.getAdapter().getItemCount() == 2);

        // The id passed in decides whose playbacks are listed.
        MePlayBackActivity playbacks = MeTestSupport.launch(MePlayBackActivity.createIntent(RuntimeEnvironment.getApplication(), "10001"));
        RecyclerView playbackList = playbacks.findViewById(R.id.me_playback_recycler);
        MeTestSupport.waitFor("Lina's playbacks", () -> playbackList.getAdapter().getItemCount() == 2);
    }
}
