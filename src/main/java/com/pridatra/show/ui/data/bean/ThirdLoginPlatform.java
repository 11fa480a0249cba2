package com.pridatra.show.ui.data.bean;

/**
 * desc  : 第三方登录平台
 */
public @interface ThirdLoginPlatform {

    /**
     * 微信 Platform
     */
    String PLATFORM_WECHAT = "wechat";


    /**
     * 新浪微博 Platform
     */
    String PLATFORM_SINA = "sina";

    /**
     * 腾讯QQ Platform.
     */
    String PLATFORM_QQ = "qq";

}
