// Stand-in for the CSJ / Pangle open ad SDK (an outside ad service, not served; see README).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_DOWNLOAD = 1;
}
