// Stand-in for the Aliyun VOD upload SDK (uploads to an outside cloud service, not served; see README).
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

public interface VODUploadClient {
    void init(VODUploadCallback callback);

    void setPartSize(long partSize);

    void setUploadAuthAndAddress(UploadFileInfo uploadFileInfo, String uploadAuth, String uploadAddress);

    void addFile(String filePath, VodInfo vodInfo);

    void start();
}
