/*
 * Forwards onScrollChanged's new and old offsets to one optional listener, after the ScrollView
 * has handled the change.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll position change to its ScrollListener.
 */
public class ObservableScrollView extends ScrollView {

    public interface ScrollListener {
        void scrollOritention(int l, int t, int oldl, int oldt);
    }

    private ScrollListener scrollListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // The arguments are the new horizontal and vertical offsets, then the previous ones.
            // Scrolling down from 0 to 120 gives (0, 120, 0, 0).
            scrollListener.scrollOritention(l, t, oldl, oldt);
        }
    }
}
