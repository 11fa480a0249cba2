/*
 * Draws a grey full ring as a track and a coloured arc over it, whose sweep is progress out of
 * max, starting at 12 o'clock. Both paints use a 4 dp stroke; setProgress clamps the value and
 * redraws, and onDraw recomputes the arc's box from the current size each time.
 */
package com.pridatra.show.ui.util.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max (60, the longest voice
 * recording in seconds).
 */
public class CircleProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Fixed at 60 because no setter changes it, so setProgress always reads its argument as out of
     * 60.
     */
    private int max = 60;
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.rgb(0xFD, 0x96, 0x27));
    }

    public void setProgress(int progress) {
        // Clamped to 0..max: 75 becomes 60 and -5 becomes 0; invalidate schedules onDraw.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = trackPaint.getStrokeWidth() / 2;
        // Inset by half the stroke, because the stroke is drawn centred on the oval and would
        // otherwise be clipped at the view's edges.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // -90 degrees is the top (0 is three o'clock) and a positive sweep runs clockwise: 15 of
        // 60 gives a 90-degree arc to the right side.
        canvas.drawArc(oval, -90, 360f * progress / max, false, progressPaint);
    }
}
