/*
 * Holds one reply as seventeen string fields, each with a getter and setter that store and return
 * the value as given. There are no checks, so null and empty strings pass through unchanged. By
 * name prefix the fields form groups: p_avatar, p_id and p_nick; to_anonymous, tocid, tonickname
 * and touid; and the unprefixed rest, such as id, uid, content and type. PCommentEntity extends
 * this class and adds toanonymous.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class Reply implements Serializable {

    /**
     * anonymous and is_vip are strings rather than booleans, so code that tests them compares text
     * with equals and must allow for null.
     */
    private String anonymous;
    private String avatar;
    private String c_id;
    private String content;
    private String id;
    private String image;
    private String is_vip;
    private String nickname;
    private String p_avatar;
    private String p_id;
    private String p_nick;
    /**
     * to_anonymous, tocid, tonickname and touid are independent fields; setting touid does not
     * update tonickname or the others, so each must be set on its own.
     */
    private String to_anonymous;
    private String tocid;
    private String tonickname;
    private String touid;
    /**
     * type is free text; the setter accepts any value, and its meaning is left to whoever reads
     * it.
     */
    private String type;
    private String uid;

    public String getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getP_avatar() {
        return p_avatar;
    }

    public void setP_avatar(String p_avatar) {
        this.p_avatar = p_avatar;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getP_nick() {
        return p_nick;
    }

    public void setP_nick(String p_nick) {
        this.p_nick = p_nick;
    }

    public String getTo_anonymous() {
        return to_anonymous;
    }

    public void setTo_anonymous(String to_anonymous) {
        this.to_anonymous = to_anonymous;
    }

    public String getTocid() {
        return tocid;
    }

    public void setTocid(String tocid) {
        this.tocid = tocid;
    }

    public String getTonickname() {
        return tonickname;
    }

    public void setTonickname(String tonickname) {
        this.tonickname = tonickname;
    }

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
