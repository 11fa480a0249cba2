/*
 * Converts dp to whole pixels using the display density from the given Context's resources.
 */
package com.pridatra.show.ui.util;

import android.content.Context;

/**
 * dp to pixel conversion from the screen density.
 */
public class PixelUtil {

    /**
     * Rounds to the nearest pixel: 10 dp at density 1.5 gives 15 px.
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values, because the cast truncates: 10 dp
        // at density 1.33 is 13.3 + 0.5 = 13.8, giving 13.
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
