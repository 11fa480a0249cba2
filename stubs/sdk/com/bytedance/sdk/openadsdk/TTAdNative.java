// Stand-in for the CSJ / Pangle open ad SDK (an outside ad service, not served; see README).
// The ad loader; the stand-in's loader always answers "no ad" (see TTAdSdk).
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {
    void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener);

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
