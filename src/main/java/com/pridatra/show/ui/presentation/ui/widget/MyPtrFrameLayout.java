/*
 * Adds no behaviour. Each constructor passes straight to the library's PtrFrameLayout, giving
 * layouts a name for the frame in this package.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The app's pull-to-refresh (and pull-up-to-load) frame around its lists.
 */
public class MyPtrFrameLayout extends PtrFrameLayout {

    public MyPtrFrameLayout(Context context) {
        super(context);
    }

    public MyPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
