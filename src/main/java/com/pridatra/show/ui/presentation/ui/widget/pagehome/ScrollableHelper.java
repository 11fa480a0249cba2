/*
 * Declares only the ScrollableContainer interface, through which a page hands over its scrolling
 * view.
 */
package com.pridatra.show.ui.presentation.ui.widget.pagehome;

import android.view.View;

/**
 * Pages of a collapsing header screen name the view that scrolls inside them.
 */
public class ScrollableHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }
}
