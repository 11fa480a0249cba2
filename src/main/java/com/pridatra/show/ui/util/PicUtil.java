/*
 * Maps a user level to one of four drawable ids by fixed bands, and gives a fan-club badge id.
 */
package com.pridatra.show.ui.util;

import android.content.Context;

import com.pridatra.show.ui.R;

/**
 * Badge images for user and fan-club levels. User levels use the bands the room chat uses
 * (up to 30, 31-50, 51-70, above 70).
 */
public class PicUtil {

    public static int getLevelImageId(Context context, int level) {
        // Bands include their top value: 30 gives the first image, 50 the green one, 51 the yellow
        // one and anything above 70 the blue one; zero and negative levels fall in the first band.
        if (level <= 30) {
            return R.drawable.room_chat_level_one;
        } else if (level <= 50) {
            return R.drawable.icon_room_level_green_bg;
        } else if (level <= 70) {
            return R.drawable.icon_room_level_yellow_bg;
        }
        return R.drawable.icon_room_level_blue_bg;
    }

    /** Fan-club badge: the joined-club background. */
    public static int getFansLevelImageId(Context context, int level) {
        return R.drawable.shape_room_join_fans_bj_sel;
    }
}
