/*
 * Carries a room message event keyed by an index string, with optional message, share way, p_id
 * and target user id. Each constructor sets the index plus a growing prefix of the other fields,
 * in that order, and leaves the rest null until a setter fills them.
 */
package com.pridatra.show.ui.util.Event;

/**
 * 消息事件
 */

public class EventRoom {
    private String index;
    private String mEssage;
    private String shareway;
    private String mP_id;
    private String mTouserID;

    public String getP_id() {
        return mP_id;
    }

    public void setP_id(String p_id) {
        this.mP_id = p_id;
    }

    public String getTouserID() {
        return mTouserID;
    }

    public void setTouserID(String touserID) {
        this.mTouserID = touserID;
    }

    public EventRoom(String index){
        this.index = index;
    }
    public EventRoom(String index,String message){
        this.index = index;
        this.mEssage =message;
    }
    public EventRoom(String index,String message,String shareway){
        this.index = index;
        this.mEssage =message;
        this.shareway =shareway;
    }
    /**
     * Only this constructor sets p_id and the target user id, so the shorter ones leave both null.
     */
    public EventRoom(String index,String message,String shareway,String pId,String touserId){
        this.index = index;
        this.mEssage =message;
        this.shareway =shareway;
        this.mP_id =pId;
        this.mTouserID =touserId;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    /**
     * Returns null for instances built with only an index.
     */
    public String getMessage() {
        return mEssage;
    }

    public void setMessage(String message) {
        this.mEssage = message;
    }

    public String getShareway() {
        return shareway;
    }

    public void setShareway(String shareway) {
        this.shareway = shareway;
    }
}
