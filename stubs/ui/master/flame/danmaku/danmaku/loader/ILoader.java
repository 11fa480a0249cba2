// Stand-in for DanmakuFlameMaster (master.flame.danmaku): no registry serves it (com.github.ctiao artifacts have no
// metadata on Maven Central); see README.
package master.flame.danmaku.danmaku.loader;

import java.io.InputStream;

import master.flame.danmaku.danmaku.parser.IDataSource;

/**
 * Reads danmaku data from somewhere and hands it on as a data source for a parser.
 */
public interface ILoader {

    void load(String uri) throws IllegalDataException;

    void load(InputStream in) throws IllegalDataException;

    IDataSource<?> getDataSource();
}
