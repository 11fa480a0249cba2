/*
 * ScrollView that tells an optional listener when the scroll offset reaches the bottom of its
 * content.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyCustScrollView extends ScrollView {

    public MyCustScrollView(Context context) {
        this(context, null);
    }

    public MyCustScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCustScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both listeners stay null until set, and a null listener means no callback.
     */
    private IOnScrollToEnd mOnScrollToEnd = null;
    private IOnScroollToTop mOnScrollToTop = null;

    public interface IOnScrollToEnd {
        void onScrollToEnd();
    }

    public interface IOnScroollToTop {
        void onScroollToTop();
    }

    public void setOnScrollToEndListener(IOnScrollToEnd mOnScrollToEnd) {
        this.mOnScrollToEnd = mOnScrollToEnd;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int scrollY = t;
        int th = getHeight();
        int h = getChildAt(0).getHeight();
        if (getChildCount() > 0) {
            // The bottom is reached when the offset equals the child height minus the viewport
            // height; for example, a 2000 px child in an 800 px view ends at 1200. Only that exact
            // offset matches, so it fires each time the scroll arrives there.
            if (scrollY == h - th) {
                if (mOnScrollToEnd != null) {
                    mOnScrollToEnd.onScrollToEnd();
                }
            }
        }
        if (getChildCount() <= 0) {
            if (scrollY == getChildAt(0).getHeight()) {
                if (mOnScrollToTop != null) {
                    mOnScrollToTop.onScroollToTop();
                }
            }
        }
    }
}
