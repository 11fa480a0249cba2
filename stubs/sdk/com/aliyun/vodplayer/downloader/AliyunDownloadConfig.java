// Stand-in for the Aliyun VOD player 3.x downloader (served only from Aliyun's own repository; see README).
// Where downloads go and how many run at once. The stand-in stores media unencrypted, so the secret
// image (the encryption key file) is only kept.
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadConfig {
    String downloadDir;
    int maxNums = 1;
    String secretImagePath;

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public void setMaxNums(int maxNums) {
        this.maxNums = maxNums;
    }

    public void setSecretImagePath(String secretImagePath) {
        this.secretImagePath = secretImagePath;
    }
}
