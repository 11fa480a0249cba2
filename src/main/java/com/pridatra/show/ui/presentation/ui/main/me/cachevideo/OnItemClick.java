/*
 * Listener for row checkbox taps by adapter position, plus an add-cache hook.
 */
package com.pridatra.show.ui.presentation.ui.main.me.cachevideo;

public interface OnItemClick {
    public void onItemClick(int position);
    public void addCacheClick();
}
