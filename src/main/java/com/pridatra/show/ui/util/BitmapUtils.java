/*
 * Produces a cheap blur by shrinking the picture eightfold and running a separable box blur. A
 * horizontal pass goes from pixels into tmp and a vertical pass goes back, each averaging every
 * channel over up to nine neighbours.
 */
package com.pridatra.show.ui.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a picture for backgrounds: it is scaled down to an eighth, box-blurred, and given back at
 * that size (the view stretches it).
 */
public class BitmapUtils {

    private static final int SCALE = 8;
    private static final int RADIUS = 4;

    public static Bitmap blur(Context context, Bitmap source) {
        if (source == null) {
            return null;
        }
        // Each side is at least 1 pixel: a 100 x 60 source becomes 12 x 7.
        int w = Math.max(1, source.getWidth() / SCALE);
        int h = Math.max(1, source.getHeight() / SCALE);
        // The mutable ARGB_8888 copy lets setPixels write the result back.
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        boxBlur(pixels, tmp, w, h, true);
        boxBlur(tmp, pixels, w, h, false);
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return small;
    }

    /** One pass of a box blur along rows (horizontal) or columns, from src into dst. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts what remains, so an edge pixel
                // averages 5 values instead of 9.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(len - 1, i + RADIUS); k++) {
                    int p = horizontal ? src[line * w + k] : src[k * w + line];
                    // The unsigned shift keeps alpha in 0 to 255.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int idx = horizontal ? line * w + i : i * w + line;
                dst[idx] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
