// Stand-in for the Aliyun VOD player 3.x (a native media engine served only from Aliyun's own repository; see README).
// What the player knows of the prepared media: the qualities it can switch between.
package com.aliyun.vodplayer.media;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries only qualities; the SDK's media info also gives title, duration and video id.
 */
public class AliyunMediaInfo {
    private final List<String> qualities;

    AliyunMediaInfo(List<String> qualities) {
        this.qualities = new ArrayList<String>(qualities);
    }

    public List<String> getQualities() {
        return qualities;
    }
}
