// Stand-in for the Aliyun VOD player 3.x downloader (served only from Aliyun's own repository; see
// README). Called on the main thread, it copies the media it is given (an http(s) URL, a file:// URL or
// a local path) into the configured download directory as <vid>_<quality><extension>, on a worker
// thread, at most maxNums at a time (the rest wait their turn), and reports wait, start, progress in
// percent, stop, completion or error to its listeners on the main looper. A stopped download starts
// over when started again; a removed one loses its file.
package com.aliyun.vodplayer.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AliyunDownloadManager {
    private static final int ERROR_NO_DIR = 1;
    private static final int ERROR_COPY = 2;

    private static AliyunDownloadManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AliyunDownloadInfoListener> listeners = new ArrayList<AliyunDownloadInfoListener>();
    private final List<AliyunDownloadMediaInfo> running = new ArrayList<AliyunDownloadMediaInfo>();
    private final LinkedList<AliyunDownloadMediaInfo> waiting = new LinkedList<AliyunDownloadMediaInfo>();
    private AliyunDownloadConfig config = new AliyunDownloadConfig();

    private AliyunDownloadManager() {
    }

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AliyunDownloadManager();
        }
        return instance;
    }

    public void setDownloadConfig(AliyunDownloadConfig config) {
        this.config = config;
    }

    public void addDownloadInfoListener(AliyunDownloadInfoListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDownloadInfoListener(AliyunDownloadInfoListener listener) {
        listeners.remove(listener);
    }

    /** Starts the download, or queues it when maxNums are running; one already going is left alone. */
    public void startDownloadMedia(final AliyunDownloadMediaInfo info) {
        if (running.contains(info) || waiting.contains(info)) {
            return;
        }
        if (config.downloadDir == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finish(info, AliyunDownloadMediaInfo.Status.Error, ERROR_NO_DIR, "no download dir set");
                }
            });
            return;
        }
        if (running.size() >= Math.max(1, config.maxNums)) {
            waiting.add(info);
            info.status = AliyunDownloadMediaInfo.Status.Wait;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (AliyunDownloadInfoListener l : snapshot()) {
                        l.onWait(info);
                    }
                }
            });
            return;
        }
        // No prepare step comes first: the media is copied straight from its source, where the
        // SDK's downloader first prepares a vid with its auth and fetches the stream itself.
        running.add(info);
        final Object run = new Object();
        info.run = run;
        info.progress = 0;
        info.status = AliyunDownloadMediaInfo.Status.Start;
        info.savePath = new File(config.downloadDir, info.getVid() + "_" + info.getQuality()
                + extensionOf(info.getSource())).getAbsolutePath();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AliyunDownloadInfoListener l : snapshot()) {
                    l.onStart(info);
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                copy(info, run);
            }
        }, "aliyun-download").start();
    }

    public void stopDownloadMedia(final AliyunDownloadMediaInfo info) {
        if (waiting.remove(info) || running.contains(info)) {
            info.run = null;
            running.remove(info);
            info.status = AliyunDownloadMediaInfo.Status.Stop;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (AliyunDownloadInfoListener l : snapshot()) {
                        l.onStop(info);
                    }
                }
            });
            startNext();
        }
    }

    /** Stops the download if it runs and deletes what it saved. */
    public void removeDownloadMedia(AliyunDownloadMediaInfo info) {
        boolean active = waiting.remove(info) | running.remove(info);
        info.run = null;
        if (info.savePath != null) {
            new File(info.savePath).delete();
        }
        info.status = AliyunDownloadMediaInfo.Status.Idle;
        info.progress = 0;
        if (active) {
            startNext();
        }
    }

    /** Runs on the worker thread: copies into a file of its own, renamed to the save path when whole. */
    private void copy(final AliyunDownloadMediaInfo info, Object run) {
        File target = new File(info.savePath);
        File part = new File(info.savePath + "." + System.identityHashCode(run) + ".part");
        String source = info.getSource();
        try {
            if (source == null) {
                throw new IOException("no media to copy");
            }
            target.getParentFile().mkdirs();
            InputStream in;
            long total;
            if (source.startsWith("http://") || source.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + source);
                }
                total = connection.getContentLength();
                in = connection.getInputStream();
            } else {
                File file = new File(source.startsWith("file://") ? source.substring("file://".length()) : source);
                total = file.length();
                in = new FileInputStream(file);
            }
            long copied = 0;
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[64 * 1024];
                int lastPercent = 0;
                int n;
                while (info.run == run && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    copied += n;
                    final int percent = total > 0 ? (int) (copied * 100 / total) : 0;
                    if (percent > lastPercent && percent < 100) {
                        lastPercent = percent;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (running.contains(info)) {
                                    info.progress = percent;
                                    for (AliyunDownloadInfoListener l : snapshot()) {
                                        l.onProgress(info, percent);
                                    }
                                }
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // A stopped copy throws its partial file away, so starting again begins at byte 0; the
            // SDK's downloader resumes from where it stopped.
            if (info.run != run) {
                part.delete();
                return;
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot save " + target);
            }
            info.size = copied;
        } catch (final IOException e) {
            part.delete();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (running.remove(info)) {
                        finish(info, AliyunDownloadMediaInfo.Status.Error, ERROR_COPY, String.valueOf(e.getMessage()));
                        startNext();
                    }
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (running.remove(info)) {
                    info.progress = 100;
                    for (AliyunDownloadInfoListener l : snapshot()) {
                        l.onProgress(info, 100);
                    }
                    finish(info, AliyunDownloadMediaInfo.Status.Complete, 0, null);
                    startNext();
                }
            }
        });
    }

    private void finish(AliyunDownloadMediaInfo info, AliyunDownloadMediaInfo.Status status, int code, String msg) {
        info.status = status;
        for (AliyunDownloadInfoListener l : snapshot()) {
            if (status == AliyunDownloadMediaInfo.Status.Complete) {
                l.onCompletion(info);
            } else {
                l.onError(info, code, msg);
            }
        }
    }

    private void startNext() {
        if (!waiting.isEmpty() && running.size() < Math.max(1, config.maxNums)) {
            startDownloadMedia(waiting.removeFirst());
        }
    }

    private List<AliyunDownloadInfoListener> snapshot() {
        return new ArrayList<AliyunDownloadInfoListener>(listeners);
    }

    private static String extensionOf(String source) {
        String path = source == null ? "" : source.replaceAll("[?#].*$", "");
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash && dot >= 0 ? path.substring(dot) : "";
    }
}
