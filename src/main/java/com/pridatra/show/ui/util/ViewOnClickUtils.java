/*
 * Fades a view while it is pressed: its touch listener sets alpha on the press and restores it on
 * lift or cancel. This listener replaces any touch listener the view already had.
 */
package com.pridatra.show.ui.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch feedback for views without a pressed state.
 */
public class ViewOnClickUtils {

    /**
     * Darkens view (alpha 0.6) while a finger is down on it. consume says whether the touch
     * stops there; false lets the view's click listener still run.
     */
    public static void addTouchDrak(View view, final boolean consume) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(0.6f);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1f);
                        break;
                    default:
                        break;
                }
                // The same answer for every event. True keeps the whole gesture from the view's
                // own touch handling, so its click never fires.
                return consume;
            }
        });
    }
}
