/*
 * Reads and writes the window brightness on a 0..255 scale by mapping it onto the window's 0..1
 * screenBrightness fraction. Writing has an effect only when the context is an Activity.
 */
package com.pridatra.show.ui.presentation.ui.ucloud.ucloudbase;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * The brightness of the player's window (0..255); until it is set, the system setting.
 */
public class UBrightnessHelper extends UBaseHelper {
    private static final int MAX = 255;
    private final Context mContext;

    public UBrightnessHelper(Context context) {
        mContext = context;
    }

    @Override
    public int getMax() {
        return MAX;
    }

    @Override
    public int getLevel() {
        if (mContext instanceof Activity) {
            float b = ((Activity) mContext).getWindow().getAttributes().screenBrightness;
            // A negative screenBrightness means the window follows the system setting, so the
            // system value is read instead, with MAX / 2 (127) if the setting is absent.
            if (b >= 0) {
                return Math.round(b * MAX);
            }
        }
        return Settings.System.getInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, MAX / 2);
    }

    @Override
    public void setLevel(int level) {
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            // The level is clamped to 1..255 before scaling, so level 0 gives 1/255 rather than 0,
            // and 300 gives 1.0.
            lp.screenBrightness = Math.max(1, Math.min(MAX, level)) / (float) MAX;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }
}
