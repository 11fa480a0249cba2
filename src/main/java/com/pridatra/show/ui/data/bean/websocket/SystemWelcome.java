/*
 * Read-only room message with sixteen String fields and one int, where only ask_status and
 * isfollow can be changed after creation through their setters. Numeric-looking values such as
 * audiencenum, inc_coin, level and position stay Strings, so any arithmetic needs a parse that
 * throws NumberFormatException on text that is not a number.
 */
package com.pridatra.show.ui.data.bean.websocket;

public class SystemWelcome implements RoomPublicMsg {

    private String ali_avatar;
    /**
     * An int, so an absent value reads as 0, unlike the String fields, which read as null.
     */
    private int ask_status;
    private String audiencenum;
    private String content;
    private String fans_exists;
    private String fans_level;
    private String gift_id;
    private String id;
    private String inc_coin;
    private String is_vip;
    private String level;
    private String mounts_url;
    private String name;
    private String nickname;
    private String position;
    private String uid;
    /**
     * The only String field with a setter; every other String keeps whatever value it had when the
     * object was filled.
     */
    private String isfollow;

    public String getAli_avatar() {
        return ali_avatar;
    }

    public int getAsk_status() {
        return ask_status;
    }

    public void setAsk_status(int ask_status) {
        this.ask_status = ask_status;
    }

    public String getAudiencenum() {
        return audiencenum;
    }

    public String getContent() {
        return content;
    }

    public String getFans_exists() {
        return fans_exists;
    }

    public String getFans_level() {
        return fans_level;
    }

    public String getGift_id() {
        return gift_id;
    }

    public String getId() {
        return id;
    }

    public String getInc_coin() {
        return inc_coin;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getLevel() {
        return level;
    }

    public String getMounts_url() {
        return mounts_url;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPosition() {
        return position;
    }

    public String getUid() {
        return uid;
    }

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }
}
