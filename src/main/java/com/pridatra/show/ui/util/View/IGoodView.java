/*
 * Constants for a floating text animation: duration, text size and color, a fade from opaque to
 * transparent, and a vertical travel of DISTANCE.
 */
package com.pridatra.show.ui.util.View;

import android.graphics.Color;

public interface IGoodView {
	static final int DURATION = 800;//持续
	static final String TEXT = "";
	static final int TEXT_SIZE = 16;//尺寸
	static final int TEXT_COLOR = Color.BLACK;
	static final int DISTANCE = 60;//距离
	static final float FROM_ALPHA = 1.0f;//来自透明度
	static final float TO_ALPHA = 0.0f;
	static final int FROM_Y_DELTA = 0;
	static final int TO_Y_DELTA = DISTANCE;
}
