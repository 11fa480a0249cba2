/*
 * Tests for, and creates, a copy of the asset encryptedApp.dat in the app's private files folder.
 * isExist only checks that the copy is present. writeToStorage streams the asset across in 8 KB
 * chunks and overwrites any copy already there.
 */
package com.pridatra.show.ui.util.PhotoUtils.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The player's secret image file (encryptedApp.dat) in the app's files folder: it is copied
 * there from the app's assets when the app ships one.
 */
public class FileUtils {

    public static final String SECRET_IMAGE = "encryptedApp.dat";

    public static boolean isExist(Context context) {
        return new File(context.getFilesDir(), SECRET_IMAGE).exists();
    }

    /** Copies assets/encryptedApp.dat into the files folder; does nothing when there is none. */
    public static void writeToStorage(Context context) {
        File out = new File(context.getFilesDir(), SECRET_IMAGE);
        try (InputStream in = context.getAssets().open(SECRET_IMAGE);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the asset, which ends the loop; each write passes on
            // only the n bytes actually read.
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
        } catch (IOException e) {
            // Deletes whatever is at the target path, including a partly written copy, so isExist
            // reports false after any failed copy.
            out.delete();
        }
    }
}
