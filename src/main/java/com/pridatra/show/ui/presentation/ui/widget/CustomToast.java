/*
 * Builds a toast whose view is a padded TextView on a translucent black rounded background,
 * centred on screen. showMyToast then shows any toast and cancels it after a chosen delay.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts in the app's style: white text on a dark rounded box in the middle of the screen.
 */
public class CustomToast {

    public static Toast makeCustomText(Context context, CharSequence text, int duration) {
        Toast toast = new Toast(context.getApplicationContext());
        float density = context.getResources().getDisplayMetrics().density;
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(14);
        int padH = (int) (16 * density), padV = (int) (10 * density);
        tv.setPadding(padH, padV, padH, padV);
        GradientDrawable bg = new GradientDrawable();
        // Alpha 0xCC is 204/255, about 80% opaque black.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(6 * density);
        tv.setBackground(bg);
        toast.setView(tv);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        return toast;
    }

    public static Toast makeCustomText(Context context, int resId, int duration) {
        // getText returns a CharSequence, so any styling in the resource text is kept.
        return makeCustomText(context, context.getText(resId), duration);
    }

    /** Shows toast for about ms milliseconds, then takes it away. */
    public static void showMyToast(final Toast toast, int ms) {
        toast.show();
        // The cancel is posted to the main looper. A delay shorter than the toast's duration cuts
        // it short, while a longer delay does not extend it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, ms);
    }
}
