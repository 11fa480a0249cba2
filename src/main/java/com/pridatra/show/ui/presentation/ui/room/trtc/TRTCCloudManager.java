/*
 * Drives a TRTC engine that the caller supplies, for an anchor. initTRTCManager hooks the engine
 * listener and applies the stored beauty, and then the caller starts audio and preview, enters the
 * room and publishes. Beauty levels are kept per style in two-element arrays, and after every
 * change applyBeauty sends only the active style's values. startLinkMic and
 * updateCloudPkTureParams drive the PK link and its mixed layout. Engine callbacks are forwarded
 * to the one listener if one is set, so events that arrive before setTRTCListener are dropped.
 */
package com.pridatra.show.ui.presentation.ui.room.trtc;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.pridatra.show.ui.data.bean.room.RoomBeautyInfo;
import com.pridatra.show.ui.data.bean.room.RoomMeiyanInfo;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.util.ArrayList;

/**
 * Runs an anchor's TRTC room: camera and microphone, the beauty of two styles (0 and 1, three levels each), the
 * room and its CDN stream, the link with another room's anchor (PK) and the cloud mix of both. The engine's
 * callbacks go to the listener set with setTRTCListener.
 */
public class TRTCCloudManager {

    /**
     * The engine comes from the caller and is never released here; destroy only stops its work and
     * detaches the listener.
     */
    private final TRTCCloud mTRTCCloud;
    /**
     * Room parameters given at construction. startPublishing writes the stream id into them, and
     * the PK layout reads roomId from them.
     */
    private final TRTCCloudDef.TRTCParams mTRTCParams;
    private final int mAppScene;
    private final RoomBeautyInfo mBeautyInfo;
    private TRTCCloudManagerListener mListener;
    private TXCloudVideoView mLocalPreviewView;
    /**
     * Tracks the camera facing so that a later startLocalPreview opens the side last switched to;
     * it starts on the front camera.
     */
    private boolean mFrontCamera = true;
    /**
     * Active style, which must be 0 or 1 because it indexes the level arrays below.
     */
    private int mBeautyStyle;
    /**
     * Per-style levels at index 0 and 1, each starting at 5. Only the active style's entry is sent
     * to the engine; the other entry keeps its value until its style is selected again.
     */
    private final int[] mBeautyLevel = {5, 5};
    private final int[] mWhitenessLevel = {5, 5};
    private final int[] mRuddyLevel = {5, 5};

    public TRTCCloudManager(Context context, TRTCCloud trtcCloud, TRTCCloudDef.TRTCParams params, int appScene, RoomBeautyInfo beautyInfo) {
        mTRTCCloud = trtcCloud;
        mTRTCParams = params;
        mAppScene = appScene;
        mBeautyInfo = beautyInfo;
    }

    /** Takes the engine's callbacks and sets the beauty last saved on this device (or the account's default). */
    public void initTRTCManager() {
        // Hooking mCloudListener here routes engine events onward; without this call, a listener
        // set with setTRTCListener receives nothing.
        mTRTCCloud.setListener(mCloudListener);
        RoomMeiyanInfo saved = LocalDataManager.getInstance().getMeiyanInfo();
        // A setting saved on this device fills both styles and takes precedence over the account's
        // setting. The account default sets only the style it names and leaves the other style at
        // 5.
        if (saved != null) {
            mBeautyStyle = saved.getBeautyStyle();
            mBeautyLevel[0] = saved.getBeautyLevelOne();
            mWhitenessLevel[0] = saved.getWhiteLevelOne();
            mRuddyLevel[0] = saved.getRuddyLevelOne();
            mBeautyLevel[1] = saved.getBeautyLevelTwo();
            mWhitenessLevel[1] = saved.getWhiteLevelTwo();
            mRuddyLevel[1] = saved.getRuddyLevelTwo();
        } else if (mBeautyInfo != null) {
            // The account's style is "1" tap (style 0) or "2" slide (style 1).
            mBeautyStyle = "2".equals(mBeautyInfo.getBeautyStyle()) ? 1 : 0;
            // Missing or non-numeric account levels fall back to 5 through number().
            mBeautyLevel[mBeautyStyle] = number(mBeautyInfo.getBeautyLevel(), 5);
            mWhitenessLevel[mBeautyStyle] = number(mBeautyInfo.getWhiteLevel(), 5);
            mRuddyLevel[mBeautyStyle] = number(mBeautyInfo.getRuddyLevel(), 5);
        }
        // Both branches end here. With neither source, the engine gets style 0 at levels 5, 5, 5.
        applyBeauty();
    }

    /** The multi-guest room: the same start; its guests' streams are mixed later by the fragment. */
    public void initMixTRTCManager() {
        initTRTCManager();
    }

    public void setTRTCListener(TRTCCloudManagerListener listener) {
        mListener = listener;
    }

    public void startLocalAudio() {
        mTRTCCloud.startLocalAudio();
    }

    public void setLocalPreviewView(TXCloudVideoView view) {
        mLocalPreviewView = view;
    }

    public void startLocalPreview() {
        mTRTCCloud.startLocalPreview(mFrontCamera, mLocalPreviewView);
    }

    public void enterRoom() {
        mTRTCCloud.enterRoom(mTRTCParams, mAppScene);
    }

    public void startPublishing(String streamId) {
        mTRTCParams.streamId = streamId;
        mTRTCCloud.startPublishing(streamId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
    }

    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
        mTRTCCloud.switchCamera();
    }

    public void openFlashlight(boolean open) {
        mTRTCCloud.enableTorch(open);
    }

    public void setLocalViewMirror(int mirrorType) {
        mTRTCCloud.setLocalViewMirror(mirrorType);
    }

    public void enableVideoEncMirror(boolean mirror) {
        mTRTCCloud.setVideoEncoderMirror(mirror);
    }

    public void setBeautifyType(int style) {
        mBeautyStyle = style;
        applyBeauty();
    }

    public void setBeautyLevel(int style, int level) {
        // style must be 0 or 1. A change to the inactive style is stored and takes effect only
        // when setBeautifyType selects that style, although applyBeauty resends the active values
        // either way.
        mBeautyLevel[style] = level;
        applyBeauty();
    }

    public void setWhitenessLevel(int style, int level) {
        mWhitenessLevel[style] = level;
        applyBeauty();
    }

    public void setRuddyLevel(int style, int level) {
        mRuddyLevel[style] = level;
        applyBeauty();
    }

    /** Links with the anchor userId of room roomId (a PK). */
    public void startLinkMic(String roomId, String userId) {
        // roomId must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException before the engine is called.
        mTRTCCloud.connectOtherRoom("{\"roomId\":" + Integer.parseInt(roomId) + ",\"userId\":\"" + userId + "\"}");
    }

    public void stopLinkMic() {
        mTRTCCloud.disconnectOtherRoom();
    }

    /** The published stream of a PK: me on the left, the other anchor on the right. */
    public void updateCloudPkTureParams(String myUserId, String otherUserId) {
        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
        // The canvas is 720×640. Each anchor gets a 360×640 half, mine at x 0 and the other at x
        // 360, so the two halves fill the width exactly.
        config.videoWidth = 720;
        config.videoHeight = 640;
        config.videoGOP = 1;
        config.videoFramerate = 15;
        // The account's PK bitrate code: 0 = 500 kb, 1 = 800 kb, 2 = 1000 kb.
        String code = mBeautyInfo == null ? null : mBeautyInfo.getPkBitrate();
        // Example: code "1" gives 800, code "2" gives 1000, and null or any other value gives 500.
        config.videoBitrate = "2".equals(code) ? 1000 : "1".equals(code) ? 800 : 500;
        config.audioSampleRate = 48000;
        config.audioBitrate = 64;
        config.audioChannels = 1;
        config.mixUsers = new ArrayList<>();
        // My entry uses this room's id; the other anchor's entry passes otherUserId as its room id
        // as well.
        config.mixUsers.add(mixUser(myUserId, String.valueOf(mTRTCParams.roomId), 0));
        config.mixUsers.add(mixUser(otherUserId, otherUserId, 360));
        mTRTCCloud.setMixTranscodingConfig(config);
    }

    public void stopCloudMixture() {
        // Clears the mix by passing null, the same step destroy takes first.
        mTRTCCloud.setMixTranscodingConfig(null);
    }

    /** The live ends: the stream, the room and the camera stop. */
    public void destroy() {
        // Teardown runs from the outermost layer inward: the mix, then the published stream, then
        // the room, then the camera. Detaching the listener last keeps any later engine event from
        // reaching mListener.
        mTRTCCloud.setMixTranscodingConfig(null);
        mTRTCCloud.stopPublishing();
        mTRTCCloud.exitRoom();
        mTRTCCloud.stopLocalPreview();
        mTRTCCloud.setListener(null);
    }

    /** Leaves the preview before any live started (going on to the multi-guest room). */
    public void destroy2() {
        mTRTCCloud.stopLocalPreview();
        mTRTCCloud.setListener(null);
    }

    private TRTCCloudDef.TRTCMixUser mixUser(String userId, String roomId, int x) {
        TRTCCloudDef.TRTCMixUser user = new TRTCCloudDef.TRTCMixUser();
        user.userId = userId;
        user.roomId = roomId;
        user.x = x;
        user.y = 0;
        user.width = 360;
        user.height = 640;
        // The other anchor's half is drawn above mine (zOrder 2 over 1); at these sizes the two
        // halves do not overlap.
        user.zOrder = x == 0 ? 1 : 2;
        return user;
    }

    private void applyBeauty() {
        // Sends the active style with that style's three levels. For example, style 1 with the
        // arrays {5,7}, {5,3} and {5,6} sends 1, 7, 3, 6.
        mTRTCCloud.setBeautyStyle(mBeautyStyle, mBeautyLevel[mBeautyStyle], mWhitenessLevel[mBeautyStyle], mRuddyLevel[mBeautyStyle]);
    }

    private static int number(String s, int dflt) {
        try {
            // Null or empty text and text that does not parse both give the default: null gives 5,
            // "abc" gives 5, and "8" gives 8.
            return TextUtils.isEmpty(s) ? dflt : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /**
     * Each callback is forwarded unchanged behind a null check, because mListener may be set late
     * or never. A new engine callback needs both an override here and a method in
     * TRTCCloudManagerListener.
     */
    private final TRTCCloudListener mCloudListener = new TRTCCloudListener() {
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            if (mListener != null) mListener.onError(errCode, errMsg, extraInfo);
        }

        @Override
        public void onEnterRoom(long elapsed) {
            if (mListener != null) mListener.onEnterRoom(elapsed);
        }

        @Override
        public void onExitRoom(int reason) {
            if (mListener != null) mListener.onExitRoom(reason);
        }

        @Override
        public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
            if (mListener != null) mListener.onConnectOtherRoom(userId, errCode, errMsg);
        }

        @Override
        public void onDisConnectOtherRoom(int errCode, String errMsg) {
            if (mListener != null) mListener.onDisConnectOtherRoom(errCode, errMsg);
        }

        @Override
        public void onUserEnter(String userId) {
            if (mListener != null) mListener.onUserEnter(userId);
        }

        @Override
        public void onUserExit(String userId, int reason) {
            if (mListener != null) mListener.onUserExit(userId, reason);
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            if (mListener != null) mListener.onUserVideoAvailable(userId, available);
        }

        @Override
        public void onUserSubStreamAvailable(String userId, boolean available) {
            if (mListener != null) mListener.onUserSubStreamAvailable(userId, available);
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            if (mListener != null) mListener.onUserAudioAvailable(userId, available);
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            if (mListener != null) mListener.onFirstVideoFrame(userId, streamType, width, height);
        }

        @Override
        public void onSendFirstLocalAudioFrame() {
            if (mListener != null) mListener.onSendFirstLocalAudioFrame();
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            if (mListener != null) mListener.onUserVoiceVolume(userVolumes, totalVolume);
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
            if (mListener != null) mListener.onNetworkQuality(localQuality, remoteQuality);
        }

        @Override
        public void onStatistics(TRTCStatistics statistics) {
            if (mListener != null) mListener.onStatistics(statistics);
        }

        @Override
        public void onAudioEffectFinished(int effectId, int code) {
            if (mListener != null) mListener.onAudioEffectFinished(effectId, code);
        }

        @Override
        public void onRecvSEIMsg(String userId, byte[] data) {
            if (mListener != null) mListener.onRecvSEIMsg(userId, data);
        }

        @Override
        public void onRecvCustomCmdMsg(String userId, int cmdId, int seq, byte[] message) {
            if (mListener != null) mListener.onRecvCustomCmdMsg(userId, cmdId, seq, message);
        }
    };
}
