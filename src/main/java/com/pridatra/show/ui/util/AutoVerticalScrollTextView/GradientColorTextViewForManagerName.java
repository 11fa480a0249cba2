/*
 * Paints its text with a horizontal gradient from START_COLOR to END_COLOR by setting a shader on
 * the text paint each time the view's size changes.
 */
package com.pridatra.show.ui.util.AutoVerticalScrollTextView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text painted with a left-to-right gold gradient (the VIP lines of the Me page).
 */
public class GradientColorTextViewForManagerName extends TextView {

    static final int START_COLOR = Color.rgb(0xFF, 0xD7, 0x7A);
    static final int END_COLOR = Color.rgb(0xFD, 0x96, 0x27);

    public GradientColorTextViewForManagerName(Context context) {
        this(context, null);
    }

    public GradientColorTextViewForManagerName(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs from 0 to the new width, so it stretches across the whole view; CLAMP
        // repeats the end colours past the edges, and the shader overrides the text colour.
        getPaint().setShader(new LinearGradient(0, 0, w, 0, START_COLOR, END_COLOR, Shader.TileMode.CLAMP));
    }
}
