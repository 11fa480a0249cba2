// Stand-in for Tencent TRTC 6.x-7.x (a native real-time audio/video engine, not served in this API; see
// README). It sends and decodes nothing: a view with a local preview or a remote user's stream shows a
// plain frame, and the engine reports on the main looper, in the engine's order, what happens to the room
// it is given: entering (onEnterRoom, then the first local audio frame once local audio is on), the first
// frame of each view, the other room's anchor joining and leaving on connectOtherRoom /
// disconnectOtherRoom, and leaving (onExitRoom). Entering with no user or no room fails with a negative
// onEnterRoom, after onError.
package com.tencent.trtc;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.rtmp.ui.TXCloudVideoView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class TRTCCloud {
    private static final int ERR_INVALID_PARAM = -1;
    private static final int ERR_NOT_IN_ROOM = -2;
    private static final String FRAME_TAG = "stand-in video frame";
    private static final int LOCAL_FRAME_COLOR = Color.rgb(0x45, 0x5A, 0x64);
    private static final int REMOTE_FRAME_COLOR = Color.rgb(0x37, 0x47, 0x4F);

    private static TRTCCloud instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<String, TXCloudVideoView>();
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams params;
    private boolean inRoom;
    private boolean localAudio;
    private TXCloudVideoView localView;
    private boolean frontCamera = true;
    private int localViewMirror;
    private boolean encoderMirror;
    private String otherRoomUserId;
    private TRTCCloudDef.TRTCTranscodingConfig mixConfig;
    private String publishingStreamId;
    private int beautyStyle;
    private int beautyLevel;
    private int whitenessLevel;
    private int ruddinessLevel;

    private TRTCCloud(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud(context);
        }
        return instance;
    }

    /** Drops the engine without callbacks; the next sharedInstance is a new one. */
    public static synchronized void destroySharedInstance() {
        if (instance != null) {
            instance.listener = null;
            instance.exitRoom();
            instance.stopLocalPreview();
            instance = null;
        }
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /**
     * scene is ignored here; the SDK chooses its call or live mode from it.
     */
    public void enterRoom(final TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.uptimeMillis();
        if (params == null || TextUtils.isEmpty(params.userId) || params.roomId <= 0) {
            post(new Event() {
                @Override
                public void to(TRTCCloudListener l) {
                    l.onError(ERR_INVALID_PARAM, "enterRoom needs a user id and a room id", new Bundle());
                    l.onEnterRoom(ERR_INVALID_PARAM);
                }
            });
            return;
        }
        this.params = params;
        inRoom = true;
        post(new Event() {
            @Override
            public void to(TRTCCloudListener l) {
                l.onEnterRoom(SystemClock.uptimeMillis() - start);
            }
        });
        if (localAudio) {
            postFirstLocalAudioFrame();
        }
        for (String userId : remoteViews.keySet()) {
            postFirstFrame(userId, remoteViews.get(userId));
        }
    }

    public void exitRoom() {
        if (!inRoom) {
            return;
        }
        inRoom = false;
        params = null;
        otherRoomUserId = null;
        publishingStreamId = null;
        mixConfig = null;
        for (TXCloudVideoView view : remoteViews.values()) {
            showFrame(view, false, 0);
        }
        remoteViews.clear();
        post(new Event() {
            @Override
            public void to(TRTCCloudListener l) {
                l.onExitRoom(0);
            }
        });
    }

    public void startLocalAudio() {
        if (localAudio) {
            return;
        }
        localAudio = true;
        if (inRoom) {
            postFirstLocalAudioFrame();
        }
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.frontCamera = frontCamera;
        if (localView != null && localView != view) {
            showFrame(localView, false, 0);
        }
        localView = view;
        showFrame(view, true, LOCAL_FRAME_COLOR);
        postFirstFrame("", view);
    }

    public void stopLocalPreview() {
        if (localView != null) {
            showFrame(localView, false, 0);
            localView = null;
        }
    }

    /** Shows the user's stream in the view; its first frame is reported once in a room. */
    public void startRemoteView(String userId, TXCloudVideoView view) {
        TXCloudVideoView old = remoteViews.put(userId, view);
        if (old != null && old != view) {
            showFrame(old, false, 0);
        }
        showFrame(view, true, REMOTE_FRAME_COLOR);
        if (inRoom) {
            postFirstFrame(userId, view);
        }
    }

    public void stopRemoteView(String userId) {
        TXCloudVideoView view = remoteViews.remove(userId);
        if (view != null) {
            showFrame(view, false, 0);
        }
    }

    /**
     * Only recorded and never read: no picture is mirrored, whereas the SDK mirrors the local
     * preview by this setting.
     */
    public void setLocalViewMirror(int mirrorType) {
        this.localViewMirror = mirrorType;
    }

    /**
     * Only recorded; the SDK mirrors the encoded stream the audience sees.
     */
    public void setVideoEncoderMirror(boolean mirror) {
        this.encoderMirror = mirror;
    }

    /**
     * Only flips the flag that enableTorch reads; no camera is opened or switched.
     */
    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    /** The torch is on the back camera only. */
    public boolean enableTorch(boolean enable) {
        // enable is ignored: this answers whether the back camera is selected, where the SDK
        // switches the torch on or off.
        return !frontCamera;
    }

    /**
     * Stored and never applied; the SDK filters the captured video with these levels.
     */
    public void setBeautyStyle(int style, int beautyLevel, int whitenessLevel, int ruddinessLevel) {
        this.beautyStyle = style;
        this.beautyLevel = beautyLevel;
        this.whitenessLevel = whitenessLevel;
        this.ruddinessLevel = ruddinessLevel;
    }

    /** null ends the mixing. */
    public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
        // Only kept until exitRoom clears it; nothing is mixed, unlike the SDK, which mixes the
        // room's streams in the cloud.
        this.mixConfig = config;
    }

    public void startPublishing(String streamId, int streamType) {
        // Only records the id; nothing reaches a CDN, and streamType is ignored.
        this.publishingStreamId = streamId;
    }

    public void stopPublishing() {
        this.publishingStreamId = null;
    }

    /**
     * Links with another room's anchor, given as JSON {"roomId":..,"userId":".."}: the link is
     * confirmed, then that anchor joins this room with video and audio.
     */
    public void connectOtherRoom(String param) {
        final String userId;
        try {
            JSONObject json = new JSONObject(param);
            // roomId must be an integer, but its value is unused; no other room is contacted, so
            // the link always succeeds once this engine is in a room.
            json.getInt("roomId");
            userId = json.getString("userId");
        } catch (JSONException e) {
            final String msg = e.getMessage();
            post(new Event() {
                @Override
                public void to(TRTCCloudListener l) {
                    l.onConnectOtherRoom("", ERR_INVALID_PARAM, msg);
                }
            });
            return;
        }
        if (!inRoom) {
            post(new Event() {
                @Override
                public void to(TRTCCloudListener l) {
                    l.onConnectOtherRoom(userId, ERR_NOT_IN_ROOM, "not in a room");
                }
            });
            return;
        }
        otherRoomUserId = userId;
        post(new Event() {
            @Override
            public void to(TRTCCloudListener l) {
                l.onConnectOtherRoom(userId, 0, "");
                l.onUserEnter(userId);
                l.onUserVideoAvailable(userId, true);
                l.onUserAudioAvailable(userId, true);
            }
        });
    }

    /** Ends the link: it is confirmed, then the other anchor's streams go and the anchor leaves. */
    public void disconnectOtherRoom() {
        final String userId = otherRoomUserId;
        if (userId == null) {
            return;
        }
        otherRoomUserId = null;
        post(new Event() {
            @Override
            public void to(TRTCCloudListener l) {
                l.onDisConnectOtherRoom(0, "");
                l.onUserVideoAvailable(userId, false);
                l.onUserAudioAvailable(userId, false);
                l.onUserExit(userId, 0);
            }
        });
    }

    private void postFirstLocalAudioFrame() {
        post(new Event() {
            @Override
            public void to(TRTCCloudListener l) {
                l.onSendFirstLocalAudioFrame();
            }
        });
    }

    private void postFirstFrame(final String userId, final TXCloudVideoView view) {
        post(new Event() {
            @Override
            public void to(TRTCCloudListener l) {
                // Width and height are the view's current size, 0 before layout, not the video
                // resolution the SDK reports.
                l.onFirstVideoFrame(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, view.getWidth(), view.getHeight());
            }
        });
    }

    private void post(final Event event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TRTCCloudListener l = listener;
                if (l != null) {
                    event.to(l);
                }
            }
        });
    }

    private void showFrame(TXCloudVideoView view, boolean show, int color) {
        if (view == null) {
            return;
        }
        View frame = view.findViewWithTag(FRAME_TAG);
        if (!show) {
            if (frame != null) {
                view.removeView(frame);
            }
            return;
        }
        if (frame == null) {
            frame = new View(context);
            frame.setTag(FRAME_TAG);
            view.addView(frame, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        frame.setBackgroundColor(color);
    }

    private interface Event {
        void to(TRTCCloudListener l);
    }
}
