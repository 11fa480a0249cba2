// Stand-in for DanmakuFlameMaster (master.flame.danmaku): no registry serves it (com.github.ctiao artifacts have no
// metadata on Maven Central); see README.
package master.flame.danmaku.danmaku.parser;

/**
 * The raw danmaku data a parser reads.
 */
public interface IDataSource<T> {

    T data();

    void release();
}
