// Stand-in for Tencent LiteAV (not served in this API; see README): the live player's event and play
// types. 2004, playback begun, is the event the app waits for; negative events are errors.
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
}
