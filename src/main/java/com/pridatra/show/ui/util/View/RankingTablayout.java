/*
 * Builds a horizontal row of equal-width TextView tabs from titles and tracks one current tab. A
 * tap picks select or reselect by comparing its index with currentTab; updateTabs then marks the
 * current tab selected, coloured and bold, and every other tab plain. setCurrentTab moves the
 * highlight without calling the listener, so only taps produce callbacks.
 */
package com.pridatra.show.ui.util.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of equal tabs (day / week / month). Tapping a tab selects it and tells the listener;
 * tapping the selected tab again reports a reselect.
 */
public class RankingTablayout extends LinearLayout {

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    static final int COLOR_SELECTED = Color.rgb(0xFD, 0x96, 0x27);
    static final int COLOR_NORMAL = Color.rgb(0x66, 0x66, 0x66);

    /**
     * Index into the tabs; kept across setTabData calls and clamped to the new tab count there.
     */
    private int currentTab;
    private OnTabSelectListener listener;

    public RankingTablayout(Context context) {
        this(context, null);
    }

    public RankingTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(String[] titles) {
        // Old tabs are removed, so each call replaces the whole row.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            // The size is in sp, the unit setTextSize uses for a bare number.
            tab.setTextSize(14);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compared with currentTab at tap time, not when the tab was built.
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        // The highlight is updated before the listener runs, so the listener sees
                        // the new tab already selected.
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            // Width 0 with weight 1 splits the row equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps currentTab inside the new tabs: currentTab 2 with two titles becomes 1, and with
        // no titles it becomes 0.
        currentTab = Math.min(currentTab, Math.max(0, titles.length - 1));
        updateTabs();
    }

    /**
     * Not range-checked: a position that has no tab leaves every tab unselected.
     */
    public void setCurrentTab(int position) {
        currentTab = position;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast assumes every child is a tab added by setTabData.
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
