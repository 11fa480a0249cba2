/*
 * Holds one reservation record as eleven string fields with a plain getter and setter for each;
 * nothing is parsed, validated or defaulted, so absent values stay null.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

/**
 * 预约详情
 */
public class ReservationInfo implements Serializable {
    /**
     * Every field is a String, and String is serializable, so an instance can be written with Java
     * serialization as it stands.
     */
    private String id;
    private String f_title;
    /**
     * f_price, like f_timelong, is text; arithmetic on it needs parsing and fails on null or
     * non-numeric values.
     */
    private String f_price;
    private String f_uid;
    private String nickname;
    /**
     * mobile is stored as given, with no masking or format check here.
     */
    private String mobile;
    private String o_id;
    /**
     * o_meettime is kept as the raw string, with no date parsing or format check.
     */
    private String o_meettime;
    private String o_position;
    private String o_remarks;
    private String f_timelong;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getF_title() {
        return f_title;
    }

    public void setF_title(String f_title) {
        this.f_title = f_title;
    }

    public String getF_price() {
        return f_price;
    }

    public void setF_price(String f_price) {
        this.f_price = f_price;
    }

    public String getF_uid() {
        return f_uid;
    }

    public void setF_uid(String f_uid) {
        this.f_uid = f_uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getO_id() {
        return o_id;
    }

    public void setO_id(String o_id) {
        this.o_id = o_id;
    }

    public String getO_meettime() {
        return o_meettime;
    }

    public void setO_meettime(String o_meettime) {
        this.o_meettime = o_meettime;
    }

    public String getO_position() {
        return o_position;
    }

    public void setO_position(String o_position) {
        this.o_position = o_position;
    }

    public String getO_remarks() {
        return o_remarks;
    }

    public void setO_remarks(String o_remarks) {
        this.o_remarks = o_remarks;
    }

    public String getF_timelong() {
        return f_timelong;
    }

    public void setF_timelong(String f_timelong) {
        this.f_timelong = f_timelong;
    }
}
