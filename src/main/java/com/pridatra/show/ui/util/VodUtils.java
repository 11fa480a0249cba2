/*
 * Reads the screen's pixel size from the display metrics and turns a count of seconds into a clock
 * label.
 */
package com.pridatra.show.ui.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;

import java.util.Locale;

/**
 * Player helpers: screen size and time labels.
 */
public class VodUtils {

    /** Screen width and height in pixels. */
    public static Pair<Integer, Integer> getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Pair<>(dm.widthPixels, dm.heightPixels);
    }

    /** Screen width in pixels. */
    public static int getWight(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 65 gives "01:05"; an hour or more gives "1:01:05". */
    public static String getTimeFormatString(int seconds) {
        // 3725 seconds gives h 1, m 2 and s 5, so "1:02:05"; minutes are counted after the whole
        // hours are taken out.
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        // Locale.US keeps the digits ASCII whatever the device locale is.
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
