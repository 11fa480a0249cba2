/*
 * Holds one notification as sixteen read-only strings with no setters. By name prefix, c_content,
 * c_id and c_thumbimg form one group and p_content, p_id and p_thumbimg a parallel one. These sit
 * beside the unprefixed content, image, coverurl and id.
 */
package com.pridatra.show.ui.data.bean.chat;

import java.io.Serializable;

public class NotificationInfo implements Serializable {

    private String addtime;
    private String anonymous;
    private String avatar;
    private String c_content;
    private String c_id;
    private String c_thumbimg;
    private String content;
    private String coverurl;
    private String id;
    private String image;
    private String nickname;
    private String p_content;
    private String p_id;
    private String p_thumbimg;
    /**
     * type is a string, so any branching on it compares text with equals and has to cope with null
     * or unexpected values.
     */
    private String type;
    private String uid;

    public String getAddtime() {
        return addtime;
    }

    public String getAnonymous() {
        return anonymous;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getC_content() {
        return c_content;
    }

    public String getC_id() {
        return c_id;
    }

    public String getC_thumbimg() {
        return c_thumbimg;
    }

    public String getContent() {
        return content;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getNickname() {
        return nickname;
    }

    public String getP_content() {
        return p_content;
    }

    public String getP_id() {
        return p_id;
    }

    public String getP_thumbimg() {
        return p_thumbimg;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }
}
