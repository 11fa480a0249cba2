/*
 * Declares the operations a video player view exposes to its host: lifecycle forwarding (onResume
 * through onDestroy), playback queries and seeking, orientation and system UI control, quality
 * switching, three setVideoPath overloads for different source parameter sets, menu display
 * overloads and an error replay entry point. Player state is reported with the Aliyun VOD player's
 * PlayerState type.
 */
package com.pridatra.show.ui.presentation.ui.ucloud.playerView;

import android.app.Activity;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import java.util.List;

/**
 * 播放器接口
 */
public interface UPlayer {
    /**
     * Takes the hosting Activity, which the window-level calls such as setSystemUIVisible and
     * toggleScreenOrientation act on.
     */
    public void init(Activity activity);
    public void showNavigationBar(int visibility);
    public void setSystemUIVisible(boolean show);
    public int getDuration();
    public IAliyunVodPlayer.PlayerState getPlayerState();
    public int getCurrentPosition();
    public boolean isFullscreen();
    /**
     * The three overloads differ in which source identifiers they take; callers choose one by the
     * identifiers they hold, and each takes inputType first and lid last.
     */
    public void setVideoPath(int inputType, String uid,String authkey,int uplive, String lid);
    public void setVideoPath(int inputType, String vid,String uuid,String appid, List<String> fluency22, int i,String uplive, int recordstime, String lid);
    public void setVideoPath(int inputType, String vid, String playAuth, List<String> fluency22, int i, String title, int recordstime, String lid);
    public void onResume();
    public void onStart();
    public void onPause();
    public void onStop();
    public void onDestroy();

    public boolean isInPlaybackState();
    /**
     * Position is in milliseconds, in the same units as getCurrentPosition and getDuration.
     */
    public void seekTo(int msec);
    public void toggleScreenOrientation();
    public boolean isPlaying();
    public List<String> getQualities();
    public void switchDefintion(String qualityName);
    public void changeUrlQuality(String quality,String playurl);
    public void changeQuality(String quality);
    public void showMenuView(String msg,String couponnum,String couponid,String popid,String receiveId,String operateId);
    public void showMenuView(String msg,String couponnum);
    public void showMenuView(List<String> ppl_subiligbles);
    public void errerReplay(String lid, String uid, String uuid);
}
