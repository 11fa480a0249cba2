// Stand-in for Tencent TRTC (a native real-time audio/video engine, not served in this API; see README):
// its constants and parameter types.
package com.tencent.trtc;

import java.util.ArrayList;

public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_LIVE = 1;
    /**
     * 1 here; the SDK's TRTCRoleAnchor is 20.
     */
    public static final int TRTCRoleAnchor = 1;
    public static final int TRTC_VIDEO_MIRROR_TYPE_ENABLE = 1;
    public static final int TRTC_VIDEO_MIRROR_TYPE_DISABLE = 2;
    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;

    /** Who enters which room. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public int role;
        public String streamId;
        public String privateMapKey;
        public String businessInfo;

        public TRTCParams() {
        }

        public TRTCParams(int sdkAppId, String userId, String userSig, int roomId, String privateMapKey,
                          String businessInfo) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
            this.roomId = roomId;
            this.privateMapKey = privateMapKey;
            this.businessInfo = businessInfo;
        }
    }

    /** How the room's streams are mixed into one published stream. */
    public static class TRTCTranscodingConfig {
        public int appId;
        public int bizId;
        public int videoWidth;
        public int videoHeight;
        public int videoBitrate;
        public int videoFramerate;
        public int videoGOP;
        public int audioSampleRate;
        public int audioBitrate;
        public int audioChannels;
        public int backgroundColor;
        public ArrayList<TRTCMixUser> mixUsers;
    }

    /** One user's tile in the mixed stream. */
    public static class TRTCMixUser {
        public String userId;
        public String roomId;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
    }

    /** A user's network quality (a listener type; the stand-in never reports it). */
    public static class TRTCQuality {
    }

    /** A user's voice volume (a listener type; the stand-in never reports it). */
    public static class TRTCVolumeInfo {
    }
}
