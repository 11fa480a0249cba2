// Stand-in for the Aliyun VOD upload SDK (uploads to an outside cloud service, not served; see README).
// The files go to the backend replacement instead: start() reports onUploadStarted for each added file
// (where the app sets the upload auth its backend gave), then reads the local file and posts it with that
// auth as multipart/form-data, parts "uploadAuth" and "file", to http://<show.server>/api/upload,
// reporting progress part by part; the answer's envelope
// {code,msg,data} gives the stored file's URL (data), set on the UploadFileInfo before onUploadSucceed.
// Any other code, or a file or network error, ends in onUploadFailed. Callbacks run on the main looper.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class VODUploadClientImpl implements VODUploadClient {
    private static final long DEFAULT_PART_SIZE = 1024 * 1024;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> files = new ArrayList<UploadFileInfo>();
    private final Map<UploadFileInfo, String> auths = new HashMap<UploadFileInfo, String>();
    private VODUploadCallback callback;
    private long partSize = DEFAULT_PART_SIZE;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setPartSize(long partSize) {
        // Here the part size only sets the read buffer and so the progress steps: with 1 MiB
        // parts, a 2.5 MiB file reports 1, 2 and 2.5 MiB. The SDK sends each part as its own
        // multipart piece, but this client sends the whole file in one request.
        this.partSize = partSize > 0 ? partSize : DEFAULT_PART_SIZE;
    }

    /** The backend replacement knows the address by the auth, so only the auth is kept, to be sent with the file. */
    @Override
    public void setUploadAuthAndAddress(UploadFileInfo uploadFileInfo, String uploadAuth, String uploadAddress) {
        synchronized (auths) {
            auths.put(uploadFileInfo, uploadAuth);
        }
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    @Override
    public void start() {
        final List<UploadFileInfo> queue = new ArrayList<UploadFileInfo>(files);
        files.clear();
        next(queue);
    }

    /** Uploads the queue's files one after another. */
    private void next(final List<UploadFileInfo> queue) {
        if (queue.isEmpty()) {
            return;
        }
        final UploadFileInfo info = queue.remove(0);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadStarted(info);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        upload(info);
                        next(queue);
                    }
                }, "vod-upload").start();
            }
        });
    }

    private void upload(final UploadFileInfo info) {
        final File file = new File(info.getFilePath());
        String auth;
        synchronized (auths) {
            auth = auths.remove(info);
        }
        if (!file.isFile()) {
            fail(info, "FileNotExist", "no such file: " + info.getFilePath());
            return;
        }
        RequestBody fileBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = file.length();
                long sent = 0;
                byte[] part = new byte[(int) Math.min(partSize, Integer.MAX_VALUE - 8)];
                InputStream in = new FileInputStream(file);
                try {
                    int n;
                    while ((n = in.read(part)) != -1) {
                        sink.write(part, 0, n);
                        sent += n;
                        final long uploaded = sent;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onUploadProgress(info, uploaded, total);
                            }
                        });
                    }
                } finally {
                    in.close();
                }
            }
        };
        Request request = new Request.Builder()
                .url("http://" + System.getProperty("show.server", "127.0.0.1:8765") + "/api/upload")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("uploadAuth", String.valueOf(auth))
                        .addFormDataPart("file", file.getName(), fileBody).build())
                .build();
        try {
            Response response = new OkHttpClient().newCall(request).execute();
            try {
                if (!response.isSuccessful()) {
                    // No retry, token-expiry or retry-resume callback is ever made here, where the
                    // SDK reports network retries and an expired upload auth through them.
                    fail(info, String.valueOf(response.code()), response.message());
                    return;
                }
                JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
                int code = answer.get("code").getAsInt();
                if (code != 0) {
                    fail(info, String.valueOf(code), answer.has("msg") ? answer.get("msg").getAsString() : "");
                    return;
                }
                info.setUrl(answer.get("data").getAsString());
            } finally {
                response.close();
            }
        } catch (IOException | RuntimeException e) {
            fail(info, "UploadFailed", String.valueOf(e.getMessage()));
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadSucceed(info);
            }
        });
    }

    private void fail(final UploadFileInfo info, final String code, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadFailed(info, code, message);
            }
        });
    }
}
