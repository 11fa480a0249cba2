// Stand-in for the CSJ / Pangle open ad SDK (an outside ad service, not served; see README).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);

    void requestPermissionIfNecessary(Context context);
}
