/*
 * Holds a Serializable profile summary of an anchor. Most fields are read-only here, while avatar,
 * id, the attention value and following can be changed after the object exists. Values such as
 * level, height, weights and watchsum are kept as strings, so callers parse them themselves.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class AnchorSummary implements Serializable {

    private int age;
    private String ali_avatar;
    private String authtype;
    private String avatar;
    private String currentRoomNum;
    /**
     * emceeLevel, age and isAttention are ints, so they read 0 when never set, while the string
     * fields read null.
     */
    private int emceeLevel;
    private String height;
    private String id;
    private int isAttention;
    private String is_vip;
    private String level;
    private String message;
    private String nickname;
    private String role;
    private String title;
    private String uid;
    private String watchsum;
    private String weights;
    /**
     * following is separate from isAttention; setFollowing and setIsAttention never update each
     * other.
     */
    private boolean following;

    public int getAge() {
        return age;
    }

    public String getAli_avatar() {
        return ali_avatar;
    }

    public String getAuthtype() {
        return authtype;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCurrentRoomNum() {
        return currentRoomNum;
    }

    public int getEmceeLevel() {
        return emceeLevel;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsAttention() {
        return isAttention;
    }

    /**
     * Takes text and stores its int value, so "1" becomes 1; null, empty or non-numeric text
     * throws NumberFormatException and leaves the field unchanged.
     */
    public void setIsAttention(String isAttention) {
        this.isAttention = Integer.parseInt(isAttention);
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRole() {
        return role;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public String getWatchsum() {
        return watchsum;
    }

    public String getWeights() {
        return weights;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }
}
