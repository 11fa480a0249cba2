/*
 * A ViewPager whose height can be fixed with setHeight: a positive value makes onMeasure measure
 * at exactly that many pixels, while zero or less keeps the height spec the parent passed in.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;

public class AutoHeightViewPager extends ViewPager {

    private int mHeight;

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeight > 0) {
            Log.e("____", "______onMeasure: "+mHeight );
            // Example: after setHeight(600), every measure pass uses EXACTLY 600 pixels, whatever
            // the parent offers.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        } else {
            // Rebuilds the spec from its own size and mode, so the parent's constraint passes
            // through in effect.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.getMode(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
