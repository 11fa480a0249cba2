// Stand-in for the Aliyun VOD player 3.x downloader (served only from Aliyun's own repository; see README).
// One media to download: the video id and quality it is saved under, and the URL or local path of the
// media to copy.
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadMediaInfo {

    public enum Status {
        Idle, Wait, Start, Stop, Complete, Error
    }

    private final String vid;
    private final String quality;
    private final String source;
    Status status = Status.Idle;
    int progress;
    long size;
    String savePath;
    /** The copy now running for this media; null when none is. */
    volatile Object run;

    public AliyunDownloadMediaInfo(String vid, String quality, String source) {
        this.vid = vid;
        this.quality = quality;
        this.source = source;
    }

    public String getVid() {
        return vid;
    }

    public String getQuality() {
        return quality;
    }

    public String getSource() {
        return source;
    }

    public Status getStatus() {
        return status;
    }

    /** Percent done, 0 to 100. */
    public int getProgress() {
        return progress;
    }

    /** Bytes of the media, once known. */
    public long getSize() {
        return size;
    }

    /** The file the media is saved to, once started. */
    public String getSavePath() {
        return savePath;
    }
}
