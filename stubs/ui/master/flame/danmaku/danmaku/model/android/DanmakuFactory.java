// Stand-in for DanmakuFlameMaster (master.flame.danmaku): no registry serves it (com.github.ctiao artifacts have no
// metadata on Maven Central); see README.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Makes danmaku of a type; this stand-in draws only BaseDanmaku.TYPE_SCROLL_RL and answers null for other types.
 */
public class DanmakuFactory {

    public BaseDanmaku createDanmaku(int type) {
        return type == BaseDanmaku.TYPE_SCROLL_RL ? new BaseDanmaku() : null;
    }

    public BaseDanmaku createDanmaku(int type, DanmakuContext context) {
        // The context is ignored, even when null; the library returns null for a null context.
        return createDanmaku(type);
    }
}
