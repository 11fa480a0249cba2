// Stand-in for ShareSDK 3.x: the WechatMoments platform (see cn.sharesdk.framework.Platform; not served, see README).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}
