/*
 * Builds one equal-width tab per page inside a horizontal scroll view and keeps currentTab in step
 * with the pager through OnPageChangeListener. notifyDataSetChanged rebuilds every tab as a
 * RelativeLayout with the title at child 0 and a MsgView dot at child 1, and getTitleView and
 * getMsgView rely on that order. Tab styles are reapplied whenever the tab set or the selection
 * changes, and onDraw paints a short orange indicator centred under the current tab.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;

/**
 * A row of tabs for a ViewPager, titled by the adapter's page titles or by given titles. The
 * selected tab follows the pager (bold, with a line under it) and a tap selects its page. Each
 * tab has a red message dot at its top right, hidden until showDot.
 */
public class LocalSlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    static final int COLOR_SELECTED = Color.rgb(0x33, 0x33, 0x33);
    static final int COLOR_NORMAL = Color.rgb(0x99, 0x99, 0x99);

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private String[] titles;
    private int currentTab;

    public LocalSlidingTabLayout(Context context) {
        this(context, null);
    }

    public LocalSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default, and the indicator is drawn there, so drawing has to
        // be turned on.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        // A HorizontalScrollView may hold only this one child. MATCH_PARENT together with
        // setFillViewport(true) stretches it to the scroll view's width, so a few tabs share that
        // width equally.
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.rgb(0xFD, 0x96, 0x27));
    }

    public void setViewPager(ViewPager vp) {
        setViewPager(vp, null);
    }

    /** Titles the tabs with titles instead of the adapter's page titles (null: the adapter's). */
    public void setViewPager(ViewPager vp, String[] titles) {
        // Detaching from the previous pager stops it from moving these tabs.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        this.titles = titles;
        vp.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // Given titles take priority, and their length sets the tab count even if the adapter has
        // a different count. With neither titles nor an adapter there are no tabs.
        int count = titles != null ? titles.length : adapter == null ? 0 : adapter.getCount();
        int pad = (int) (12 * density);
        for (int i = 0; i < count; i++) {
            final int position = i;
            RelativeLayout tab = new RelativeLayout(getContext());
            TextView title = new TextView(getContext());
            // A generated id lets the dot's RIGHT_OF and ALIGN_TOP rules refer to the title.
            title.setId(View.generateViewId());
            CharSequence text = titles != null ? titles[i] : adapter.getPageTitle(i);
            title.setText(text == null ? "" : text);
            title.setTextSize(15);
            title.setPadding(pad, 0, pad, 0);
            RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tlp.addRule(RelativeLayout.CENTER_IN_PARENT);
            tab.addView(title, tlp);

            MsgView dot = new MsgView(getContext());
            dot.setBackgroundColor(Color.RED);
            dot.setVisibility(GONE);
            int size = (int) (6 * density);
            RelativeLayout.LayoutParams dlp = new RelativeLayout.LayoutParams(size, size);
            dlp.addRule(RelativeLayout.RIGHT_OF, title.getId());
            dlp.addRule(RelativeLayout.ALIGN_TOP, title.getId());
            // The negative margin pulls the dot back over the title's right padding. With 12 dp
            // padding it is -10 dp, leaving the dot 2 dp right of the text's end.
            dlp.leftMargin = -pad + (int) (2 * density);
            tab.addView(dot, dlp);

            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                    // This is also called directly so that the style and scroll update when the
                    // pager is already on that page and fires no callback, or when no pager is
                    // set.
                    onPageSelected(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the container.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabStyles();
    }

    private int getTabCount() {
        return tabsContainer.getChildCount();
    }

    private TextView getTitleView(int position) {
        return (TextView) ((RelativeLayout) tabsContainer.getChildAt(position)).getChildAt(0);
    }

    public MsgView getMsgView(int position) {
        // Callers must pass the position of an existing tab, since the tab's child is read without
        // a check.
        return (MsgView) ((RelativeLayout) tabsContainer.getChildAt(position)).getChildAt(1);
    }

    /** Shows the red dot of the tab at position (ignored past the last tab). */
    public void showDot(int position) {
        if (position < getTabCount()) {
            getMsgView(position).setVisibility(VISIBLE);
        }
    }

    public void hideMsg(int position) {
        if (position < getTabCount()) {
            getMsgView(position).setVisibility(GONE);
        }
    }

    /**
     * The indicator jumps on selection rather than following the swipe, so scroll offsets are
     * ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab's centre lines up with the view's centre, never left of 0. For a
            // tab at 400 px, 100 px wide, in a 360 px view, the scroll is 400 - 130 = 270.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateTabStyles() {
        for (int i = 0; i < getTabCount(); i++) {
            TextView title = getTitleView(i);
            boolean selected = i == currentTab;
            title.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Guards against an empty row, or a selection past the last tab after a rebuild with fewer
        // pages.
        if (currentTab >= getTabCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        float w = 16 * density;
        // The indicator is a 16 dp wide, 3 dp high bar centred on the tab along the bottom edge.
        float left = tab.getLeft() + (tab.getWidth() - w) / 2;
        canvas.drawRect(left, getHeight() - 3 * density, left + w, getHeight(), indicatorPaint);
    }
}
