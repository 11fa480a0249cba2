/*
 * Refuses every touch, so neither the layout nor its tag views react and the parent row handles
 * the tap.
 */
package com.pridatra.show.ui.util.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A TagFlowLayout inside a clickable row: it keeps no touch, so a tap on the tags is a tap on
 * the row.
 */
public class TagFlowLayout_NoIntercept extends TagFlowLayout {

    public TagFlowLayout_NoIntercept(Context context) {
        super(context);
    }

    public TagFlowLayout_NoIntercept(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // False on the down event makes the parent keep the gesture and stop sending its events to
        // this view.
        return false;
    }
}
