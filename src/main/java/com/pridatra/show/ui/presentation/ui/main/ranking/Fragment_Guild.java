/*
 * Hosts three GuildIncomeFragment pages, created with types "1", "2" and "3" and labelled 日榜, 周榜
 * and 月榜, in a ChildViewPager tied to a RankingTablayout. Tapping a tab logs a MobclickAgent event
 * for that position and moves the pager. Swiping a page only updates the tab highlight, inside
 * NBSEventTraceEngine enter and exit calls. The fragments list and the titles array are built in
 * the same order, so each position names the same board in both.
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

public class Fragment_Guild extends BaseFragment {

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
        // The type string passed here is the only thing that differs between the three pages.
        GuildIncomeFragment dayFragment = GuildIncomeFragment.newInstance("1");
        GuildIncomeFragment weekFragment = GuildIncomeFragment.newInstance("2");
        GuildIncomeFragment monthFragment = GuildIncomeFragment.newInstance("3");
        fragments = new LinkedList<>();
        fragments.add(dayFragment);
        fragments.add(weekFragment);
        fragments.add(monthFragment);
        adapter = new FragmentAdapter(getChildFragmentManager(), getContext(), fragments);
        String[] tabTitles = {"日榜", "周榜", "月榜"};
        tab.setTabData(tabTitles);
        vp_contribution.setAdapter(adapter);
        vp_contribution.removeAllViews();
        // The offscreen limit equals the page count, 3, so each page is kept once created and is
        // not rebuilt on swipes.
        vp_contribution.setOffscreenPageLimit(fragments.size());
        vp_contribution.setCurrentItem(0);

        tab.setOnTabSelectListener(new RankingTablayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions 0 and 1 log their own events. Every other position, here only 2, logs
                // the third.
                if (position == 0) {
                    MobclickAgent.onEvent(getActivity(), "ranking_guild_income_day");
                } else if (position == 1) {
                    MobclickAgent.onEvent(getActivity(), "ranking_guild_income_week");
                } else {
                    MobclickAgent.onEvent(getActivity(), "ranking_guild_income_all");
                }
                // When the page changes, this fires onPageSelected, which sets the same tab again.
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
                // The tab update runs between the enter and exit calls that wrap this callback.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Follows swipes on the tab strip. Swipes log no analytics event, because only tab
                // taps log one.
                tab.setCurrentTab(position);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
