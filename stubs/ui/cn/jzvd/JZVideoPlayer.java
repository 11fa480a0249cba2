// Stand-in for the app's customised JiaoZiVideoPlayer (cn.jzvd): the served jiaozivideoplayer releases lack the app's
// own members (setJZVideoOnClick, thumbOne/TwoImageView, isDelShortVideoPlaying); see README. It decodes no video:
// play, pause and release change the player's state and its controls, and call back.
package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;

/**
 * A video player view. Only one player plays at a time: starting one releases the others. A playing player can
 * move into a tiny window (startWindowTiny) or a full-screen window over the activity; backPress() brings it back.
 */
public abstract class JZVideoPlayer extends FrameLayout {

    public static final int SCREEN_LAYOUT_NORMAL = 0;
    public static final int SCREEN_LAYOUT_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;
    public static final int SCREEN_WINDOW_TINY = 3;

    /**
     * Only normal, playing and pause exist here. The library also has preparing, auto-complete and
     * error states, which this stub never enters.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;

    private static final String URL_KEY_DEFAULT = "URL_KEY_DEFAULT";

    public interface JZVideoOnClickInterface {
        /** shortType 1: playback started from the beginning. */
        void JZVideoPlayOnClick(int shortType);

        void JZVideoFullscreenOnClick();
    }

    public int currentState = CURRENT_STATE_NORMAL;
    public int currentScreen = SCREEN_LAYOUT_NORMAL;
    public LinkedHashMap<String, String> urlMap;
    public int currentUrlMapIndex;
    public Object[] objects;
    protected JZVideoOnClickInterface mOnClick;

    public JZVideoPlayer(Context context) {
        super(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the controls for the current state and screen. */
    protected abstract void onStateChanged();

    public void setJZVideoOnClick(JZVideoOnClickInterface onClick) {
        mOnClick = onClick;
    }

    /** objects[0], when given, is the title. Binding a new URL to the playing player releases it first. */
    public void setUp(String url, int screen, Object... objects) {
        if (urlMap != null && url != null && url.equals(currentUrl()) && screen == currentScreen) {
            this.objects = objects;
            onStateChanged();
            return;
        }
        if (JZVideoPlayerManager.getCurrentJzvd() == this) {
            releaseAllVideos();
        }
        urlMap = new LinkedHashMap<>();
        urlMap.put(URL_KEY_DEFAULT, url);
        currentUrlMapIndex = 0;
        currentScreen = screen;
        this.objects = objects;
        setState(CURRENT_STATE_NORMAL);
    }

    protected String currentUrl() {
        return urlMap == null ? null : JZUtils.getCurrentUrlFromMap(urlMap, currentUrlMapIndex);
    }

    protected void setState(int state) {
        currentState = state;
        onStateChanged();
    }

    /** Starts this player from the beginning; any other player is released. */
    protected void startVideo() {
        releaseAllVideos();
        JZVideoPlayerManager.setFirstFloor(this);
        JZMediaManager.CURRENT_PLAYING_URL = currentUrl();
        // The state jumps straight to playing. The library first prepares the media and shows a
        // preparing state, and reaches playing only when the player reports that it has started.
        setState(CURRENT_STATE_PLAYING);
        if (mOnClick != null) {
            mOnClick.JZVideoPlayOnClick(1);
        }
    }

    /** The start button: start, pause or go on. */
    protected void onStartClick() {
        if (currentState == CURRENT_STATE_NORMAL) {
            startVideo();
        } else if (currentState == CURRENT_STATE_PLAYING) {
            setState(CURRENT_STATE_PAUSE);
        } else {
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /** The full-screen button: into the full-screen window (starting first if idle), or back out of it. */
    protected void onFullscreenClick() {
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            backPress();
            return;
        }
        if (mOnClick != null) {
            mOnClick.JZVideoFullscreenOnClick();
        }
        if (currentState == CURRENT_STATE_NORMAL) {
            startVideo();
        }
        startWindow(SCREEN_WINDOW_FULLSCREEN);
    }

    /** Moves the playback of this player into a small window at the bottom right of the activity. */
    public void startWindowTiny() {
        startWindow(SCREEN_WINDOW_TINY);
    }

    private void startWindow(int screen) {
        if (currentState == CURRENT_STATE_NORMAL || currentScreen == SCREEN_WINDOW_TINY
                || currentScreen == SCREEN_WINDOW_FULLSCREEN || JZVideoPlayerManager.getFirstFloor() != this) {
            return;
        }
        ViewGroup content = contentOf(getContext());
        if (content == null) {
            return;
        }
        JZVideoPlayer window;
        try {
            window = getClass().getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            return;
        }
        closeSecondFloor();
        window.setUp(currentUrl(), screen, objects);
        window.mOnClick = mOnClick;
        window.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams lp;
        if (screen == SCREEN_WINDOW_TINY) {
            float density = getResources().getDisplayMetrics().density;
            lp = new FrameLayout.LayoutParams(Math.round(200 * density), Math.round(112 * density),
                    Gravity.BOTTOM | Gravity.END);
            lp.setMargins(0, 0, Math.round(8 * density), Math.round(8 * density));
        } else {
            // Full screen here is only a view laid over the activity's content. Unlike the
            // library, the screen is not turned to landscape.
            lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        content.addView(window, lp);
        window.setState(currentState);
        JZVideoPlayerManager.setSecondFloor(window);
        setState(CURRENT_STATE_NORMAL);
    }

    private static ViewGroup contentOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity
                ? (ViewGroup) ((Activity) context).findViewById(android.R.id.content) : null;
    }

    private static void closeSecondFloor() {
        JZVideoPlayer second = JZVideoPlayerManager.getSecondFloor();
        JZVideoPlayerManager.setSecondFloor(null);
        if (second != null) {
            if (second.getParent() instanceof ViewGroup) {
                ((ViewGroup) second.getParent()).removeView(second);
            }
            second.setState(CURRENT_STATE_NORMAL);
        }
    }

    /**
     * Closes an open tiny or full-screen window; playback goes back to the player it came from when that player
     * still shows the playing URL, else everything is released. Answers whether a window was closed.
     */
    public static boolean backPress() {
        JZVideoPlayer second = JZVideoPlayerManager.getSecondFloor();
        if (second == null) {
            return false;
        }
        int state = second.currentState;
        closeSecondFloor();
        JZVideoPlayer first = JZVideoPlayerManager.getFirstFloor();
        if (first != null && JZMediaManager.CURRENT_PLAYING_URL != null
                && JZMediaManager.CURRENT_PLAYING_URL.equals(first.currentUrl())) {
            first.setState(state);
        } else {
            releaseAllVideos();
        }
        return true;
    }

    /** Stops every player and closes any window. */
    public static void releaseAllVideos() {
        closeSecondFloor();
        JZVideoPlayer first = JZVideoPlayerManager.getFirstFloor();
        JZVideoPlayerManager.setFirstFloor(null);
        JZMediaManager.CURRENT_PLAYING_URL = null;
        if (first != null) {
            first.setState(CURRENT_STATE_NORMAL);
        }
    }

    /** Whether the video with this URL is the one being played. */
    public static boolean isDelShortVideoPlaying(String url) {
        return url != null && url.equals(JZMediaManager.CURRENT_PLAYING_URL);
    }
}
