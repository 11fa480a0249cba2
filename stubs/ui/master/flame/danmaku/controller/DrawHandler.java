// Stand-in for DanmakuFlameMaster (master.flame.danmaku): no registry serves it (com.github.ctiao artifacts have no
// metadata on Maven Central); see README.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

/**
 * Holds the callback through which a DanmakuView reports its progress.
 */
public class DrawHandler {

    /**
     * This class cannot be created; the library's DrawHandler is a Handler that drives the
     * drawing.
     */
    private DrawHandler() {
    }

    public interface Callback {
        /** The parser's danmaku are loaded; the view may be started. */
        void prepared();

        /** Called on each frame drawn while the view runs, with the view's clock. */
        void updateTimer(DanmakuTimer timer);

        /** A danmaku entered the screen. */
        void danmakuShown(BaseDanmaku danmaku);

        /** Every danmaku held has crossed the screen. */
        void drawingFinished();
    }
}
