/*
 * Decides, gesture by gesture, who scrolls by toggling whether the parent may intercept touches.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager inside another scrolling or paging view: while a finger is on it, sideways drags
 * page this pager, not the outer one; a drag more vertical than sideways goes back to the parent.
 */
public class ChildViewPager extends ViewPager {

    private float downX, downY;

    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claims the gesture at touch-down, before any parent can intercept it.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The comparison is against the down point, not the last move. A drag 30 px down
                // and 10 px sideways releases the parent, which may then take the rest of the
                // gesture. Once released, the gesture is not claimed back.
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
