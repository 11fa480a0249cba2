/*
 * Declares the engine events that TRTCCloudManager relays one to one, with the engine's own
 * parameters and in the order the engine raises them. An implementer receives events only after
 * setTRTCListener has registered it and initTRTCManager has hooked the engine. Every method here
 * has a matching forwarding override in TRTCCloudManager's internal listener, so adding or
 * removing one requires changing both places or the code will not compile.
 */
package com.pridatra.show.ui.presentation.ui.room.trtc;

import android.os.Bundle;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;

import java.util.ArrayList;

/**
 * What the engine reports to a room that TRTCCloudManager runs (the engine's callbacks, passed on as they come).
 */
public interface TRTCCloudManagerListener {
    void onError(int errCode, String errMsg, Bundle extraInfo);

    void onEnterRoom(long elapsed);

    void onConnectOtherRoom(String userId, int errCode, String errMsg);

    void onDisConnectOtherRoom(int errCode, String errMsg);

    void onExitRoom(int reason);

    void onAudioEffectFinished(int effectId, int code);

    void onUserEnter(String userId);

    void onUserExit(String userId, int reason);

    void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume);

    void onUserSubStreamAvailable(String userId, boolean available);

    void onUserAudioAvailable(String userId, boolean available);

    void onUserVideoAvailable(String userId, boolean available);

    void onFirstVideoFrame(String userId, int streamType, int width, int height);

    void onSendFirstLocalAudioFrame();

    void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality);

    void onStatistics(TRTCStatistics statistics);

    void onRecvSEIMsg(String userId, byte[] data);

    void onRecvCustomCmdMsg(String userId, int cmdId, int seq, byte[] message);
}
