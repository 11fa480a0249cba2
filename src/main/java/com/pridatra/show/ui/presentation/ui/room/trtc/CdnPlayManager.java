/*
 * Wraps one live player attached to a video view, with the view and listener fixed at
 * construction. initPlayUrl must run before startPlay, because startPlay reads the stored address
 * to choose the protocol. stopPlay and destroy both stop with the view cleared, and destroy also
 * drops the listener so no event arrives afterwards.
 */
package com.pridatra.show.ui.presentation.ui.room.trtc;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Plays a room's mixed stream from the CDN into a view (the watcher of a multi-guest room); the player's events go
 * to the given listener (2004 = first frame, below 0 = error).
 */
public class CdnPlayManager {

    private final TXLivePlayer mLivePlayer;
    private String mPlayUrl;

    public CdnPlayManager(TXCloudVideoView view, ITXLivePlayListener listener) {
        mLivePlayer = new TXLivePlayer(view.getContext());
        mLivePlayer.setPlayerView(view);
        mLivePlayer.setPlayListener(listener);
    }

    public void initPlayUrl(String url) {
        mPlayUrl = url;
    }

    public void startPlay() {
        // A second start while already playing is ignored, so repeated calls do not restart the
        // stream.
        if (mLivePlayer.isPlaying()) {
            return;
        }
        int type = mPlayUrl != null && mPlayUrl.startsWith("rtmp://") ? TXLiveConstants.PLAY_TYPE_LIVE_RTMP
                : TXLiveConstants.PLAY_TYPE_LIVE_FLV;
        mLivePlayer.startPlay(mPlayUrl, type);
    }

    public void stopPlay() {
        mLivePlayer.stopPlay(true);
    }

    public void pausePlay() {
        mLivePlayer.pause();
    }

    public void destroy() {
        mLivePlayer.stopPlay(true);
        mLivePlayer.setPlayListener(null);
    }
}
