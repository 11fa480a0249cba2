// Stand-in for Qiniu PLDroidPlayer 2.x (a native live player, not served; see README).
// The "what" codes follow android.media.MediaPlayer's MEDIA_INFO_* values.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    void onInfo(int what, int extra);
}
