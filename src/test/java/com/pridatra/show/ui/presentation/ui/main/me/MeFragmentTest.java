/*
 * Logs in as a seeded user and checks that the Me tab fills in the name, the ID line, the fan,
 * follow and photo counts, their labels and the certification tip. The expected numbers come from
 * the backend's seed data rather than from the app.
 */
package com.pridatra.show.ui.presentation.ui.main.me;

import android.widget.TextView;

import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.Screens;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The Me tab shows my profile, my counts and my certification state from the server. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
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
    public void meTabShowsMyProfileAndCounts() throws Exception {
        MeTestSupport.login("13800000001", "lina123");
        MainActivity main = MeTestSupport.startMain();
        MeFragment me = MeTestSupport.openMeTab(main);

        assertEquals("Lina", ((TextView) me.getView().findViewById(R.id.me_name)).getText().toString());
        // The ID text is the fixed label followed by the seed user's ID.
        assertEquals("ID号：10001", ((TextView) me.getView().findViewById(R.id.me_id)).getText().toString());
        // openMeTab waits only for the name, and the counts fill in later, so the test waits until
        // the fans field is non-empty before it reads any count.
        MeTestSupport.waitFor("the counts", () -> ((TextView) me.getView().findViewById(R.id.tv_fans)).length() > 0);
        // Lina is followed by three users in the seed, and follows one.
        assertEquals("3", ((TextView) me.getView().findViewById(R.id.tv_fans)).getText().toString());
        // The follow count mirrors the fan count above and uses the same seed data.
        assertEquals("1", ((TextView) me.getView().findViewById(R.id.tv_focus)).getText().toString());
        // and has one photo in her album
        assertEquals("1", ((TextView) me.getView().findViewById(R.id.tv_photo)).getText().toString());
        // each count is named
        assertEquals("粉丝", ((TextView) ((android.view.ViewGroup) me.getView().findViewById(R.id.ll_fans)).getChildAt(1)).getText().toString());
        // A screenshot is saved once the counts are confirmed, so it shows the loaded state.
        Screens.save(main, "me-tab-counts");
        // The edit label is found by position, as the second child of the edit icon's parent. A
        // change to that layout order breaks this check even if the text is still shown.
        assertEquals("编辑资料", ((TextView) ((android.view.ViewGroup) me.getView().findViewById(R.id.iv_edit).getParent()).getChildAt(1)).getText().toString());
        // Her anchor certification has passed.
        assertEquals("已认证", ((TextView) me.getView().findViewById(R.id.view_me_four).findViewById(R.id.item_tip)).getText().toString());
    }
}
