/*
 * Carries a share message and a share way string together as one event object; both are set in the
 * constructor and may be replaced later by the setters.
 */
package com.pridatra.show.ui.util.Event;

/**
 * 分享事件
 */

public class EvenToShare {
    private String msg;
    private String shareway;

    public EvenToShare(String msg,String shareway){
        this.msg = msg;
        this.shareway = shareway;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getShareway() {
        return shareway;
    }

    public void setShareway(String shareway) {
        this.shareway = shareway;
    }
}
