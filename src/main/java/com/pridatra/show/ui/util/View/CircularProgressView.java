/*
 * Shows progress as a share of total: setProgress turns the pair into a sweep angle once, and
 * onDraw draws a grey full ring with a round-capped coloured arc starting at the top.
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
 * A ring showing the share progress/total (e.g. PK wins out of all PKs) as an arc from the top.
 */
public class CircularProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Degrees, 0 to 360, kept between setProgress calls.
     */
    private float sweep;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0xFF, 0x4D, 0x6D));
    }

    /** An empty ring when total is 0. */
    public void setProgress(int total, int progress) {
        // A total of 0 or below gives 0 instead of dividing by zero; progress is capped at total,
        // so 5 of 4 draws a full circle, while 3 of 4 gives 270 degrees.
        sweep = total <= 0 ? 0 : 360f * Math.min(progress, total) / total;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = trackPaint.getStrokeWidth() / 2;
        // Inset by half the 3 dp stroke so the ring fits inside the view.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        canvas.drawArc(oval, -90, sweep, false, progressPaint);
    }
}
