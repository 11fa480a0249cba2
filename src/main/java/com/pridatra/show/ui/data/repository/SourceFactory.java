package com.pridatra.show.ui.data.repository;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

public class SourceFactory {

    private static ISource source;

    private SourceFactory() {
    }

    public static ISource create() {

        // Double-checked lazy init. Without a volatile field, another thread may see a partly
        // built instance.
        if (source == null) {
            synchronized (SourceFactory.class) {
                if (source == null) {
                    source = new RetrofitSource();
                }
            }
        }
        return source;
    }

    public static String wrapPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            if (!path.startsWith("http")) {
                return "https://api.example/" + path;
            }
        }
        // Null or empty input is returned unchanged.
        return path;
    }

    public static String wrapUcloudPath(String path) {

        if (!TextUtils.isEmpty(path)) {
            if (!path.startsWith("http")) {
                return "http://media.example" + path;
            }
        } else {
            // Null becomes "", unlike wrapPath.
            return "";
        }
        return path;
    }

    /**
     * Uses the media host despite the name; it behaves the same as wrapPathToUcloudUri.
     */
    public static Uri wrapPathToUri(@NonNull String path) {
        if (!TextUtils.isEmpty(path)) {
            return Uri.parse(wrapUcloudPath(path));
        }
        return Uri.parse("");
    }

    public static Uri wrapPathToUcloudUri(@NonNull String path) {
        if (!TextUtils.isEmpty(path)) {
            return Uri.parse(wrapUcloudPath(path));
        } else {
            return Uri.parse("");
        }
    }

}
