// Stand-in for the CSJ / Pangle open ad SDK (an outside ad service, not served; see README).
// The "why this ad" entry of the dislike dialog.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
    private String name;

    public String getName() {
        return name;
    }
}
