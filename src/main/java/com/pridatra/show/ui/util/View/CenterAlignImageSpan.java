/*
 * Draws a bitmap image span centred vertically on the text's ascent-to-descent box.
 */
package com.pridatra.show.ui.util.View;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image in text, centred on the line's height instead of sitting on the baseline.
 */
public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Ascent is negative, so (y + descent + y + ascent) / 2 is the middle of the text; taking
        // away half of bounds.bottom centres the image there. With y 100, ascent -30, descent 10
        // and a 40 px image, the middle is 90 and the image is drawn from 70 to 110.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - d.getBounds().bottom / 2;
        // save and restore undo the translate, so later drawing on the canvas is not shifted.
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
