/*
 * Handles gestures the same way as ChildViewPager, but for a RecyclerView. The parent is barred
 * from intercepting at touch-down, and allowed again once the finger has moved farther vertically
 * than horizontally from where it went down.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A horizontal list inside a vertically scrolling page: it keeps sideways drags, and gives a drag
 * that is more vertical than sideways back to the page.
 */
public class OhterRecyclerView extends RecyclerView {

    private float downX, downY;

    public OhterRecyclerView(Context context) {
        super(context);
    }

    public OhterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OhterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Without this, a vertically scrolling parent could take the gesture as soon as
                // the finger starts moving.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The distance is measured from the down point, and a tie stays with this list.
                if (Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
