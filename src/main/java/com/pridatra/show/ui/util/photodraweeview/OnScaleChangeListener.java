/*
 * Callback reporting a scale change with its factor and focus point.
 */
package com.pridatra.show.ui.util.photodraweeview;

public interface OnScaleChangeListener {
	void onScaleChange(float scaleFactor, float focusX, float focusY);
}
