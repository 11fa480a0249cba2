/*
 * Callback for a tap on the view, with its x and y coordinates.
 */
package com.pridatra.show.ui.util.photodraweeview;

import android.view.View;

public interface OnViewTapListener {
	void onViewTap(View view, float x, float y);
}
