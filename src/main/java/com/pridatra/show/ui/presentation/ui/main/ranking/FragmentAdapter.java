/*
 * Backs a ranking pager with a caller-supplied list of TablayoutFragment. The page count, the page
 * at each position and the tab title all come from the same list entry, so one list keeps pages
 * and titles in step.
 */
package com.pridatra.show.ui.presentation.ui.main.ranking;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pridatra.show.ui.util.View.TablayoutFragment;

import java.util.List;

/**
 * Pages of a ranking pager: one TablayoutFragment per tab, titled by the fragment itself.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference as passed in and read on every call, so the list's order fixes both page
     * order and title order.
     */
    private List<TablayoutFragment> fragments;
    private Context mContext;

    public FragmentAdapter(FragmentManager fm, Context context, List<TablayoutFragment> fragments) {
        super(fm);
        this.mContext = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getFragmentTitle();
    }
}
