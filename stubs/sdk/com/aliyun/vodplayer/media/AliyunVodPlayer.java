// Stand-in for the Aliyun VOD player 3.x (a native media engine served only from Aliyun's own repository;
// see README). It decodes nothing: a prepared source plays on a clock for MEDIA_DURATION_MS, and the
// player reports on the main looper in the engine's order: prepared and the whole media buffered, the
// first frame once started (painted as a plain frame on the display it is given), seeks, quality changes,
// stop, replay and completion. A source it cannot have fails on prepare through OnErrorListener: an empty
// URL, a local file that does not exist, or a VOD video without id or play credential.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    /** The length every stand-in media plays for. */
    private static final long MEDIA_DURATION_MS = 60 * 1000;
    private static final int ERROR_SOURCE_UNAVAILABLE = 4004;
    private static final int ERROR_NO_SUCH_QUALITY = 4005;
    private static final int FRAME_COLOR = Color.rgb(0x37, 0x47, 0x4F);

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = MEDIA_DURATION_MS;
            state = PlayerState.Completed;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    private PlayerState state = PlayerState.Idle;
    private Object source;
    private AliyunMediaInfo mediaInfo;
    private String currentQuality;
    private long position;
    private long startedAt;
    private boolean firstFrameShown;
    private SurfaceHolder display;

    private OnPreparedListener onPreparedListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnLoadingListener onLoadingListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnStoppedListener onStoppedListener;
    private OnRePlayListener onRePlayListener;
    private OnChangeQualityListener onChangeQualityListener;

    public AliyunVodPlayer(Context context) {
    }

    public void prepareAsync(AliyunLocalSource localSource) {
        String url = localSource.source;
        String error = null;
        if (TextUtils.isEmpty(url)) {
            error = "empty source";
        } else if (!url.contains("://") || url.startsWith("file://")) {
            String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
            if (!new File(path).isFile()) {
                error = "no such file: " + path;
            }
        }
        prepare(localSource, error, Collections.<String>emptyList(), "");
    }

    /**
     * Any non-empty id and credential prepare here and offer only the asked quality (or an empty
     * one), unlike the SDK, which checks the credential with Aliyun's VOD service and lists the
     * video's own qualities.
     */
    public void prepareAsync(AliyunPlayAuth playAuth) {
        String error = TextUtils.isEmpty(playAuth.vid) || TextUtils.isEmpty(playAuth.playAuth)
                ? "no video id or play credential" : null;
        String quality = playAuth.quality != null ? playAuth.quality : "";
        prepare(playAuth, error, Collections.singletonList(quality), quality);
    }

    private void prepare(Object newSource, final String error, List<String> qualities, String quality) {
        handler.removeCallbacks(completion);
        source = newSource;
        position = 0;
        firstFrameShown = false;
        if (error != null) {
            state = PlayerState.Error;
            mediaInfo = null;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onErrorListener != null) {
                        onErrorListener.onError(ERROR_SOURCE_UNAVAILABLE, 0, error);
                    }
                }
            });
            return;
        }
        state = PlayerState.Prepared;
        mediaInfo = new AliyunMediaInfo(qualities);
        currentQuality = quality;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(100);
                }
            }
        });
    }

    public void start() {
        if (state == PlayerState.Completed) {
            position = 0;
        } else if (state != PlayerState.Prepared && state != PlayerState.Paused) {
            return;
        }
        play();
        if (!firstFrameShown) {
            firstFrameShown = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    drawFrame();
                    if (onFirstFrameStartListener != null) {
                        onFirstFrameStartListener.onFirstFrameStart();
                    }
                }
            });
        }
    }

    private void play() {
        state = PlayerState.Started;
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, MEDIA_DURATION_MS - position);
    }

    public void pause() {
        if (state == PlayerState.Started) {
            position = getCurrentPosition();
            state = PlayerState.Paused;
            handler.removeCallbacks(completion);
        }
    }

    public void stop() {
        if (state == PlayerState.Prepared || state == PlayerState.Started || state == PlayerState.Paused
                || state == PlayerState.Completed) {
            handler.removeCallbacks(completion);
            state = PlayerState.Stopped;
            position = 0;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onStoppedListener != null) {
                        onStoppedListener.onStopped();
                    }
                }
            });
        }
    }

    public void reset() {
        handler.removeCallbacks(completion);
        state = PlayerState.Idle;
        source = null;
        mediaInfo = null;
        position = 0;
    }

    public void release() {
        handler.removeCallbacks(completion);
        state = PlayerState.Released;
        display = null;
    }

    /** Plays the same source again from the start. */
    public void replay() {
        if (source == null || mediaInfo == null || state == PlayerState.Released) {
            return;
        }
        position = 0;
        play();
        handler.post(new Runnable() {
            @Override
            public void run() {
                drawFrame();
                if (onRePlayListener != null) {
                    onRePlayListener.onReplaySuccess();
                }
            }
        });
    }

    public void seekTo(int ms) {
        if (mediaInfo == null) {
            return;
        }
        position = Math.max(0, Math.min(ms, MEDIA_DURATION_MS));
        if (state == PlayerState.Started) {
            play();
        } else if (state == PlayerState.Completed) {
            state = PlayerState.Paused;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    public long getCurrentPosition() {
        if (state == PlayerState.Started) {
            return Math.min(MEDIA_DURATION_MS, position + SystemClock.uptimeMillis() - startedAt);
        }
        return position;
    }

    /**
     * Every prepared source reports 60 s here, unlike the SDK, which gives the media's own length.
     */
    public long getDuration() {
        return mediaInfo != null ? MEDIA_DURATION_MS : 0;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public boolean isPlaying() {
        return state == PlayerState.Started;
    }

    public AliyunMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public String getCurrentQuality() {
        return currentQuality;
    }

    /** Switches to one of the media's qualities; any other fails. */
    public void changeQuality(final String quality) {
        final boolean known = mediaInfo != null && mediaInfo.getQualities().contains(quality);
        if (known) {
            currentQuality = quality;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onChangeQualityListener == null) {
                    return;
                }
                if (known) {
                    onChangeQualityListener.onChangeQualitySuccess(quality);
                } else {
                    onChangeQualityListener.onChangeQualityFail(ERROR_NO_SUCH_QUALITY, "no such quality: " + quality);
                }
            }
        });
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
        if (firstFrameShown) {
            drawFrame();
        }
    }

    public void surfaceChanged() {
        if (firstFrameShown) {
            drawFrame();
        }
    }

    /** Paints the plain frame that stands for the video on the display, when it has a surface. */
    private void drawFrame() {
        if (display == null || display.getSurface() == null || !display.getSurface().isValid()) {
            return;
        }
        Canvas canvas = display.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(FRAME_COLOR);
            display.unlockCanvasAndPost(canvas);
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        onFirstFrameStartListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    /**
     * This stub stores the listener but never calls it, unlike the SDK, which reports loading
     * start, progress and end while it buffers.
     */
    public void setOnLoadingListener(OnLoadingListener listener) {
        onLoadingListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnStoppedListner(OnStoppedListener listener) {
        onStoppedListener = listener;
    }

    public void setOnRePlayListener(OnRePlayListener listener) {
        onRePlayListener = listener;
    }

    public void setOnChangeQualityListener(OnChangeQualityListener listener) {
        onChangeQualityListener = listener;
    }
}
