/*
 * Checks the visits and likes lists reached from the Me tab. A visit is recorded by fetching a
 * profile with ProfileManager while logged in as the visitor. The test then logs in as the visited
 * user and drives the UI through MeTestSupport. The Me tab's visits row opens VistitiongActivity,
 * whose first tab lists visitors and whose second tab lists the pages the user opened. The likes
 * list is launched directly by intent rather than from the Me tab.
 */
package com.pridatra.show.ui.presentation.ui.main.me;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.Screens;
import com.pridatra.show.ui.domain.ProfileManager;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.main.me.thumbup.ThumbUpListActivity;
import com.pridatra.show.ui.presentation.ui.main.me.visiting.SeeFragment;
import com.pridatra.show.ui.presentation.ui.main.me.visiting.VistitiongActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Who visited me (from the Me tab's visits row) and who liked me. */
@RunWith(RobolectricTestRunner.class)
public class VisitorsTest {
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
    public void visitorsAndLikesShowWhoTheyAre() throws Exception {
        // Marco opens Lina's page, which records his visit.
        MeTestSupport.login("13800000002", "marco123");
        // The call blocks until the profile answer arrives, so the visit by 10002 to 10001 is
        // stored before logging in as 10001.
        new ProfileManager().getUserInformationData("10001", "10002").toBlocking().first();
        MeTestSupport.login("13800000001", "lina123");
        MainActivity main = MeTestSupport.startMain();
        MeFragment me = MeTestSupport.openMeTab(main);

        VistitiongActivity visits = MeTestSupport.launch(MeTestSupport.clickAndGetStarted(main, me.getView().findViewById(R.id.view_me_thirteen)));
        MeTestSupport.waitFor("my visitor", () -> {
            RecyclerView list = visits.findViewById(R.id.item_recyclerview);
            // The adapter count can be right before any row is laid out, which is why the next
            // wait checks child views before a row is read.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });

        // a visitor row carries no stray word: Marco's name, and no "编辑"
        RecyclerView visitors = visits.findViewById(R.id.item_recyclerview);
        MeTestSupport.waitFor("the visitor's row", () -> visitors.getChildCount() == 1);
        assertEquals("Marco", ((TextView) visitors.getChildAt(0).findViewById(R.id.me_name)).getText().toString());
        assertEquals("", ((TextView) visitors.getChildAt(0).findViewById(R.id.iv_edit)).getText().toString());
        Screens.save(visits, "visitors");

        ThumbUpListActivity likes = MeTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), ThumbUpListActivity.class));
        RecyclerView liked = likes.findViewById(R.id.thumb_up_recycler);
        // No like is recorded here, so both rows come from the data the server starts with. The
        // wait is on laid-out children because the first child is read right after.
        MeTestSupport.waitFor("who liked me", () -> liked.getChildCount() == 2);
        // The newest like comes first.
        assertEquals("Yuki", ((TextView) liked.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void footprintsListWhomIVisited() throws Exception {
        MeTestSupport.login("13800000002", "marco123");
        // 10002 opens the page of 10004, which is the visit 10004 sees in the visits list below.
        new ProfileManager().getUserInformationData("10004", "10002").toBlocking().first();
        // Tom (a VIP) opens his visitor Marco's page from his visits list, then looks at whom he has seen.
        MeTestSupport.login("13900000004", "tom12345");
        MainActivity main = MeTestSupport.startMain();
        MeFragment me = MeTestSupport.openMeTab(main);
        VistitiongActivity visits = MeTestSupport.launch(MeTestSupport.clickAndGetStarted(main, me.getView().findViewById(R.id.view_me_thirteen)));
        MeTestSupport.waitFor("my visitor", () -> {
            RecyclerView list = visits.findViewById(R.id.item_recyclerview);
            return list != null && list.getChildCount() == 1;
        });
        RecyclerView visitors = visits.findViewById(R.id.item_recyclerview);
        // Tapping the visitor row starts that user's page. Opening it as 10004 is what puts that
        // user in the second tab's list checked further down.
        android.app.Activity page = MeTestSupport.launch(MeTestSupport.clickAndGetStarted(visits, visitors.getChildAt(0)));
        MeTestSupport.waitFor("Marco's page", () -> "Marco".contentEquals(((TextView) page.findViewById(R.id.tv_nickname)).getText()));
        Screens.save(page, "footprint-user-page");

        // A new visits screen is opened from the same Me tab, so its second tab loads after the
        // footprint exists.
        VistitiongActivity again = MeTestSupport.launch(MeTestSupport.clickAndGetStarted(main, me.getView().findViewById(R.id.view_me_thirteen)));
        ((TabLayout) again.findViewById(R.id.vistitiong_tabs)).getTabAt(1).select();
        // A one-element array lets the lambda hand the list back. The list is looked up on every
        // poll because SeeFragment's view may not exist yet when the tab is first selected.
        final RecyclerView[] seen = new RecyclerView[1];
        MeTestSupport.waitFor("whom I visited", () -> {
            for (Fragment f : again.getSupportFragmentManager().getFragments()) {
                if (f instanceof SeeFragment && f.getView() != null) seen[0] = f.getView().findViewById(R.id.item_recyclerview);
            }
            return seen[0] != null && seen[0].getChildCount() == 1;
        });
        // Extra idle time before the screenshot; the row count has already been met.
        MeTestSupport.idle(300);
        Screens.save(again, "footprints");
        assertEquals("Marco", ((TextView) seen[0].getChildAt(0).findViewById(R.id.me_name)).getText().toString());
    }
}
