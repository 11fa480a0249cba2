/*
 * Holds six read-only strings for one list entry, keyed by uid. is_vip and addtime are also text,
 * so callers compare or parse them as strings and allow for null.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class ThumbUpListBean implements Serializable {
    private String uid;
    private String nickname;
    private String avatar;
    private String is_vip;
    private String intro;
    private String addtime;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getIntro() {
        return intro;
    }

    public String getAddtime() {
        return addtime;
    }
}
