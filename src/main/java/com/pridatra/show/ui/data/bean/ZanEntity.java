/*
 * Holds avatar, is_likebutton, p_id and uid as strings. avatar and uid have setters, while
 * is_likebutton and p_id are read-only, and is_likebutton is text rather than a boolean.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class ZanEntity implements Serializable {

    private String avatar;
    private String is_likebutton;
    private String p_id;
    private String uid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIs_likebutton() {
        return is_likebutton;
    }

    public String getP_id() {
        return p_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
