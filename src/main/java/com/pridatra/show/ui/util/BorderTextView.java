/*
 * Draws a pill-shaped outline behind its text: the stroke is one density unit wide, the corner
 * radius is half the height, and the colour is gray until setBorderColor changes it and redraws.
 */
package com.pridatra.show.ui.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text in a rounded outline whose colour can be set (the hobby tags).
 */
public class BorderTextView extends TextView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.GRAY);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the outline inside the view bounds.
        float half = borderPaint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(rect, radius, radius, borderPaint);
        // The text is drawn after the outline so it sits on top.
        super.onDraw(canvas);
    }
}
