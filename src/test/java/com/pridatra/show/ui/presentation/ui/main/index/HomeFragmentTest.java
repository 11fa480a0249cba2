/*
 * Drives the live home tab of the main activity against the in-process backend from HomeTestBase.
 * Posting the tab event switches to the live tab, the section list is awaited, each section's
 * texts are checked, and then clicks lead to the hot-anchor list and to a room. A second test
 * recreates the activity and counts the home page fragments, so a restore that stacks a new home
 * page over the restored one fails. The tall screen qualifier lets all five list rows be laid out
 * at the same time.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.main.Live.HotanchorActivity;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.room.RoomActivity;
import com.pridatra.show.ui.util.Event.EvenToMainTab;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live home loads its sections one after another; "more" and an anchor open their screens. */
@Config(qualifiers = "w480dp-h2400dp")
public class HomeFragmentTest extends HomeTestBase {

    @Test
    public void sectionsShowTheFollowedHotAndRecommendedAnchors() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the home page's pager and the live home fragment must exist before the event is
        // posted, otherwise there is nothing to switch and nothing to look up.
        waitFor("the tabs arrive", () -> find(main, HomePageFragment.class).getView().findViewById(R.id.home_pager) != null
                && find(main, HomeFragment.class) != null);
        EventBus.getDefault().post(new EvenToMainTab("3"));
        final View home = find(main, HomeFragment.class).getView();
        final RecyclerView list = home.findViewById(R.id.news_rv);
        // banner header + the four sections
        waitFor("the four sections", () -> list.getAdapter().getItemCount() == 5 && list.getChildCount() == 5);
        com.pridatra.show.ui.Screens.save(main, "home");
        // Child indexes 2 to 4 match adapter positions only because the tall qualifier keeps every
        // row laid out at once.
        View followed = list.getChildAt(2), hot = list.getChildAt(3), recommended = list.getChildAt(4);
        RecyclerView row = followed.findViewById(R.id.item_recyclerview);
        assertEquals(2, row.getAdapter().getItemCount()); // Lina and Yuki
        assertTrue(texts(followed), texts(followed).startsWith("我的关注 \n更多\n") && texts(followed).contains("Lina"));
        assertTrue(texts(hot), texts(hot).contains("Lina"));
        assertTrue(texts(recommended), texts(recommended).contains("Marco"));

        // getNextStartedActivity removes the intent it returns, so the later room check sees only
        // what the card click started.
        hot.findViewById(R.id.tv_more).performClick();
        assertEquals(HotanchorActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Lina is live: her card opens her room
        row.getChildAt(0).performClick();
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
    }

    /** Rebuilt, as on a rotation, the main screen holds one home page, not the restored one with a new one over it. */
    @Test
    public void rebuiltMainScreenHoldsOneHomePage() throws Exception {
        // recreate() destroys the activity and rebuilds it from its saved state, so fragments are
        // restored by the fragment manager before onCreate runs again.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().recreate();
        int pages = 0;
        // Only top-level fragments are counted; a duplicated home page would give a count of 2.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            pages += f instanceof HomePageFragment ? 1 : 0;
        }
        assertEquals(1, pages);
    }
}
