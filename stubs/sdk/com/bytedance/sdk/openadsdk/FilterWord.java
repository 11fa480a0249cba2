// Stand-in for the CSJ / Pangle open ad SDK (an outside ad service, not served; see README).
// A reason a user may give for disliking an ad.
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    private String name;

    public String getName() {
        return name;
    }
}
