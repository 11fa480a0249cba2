/*
 * Holds eight read-only strings for one entry. coin, decr_coin, day, level and number are text as
 * well, so any arithmetic between coin and decr_coin needs parsing first. user_exists is a string
 * flag, not a boolean.
 */
package com.pridatra.show.ui.data.bean.room;

import java.io.Serializable;

public class RoomAnchorInfoFansInfo implements Serializable {

    private String ali_avatar;
    private String coin;
    private String day;
    private String decr_coin;
    private String level;
    private String nickname;
    private String number;
    private String user_exists;

    public String getAli_avatar() {
        return ali_avatar;
    }

    public String getCoin() {
        return coin;
    }

    public String getDay() {
        return day;
    }

    public String getDecr_coin() {
        return decr_coin;
    }

    public String getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNumber() {
        return number;
    }

    public String getUser_exists() {
        return user_exists;
    }
}
