/*
 * Hosts three Fragment_Rankingday pages, created with types "1", "2" and "3" and labelled 日榜, 周榜
 * and 月榜, in a ChildViewPager linked to a RankingTablayout. A tab tap only moves the pager. The
 * page-selected callback logs the MobclickAgent event and moves the tab highlight, so both taps
 * and swipes are counted when the page changes. The fragments list and the titles array share one
 * order.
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

public class Fragment_Contribution extends BaseFragment {

    private ChildViewPager vp_Income;
    private RankingTablayout tab;
    private List<TablayoutFragment> fragments;
    private FragmentAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income;
    }

    @Override
    protected void initViews(View view) {
        vp_Income = $(view, R.id.zi_viewpager);
        tab = $(view, R.id.my_tab);

        Fragment_Rankingday dayRanking = Fragment_Rankingday.newInstance("1");
        Fragment_Rankingday weekRanking = Fragment_Rankingday.newInstance("2");
        Fragment_Rankingday monthRanking = Fragment_Rankingday.newInstance("3");
        fragments = new LinkedList<>();
        fragments.add(dayRanking);
        fragments.add(weekRanking);
        fragments.add(monthRanking);
        adapter = new FragmentAdapter(getChildFragmentManager(), getContext(), fragments);
        String[] tabTitles = {"日榜", "周榜", "月榜"};
        tab.setTabData(tabTitles);
        vp_Income.removeAllViews();
        vp_Income.setAdapter(adapter);
        // The limit equals the page count, 3, so every page stays created once the pager has built
        // it.
        vp_Income.setOffscreenPageLimit(fragments.size());
        vp_Income.setCurrentItem(0);

        tab.setOnTabSelectListener(new RankingTablayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // No event is logged here, because onPageSelected logs it when the page changes.
                // This keeps a tap from being counted twice.
                vp_Income.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vp_Income.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Position 0 logs the day event and 1 the week event. Any other position, here
                // only 2, logs the third one.
                if (position == 0) {
                    MobclickAgent.onEvent(getActivity(), "ranking_contritube_day");
                } else if (position == 1) {
                    MobclickAgent.onEvent(getActivity(), "ranking_contritube_week");
                } else {
                    MobclickAgent.onEvent(getActivity(), "ranking_contritube_all");
                }
                // Keeps the tab highlight on the page that is now showing. The enter and exit
                // calls around it wrap the whole callback body.
                tab.setCurrentTab(position);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


}
