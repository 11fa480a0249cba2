/*
 * Callbacks a download reports through: progress, then success, failure, pause or cancel.
 */
package com.pridatra.show.ui.presentation.ui.main.receiver;

/**
 *  下载监听回调
 */
public interface DownloadListener {
    void onProgress(int progress, int filesize, int timecomplete);
    void onSuccess();
    void onFailed();
    void onPaused();
    void onCanceled();
}
