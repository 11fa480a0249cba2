// Stand-in for ShareSDK 3.x: the QQ platform (see cn.sharesdk.framework.Platform; not served, see README).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
