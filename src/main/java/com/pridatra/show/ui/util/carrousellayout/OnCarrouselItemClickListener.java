/*
 * Callback for a click on a carousel item, giving its view and position.
 */
package com.pridatra.show.ui.util.carrousellayout;

import android.view.View;

/**
 * 转盘Item点击回调
 */
public interface OnCarrouselItemClickListener {
    void onItemClick(View view, int position);
}
