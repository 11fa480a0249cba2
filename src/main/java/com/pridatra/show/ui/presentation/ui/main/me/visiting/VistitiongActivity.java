/*
 * Shows two tabbed pages, VistitiongFragment first and SeeFragment second, each built by its own
 * newInstance. The anonymous FragmentPagerAdapter supplies the pages and their titles from TITLES,
 * and setupWithViewPager turns those titles into tabs that follow the pager.
 */
package com.pridatra.show.ui.presentation.ui.main.me.visiting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

/**
 * 访问记录: who visited me, and whom I visited (footprints).
 */
public class VistitiongActivity extends BaseActivity {

    /**
     * Titles in page order. getItem returns SeeFragment for every position but 0, so the array's
     * length alone decides how many pages exist.
     */
    private static final String[] TITLES = {"谁看过我", "我看过谁"};

    private TabLayout mTabs;
    private ViewPager mPager;

    public static Intent createIntent(Context context) {
        return new Intent(context, VistitiongActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vistitiong;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mTabs = $(R.id.vistitiong_tabs);
        mPager = $(R.id.vistitiong_pager);
    }

    @Override
    protected void init() {
        // Pages already held by the support fragment manager are reused rather than rebuilt when
        // the user swipes back to them.
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? VistitiongFragment.newInstance() : SeeFragment.newInstance();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        mTabs.setupWithViewPager(mPager);
    }
}
