// Stand-in for Qiniu PLDroidPlayer 2.x (a native live player, not served; see README).
// Player options by name, e.g. "live-streaming" (1 = a live stream, which never completes).
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Integer> integers = new HashMap<String, Integer>();

    public void setInteger(String key, int value) {
        integers.put(key, value);
    }

    public int getInteger(String key, int defaultValue) {
        Integer value = integers.get(key);
        return value != null ? value : defaultValue;
    }
}
