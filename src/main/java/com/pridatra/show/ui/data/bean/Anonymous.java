/*
 * Holds a record about a sender: ids, nickname, avatar, a to_anonymous value and three string
 * flags, each with a getter and setter.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class Anonymous implements Serializable {

    /**
     * t_id is an int, while the other ids are strings.
     */
    private int t_id;
    private String p_nick;
    private String ali_p_avatar;
    private String to_anonymous;
    private String p_id;
    private String c_id;
    private String tocid;
    private String is_yl;//1是 0否
    private String is_pk;//1是 0否
    private String is_atten;//1是 0否

    /**
     * Flags are returned as raw strings, so callers compare them with text rather than test a
     * boolean.
     */
    public String getIs_yl() {
        return is_yl;
    }

    public void setIs_yl(String is_yl) {
        this.is_yl = is_yl;
    }

    public String getIs_pk() {
        return is_pk;
    }

    public void setIs_pk(String is_pk) {
        this.is_pk = is_pk;
    }

    public String getIs_atten() {
        return is_atten;
    }

    public void setIs_atten(String is_atten) {
        this.is_atten = is_atten;
    }

    public int getT_id() {
        return t_id;
    }

    public void setT_id(int t_id) {
        this.t_id = t_id;
    }

    public String getP_nick() {
        return p_nick;
    }

    public void setP_nick(String p_nick) {
        this.p_nick = p_nick;
    }

    /**
     * The getter and setter use the p_avatar name but work on ali_p_avatar, the name Gson matches;
     * toString also labels it p_avatar.
     */
    public String getP_avatar() {
        return ali_p_avatar;
    }

    public void setP_avatar(String ali_p_avatar) {
        this.ali_p_avatar = ali_p_avatar;
    }

    public String getTo_anonymous() {
        return to_anonymous;
    }

    public void setTo_anonymous(String to_anonymous) {
        this.to_anonymous = to_anonymous;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getTocid() {
        return tocid;
    }

    public void setTocid(String tocid) {
        this.tocid = tocid;
    }

    /**
     * The three flags is_yl, is_pk and is_atten are not printed.
     */
    @Override
    public String toString() {
        return "Anonymous{" +
                "t_id=" + t_id +
                ", p_nick='" + p_nick + '\'' +
                ", p_avatar='" + ali_p_avatar + '\'' +
                ", to_anonymous='" + to_anonymous + '\'' +
                ", p_id='" + p_id + '\'' +
                ", c_id='" + c_id + '\'' +
                ", tocid='" + tocid + '\'' +
                '}';
    }

}
