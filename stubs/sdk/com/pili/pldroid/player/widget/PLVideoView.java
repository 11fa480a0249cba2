// Stand-in for Qiniu PLDroidPlayer 2.x (a native live player, not served; see README). It decodes
// nothing: once started on a path it shows a plain frame, hides the cover view and reports
// MEDIA_INFO_VIDEO_RENDERING_START on the main looper; a stream that is not live ("live-streaming" not 1)
// completes after MEDIA_DURATION_MS of playing. An empty path fails with error -3 (IO error).
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PlayerState;

public class PLVideoView extends FrameLayout {
    private static final long MEDIA_DURATION_MS = 60 * 1000;
    private static final int ERROR_IO = -3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            state = PlayerState.COMPLETED;
            played = 0;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    private AVOptions options = new AVOptions();
    private int displayAspectRatio;
    private View coverView;
    private View frame;
    private String path;
    private PlayerState state = PlayerState.IDLE;
    private boolean rendering;
    private long played;
    private long startedAt;
    private PLOnCompletionListener onCompletionListener;
    private PLOnErrorListener onErrorListener;
    private PLOnInfoListener onInfoListener;

    public PLVideoView(Context context) {
        super(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    /**
     * The ratio is stored but never applied here, unlike the SDK's view, which uses it to scale
     * the video.
     */
    public void setDisplayAspectRatio(int ratio) {
        this.displayAspectRatio = ratio;
    }

    /** The view shown until the first frame renders. */
    public void setCoverView(View coverView) {
        this.coverView = coverView;
    }

    public void setVideoPath(String path) {
        stopPlayback();
        this.path = path;
        state = PlayerState.PREPARING;
    }

    public void start() {
        if (state == PlayerState.PAUSED || state == PlayerState.COMPLETED) {
            play();
            return;
        }
        if (state != PlayerState.PREPARING) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            state = PlayerState.ERROR;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onErrorListener != null) {
                        onErrorListener.onError(ERROR_IO);
                    }
                }
            });
            return;
        }
        if (coverView != null) {
            coverView.setVisibility(VISIBLE);
        }
        // Any non-empty path plays here, reachable or not, unlike the SDK, which reports error -3
        // when it cannot open the stream.
        play();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != PlayerState.PLAYING || rendering) {
                    return;
                }
                rendering = true;
                showFrame(true);
                if (coverView != null) {
                    coverView.setVisibility(GONE);
                }
                if (onInfoListener != null) {
                    onInfoListener.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            }
        });
    }

    private void play() {
        state = PlayerState.PLAYING;
        startedAt = SystemClock.uptimeMillis();
        if (options.getInteger("live-streaming", 0) != 1) {
            handler.postDelayed(completion, MEDIA_DURATION_MS - played);
        }
    }

    public void pause() {
        if (state == PlayerState.PLAYING) {
            handler.removeCallbacks(completion);
            played += SystemClock.uptimeMillis() - startedAt;
            state = PlayerState.PAUSED;
        }
    }

    public void stopPlayback() {
        handler.removeCallbacks(completion);
        state = PlayerState.IDLE;
        rendering = false;
        played = 0;
        showFrame(false);
    }

    public PlayerState getPlayerState() {
        return state;
    }

    private void showFrame(boolean show) {
        if (show && frame == null) {
            frame = new View(getContext());
            frame.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
            addView(frame, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else if (!show && frame != null) {
            removeView(frame);
            frame = null;
        }
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        onInfoListener = listener;
    }
}
