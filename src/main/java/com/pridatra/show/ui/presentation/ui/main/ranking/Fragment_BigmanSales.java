/*
 * Hosts three Fragment_BigmanRanking pages, created with types "4", "5" and "6" and labelled 日榜,
 * 周榜 and 月榜, in a ChildViewPager tied to a RankingTablayout. Tapping a tab logs a MobclickAgent
 * event for that position and moves the pager. Swiping a page updates the tab highlight between
 * NBSEventTraceEngine enter and exit calls. Page order in the fragments list matches the order of
 * the titles array.
 */
package com.pridatra.show.ui.presentation.ui.main.ranking;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.widget.ChildViewPager;
import com.pridatra.show.ui.util.View.RankingTablayout;
import com.pridatra.show.ui.util.View.TablayoutFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

public class Fragment_BigmanSales extends BaseFragment {
    private ChildViewPager vp_contribution;
    private RankingTablayout tab;
    private List<TablayoutFragment> fragments;
    private FragmentAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contribution;
    }

    @Override
    protected void initViews(View view) {

        vp_contribution = $(view, R.id.zi_viewpager);
        tab = $(view, R.id.my_tab);

        // Types 4 to 6 are what set these pages apart from the ones Fragment_BigmanIncome builds
        // with 1 to 3. getFragmentTitle maps them to day, week and month in that order.
        Fragment_BigmanRanking dayRanking = Fragment_BigmanRanking.newInstance("4");
        Fragment_BigmanRanking weekRanking = Fragment_BigmanRanking.newInstance("5");
        Fragment_BigmanRanking monthRanking = Fragment_BigmanRanking.newInstance("6");
        fragments = new LinkedList<>();
        fragments.add(dayRanking);
        fragments.add(weekRanking);
        fragments.add(monthRanking);
        adapter = new FragmentAdapter(getChildFragmentManager(), getContext(), fragments);
        String[] tabTitles = {"日榜", "周榜", "月榜"};
        tab.setTabData(tabTitles);
        vp_contribution.setAdapter(adapter);
        vp_contribution.removeAllViews();
        // With the limit equal to the page count, 3, all three pages stay alive, so switching tabs
        // does not reload them.
        vp_contribution.setOffscreenPageLimit(fragments.size());
        vp_contribution.setCurrentItem(0);

        tab.setOnTabSelectListener(new RankingTablayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 and position 1 each log their own event. Anything else, which here is
                // only 2, logs the last event name.
                if (position == 0) {
                    MobclickAgent.onEvent(getActivity(), "ranking_service_sale_day");
                } else if (position == 1) {
                    MobclickAgent.onEvent(getActivity(), "ranking_service_sale_month");
                } else {
                    MobclickAgent.onEvent(getActivity(), "ranking_service_sale_all");
                }
                // When the page changes, this triggers onPageSelected, which sets the same tab
                // again.
                vp_contribution.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vp_contribution.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The enter and exit calls bracket the callback body, so the tab update stays
                // between them.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Keeps the tab strip in step on swipes. Swipes log no analytics event here.
                tab.setCurrentTab(position);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
