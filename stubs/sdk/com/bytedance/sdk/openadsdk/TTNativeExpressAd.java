// Stand-in for the CSJ / Pangle open ad SDK (an outside ad service, not served; see README).
// A loaded template ad. The stand-in never loads one; the type is what the app's ad code is written against.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import java.util.List;

public interface TTNativeExpressAd {
    void render();

    void destroy();

    int getInteractionType();

    List<FilterWord> getFilterWords();

    PersonalizationPrompt getPersonalizationPrompt();

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    void setDislikeDialog(TTDislikeDialogAbstract dialog);

    void setSlideIntervalTime(int intervalMillis);

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
