/*
 * Groups a room's beauty style and levels with three pairs of frame-rate and bitrate settings,
 * labelled sanm, pk and video, all stored as strings behind plain accessors. The pairs are
 * independent, so setting one group leaves the others untouched, and every value stays null until
 * set.
 */
package com.pridatra.show.ui.data.bean.room;

public class RoomBeautyInfo {
    /**
     * Codes are strings, so compare them as text, e.g. "2".equals(getBeautyStyle()); a null value
     * matches no code.
     */
    private String beautyStyle; //2:滑动 1:点击
    private String beautyLevel; //美颜
    private String whiteLevel; //美白
    private String ruddyLevel; //红润
    /**
     * Each fps and bitrate field holds a small code, not a rate, and this class never converts it;
     * mapping a code such as "1" to an actual setting is up to the caller.
     */
    private String sanmFps;//    帧率设置	0：平衡 1:流畅  2:高清
    private String sanmBitrate;//    码率设置	0:流畅（500kb） 1:标清（800kb） 2:高清（1000kb）
    private String pkFps;//    	连麦PK 帧率设置	0：平衡 1:流畅  2:高清
    private String pkBitrate;//    	连麦PK 码率设置	0:流畅（500kb） 1:标清（800kb） 2:高清（1000kb）
    private String videoFps;//    	帧率设置	0：平衡 1:流畅  2:高清
    private String videoBitrate;//    	码率设置	0:流畅（500kb） 1:标清（800kb） 2:高清（1000kb）

    public String getVideoFps() {
        return videoFps;
    }

    public void setVideoFps(String videoFps) {
        this.videoFps = videoFps;
    }

    public String getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(String videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public String getPkFps() {
        return pkFps;
    }

    public void setPkFps(String pkFps) {
        this.pkFps = pkFps;
    }

    public String getPkBitrate() {
        return pkBitrate;
    }

    public void setPkBitrate(String pkBitrate) {
        this.pkBitrate = pkBitrate;
    }

    public String getSanmFps() {
        return sanmFps;
    }

    public void setSanmFps(String sanmFps) {
        this.sanmFps = sanmFps;
    }

    public String getSanmBitrate() {
        return sanmBitrate;
    }

    public void setSanmBitrate(String sanmBitrate) {
        this.sanmBitrate = sanmBitrate;
    }

    public String getBeautyStyle() {
        return beautyStyle;
    }

    public void setBeautyStyle(String beautyStyle) {
        this.beautyStyle = beautyStyle;
    }

    public String getBeautyLevel() {
        return beautyLevel;
    }

    public void setBeautyLevel(String beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public String getWhiteLevel() {
        return whiteLevel;
    }

    public void setWhiteLevel(String whiteLevel) {
        this.whiteLevel = whiteLevel;
    }

    public String getRuddyLevel() {
        return ruddyLevel;
    }

    public void setRuddyLevel(String ruddyLevel) {
        this.ruddyLevel = ruddyLevel;
    }
}
