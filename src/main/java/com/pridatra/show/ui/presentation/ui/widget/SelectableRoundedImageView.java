/*
 * Clips all of the ImageView's drawing to a rounded rectangle rebuilt every frame from the current
 * size, then lets ImageView draw the image inside that clip.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView clipped to a circle-cornered rectangle: corner radius half the shorter side, so a
 * square view shows a round picture (the VIP avatar).
 */
public class SelectableRoundedImageView extends ImageView {

    private final Path clip = new Path();
    private final RectF rect = new RectF();

    public SelectableRoundedImageView(Context context) {
        super(context);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A view of 80 x 60 px gives radius 30, so its short sides become semicircles.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore confine the clip to this draw, so drawing after it is not clipped.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
