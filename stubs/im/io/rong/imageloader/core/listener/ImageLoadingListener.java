// Stand-in for the RongCloud IM SDK (io.rong): written from this app's calls, talking to the IM relay of stubs/server (the SDK is not served; see README).
package io.rong.imageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import io.rong.imageloader.core.assist.FailReason;

public interface ImageLoadingListener {
    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, FailReason failReason);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);
}
