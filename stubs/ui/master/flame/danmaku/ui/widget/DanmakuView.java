// Stand-in for DanmakuFlameMaster (master.flame.danmaku): no registry serves it (com.github.ctiao artifacts have no
// metadata on Maven Central); see README.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Draws danmaku scrolling from right to left. The view keeps a clock (ms); a danmaku enters at the right edge when
 * the clock reaches its time and takes a fixed time, shortened by the scroll speed factor, to leave at the left.
 * The clock runs between start()/resume() and pause(); seekTo moves it. Each danmaku takes the first line whose
 * last danmaku has fully entered the screen.
 */
public class DanmakuView extends View {

    /** Time a danmaku takes to cross the view at speed factor 1. */
    private static final long CROSS_TIME = 6000;

    private static class Item {
        final BaseDanmaku danmaku;
        boolean shown;
        int line;
        float width;

        Item(BaseDanmaku danmaku) {
            this.danmaku = danmaku;
        }
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer mTimer = new DanmakuTimer();
    /** Sorted by time. */
    private final List<Item> mItems = new ArrayList<>();
    private final List<Item> mLineTails = new ArrayList<>();
    private DrawHandler.Callback mCallback;
    private DanmakuContext mConfig = DanmakuContext.create();
    private boolean mPrepared;
    private boolean mPaused = true;
    private boolean mHidden;
    private boolean mShowFps;
    private boolean mFinishedReported;
    /** Clock value at mRunningSince (while running) or the frozen clock (while paused). */
    private long mBaseTime;
    private long mRunningSince;
    private float mLineHeight;
    private int mGeneration;
    private long mFpsSince;
    private int mFpsFrames;
    private int mFps;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    /** Parses the parser's danmaku on the main thread's next turn, then reports prepared(). */
    public void prepare(final BaseDanmakuParser parser, final DanmakuContext config) {
        mConfig = config;
        mPrepared = false;
        final int generation = mGeneration;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (generation != mGeneration) {
                    return;
                }
                // Parsing and prepared() run on the main thread here; the library does both on its
                // own drawing thread, so its prepared() arrives off the main thread.
                for (BaseDanmaku danmaku : parser.parseFor(config, mTimer, getResources().getDisplayMetrics().density)) {
                    addDanmaku(danmaku);
                }
                mPrepared = true;
                if (mCallback != null) {
                    mCallback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public void start() {
        resume();
    }

    public void pause() {
        if (!mPaused) {
            mBaseTime = getCurrentTime();
            mPaused = true;
        }
    }

    public void resume() {
        if (mPaused) {
            mRunningSince = SystemClock.uptimeMillis();
            mPaused = false;
            invalidate();
        }
    }

    public boolean isPaused() {
        return mPaused;
    }

    public long getCurrentTime() {
        return mPaused ? mBaseTime : mBaseTime + SystemClock.uptimeMillis() - mRunningSince;
    }

    public void seekTo(long ms) {
        mBaseTime = ms;
        mRunningSince = SystemClock.uptimeMillis();
        for (Item item : mItems) {
            item.shown = false;
        }
        mLineTails.clear();
        mFinishedReported = false;
        invalidate();
    }

    public void show() {
        mHidden = false;
        invalidate();
    }

    public void hide() {
        mHidden = true;
        invalidate();
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        if (danmaku == null) {
            return;
        }
        danmaku.setTimer(mTimer);
        int i = mItems.size();
        while (i > 0 && mItems.get(i - 1).danmaku.time > danmaku.time) {
            i--;
        }
        mItems.add(i, new Item(danmaku));
        mFinishedReported = false;
        invalidate();
    }

    /** Removes every danmaku held. */
    public void clear() {
        mItems.clear();
        mLineTails.clear();
        invalidate();
    }

    /** Removes the danmaku now on the screen; those still to come stay. */
    public void clearDanmakusOnScreen() {
        long now = getCurrentTime();
        long cross = crossTime();
        for (int i = mItems.size() - 1; i >= 0; i--) {
            BaseDanmaku d = mItems.get(i).danmaku;
            if (d.time <= now && now < d.time + cross) {
                mItems.remove(i);
            }
        }
        mLineTails.clear();
        invalidate();
    }

    public void showFPS(boolean show) {
        mShowFps = show;
        invalidate();
    }

    /** Drawing is direct, so there is no cache to switch. */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    /** Stops the clock, drops every danmaku and the callback; a pending prepare is dropped too. */
    public void release() {
        mGeneration++;
        pause();
        mPrepared = false;
        mCallback = null;
        clear();
    }

    private long crossTime() {
        return (long) (CROSS_TIME / mConfig.getScrollSpeedFactor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = getCurrentTime();
        mTimer.currMillisecond = now;
        if (!mPaused && mCallback != null) {
            mCallback.updateTimer(mTimer);
        }
        long cross = crossTime();
        int width = getWidth();
        boolean pending = false;
        for (Item item : new ArrayList<>(mItems)) {
            BaseDanmaku d = item.danmaku;
            if (d.time > now) {
                pending = true;
                break;
            }
            if (now >= d.time + cross) {
                continue;
            }
            pending = true;
            mPaint.setTextSize(d.textSize * mConfig.getScaleTextSize());
            if (!item.shown) {
                item.shown = true;
                item.width = mPaint.measureText(d.text == null ? "" : d.text) + 2 * d.padding;
                mLineHeight = Math.max(mLineHeight, mPaint.getFontSpacing() + 2 * d.padding);
                item.line = pickLine(item, now, cross, width);
                if (mCallback != null) {
                    mCallback.danmakuShown(d);
                }
            }
            if (!mHidden) {
                drawDanmaku(canvas, item, xOf(item, now, cross, width), item.line * mLineHeight);
            }
        }
        if (mShowFps) {
            countFrame();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.GREEN);
            mPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
            canvas.drawText("FPS " + mFps, 4, getHeight() - 8, mPaint);
        }
        if (!mPaused) {
            if (pending) {
                postInvalidateOnAnimation();
            } else if (!mFinishedReported) {
                mFinishedReported = true;
                if (mCallback != null) {
                    mCallback.drawingFinished();
                }
            }
        }
    }

    private float xOf(Item item, long now, long cross, int width) {
        float progress = (now - item.danmaku.time) / (float) cross;
        return width - progress * (width + item.width);
    }

    private int pickLine(Item item, long now, long cross, int width) {
        int lines = mLineHeight > 0 ? Math.max(1, (int) (getHeight() / mLineHeight)) : 1;
        lines = Math.min(lines, mConfig.getMaximumScrollLines());
        int best = 0;
        float bestRoom = -Float.MAX_VALUE;
        for (int line = 0; line < lines; line++) {
            if (line >= mLineTails.size()) {
                mLineTails.add(item);
                return line;
            }
            Item tail = mLineTails.get(line);
            float room = width - (xOf(tail, now, cross, width) + tail.width);
            if (room >= 0) {
                mLineTails.set(line, item);
                return line;
            }
            if (room > bestRoom) {
                bestRoom = room;
                best = line;
            }
        }
        mLineTails.set(best, item);
        return best;
    }

    private void drawDanmaku(Canvas canvas, Item item, float x, float top) {
        BaseDanmaku d = item.danmaku;
        String text = d.text == null ? "" : d.text;
        float baseline = top + d.padding - mPaint.ascent();
        float stroke = mConfig.getStrokeWidth();
        if (stroke > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(Color.BLACK);
            canvas.drawText(text, x + d.padding, baseline, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(d.textColor);
        canvas.drawText(text, x + d.padding, baseline, mPaint);
        if (d.borderColor != 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2);
            mPaint.setColor(d.borderColor);
            canvas.drawRect(x, top, x + item.width, top + mPaint.getFontSpacing() + 2 * d.padding, mPaint);
        }
    }

    private void countFrame() {
        long t = SystemClock.uptimeMillis();
        mFpsFrames++;
        if (t - mFpsSince >= 1000) {
            mFps = (int) (mFpsFrames * 1000 / Math.max(1, t - mFpsSince));
            mFpsFrames = 0;
            mFpsSince = t;
        }
    }
}
