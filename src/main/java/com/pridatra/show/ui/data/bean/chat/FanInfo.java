/*
 * Holds one user entry as ten read-only strings. Flags such as is_attention and is_vip and values
 * such as age, height, weights and emceelevel are all kept as text. With no setters, a caller
 * tracking a changed is_attention locally has to hold that state outside this object.
 */
package com.pridatra.show.ui.data.bean.chat;

import java.io.Serializable;

public class FanInfo implements Serializable {

    private String age;
    private String avatar;
    private String emceelevel;
    private String height;
    private String id;
    private String is_attention;
    private String is_vip;
    private String nickname;
    private String role;
    private String weights;

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEmceelevel() {
        return emceelevel;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getIs_attention() {
        return is_attention;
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

    public String getWeights() {
        return weights;
    }
}
