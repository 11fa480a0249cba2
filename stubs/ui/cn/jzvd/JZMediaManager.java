// Stand-in for the app's customised JiaoZiVideoPlayer (cn.jzvd): the served jiaozivideoplayer releases lack the app's
// own members (setJZVideoOnClick, thumbOne/TwoImageView, isDelShortVideoPlaying); see README. It decodes no video:
// play, pause and release change the player's state and its controls, and call back.
package cn.jzvd;

/**
 * The shared media state: which URL the current player plays (null when none).
 */
public class JZMediaManager {

    /**
     * Only the URL is kept here; the library's manager also drives the media player itself.
     */
    public static String CURRENT_PLAYING_URL;

    private JZMediaManager() {
    }
}
