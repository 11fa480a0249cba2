package com.pridatra.show.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One-line text that scrolls from right to left, over and over, while started.
 */
public class MarqueeText extends TextView implements Runnable {

    /** Pixels moved per frame. */
    static final int STEP = 3;
    static final long FRAME_MS = 16;

    private boolean running;

    public MarqueeText(Context context) {
        this(context, null);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setHorizontallyScrolling(true);
    }

    /** Scrolls from the first character. */
    public void startFromHead() {
        scrollTo(0, 0);
        resumeScroll();
    }

    public void stopScroll() {
        running = false;
        removeCallbacks(this);
    }

    void resumeScroll() {
        removeCallbacks(this);
        running = true;
        postDelayed(this, FRAME_MS);
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        int textWidth = (int) getPaint().measureText(getText().toString());
        int x = getScrollX() + STEP;
        // Once the text has left on the left, it comes back in from the right edge.
        if (x > textWidth) {
            x = -getWidth();
        }
        scrollTo(x, 0);
        postDelayed(this, FRAME_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScroll();
        super.onDetachedFromWindow();
    }
}
