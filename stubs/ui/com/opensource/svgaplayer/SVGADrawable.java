// Stand-in for SVGAPlayer-Android 2.x (com.opensource.svgaplayer): served only by JitPack, not by a registry the
// build uses; see README. It plays no SVGA content: a parsed file plays as a plain placeholder shape.
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws the current frame of an SVGAVideoEntity: a gold disc that grows over the frames and fades at the end.
 */
public class SVGADrawable extends Drawable {

    private final SVGAVideoEntity mVideoItem;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCurrentFrame;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        mVideoItem = videoItem;
        mPaint.setColor(Color.rgb(0xFF, 0xC1, 0x07));
    }

    SVGAVideoEntity getVideoItem() {
        return mVideoItem;
    }

    void setCurrentFrame(int frame) {
        if (frame != mCurrentFrame) {
            mCurrentFrame = frame;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float t = (mCurrentFrame + 1) / (float) Math.max(1, mVideoItem.getFrames());
        mPaint.setAlpha((int) (255 * Math.min(1f, 2f * (1f - t) + 0.2f)));
        float radius = Math.min(b.width(), b.height()) / 2f * (0.3f + 0.7f * t);
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
