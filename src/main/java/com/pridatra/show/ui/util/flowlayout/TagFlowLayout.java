/*
 * Fills the flow layout from an adapter in a single pass and keeps no reference to the adapter.
 */
package com.pridatra.show.ui.util.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout filled with the tag views of a TagAdapter.
 */
public class TagFlowLayout extends FlowLayout {


    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the tags with the adapter's. */
    public <T> void setAdapter(TagAdapter<T> adapter) {
        // The old tags go first, and a later change to the list shows only after setAdapter is
        // called again. The adapter must not be null.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            addView(tag);
        }
    }
}
