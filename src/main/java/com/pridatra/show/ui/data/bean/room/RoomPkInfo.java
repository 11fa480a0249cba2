/*
 * Holds seven read-only strings for one entry. is_send and is_win are text flags and level is a
 * string too, so callers compare with equals and parse before any numeric use.
 */
package com.pridatra.show.ui.data.bean.room;

import java.io.Serializable;

public class RoomPkInfo implements Serializable {

    private String ali_avatar;
    private String id;
    private String is_send;
    private String is_win;
    private String level;
    private String nickname;
    private String uid;

    public String getAli_avatar() {
        return ali_avatar;
    }

    public String getId() {
        return id;
    }

    public String getIs_send() {
        return is_send;
    }

    public String getIs_win() {
        return is_win;
    }

    public String getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }
}
