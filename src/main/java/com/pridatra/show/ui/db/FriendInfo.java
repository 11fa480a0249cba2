/*
 * Row type for FRIEND_INFO, keyed by the chat partner's userId string. FriendInfoDao fills it
 * through the five-argument constructor when reading and reads it through the getters when
 * writing.
 */
package com.pridatra.show.ui.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Name, avatar and VIP state of a chat partner, as shown in the IM screens.
 */
@Entity
public class FriendInfo {

    @Id
    private String userId;
    private String name;
    /**
     * Stored in a NOT NULL integer column; an unset value is written as 0.
     */
    private int type;
    private String isvip;
    private String avater;

    public FriendInfo(String userId, String name, int type, String isvip, String avater) {
        this.userId = userId;
        this.name = name;
        this.type = type;
        this.isvip = isvip;
        this.avater = avater;
    }

    public FriendInfo() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }
}
