/*
 * Plays one Lottie animation at a time in a view that stays hidden while idle. startAnim marks the
 * player busy and loads the composition either from a local file (type 1) or, for any other type,
 * by downloading JSON with OkHttp. The parsed composition is shown and played. The animation's
 * end, a failed load and a null composition all go through finished(), which hides the view,
 * clears the busy flag and tells the bound controller, so the controller can start its next queued
 * item.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.pridatra.show.ui.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 坐骑动画控件: plays a mount's Lottie animation when its owner enters the room, from the cached file
 * (type 1) or fetched from its url (type 2); one at a time, queued by GiftLottieAnimQueue.
 */
public class GiftLottiePlayerView extends RelativeLayout {

    LottieAnimationView image_room_lottie;
    /** True from startAnim until the animation ends: the player is busy. */
    private boolean available;
    private VipAnimController mAnimController;
    /**
     * One client per view. Its calls run on OkHttp's own threads, so their failures come back to
     * the main thread through post().
     */
    private final OkHttpClient client = new OkHttpClient();
    /** Frees the player from a download's thread when no animation will come of it. */
    private final Runnable finishOnMain = new Runnable() {
        @Override
        public void run() {
            finished();
        }
    };

    public GiftLottiePlayerView(Context context) {
        this(context, null);
    }

    public GiftLottiePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this view as the root, so the layout's views become its children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_room_lottie_anim, this);
        image_room_lottie = (LottieAnimationView) view.findViewById(R.id.image_room_lottie);
        image_room_lottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finished();
            }
        });
        // Stays hidden until play() has a composition to show.
        setVisibility(View.INVISIBLE);
    }

    private void finished() {
        // The flag is cleared before the controller is told. The controller may call startAnim at
        // once, and clearing the flag afterwards would mark that new animation idle.
        available = false;
        setVisibility(View.INVISIBLE);
        if (mAnimController != null) {
            mAnimController.onPlayerAvailable();
        }
    }

    public void bindAnimController(VipAnimController animController) {
        mAnimController = animController;
    }

    public boolean available() {
        return available;
    }

    public void startAnim(String src, int type) {
        available = true;
        if (type == 1) {
            try {
                // The file is read whole on the calling thread. The composition then arrives
                // through the listener passed to Lottie's factory.
                LottieComposition.Factory.fromJsonString(read(new FileInputStream(new File(src))), new OnCompositionLoadedListener() {
                    @Override
                    public void onCompositionLoaded(LottieComposition composition) {
                        play(composition);
                    }
                });
            } catch (IOException e) {
                // A missing or unreadable file frees the player without showing anything.
                finished();
            }
            return;
        }
        client.newCall(new Request.Builder().url(src).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(finishOnMain);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Any response code is parsed. A non-JSON body ends in the JSONException catch,
                    // nothing plays and the player is freed.
                    JSONObject json = NBSJSONObjectInstrumentation.init(response.body().string());
                    // The JSON is parsed only to be turned back into a string for Lottie. A body
                    // that is not a JSON object therefore fails early, in the catch below.
                    LottieComposition.Factory.fromJsonString(!(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString(json), new OnCompositionLoadedListener() {
                        /**
                         * Runs when the downloaded composition is parsed and makes the player visible before
                         * setting and playing it.
                         */
                        @Override
                        public void onCompositionLoaded(LottieComposition composition) {
                            play(composition);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    post(finishOnMain);
                }
            }
        });
    }

    private void play(LottieComposition composition) {
        // A null composition is handled as a failed load and frees the player.
        if (composition == null) {
            finished();
            return;
        }
        setVisibility(View.VISIBLE);
        image_room_lottie.setComposition(composition);
        image_room_lottie.playAnimation();
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns no more bytes, then decodes the whole
            // buffer as UTF-8. The stream is closed even when reading fails.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public void cancelAnim() {
        image_room_lottie.cancelAnimation();
    }
}
