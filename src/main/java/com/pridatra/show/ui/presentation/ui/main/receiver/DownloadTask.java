/*
 * Fetches a file over HTTP with OkHttp on a background thread and streams it to a fixed path on
 * external storage. doInBackground reports percent done through publishProgress. onProgressUpdate
 * forwards only increases to the listener. onPostExecute reports success or failure exactly once.
 */
package com.pridatra.show.ui.presentation.ui.main.receiver;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new version's APK (params[0] is its URL) to the file DownloadAPKService installs
 * from, reporting progress in percent.
 */
public class DownloadTask extends AsyncTask<String, Integer, Integer> {

    private static final int SUCCESS = 0;
    private static final int FAILED = 1;

    /** The same place DownloadAPKService reads the finished file from. */
    static File apkFile() {
        return new File(Environment.getExternalStorageDirectory().getPath() + "/熊悦/apk/熊悦.apk");
    }

    private final DownloadListener listener;
    private int lastProgress = -1;
    private long fileSize;

    public DownloadTask(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        File file = apkFile();
        // Fails early when the target directory neither exists nor can be made.
        if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) {
            return FAILED;
        }
        // The response is closed on every path, including early returns; any exception, from
        // building the request to writing the file, ends as FAILED.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(params[0]).build()).execute()) {
            if (!response.isSuccessful()) {
                return FAILED;
            }
            // When the length is unknown or zero, no progress is published at all, and the
            // listener hears only the final result.
            fileSize = response.body().contentLength();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                // The loop stops at end of stream (-1) and also on a read of 0.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (fileSize > 0) {
                        // Multiplying before dividing keeps the percent exact in long arithmetic:
                        // 4,000,000 of 8,000,000 bytes gives 400,000,000 / 8,000,000 = 50.
                        publishProgress((int) (done * 100 / fileSize));
                    }
                }
            }
            return SUCCESS;
        } catch (Exception e) {
            return FAILED;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Many chunks round to the same percent; only a higher value reaches the listener, so it
        // hears each percent at most once and never a step back.
        if (values[0] > lastProgress) {
            lastProgress = values[0];
            // The last argument is 1 only when 100 percent is reached, otherwise 0.
            listener.onProgress(lastProgress, (int) fileSize, lastProgress == 100 ? 1 : 0);
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (result == SUCCESS) {
            listener.onSuccess();
        } else {
            listener.onFailed();
        }
    }
}
