// Stand-in for DanmakuFlameMaster (master.flame.danmaku): no registry serves it (com.github.ctiao artifacts have no
// metadata on Maven Central); see README.
package master.flame.danmaku.danmaku.model;

/**
 * The clock of a DanmakuView, in milliseconds of the danmaku time line.
 */
public class DanmakuTimer {

    public long currMillisecond;
}
