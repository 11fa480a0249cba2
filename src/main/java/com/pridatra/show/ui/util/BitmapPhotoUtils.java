/*
 * Prepares photos for upload. bitmapToPath decodes a downsampled copy and writes it as a temp JPEG
 * with the upload prefix, and deleteImgTmp later removes only files with that prefix in the same
 * temp directory.
 */
package com.pridatra.show.ui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Compresses picked photos before upload into temporary JPEG files, and deletes those files after.
 */
public class BitmapPhotoUtils {

    /** Longest side of a compressed photo, in pixels. */
    static final int MAX_SIDE = 1280;

    /**
     * Writes a copy of the picture at path, at most MAX_SIDE on its longest side, as JPEG
     * quality 80, and returns the copy's path (the original path when it can't be read as a picture).
     */
    public static String bitmapToPath(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads only the dimensions; an unreadable file leaves them at -1, which
        // gives sample 1 and a null decode below.
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles until side / sample is at most MAX_SIDE: for 5000 the sample goes to 2, then 4,
        // decoding to about 1250.
        while (side > MAX_SIDE * sample) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        try {
            File out = File.createTempFile("upload", ".jpg");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            }
            return out.getAbsolutePath();
        } finally {
            // Recycled in finally, so the bitmap is freed even when creating or writing the temp
            // file throws.
            bitmap.recycle();
        }
    }

    /** Deletes the temporary files made by bitmapToPath; other paths in the list are left alone. */
    public static void deleteImgTmp(List<String> paths) {
        if (paths == null) {
            return;
        }
        File tmpDir = new File(System.getProperty("java.io.tmpdir"));
        for (String p : paths) {
            if (p == null) {
                continue;
            }
            File f = new File(p);
            // Matches createTempFile's default directory and the upload prefix, so files outside
            // that directory are kept.
            if (tmpDir.equals(f.getParentFile()) && f.getName().startsWith("upload")) {
                f.delete();
            }
        }
    }
}
