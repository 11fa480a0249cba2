/*
 * Shows two swipeable pages under tabs: MySoundFragment first and MutualLikeFragment, built with
 * TYPE_MUTUAL, second. The anonymous pager adapter supplies both the fragments and the tab titles
 * from TITLES. setupWithViewPager then makes one tab per page and keeps the selected tab and the
 * shown page in step.
 */
package com.pridatra.show.ui.presentation.ui.main.me.soundmatching;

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
 * 声音匹配: my recorded voice, and the users we liked each other's voice with.
 */
public class SoundMatchingActivity extends BaseActivity {

    /**
     * Tab titles in page order, and their count is the page count. getItem returns
     * MutualLikeFragment for every position but 0, so a third title would give another
     * MutualLikeFragment page.
     */
    private static final String[] TITLES = {"我的声音", "相互喜欢"};
    /** The list type MutualLikeFragment asks the server for: mutual likes. */
    private static final int TYPE_MUTUAL = 1;

    private TabLayout mTabs;
    private ViewPager mPager;

    public static Intent createIntent(Context context) {
        return new Intent(context, SoundMatchingActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sound_matching;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mTabs = $(R.id.sound_matching_tabs);
        mPager = $(R.id.sound_matching_pager);
    }

    @Override
    protected void init() {
        // FragmentPagerAdapter calls getItem only when its fragment manager holds no fragment for
        // that page yet. So creating a new instance on each call does not duplicate pages.
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? MySoundFragment.newInstance() : MutualLikeFragment.newInstance(TYPE_MUTUAL);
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
