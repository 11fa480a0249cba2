/*
 * Draws a light full ring with an orange arc over it, starting at the top and running clockwise in
 * proportion to progress out of 60. The view asks for 96 dp square unless its parent fixes the
 * size.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring around the record button of VoiceRecordDialog: it fills with the recorded seconds, a full
 * ring at one minute.
 */
public class CustomCircleProgressBar extends View {

    private static final int MAX = 60;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        // Values outside 0..60 are pinned to the ends, so the arc never runs past a full circle.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so the oval is inset by half the stroke to
        // keep the ring inside the view. For a 100 px view with a 6 px stroke, d = 94.
        float half = paint.getStrokeWidth() / 2, d = Math.min(getWidth(), getHeight()) - 2 * half;
        oval.set((getWidth() - d) / 2, (getHeight() - d) / 2, (getWidth() + d) / 2, (getHeight() + d) / 2);
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#FF8800"));
        // The arc starts at -90 degrees, which is the top. Progress 15 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
    }
}
