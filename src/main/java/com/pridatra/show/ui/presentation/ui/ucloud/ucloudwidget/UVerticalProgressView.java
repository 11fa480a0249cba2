/*
 * Draws a helper's level as a bar that fills from the bottom, under an optional square icon, and
 * lets callers step that level. The helper is the shared state: change() writes through it and
 * onDraw reads it back. The bar therefore shows whatever level the helper reports after its own
 * clamping.
 */
package com.pridatra.show.ui.presentation.ui.ucloud.ucloudwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.pridatra.show.ui.presentation.ui.ucloud.ucloudbase.UBaseHelper;

/**
 * A vertical bar with an icon above it that shows and steps the level of its helper (volume or
 * brightness): change(up, ...) moves the level by a tenth of its range.
 */
public class UVerticalProgressView extends View {
    private static final int STEPS = 10;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private UBaseHelper mHelper;
    private Drawable mIcon;

    public UVerticalProgressView(Context context) {
        this(context, null);
    }

    public UVerticalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconNormalResId(int resId) {
        mIcon = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setHelper(UBaseHelper helper) {
        mHelper = helper;
        invalidate();
    }

    /**
     * @param up     raise (true) or lower the level by one step
     * @param isFull the whole range at once
     */
    public void change(boolean up, boolean isFull) {
        if (mHelper == null) {
            return;
        }
        int max = mHelper.getMax();
        // With max 15 a step is 15 / 10 = 1, and with max 255 it is 25. A max below 10 still steps
        // by 1, and isFull moves by the whole max, which reaches an end from any level.
        int step = isFull ? max : Math.max(1, max / STEPS);
        // The sum may fall outside 0..max. Each helper clamps it in setLevel, so no check is made
        // here.
        mHelper.setLevel(mHelper.getLevel() + (up ? step : -step));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        int top = 0;
        if (mIcon != null) {
            mIcon.setBounds(0, 0, w, w);
            mIcon.draw(canvas);
            // The icon is drawn w by w, and the bar starts a quarter of that height below it.
            top = w + w / 4;
        }
        int barLeft = w / 3, barRight = w - w / 3;
        mPaint.setColor(Color.GRAY);
        canvas.drawRect(barLeft, top, barRight, h, mPaint);
        if (mHelper != null && mHelper.getMax() > 0) {
            // The getMax() > 0 check above keeps this from dividing by zero. For example, level 7
            // of 15 fills 7/15 of the bar height between top and the bottom edge.
            float level = mHelper.getLevel() / (float) mHelper.getMax();
            mPaint.setColor(Color.WHITE);
            canvas.drawRect(barLeft, h - (h - top) * level, barRight, h, mPaint);
        }
    }
}
