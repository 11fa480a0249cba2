// Stand-in for the app's customised JiaoZiVideoPlayer (cn.jzvd): the served jiaozivideoplayer releases lack the app's
// own members (setJZVideoOnClick, thumbOne/TwoImageView, isDelShortVideoPlaying); see README. It decodes no video:
// play, pause and release change the player's state and its controls, and call back.
package cn.jzvd;

/**
 * Tracks the player in the layout that plays (first floor) and the tiny or full-screen window that took it over
 * (second floor).
 */
public class JZVideoPlayerManager {

    private static JZVideoPlayer sFirstFloor;
    private static JZVideoPlayer sSecondFloor;

    private JZVideoPlayerManager() {
    }

    /** The window player when one is open, else the playing player in the layout, else null. */
    public static JZVideoPlayer getCurrentJzvd() {
        return sSecondFloor != null ? sSecondFloor : sFirstFloor;
    }

    static JZVideoPlayer getFirstFloor() {
        return sFirstFloor;
    }

    static void setFirstFloor(JZVideoPlayer player) {
        sFirstFloor = player;
    }

    static JZVideoPlayer getSecondFloor() {
        return sSecondFloor;
    }

    static void setSecondFloor(JZVideoPlayer player) {
        sSecondFloor = player;
    }
}
