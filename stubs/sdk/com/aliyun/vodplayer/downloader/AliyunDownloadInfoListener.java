// Stand-in for the Aliyun VOD player 3.x downloader (served only from Aliyun's own repository; see README).
// What the download manager reports, on the main looper.
package com.aliyun.vodplayer.downloader;

public interface AliyunDownloadInfoListener {
    void onWait(AliyunDownloadMediaInfo info);

    void onStart(AliyunDownloadMediaInfo info);

    void onProgress(AliyunDownloadMediaInfo info, int percent);

    void onStop(AliyunDownloadMediaInfo info);

    void onCompletion(AliyunDownloadMediaInfo info);

    void onError(AliyunDownloadMediaInfo info, int code, String msg);
}
