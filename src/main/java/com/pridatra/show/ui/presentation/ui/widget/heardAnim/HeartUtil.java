/*
 * Builds a filled heart path inside a box the size of the canvas times scale, centred on the
 * canvas, and paints it with a new anti-aliased paint on each call.
 */
package com.pridatra.show.ui.presentation.ui.widget.heardAnim;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/** 心形: draws the heart of a "light heart" chat line. */
public class HeartUtil {

    /**
     * Draws a heart of the given colour centred on the canvas, scale being its width as a share of
     * the canvas's.
     */
    public static void drawHeart(Canvas canvas, float scale, int color) {
        float w = canvas.getWidth() * scale;
        float h = canvas.getHeight() * scale;
        float left = (canvas.getWidth() - w) / 2f;
        float top = (canvas.getHeight() - h) / 2f;
        Path path = new Path();
        // The path starts at the bottom tip, curves up the left lobe to the top dip at a quarter
        // of the height, then mirrors down the right lobe. On a 200 by 200 canvas at scale 0.5,
        // the tip is at 100,150 and the dip at 100,75.
        path.moveTo(left + w / 2f, top + h);
        path.cubicTo(left - w * 0.1f, top + h * 0.55f, left + w * 0.05f, top - h * 0.1f, left + w / 2f, top + h * 0.25f);
        path.cubicTo(left + w * 0.95f, top - h * 0.1f, left + w * 1.1f, top + h * 0.55f, left + w / 2f, top + h);
        path.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
    }
}
