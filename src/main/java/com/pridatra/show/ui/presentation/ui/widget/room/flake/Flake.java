/*
 * Builds one falling flake at a random spot just above the visible area, with random size, fall
 * speed and spin. Flakes of the same image and width share scaled bitmaps through a static cache.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.flake;

import android.content.Context;
import android.graphics.Bitmap;

import com.pridatra.show.ui.util.DvAppUtil;

import java.util.HashMap;

/** Holds bitmap, position, velocity and size data for each flake */
public class Flake {
    Bitmap bitmap;
    float x,y,rotation, speed, rotationSpeed;

    /**
     * Keyed by the image name followed by the pixel width. Widths are whole numbers from 100 to
     * 109 on wide screens and from 100 to 104 otherwise, so each image name has at most ten cached
     * sizes.
     */
    static HashMap<String ,Bitmap> bitmapMap=new HashMap<>();

    int width, height;

    /** Factory spawns and initializes flake property on field */
    static Flake createFlake(float xRange, Bitmap bmp, final Context context,String imageName) {
        Flake flake = new Flake();
        if(DvAppUtil.getDisplayMetrics(context).widthPixels>=1080){
            flake.width = (int) ( 100 + 10 * (float) Math.random());
            flake.height = flake.width;
        }else{
            flake.width = (int) ( 100 + 5 * (float) Math.random());
            flake.height = flake.width;
        }

        // Keeps the whole flake inside xRange horizontally.
        flake.x = (float) Math.random() * (xRange - flake.width);
        // Starts between one and two heights above the top edge, so the flake enters from out of
        // view.
        flake.y = 0 - (flake.height + (float) Math.random() * flake.height);

        // Speed ranges from 40 up to 120, rotation from -90 to 90, and rotation speed from -45 to
        // 45.
        flake.speed = 40 + 80.0f * (float) Math.random();
        flake.rotation = 180.0f * (float) Math.random() - 90.0f;
        flake.rotationSpeed = 90.0f * (float) Math.random() - 45.0f;

        flake.bitmap =bitmapMap.get(imageName+flake.width);

        // bmp is scaled only on a cache miss; later flakes with the same name and width reuse that
        // bitmap.
        if(flake.bitmap==null){
            flake.bitmap = Bitmap.createScaledBitmap(bmp, flake.width, flake.height, true);
            bitmapMap.put(imageName+flake.width,flake.bitmap);
        }

        return flake;
    }

}
