// Stand-in for ShareSDK 3.x: the SinaWeibo platform (see cn.sharesdk.framework.Platform; not served, see README).
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }
}
