/*
 * Carries a user's nickname, avatar, VIP flag, end time, coin balance and privilege flag as
 * strings. Because it is Serializable, it can be passed as a whole object, for example as an
 * Intent extra.
 */
package com.pridatra.show.ui.data.bean.vip;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape.
 * Changing fields or methods changes that value, and a copy serialized before the change then
 * fails to read back.
 */
public class VipInfo implements Serializable {

    private String nickname;
    private String ali_avatar;
    private String is_vip;
    private String endtime;
    private String coinbalance;
    private String is_privilege_vip;

    /**
     * The constructor sets five of the six fields; is_privilege_vip stays null until
     * setIs_privilege_vip is called, and toString leaves it out as well.
     */
    public VipInfo(String nickname, String ali_avatar, String is_vip, String endtime, String coinbalance) {
        this.nickname = nickname;
        this.ali_avatar = ali_avatar;
        this.is_vip = is_vip;
        this.endtime = endtime;
        this.coinbalance = coinbalance;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * getAvatar and setAvatar read and write the field ali_avatar.
     */
    public String getAvatar() {
        return ali_avatar;
    }

    public void setAvatar(String ali_avatar) {
        this.ali_avatar = ali_avatar;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getCoinbalance() {
        return coinbalance;
    }

    public void setCoinbalance(String coinbalance) {
        this.coinbalance = coinbalance;
    }

    public String getIs_privilege_vip() {
        return is_privilege_vip;
    }

    public void setIs_privilege_vip(String is_privilege_vip) {
        this.is_privilege_vip = is_privilege_vip;
    }

    @Override
    public String toString() {
        return "VipInfo{" +
                "nickname='" + nickname + '\'' +
                ", avatar='" + ali_avatar + '\'' +
                ", is_vip='" + is_vip + '\'' +
                ", endtime='" + endtime + '\'' +
                ", coinbalance='" + coinbalance + '\'' +
                '}';
    }
}
