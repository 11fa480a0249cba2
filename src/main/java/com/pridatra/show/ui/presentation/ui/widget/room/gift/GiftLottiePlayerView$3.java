package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import com.airbnb.lottie.LottieComposition;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class GiftLottiePlayerView$3 implements Callback {
    final GiftLottiePlayerView playerView;

    GiftLottiePlayerView$3(GiftLottiePlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // Any response code is parsed. A non-JSON body ends in the JSONException catch and
            // nothing plays.
            JSONObject json = NBSJSONObjectInstrumentation.init(response.body().string());
            LottieComposition.Factory.fromJsonString(!(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString(json), new GiftLottiePlayerView$3$1(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
