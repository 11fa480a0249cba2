// Stand-in for DanmakuFlameMaster (master.flame.danmaku): no registry serves it (com.github.ctiao artifacts have no
// metadata on Maven Central); see README.
package master.flame.danmaku.danmaku.model;

/**
 * One danmaku: its text and look, and the time (ms on the view's time line) at which it enters the screen.
 */
public class BaseDanmaku {

    /** Scrolls from the right edge to the left. */
    public static final int TYPE_SCROLL_RL = 1;

    /**
     * This is a String here; the library declares text as a CharSequence.
     */
    public String text;
    public int textColor;
    public float textSize;
    public long time;
    public int index;
    /** Colour of a frame drawn around the text; 0 draws none. */
    public int borderColor;
    public int padding;
    public byte priority;
    public boolean isLive;

    private DanmakuTimer mTimer;

    /** The timer of the view this danmaku runs on; DanmakuView sets it too when a danmaku is added. */
    public void setTimer(DanmakuTimer timer) {
        mTimer = timer;
    }
}
