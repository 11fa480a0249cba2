// Stand-in for DanmakuFlameMaster (master.flame.danmaku): no registry serves it (com.github.ctiao artifacts have no
// metadata on Maven Central); see README.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;

/**
 * Turns a data source into danmaku. Subclasses implement parse(); DanmakuView.prepare fills in the context, the
 * display density and the view's timer before it asks for the danmaku.
 */
public abstract class BaseDanmakuParser {

    protected IDataSource<?> mDataSource;
    protected DanmakuContext mContext;
    protected float mDispDensity = 1f;
    protected DanmakuTimer mTimer;

    public void load(IDataSource<?> source) {
        mDataSource = source;
    }

    protected abstract Danmakus parse();

    /** Used by DanmakuView.prepare: sets what parse() reads, then parses. */
    public Danmakus parseFor(DanmakuContext context, DanmakuTimer timer, float dispDensity) {
        mContext = context;
        mTimer = timer;
        mDispDensity = dispDensity;
        // This parses on every call and never releases the source; the library caches the danmaku
        // and releases the source after parsing.
        Danmakus result = parse();
        return result == null ? new Danmakus() : result;
    }
}
