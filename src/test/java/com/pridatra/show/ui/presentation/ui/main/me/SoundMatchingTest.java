/*
 * Checks that the sound-matching screen, opened from the Me tab, lists only mutual likes. User
 * 10003 likes 10004, then 10004 likes both 10003 and 10001, so only the 10003 and 10004 pair is
 * liked both ways. The likes go through AnchorManager before any screen starts. The test then
 * reads the list on the second page of the screen's pager.
 */
package com.pridatra.show.ui.presentation.ui.main.me;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.main.me.soundmatching.SoundMatchingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sound matching from the Me tab lists the users whose voice and mine were liked both ways. */
@RunWith(RobolectricTestRunner.class)
public class SoundMatchingTest {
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
    public void mutualLikesShowInSoundMatching() throws Exception {
        MeTestSupport.login("13800000003", "yuki1234");
        // toBlocking().first() waits for the server's answer, so the like is stored before the
        // next login replaces the session.
        new AnchorManager().addLikeUser("10003", "10004").toBlocking().first();
        MeTestSupport.login("13900000004", "tom12345");
        new AnchorManager().addLikeUser("10004", "10003").toBlocking().first();
        // A one-way like to 10001, which must not count: the wait below accepts exactly one row.
        new AnchorManager().addLikeUser("10004", "10001").toBlocking().first();
        MainActivity main = MeTestSupport.startMain();
        MeFragment me = MeTestSupport.openMeTab(main);

        SoundMatchingActivity sound = MeTestSupport.launch(MeTestSupport.clickAndGetStarted(main, me.getView().findViewById(R.id.view_me_five)));
        // The first page counts as ready once the like count text is non-empty, and the screenshot
        // is taken only after that.
        MeTestSupport.waitFor("my counts", () -> ((TextView) sound.findViewById(R.id.tv_like_count)).length() > 0);
        com.pridatra.show.ui.Screens.save(sound, "sound-mine");
        ((ViewPager) sound.findViewById(R.id.sound_matching_pager)).setCurrentItem(1);
        // Only Yuki liked Tom back.
        MeTestSupport.waitFor("the mutual like", () -> {
            View page = ((ViewPager) sound.findViewById(R.id.sound_matching_pager)).getChildAt(1);
            RecyclerView list = page == null ? null : page.findViewById(R.id.circle_recycler);
            // The page, its list and its adapter can each be missing until the page's fragment has
            // loaded, so each is null-checked. Exactly one row means only the mutual pair is
            // listed.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        MeTestSupport.idle(100);
        com.pridatra.show.ui.Screens.save(sound, "sound-mutual");
    }
}
