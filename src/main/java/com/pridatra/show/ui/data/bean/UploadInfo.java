/*
 * Returns uploadAddress, uploadAuth and videoId exactly as stored. There is no setter, so all
 * three come with the object as it was filled.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class UploadInfo implements Serializable {

    private String uploadAddress;
    private String uploadAuth;
    private String videoId;

    public String getUploadAddress() {
        return uploadAddress;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }

    public String getVideoId() {
        return videoId;
    }
}
