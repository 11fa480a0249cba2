// Stand-in for the Aliyun VOD upload SDK (uploads to an outside cloud service, not served; see README).
// What an upload reports, on the main looper.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

public abstract class VODUploadCallback {

    public void onUploadStarted(UploadFileInfo uploadFileInfo) {
    }

    public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
    }

    public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
    }

    public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
    }

    public void onUploadTokenExpired() {
    }

    public void onUploadRetry(String code, String message) {
    }

    public void onUploadRetryResume() {
    }
}
