/*
 * Static helpers that add one text tab per string to a TabLayout in list order and set fixed tab
 * mode. They then link the TabLayout with a ViewPager in both directions: swiping pages moves the
 * tab indicator, and tapping a tab changes the page.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import java.util.List;

public class TabLayoutUtils {
    public static void addTabItem(final TabLayout mTabLayout, List<String> tabItems, final ViewPager viewPager) {
        // Tabs are created in list order, so duplicate strings give duplicate tabs and an empty
        // list adds none.
        for (String s : tabItems){
            mTabLayout.addTab(mTabLayout.newTab().setText(s));
        }
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(viewPager);


        //viewPager 滑动时监听
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        //viewPager点击时监听
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    /**
     * This overload runs the same steps, in the same order, as the one above.
     */
    public static void addTabItem(final TabLayout mTabLayout, List<String> tabItems, final ViewPager viewPager, int padding) {
        for (String s : tabItems){
            mTabLayout.addTab(mTabLayout.newTab().setText(s));
        }
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(viewPager);


        //viewPager 滑动时监听
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        //viewPager点击时监听
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

}
