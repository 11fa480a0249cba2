/*
 * Read-only room message carrying avatar, VIP marker, level, name and uid as strings; with no
 * setters, nothing in the class ever changes them.
 */
package com.pridatra.show.ui.data.bean.websocket;

public class SystemFollow implements RoomPublicMsg {

    private String ali_avatar;
    private String is_vip;
    private String level;
    private String name;
    private String uid;

    public String getAli_avatar() {
        return ali_avatar;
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
