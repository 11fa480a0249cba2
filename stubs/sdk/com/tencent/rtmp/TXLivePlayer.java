// Stand-in for Tencent LiteAV's live (CDN) player (a native media engine, not served in this API; see
// README). It decodes nothing: playing a stream URL shows a plain frame in the player view and reports
// PLAY_EVT_PLAY_BEGIN on the main looper; an empty URL is refused (-1) as the engine refuses it.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private static final String FRAME_TAG = "stand-in live frame";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private TXCloudVideoView playerView;
    private ITXLivePlayListener listener;
    private boolean playing;

    public TXLivePlayer(Context context) {
        this.context = context;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /**
     * type is ignored here; the SDK plays the URL by the protocol that type names.
     */
    public int startPlay(String url, int type) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        playing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!playing) {
                    return;
                }
                showFrame(true);
                if (listener != null) {
                    listener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
                }
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        if (clearLastFrame) {
            showFrame(false);
        }
        return 0;
    }

    /**
     * Only clears the flag, so a PLAY_BEGIN still queued is dropped; no stream is paused, and
     * resume does not post it again.
     */
    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    private void showFrame(boolean show) {
        if (playerView == null) {
            return;
        }
        View frame = playerView.findViewWithTag(FRAME_TAG);
        if (show && frame == null) {
            frame = new View(context);
            frame.setTag(FRAME_TAG);
            frame.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
            playerView.addView(frame, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (!show && frame != null) {
            playerView.removeView(frame);
        }
    }
}
