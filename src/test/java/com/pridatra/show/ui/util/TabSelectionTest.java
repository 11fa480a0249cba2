/*
 * Drives two tab widgets under Robolectric. RankingTablayout gets three titles and is clicked
 * twice on the same tab. It must select that tab once, then report a reselect.
 * LocalSlidingTabLayout is bound to a three-page ViewPager. It must colour the title of the
 * pager's current page and show a dot only on the tab it was told to.
 */
package com.pridatra.show.ui.util;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatra.show.ui.presentation.ui.widget.LocalSlidingTabLayout;
import com.pridatra.show.ui.util.View.RankingTablayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TabSelectionTest {

    @Test
    public void rankingTabTapSelectsOnceThenReportsReselect() {
        RankingTablayout tabs = new RankingTablayout(RuntimeEnvironment.getApplication());
        final List<String> events = new ArrayList<>();
        // The clicks below assume that child i of the layout is the tab for title i.
        tabs.setTabData(new String[]{"日榜", "周榜", "月榜"});
        tabs.setOnTabSelectListener(new RankingTablayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                events.add("select " + position);
            }

            @Override
            public void onTabReselect(int position) {
                events.add("reselect " + position);
            }
        });

        // The first click on an unselected tab gives onTabSelect. The second lands on the
        // now-selected tab and gives onTabReselect instead.
        tabs.getChildAt(2).performClick();
        tabs.getChildAt(2).performClick();

        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        assertEquals("[select 2, reselect 2]", events.toString());
    }

    @Test
    public void slidingTabsFollowThePagerAndShowADot() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(context);
        // Three blank pages whose titles, page0 to page2, become the tab texts.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "page" + position;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = new View(container.getContext());
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        LocalSlidingTabLayout tabs = new LocalSlidingTabLayout(context);
        tabs.setViewPager(pager);

        // The page changes after binding, so the checks below need the tabs to follow the pager,
        // not just its page at binding time.
        pager.setCurrentItem(2);
        tabs.showDot(1);

        // Each tab holds its title and its dot; only the selected title has the selected colour.
        assertEquals("page1", title(tabs, 1).getText().toString());
        // Tabs 0 and 1 are both unselected and so share a colour, which must differ from the
        // colour of selected tab 2.
        assertEquals(title(tabs, 0).getCurrentTextColor(), title(tabs, 1).getCurrentTextColor());
        assertNotEquals(title(tabs, 0).getCurrentTextColor(), title(tabs, 2).getCurrentTextColor());
        assertEquals(View.VISIBLE, tabs.getMsgView(1).getVisibility());
        assertEquals(View.GONE, tabs.getMsgView(0).getVisibility());
    }

    /**
     * Reaches a tab's title through its dot. The msg view's parent is the tab, and the test takes
     * that tab's first child as the title TextView.
     */
    private static TextView title(LocalSlidingTabLayout tabs, int position) {
        return (TextView) ((ViewGroup) tabs.getMsgView(position).getParent()).getChildAt(0);
    }
}
