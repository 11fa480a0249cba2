// Stand-in for ShareSDK 3.x: the Wechat platform (see cn.sharesdk.framework.Platform; not served, see README).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
