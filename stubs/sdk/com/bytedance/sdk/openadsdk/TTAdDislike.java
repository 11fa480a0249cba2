// Stand-in for the CSJ / Pangle open ad SDK (an outside ad service, not served; see README).
// The template dislike dialog's callback type.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
