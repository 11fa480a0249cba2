// Stand-in for Tencent TRTC (a native real-time audio/video engine, not served in this API; see README):
// what the engine reports, on the main looper. Each method does nothing unless overridden.
package com.tencent.trtc;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Declares only some of the SDK listener's callbacks; an override of one not listed here does not
 * compile against this class.
 */
public abstract class TRTCCloudListener {

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    /** elapsed >= 0: entered after that many ms; < 0: entering failed with that error code. */
    public void onEnterRoom(long elapsed) {
    }

    public void onExitRoom(int reason) {
    }

    public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
    }

    public void onDisConnectOtherRoom(int errCode, String errMsg) {
    }

    public void onUserEnter(String userId) {
    }

    public void onUserExit(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onUserSubStreamAvailable(String userId, boolean available) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    /** userId is "" for the local preview. */
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
    }

    public void onSendFirstLocalAudioFrame() {
    }

    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
    }

    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
    }

    public void onStatistics(TRTCStatistics statistics) {
    }

    public void onAudioEffectFinished(int effectId, int code) {
    }

    public void onRecvSEIMsg(String userId, byte[] data) {
    }

    public void onRecvCustomCmdMsg(String userId, int cmdId, int seq, byte[] message) {
    }
}
