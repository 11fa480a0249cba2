/*
 * Holds seven fields written through setters. combo and fromUid have setters but no getters, so
 * once set they cannot be read back through this class, while the other five can.
 */
package com.pridatra.show.ui.data.bean.gift;

import java.io.Serializable;

public class SendGiftAction implements Serializable {

    private String avatar;
    private int combo;
    private String fromUid;
    private String giftIcon;
    private String giftName;
    private String giftNameTemp;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * combo is a primitive int, so it holds 0 until setCombo is called.
     */
    public void setCombo(int combo) {
        this.combo = combo;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftNameTemp() {
        return giftNameTemp;
    }

    /**
     * giftNameTemp is a separate field from giftName; setting one leaves the other as it was.
     */
    public void setGiftNameTemp(String giftNameTemp) {
        this.giftNameTemp = giftNameTemp;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
