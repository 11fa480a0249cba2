/*
 * Checks the home page fragment of the main activity. The pager gets one page per tab that the
 * backend returns, and posting the tab event with "3" moves the pager to position 1 and brings up
 * the live home. The search icon then starts the search screen with mode "0". The backend, the
 * login and the looper waiting come from HomeTestBase.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.main.search.SearchActivity;
import com.pridatra.show.ui.util.Event.EvenToMainTab;

import org.junit.Test;
import org.robolectric.Robolectric;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab strip is built from the server's tabs; EvenToMainTab switches tab; search follows the tab. */
public class HomePageFragmentTest extends HomeTestBase {

    @Test
    public void tabsComeFromTheServerAndTheEventSwitchesToTheLiveTab() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final HomePageFragment page = find(main, HomePageFragment.class);
        final ViewPager pager = page.getView().findViewById(R.id.home_pager);
        // The pager adapter is set only after the tab request answers, so both the null case and
        // the count are polled.
        waitFor("the tabs arrive", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        String strip = texts(page.getView().findViewById(R.id.home_page_tabLayout));
        assertTrue(strip, strip.contains("Movies") && strip.contains("Live") && strip.contains("Drama"));

        // The event's "3" is not a pager position: in the server's tab order it selects position
        // 1.
        EventBus.getDefault().post(new EvenToMainTab("3"));
        // The position is asserted right after posting, with no looper idling, so the switch must
        // happen during the post itself.
        assertEquals(1, pager.getCurrentItem());
        waitFor("the live home is the page shown", () -> find(main, HomeFragment.class) != null);

        page.getView().findViewById(R.id.iv_main_page_search).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("0", search.getStringExtra("mode"));
    }
}
