/*
 * Lazily builds one shared RetrofitSource behind create(). It also turns relative paths into
 * absolute URLs against a backend address read from a system property. The websocket address is
 * derived from that same address.
 */
package com.pridatra.show.ui.data.repository;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

public class SourceFactory {

    private static ISource source;

    private SourceFactory() {
    }

    public static ISource create() {

        // Double-checked: the unlocked test skips the lock once the source is built, and the
        // locked test stops two threads from each creating one.
        if (source == null) {
            synchronized (SourceFactory.class) {
                if (source == null) {
                    source = new RetrofitSource();
                }
            }
        }
        return source;
    }

    /** Backend host:port, from the system property "show.server" (API at http://host:port/, media under /media). */
    public static String serverAddress() {
        return System.getProperty("show.server", "127.0.0.1:8765");
    }

    /** The websocket server: the backend's host at its port + 1. */
    public static String socketAddress() {
        String server = serverAddress();
        int colon = server.lastIndexOf(':');
        // The port is the part after the last colon, plus one; for example h:100 gives h:101. With
        // no colon the whole string is parsed as the port, and a non-numeric port throws
        // NumberFormatException.
        return server.substring(0, colon + 1) + (Integer.parseInt(server.substring(colon + 1)) + 1);
    }

    public static String wrapPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            if (!path.startsWith("http")) {
                return "http://" + serverAddress() + "/" + path;
            }
        }
        return path;
    }

    public static String wrapUcloudPath(String path) {

        if (!TextUtils.isEmpty(path)) {
            if (!path.startsWith("http")) {
                return "http://" + serverAddress() + "/media" + path;
            }
        } else {
            return "";
        }
        return path;
    }

    public static Uri wrapPathToUri(@NonNull String path) {
        if (!TextUtils.isEmpty(path)) {
            // This goes through the /media form, the same as wrapPathToUcloudUri, and an empty
            // path parses to an empty Uri.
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
