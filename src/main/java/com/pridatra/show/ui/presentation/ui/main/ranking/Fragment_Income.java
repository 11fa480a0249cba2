/*
 * Builds a three-page income ranking screen from Fragment_Rankingday pages created with type codes
 * "4", "5" and "6". A RankingTablayout and a ChildViewPager are kept in step: tapping a tab logs
 * an analytics event and moves the pager, and swiping the pager selects the matching tab.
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

public class Fragment_Income extends BaseFragment{

    private ChildViewPager vp_contribution;
    private List<TablayoutFragment> fragments;
    private FragmentAdapter adapter;
    private RankingTablayout tab;
    @Override
    protected void initViews(View view) {
        vp_contribution = $(view,R.id.zi_viewpager);
        tab = $(view,R.id.my_tab);

        // Each page gets its type code through newInstance and uses it for its requests and its
        // title, so this order must match the titles array below.
        Fragment_Rankingday day_income = Fragment_Rankingday.newInstance("4");
        Fragment_Rankingday week_income = Fragment_Rankingday.newInstance("5");
        Fragment_Rankingday month_income = Fragment_Rankingday.newInstance("6");

        fragments = new LinkedList<>();
        fragments.add(day_income);
        fragments.add(week_income);
        fragments.add(month_income);

        adapter = new FragmentAdapter(getChildFragmentManager(),getContext(),fragments);
        // Titles are matched to pages by position, so they must stay in the same order as the
        // fragments list, index 0 to 2.
        String [] titles = {"日榜","周榜","月榜"};
        tab.setTabData(titles);
        vp_contribution.setAdapter(adapter);
        vp_contribution.removeAllViews();
        // The limit equals the page count (3), so every page stays alive while off screen and is
        // not recreated on a swipe.
        vp_contribution.setOffscreenPageLimit(fragments.size());
        vp_contribution.setCurrentItem(0);

        tab.setOnTabSelectListener(new RankingTablayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions 0 and 1 log their own events; any other position, here only 2, logs
                // the last event name.
                if (position == 0){
                    MobclickAgent.onEvent(getActivity(), "ranking_income_day");
                }else if(position == 1){
                    MobclickAgent.onEvent(getActivity(), "ranking_income_week");
                }else {
                    MobclickAgent.onEvent(getActivity(), "ranking_income_all");
                }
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
                // The tab update sits between the trace engine's enter and exit calls, which must
                // stay paired around any added work.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                tab.setCurrentTab(position);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contribution;
    }
}
