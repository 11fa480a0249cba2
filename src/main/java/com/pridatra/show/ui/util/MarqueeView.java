package com.pridatra.show.ui.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Scrolling notice line: setContent starts a text from its head; the roll can pause and go on.
 */
public class MarqueeView extends MarqueeText {

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String content) {
        setText(content);
        startFromHead();
    }

    public void stopRoll() {
        stopScroll();
    }

    /** Goes on from where stopRoll left it. */
    public void continueRoll() {
        resumeScroll();
    }
}
