// Stand-in for ShareSDK 3.x: the QZone platform (see cn.sharesdk.framework.Platform; not served, see README).
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }
}
