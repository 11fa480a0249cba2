package com.pridatra.show.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen and device helpers.
 */
public class DvAppUtil {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** Screen width in pixels. */
    public static int getWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return getWidth(context);
    }

    /** Screen width in dp, e.g. 1080 px at density 3 gives 360. */
    public static int getWidthDp(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return (int) (dm.widthPixels / dm.density + 0.5f);
    }

    public static int getAndroidWidth(Activity activity) {
        return getWidth(activity);
    }

    public static int getAndroidHeight(Activity activity) {
        return getDisplayMetrics(activity).heightPixels;
    }

    /**
     * Height of the navigation bar: the real display height less the height apps may use (0 when
     * there is no bar).
     */
    public static int getVirtualBarHeigh(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        return Math.max(0, real.y - usable.y);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Drops trailing zeros of a decimal and a dangling dot: "1.50" gives "1.5", "2.0" gives "2".
     */
    public static String subZeroAndDot(String s) {
        if (s != null && s.indexOf('.') > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }
}
