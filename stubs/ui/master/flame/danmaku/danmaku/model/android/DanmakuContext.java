// Stand-in for DanmakuFlameMaster (master.flame.danmaku): no registry serves it (com.github.ctiao artifacts have no
// metadata on Maven Central); see README.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Display settings of a DanmakuView, set in a chain after create().
 */
public class DanmakuContext {

    /** Style value of setDanmakuStyle that outlines the text (stroke). */
    private static final int STYLE_STROKEN = 2;

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    private int mStyle;
    private float mStyleValue;
    private float mScrollSpeedFactor = 1f;
    private float mScaleTextSize = 1f;
    private Map<Integer, Integer> mMaximumLines;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /** Style STYLE_STROKEN outlines the text with a dark stroke of the given width; other styles draw it plain. */
    public DanmakuContext setDanmakuStyle(int style, float value) {
        // Only style 2 gets an outline here; the library also draws its shadow and projection
        // styles, which here come out plain.
        mStyle = style;
        mStyleValue = value;
        return this;
    }

    /** This stand-in never merges repeated danmaku, which is what false asks for. */
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        // The argument is ignored; in the library, true merges repeated danmaku.
        return this;
    }

    /** A factor of 2 makes danmaku cross the screen twice as fast. */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        mScrollSpeedFactor = factor > 0 ? factor : 1f;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        mScaleTextSize = scale;
        return this;
    }

    /** Maximum lines per danmaku type; null means as many lines as fit the view. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLines) {
        mMaximumLines = maxLines;
        return this;
    }

    /** Each danmaku gets a line of its own while one is free; when none is, danmaku overlap. */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> prevent) {
        // The map is ignored; the library prevents overlap only for the types mapped to true.
        return this;
    }

    public float getStrokeWidth() {
        return mStyle == STYLE_STROKEN ? mStyleValue : 0f;
    }

    public float getScrollSpeedFactor() {
        return mScrollSpeedFactor;
    }

    public float getScaleTextSize() {
        return mScaleTextSize;
    }

    /** Lines allowed for scrolling danmaku, or Integer.MAX_VALUE. */
    public int getMaximumScrollLines() {
        Integer max = mMaximumLines == null ? null : mMaximumLines.get(BaseDanmaku.TYPE_SCROLL_RL);
        return max == null || max <= 0 ? Integer.MAX_VALUE : max;
    }
}
