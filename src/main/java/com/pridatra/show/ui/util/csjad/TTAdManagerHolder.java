/*
 * Returns the ad SDK's manager through one static call, fetching it from TTAdSdk each time.
 */
package com.pridatra.show.ui.util.csjad;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Hands out the ad SDK's manager to the screens that load feed ads.
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
