/*
 * Holds eleven string fields of a room message, each reached through a plain getter and setter
 * with no checks or derived values. With no @SerializedName annotations, name-based JSON mapping
 * uses the field names as keys. RoomPublicMsg gives it the shared type of the room message beans.
 */
package com.pridatra.show.ui.data.bean.websocket;

public class SystemLabaMsg implements RoomPublicMsg {

    private String type;

    private String uid;

    private String anchorUid;

    private String nickName;

    private String ali_avatar;

    private String anchorName;

    private String level;

    /**
     * Unlike in SendGiftMsg, the accessors here keep the field name: getIs_privilege_vip and
     * setIs_privilege_vip.
     */
    private String is_privilege_vip;

    private String content;

    /**
     * The room number is kept as a string; callers that compare or parse it do so themselves.
     */
    private String curroomnum;

    /**
     * Same field name as in SystemPkMsg, so both beans read the same key under name-based mapping.
     */
    private String all_pk_push;
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAnchorUid() {
        return anchorUid;
    }

    public void setAnchorUid(String anchorUid) {
        this.anchorUid = anchorUid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAli_avatar() {
        return ali_avatar;
    }

    public void setAli_avatar(String ali_avatar) {
        this.ali_avatar = ali_avatar;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getIs_privilege_vip() {
        return is_privilege_vip;
    }

    public void setIs_privilege_vip(String is_privilege_vip) {
        this.is_privilege_vip = is_privilege_vip;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCurroomnum() {
        return curroomnum;
    }

    public void setCurroomnum(String curroomnum) {
        this.curroomnum = curroomnum;
    }

    public String getAll_pk_push() {
        return all_pk_push;
    }

    public void setAll_pk_push(String all_pk_push) {
        this.all_pk_push = all_pk_push;
    }
}
