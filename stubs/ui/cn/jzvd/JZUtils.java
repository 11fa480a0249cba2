// Stand-in for the app's customised JiaoZiVideoPlayer (cn.jzvd): the served jiaozivideoplayer releases lack the app's
// own members (setJZVideoOnClick, thumbOne/TwoImageView, isDelShortVideoPlaying); see README. It decodes no video:
// play, pause and release change the player's state and its controls, and call back.
package cn.jzvd;

import java.util.LinkedHashMap;

public class JZUtils {

    private JZUtils() {
    }

    /** The URL at the given index of a player's URL map, or null when there is none. */
    public static String getCurrentUrlFromMap(LinkedHashMap<String, String> map, int index) {
        int i = 0;
        for (String url : map.values()) {
            if (i++ == index) {
                return url;
            }
        }
        return null;
    }
}
