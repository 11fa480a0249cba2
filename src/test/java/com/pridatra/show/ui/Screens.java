/*
 * Draws a view tree into a bitmap the size of its root and writes it as a PNG under
 * target/screens. The activity and dialog overloads only pick the window's decor view and pass it
 * on.
 */
package com.pridatra.show.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Saves what a user sees (a screen, or a dialog over it) as target/screens/NAME.png, to be looked at. */
public final class Screens {

    private Screens() {
    }

    public static File save(Activity activity, String name) {
        return save(activity.getWindow().getDecorView(), name);
    }

    public static File save(Dialog dialog, String name) {
        return save(dialog.getWindow().getDecorView(), name);
    }

    public static File save(View root, String name) {
        // Bitmap.createBitmap rejects a width or height of zero, so a root that is not laid out
        // yet gives a 1 by 1 picture instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        // Creates target/screens on first use; when the folder already exists the call does
        // nothing.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // Wrapping the failure keeps checked exceptions out of every caller's signature.
            throw new IllegalStateException(e);
        }
        return file;
    }
}
