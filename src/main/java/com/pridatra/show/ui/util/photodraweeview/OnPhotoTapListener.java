/*
 * Callback for a tap on the photo, with its x and y coordinates.
 */
package com.pridatra.show.ui.util.photodraweeview;

import android.view.View;

public interface OnPhotoTapListener {
	void onPhotoTap(View view, float x, float y);
}
