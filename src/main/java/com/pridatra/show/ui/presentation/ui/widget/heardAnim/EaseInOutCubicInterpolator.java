/*
 * Maps animation time t from 0 to 1 onto a cubic ease-in-out curve that starts slow, is fastest at
 * 0.5 and ends slow; for example 0.25 doubles to 0.5 and gives 0.5 × 0.5³ = 0.0625.
 */
package com.pridatra.show.ui.presentation.ui.widget.heardAnim;

import android.animation.TimeInterpolator;

public class EaseInOutCubicInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float t) {
        t *= 2.0f;
        return t < 1.0f ? 0.5f * t * t * t : 0.5f * ((t -= 2.0f) * t * t + 2.0f);
    }

}
