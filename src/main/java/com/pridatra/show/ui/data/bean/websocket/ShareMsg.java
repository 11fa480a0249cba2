/*
 * Read-only room message describing a sharing user: avatar, fan and VIP markers, level, name and
 * uid, all kept as strings with no setters.
 */
package com.pridatra.show.ui.data.bean.websocket;

public class ShareMsg implements RoomPublicMsg {

    private String ali_avatar;
    /**
     * Flag-like values such as fans_exists and is_vip are Strings, so callers compare text rather
     * than test booleans.
     */
    private String fans_exists;
    private String fans_level;
    private String is_vip;
    private String level;
    private String name;
    private String uid;

    public String getAli_avatar() {
        return ali_avatar;
    }

    public String getFans_exists() {
        return fans_exists;
    }

    public String getFans_level() {
        return fans_level;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }
}
