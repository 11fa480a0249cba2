/*
 * Adds nothing of its own. All three constructors pass straight to the util.View superclass, so
 * layouts can name the view from this package.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The widget package's name for util.View.BetterRecyclerView (a nested list that only takes a
 * drag past the touch slop along a direction it scrolls).
 */
public class BetterRecyclerView extends com.pridatra.show.ui.util.View.BetterRecyclerView {

    public BetterRecyclerView(Context context) {
        super(context);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
