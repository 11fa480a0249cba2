/*
 * Holds the data of a vod play or share event, and its two constructors fill separate fields: one
 * made with message and share way has null vid, sid and watch time, while one made with vid, sid
 * and watch time has null message and share way.
 */
package com.pridatra.show.ui.util.Event;

/**
 * vod播放分享事件
 */

public class EvenToVod {
    private String mEssage;
    private String shareway;
    private String vid;
    private String sid;
    private String watchtime;

    public EvenToVod(String message,String shareway){
        this.mEssage = message;
        this.shareway = shareway;
    }

    public EvenToVod(String vid,String sid,String watchtime){
        this.vid          = vid;
        this.sid          = sid;
        this.watchtime     = watchtime;
    }


    /**
     * Returns the mEssage field, which is null when the three-string constructor was used.
     */
    public String getMsg() {
        return mEssage;
    }

    public void setMsg(String msg) {
        this.mEssage = msg;
    }

    public String getShareway() {
        return shareway;
    }

    public void setShareway(String shareway) {
        this.shareway = shareway;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getWatchtime() {
        return watchtime;
    }

    public void setWatchtime(String watchtime) {
        this.watchtime = watchtime;
    }
}
