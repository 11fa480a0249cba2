/*
 * A RecyclerView that declines touches landing where there is no item, so those events go to the
 * views behind it.
 */
package com.pridatra.show.ui.util.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The photo grid inside a post: a tap on its empty space goes to the post row behind it.
 */
public class CircleRecyclerView extends RecyclerView {

    public CircleRecyclerView(Context context) {
        super(context);
    }

    public CircleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        View child = findChildViewUnder(e.getX(), e.getY());
        // Returning false leaves the event unconsumed, so it passes to the parent; a false on the
        // down event also means this view gets none of that gesture's later events. The idle check
        // keeps a running scroll or fling handled here, so a touch on empty space can still stop
        // it.
        if (child == null && getScrollState() == SCROLL_STATE_IDLE) {
            return false;
        }
        return super.onTouchEvent(e);
    }
}
