/*
 * Callback for a selected carousel item, giving its view and position.
 */
package com.pridatra.show.ui.util.carrousellayout;

import android.view.View;

public interface OnCarrouselItemSelectedListener {
    void selected(View view, int position);
}
