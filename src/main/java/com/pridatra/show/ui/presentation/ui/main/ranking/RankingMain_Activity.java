/*
 * Builds a tabbed ranking screen: findViews binds the tab strip, pager and back button, then init
 * fills the tabs from titles() and the pager from boards(). Subclasses override only those two
 * methods, so titles()[i] must label boards()[i] and both arrays need the same length. init uses
 * the views findViews binds, so it has to run after it.
 */
package com.pridatra.show.ui.presentation.ui.main.ranking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.util.View.RankingTablayout;

/**
 * Main rankings: contribution, income and guild boards, each with its own day / week / month tabs.
 * The other ranking screens show their boards the same way.
 */
public class RankingMain_Activity extends BaseActivity {

    private RankingTablayout tab;
    private ViewPager pager;

    public static Intent createIntent(Context context) {
        return new Intent(context, RankingMain_Activity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking_main;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        tab = $(R.id.ranking_main_tab);
        pager = $(R.id.ranking_main_pager);
        $(R.id.ranking_main_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** The tab titles, one for each of boards(). */
    protected String[] titles() {
        return new String[]{"贡献榜", "收入榜", "公会榜"};
    }

    protected Fragment[] boards() {
        return new Fragment[]{new Fragment_Contribution(), new Fragment_Income(), new Fragment_Guild()};
    }

    @Override
    protected void init() {
        // boards() is called once and the array is held final, so the anonymous adapter returns
        // the same instances on every getItem even though subclasses build new fragments on each
        // call.
        final Fragment[] boards = boards();
        // The adapter below gives no page titles, so the tab labels come only from titles().
        tab.setTabData(titles());
        // A limit equal to the board count keeps every board alive once created, so switching tabs
        // doesn't rebuild them; three boards give a limit of 3.
        pager.setOffscreenPageLimit(boards.length);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return boards[position];
            }

            @Override
            public int getCount() {
                return boards.length;
            }
        });
        // Tab taps move the pager and pager swipes move the tab, keeping both on the same index;
        // reselecting the current tab does nothing.
        tab.setOnTabSelectListener(new RankingTablayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tab.setCurrentTab(position);
            }
        });
    }
}
