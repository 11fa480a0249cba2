/*
 * Starts a pulsing scale animation on a view, animating X and Y together.
 */
package com.pridatra.show.ui.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class MyAnimationUtils {
    public static void setScaleAnimation(View v){
        // Each 1500 ms cycle scales from 0.85 up to full size and back, so the view never grows
        // past its normal size.
        ObjectAnimator animX=  ObjectAnimator.ofFloat(v, "scaleX", 0.85f,0.9f, 1.0f,0.9f,0.85f);
        // very large repeat count keeps the pulse running
        animX.setRepeatCount(1215752192);
        ObjectAnimator animY=  ObjectAnimator.ofFloat(v, "scaleY", 0.85f,0.9f, 1.0f,0.9f,0.85f);
        AnimatorSet animSet = new AnimatorSet();
        animY.setRepeatCount(1215752192);
        animSet.playTogether(animX,animY);
        animSet.setDuration(1500);
        animSet.start();

    }
}
