/*
 * Holds one user card as eleven read-only strings, from id and nickname to age, height, weights
 * and userlevel. VisitiongBean.Visitiongbean extends it to add visittime. Numeric-looking values
 * stay text, so callers parse them and allow for null.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class VisitUserBean implements Serializable {

    private String addtime;
    private String age;
    private String authtype;
    private String avatar;
    private String height;
    private String id;
    /**
     * is_vip, authtype and role are strings, so tests on them compare text with equals rather than
     * ==.
     */
    private String is_vip;
    private String nickname;
    private String role;
    private String userlevel;
    private String weights;

    public String getAddtime() {
        return addtime;
    }

    public String getAge() {
        return age;
    }

    public String getAuthtype() {
        return authtype;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRole() {
        return role;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public String getWeights() {
        return weights;
    }
}
