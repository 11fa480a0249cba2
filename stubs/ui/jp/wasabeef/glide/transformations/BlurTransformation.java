// Stand-in for glide-transformations 2.0.x (jp.wasabeef.glide.transformations): not served for Glide 3 in the form
// the code calls (Central has 1.0.6, whose constructors take a BitmapPool, and 4.x for Glide 4); see README.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Shrinks the bitmap by the sampling factor, then blurs it with a box blur of the given radius (two passes each
 * way). The result stays at the reduced size; the view scales it up.
 */
public class BlurTransformation implements Transformation<Bitmap> {

    private final BitmapPool mBitmapPool;
    private final int mRadius;
    private final int mSampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        mBitmapPool = Glide.get(context).getBitmapPool();
        mRadius = Math.max(0, radius);
        mSampling = Math.max(1, sampling);
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int w = Math.max(1, source.getWidth() / mSampling);
        int h = Math.max(1, source.getHeight() / mSampling);
        Bitmap result = mBitmapPool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        result.eraseColor(0);
        Canvas canvas = new Canvas(result);
        canvas.scale(1f / mSampling, 1f / mSampling);
        canvas.drawBitmap(source, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        int[] pixels = new int[w * h];
        result.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // The library blurs with RenderScript where it can, and otherwise with a stack blur; this
        // two-pass box blur looks close to it but not identical.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, tmp, w, h, 1, w);   // along rows
            boxBlur(tmp, pixels, h, w, w, 1);   // along columns
        }
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return BitmapResource.obtain(result, mBitmapPool);
    }

    /**
     * Averages each channel over a window of 2*radius+1 samples along lines of length len; step is the distance
     * between samples of one line, lineStep between the starts of two lines. Edges repeat the end sample.
     */
    private void boxBlur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        int window = 2 * mRadius + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int k = -mRadius; k <= mRadius; k++) {
                int c = in[base + clamp(k, len) * step];
                a += c >>> 24; r += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int leaving = in[base + clamp(i - mRadius, len) * step];
                int entering = in[base + clamp(i + mRadius + 1, len) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xFF) - ((leaving >> 16) & 0xFF);
                g += ((entering >> 8) & 0xFF) - ((leaving >> 8) & 0xFF);
                b += (entering & 0xFF) - (leaving & 0xFF);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + mRadius + ", sampling=" + mSampling + ")";
    }
}
