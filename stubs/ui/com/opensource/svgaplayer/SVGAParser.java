// Stand-in for SVGAPlayer-Android 2.x (com.opensource.svgaplayer): served only by JitPack, not by a registry the
// build uses; see README. It plays no SVGA content: a parsed file plays as a plain placeholder shape.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Reads an animation file from a stream or a URL on a background thread and answers on the main thread:
 * onComplete with the animation when the file could be read and is not empty, onError otherwise.
 */
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    /** cacheKey names the source; closeInputStream says whether to close the stream once read. */
    public void decodeFromInputStream(final InputStream inputStream, String cacheKey,
                                      final ParseCompletion callback, final boolean closeInputStream) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int bytes = -1;
                try {
                    bytes = countBytes(inputStream);
                } catch (IOException e) {
                    bytes = -1;
                } finally {
                    if (closeInputStream) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                answer(bytes, callback);
            }
        }, "SVGAParser").start();
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int bytes;
                try (InputStream in = url.openStream()) {
                    bytes = countBytes(in);
                } catch (IOException e) {
                    bytes = -1;
                }
                answer(bytes, callback);
            }
        }, "SVGAParser").start();
    }

    private static int countBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.size();
    }

    private void answer(final int bytes, final ParseCompletion callback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (bytes > 0) {
                    callback.onComplete(new SVGAVideoEntity());
                } else {
                    callback.onError();
                }
            }
        });
    }
}
