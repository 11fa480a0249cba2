/*
 * Holds the user profile carried with an order: identity, level, body details, role, avatar,
 * contribution, balance and mobile number, each behind a plain getter and setter. Only age is an
 * int, and it defaults to 0 when never set, so 0 cannot be told apart from a missing age. Every
 * other field is a String that defaults to null.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class OrderUserInfo implements Serializable {

    private String id;
    private String nickname;
    private String is_attention;
    private String is_privilege_vip;
    private String emceelevel;
    private int age;
    private String height;
    private String weights;
    private String role;
    private String authtype;
    private String ali_avatar;
    /**
     * total_contribution and anchorBalance are amounts kept as text; parse them before comparing
     * or adding, because as strings "10" sorts before "9".
     */
    private String total_contribution;
    private String anchorBalance;
    private String mobile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * getIs_vip and setIs_vip read and write the is_privilege_vip field, and no is_vip field sits
     * behind them, so renaming the field or the accessors must keep them paired.
     */
    public String getIs_vip() {
        return is_privilege_vip;
    }

    public void setIs_vip(String  vip) {
        this.is_privilege_vip = vip;
    }

    public String getEmceelevel() {
        return emceelevel;
    }

    public void setEmceelevel(String emceelevel) {
        this.emceelevel = emceelevel;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeights() {
        return weights;
    }

    public void setWeights(String weights) {
        this.weights = weights;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getAuthtype() {
        return authtype;
    }

    public void setAuthtype(String authtype) {
        this.authtype = authtype;
    }

    public String getAli_avatar() {
        return ali_avatar;
    }

    public void setAli_avatar(String ali_avatar) {
        this.ali_avatar = ali_avatar;
    }

    public String getTotal_contribution() {
        return total_contribution;
    }

    public void setTotal_contribution(String total_contribution) {
        this.total_contribution = total_contribution;
    }

    public String getAnchorBalance() {
        return anchorBalance;
    }

    public void setAnchorBalance(String anchorBalance) {
        this.anchorBalance = anchorBalance;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }
}
