/*
 * An XRecyclerView subclass that only passes its two constructors through; all of its refresh and
 * load-more behaviour comes from XRecyclerView.
 */
package com.pridatra.show.ui.util.View;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The home page's news list: an XRecyclerView (refresh arrow and progress styles, load-more
 * switch, refreshComplete).
 */
public class HomeRecyclerView extends XRecyclerView {

    public HomeRecyclerView(Context context) {
        super(context);
    }

    public HomeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
