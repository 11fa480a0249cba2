// Stand-in for DanmakuFlameMaster (master.flame.danmaku): no registry serves it (com.github.ctiao artifacts have no
// metadata on Maven Central); see README.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * A list of danmaku, as a parser returns them.
 */
public class Danmakus implements Iterable<BaseDanmaku> {

    private final List<BaseDanmaku> mItems = new ArrayList<>();

    public void addItem(BaseDanmaku item) {
        if (item != null) {
            // Items keep the order they were added in; the library's Danmakus keeps them sorted by
            // time.
            mItems.add(item);
        }
    }

    @Override
    public Iterator<BaseDanmaku> iterator() {
        return mItems.iterator();
    }
}
