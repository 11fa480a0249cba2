/*
 * Holds six string fields of a room notice message, each reached only through a plain getter and
 * setter with no checks or derived values. It implements RoomPublicMsg so it shares one type with
 * the other room message beans.
 */
package com.pridatra.show.ui.data.bean.websocket;

public class NoticeSystemMsg implements RoomPublicMsg{
    private String type;
    private String giftName;
    private String toNickName;
    private String publishContent;
    private String familyname;
    /**
     * Same field name as the matching field in SendGiftMsg, so under name-based JSON mapping both
     * beans read the same key.
     */
    private String giftAnimetionType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public String getPublishContent() {
        return publishContent;
    }

    public void setPublishContent(String publishContent) {
        this.publishContent = publishContent;
    }

    public String getFamilyname() {
        return familyname;
    }

    public void setFamilyname(String familyname) {
        this.familyname = familyname;
    }

    public String getGiftAnimetionType() {
        return giftAnimetionType;
    }

    public void setGiftAnimetionType(String giftAnimetionType) {
        this.giftAnimetionType = giftAnimetionType;
    }
}
