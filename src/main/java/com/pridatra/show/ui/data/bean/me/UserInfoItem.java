/*
 * Holds a small Gson-bound record that UserInfo uses both for its VIP switch object and for each
 * entry in the top contributor list. Every value is kept as a raw string.
 */
package com.pridatra.show.ui.data.bean.me;

import com.google.gson.annotations.SerializedName;

public class UserInfoItem {

    private String ali_contribute_avatar;

    public String getContribute_vip() {
        return contribute_vip;
    }

    public void setContribute_vip(String contribute_vip) {
        this.contribute_vip = contribute_vip;
    }

    private String contribute_vip;

    public String getIsshow_vip() {
        return isshow_vip;
    }

    public void setIsshow_vip(String isshow_vip) {
        this.isshow_vip = isshow_vip;
    }

    /**
     * "switch" is a Java keyword, so that JSON key is mapped onto this field.
     */
    @SerializedName("switch")
    private String isshow_vip;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String content;

    public String getContribute_avatar() {
        return ali_contribute_avatar;
    }

    /**
     * Stores into ali_contribute_avatar, whose field name is the JSON key.
     */
    public void setContribute_avatar(String ali_contribute_avatar) {
        this.ali_contribute_avatar = ali_contribute_avatar;
    }
}
