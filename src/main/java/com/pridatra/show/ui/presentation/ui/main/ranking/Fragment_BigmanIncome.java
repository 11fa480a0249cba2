/*
 * Hosts three Fragment_BigmanRanking pages, created with types "1", "2" and "3" and labelled 日榜,
 * 周榜 and 月榜, in a ChildViewPager kept in step with a RankingTablayout. Tapping a tab logs a
 * MobclickAgent event for that position and moves the pager. Swiping a page moves the tab
 * highlight inside NBSEventTraceEngine enter and exit calls. The fragments list and the titles
 * array share one order, so position 0 is the daily page in both.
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

public class Fragment_BigmanIncome extends BaseFragment {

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

        Fragment_BigmanRanking dayRanking = Fragment_BigmanRanking.newInstance("1");
        Fragment_BigmanRanking weekRanking = Fragment_BigmanRanking.newInstance("2");
        Fragment_BigmanRanking monthRanking = Fragment_BigmanRanking.newInstance("3");
        fragments = new LinkedList<>();
        fragments.add(dayRanking);
        fragments.add(weekRanking);
        fragments.add(monthRanking);
        adapter = new FragmentAdapter(getChildFragmentManager(), getContext(), fragments);
        String[] tabTitles = {"日榜", "周榜", "月榜"};
        tab.setTabData(tabTitles);
        vp_contribution.setAdapter(adapter);
        vp_contribution.removeAllViews();
        // The offscreen limit equals the page count, 3, so every page stays created and none is
        // rebuilt when the user swipes between them.
        vp_contribution.setOffscreenPageLimit(fragments.size());
        vp_contribution.setCurrentItem(0);

        tab.setOnTabSelectListener(new RankingTablayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions 0 and 1 each log their own event name. Every other position, which
                // here can only be 2, logs the third name.
                if (position == 0) {
                    MobclickAgent.onEvent(getActivity(), "ranking_service_income_day");
                } else if (position == 1) {
                    MobclickAgent.onEvent(getActivity(), "ranking_service_income_month");
                } else {
                    MobclickAgent.onEvent(getActivity(), "ranking_service_income_all");
                }
                // When the page actually changes, this also fires onPageSelected, which sets the
                // same tab again.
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
                // The enter and exit calls wrap the body of the callback, so the tab update runs
                // between them.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Keeps the tab strip in step when the user swipes instead of tapping. Swipes log
                // no analytics event here.
                tab.setCurrentTab(position);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
