package com.pridatra.show.ui.util;

import com.pridatra.show.ui.data.repository.SourceFactory;

/**
 * App-wide constants: web pages of the VIP rules and the ad slot ids of the feeds.
 */
public class Const {
    /** VIP service terms page. */
    public static final String VIP_SERVICE = SourceFactory.wrapPath("h5/vip_service.html");
    /** VIP card service terms page. */
    public static final String VIP_CARD_SERVICE = SourceFactory.wrapPath("h5/vip_card_service.html");
    /** Ad slot of the circle (动态) feed. */
    public static final String CSJ_DONGTAI = "YOUR_AD_CODE_ID_DONGTAI";
    /** Ad slot of the friends (交友) feed. */
    public static final String CSJ_JIAOYOU = "YOUR_AD_CODE_ID_JIAOYOU";
}
