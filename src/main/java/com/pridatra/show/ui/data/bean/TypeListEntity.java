/*
 * Represents one entry of a service list. It holds the provider's identity, the service's title,
 * type, price and duration, location data, ratings, live-room fields and a recorded clip. All
 * values are plain fields with paired getters and setters, and nothing is derived. Coordinates,
 * distance, counts and prices arrive and stay as strings; server_type is the only int.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so the runtime computes a default one from the
 * class. Changing the fields changes that value.
 */
public class TypeListEntity implements Serializable{

    private String id;
    private String f_uid;
    private String nickname;
    private String ali_avatar;
    private String f_cover;
    private String f_title;//服务标题
    private String is_recommend;//是否是推荐服务（1为是）
    private String f_type;
    /**
     * f_price and coin are independent strings. Parse them before any arithmetic, and expect null
     * if the source omitted them.
     */
    private String f_price;
    private String coin;//现在的费用
    private String f_timelong;//时长
    private String f_path;//轨迹地点
    private String curroomnum;

    /**
     * Latitude and longitude are strings, so they must be parsed before any distance math. The
     * distance field below is stored as received and is not computed from them here.
     */
    private String lng;//经度
    private String lat;//纬度

    private String distance;
    /**
     * The completion count and score are strings too, so parse them before sorting or comparing.
     * In text order "10" comes before "9".
     */
    private String f_completecount;
    private String f_score;
    private String color;//服务昵称颜色
    /**
     * Compared as text. The class stores whatever string arrives and does not restrict it to known
     * values.
     */
    private String is_live;//-1禁止开播
    private String title;
    private String f_status;
    /**
     * type_name keeps its underscore in both the field and its accessors, unlike typeName in
     * ServerInfo, so the two classes use different keys for the type label.
     */
    private String type_name;

    /**
     * tapeTime and tapeUrl are plain strings set independently, and neither is checked against the
     * other.
     */
    private String tapeTime;
    private String tapeUrl;

    /**
     * An int, so a missing value reads as 0, outside the 1 and 2 noted here.
     */
    private int server_type;//服务类型  1：上门服务 2：语音服务

    /**
     * The accessors mirror the field names one to one, so renaming a field means renaming its
     * getter and setter with it.
     */
    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getF_uid() {
        return f_uid;
    }

    public void setF_uid(String f_uid) {
        this.f_uid = f_uid;
    }

    public String getF_cover() {
        return f_cover;
    }

    public void setF_cover(String f_cover) {
        this.f_cover = f_cover;
    }

    public String getF_title() {
        return f_title;
    }

    public void setF_title(String f_title) {
        this.f_title = f_title;
    }

    public String getF_type() {
        return f_type;
    }

    public void setF_type(String f_type) {
        this.f_type = f_type;
    }

    public String getF_completecount() {
        return f_completecount;
    }

    public void setF_completecount(String f_completecount) {
        this.f_completecount = f_completecount;
    }

    public String getF_score() {
        return f_score;
    }

    public void setF_score(String f_score) {
        this.f_score = f_score;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getF_path() {
        return f_path;
    }

    public void setF_path(String f_path) {
        this.f_path = f_path;
    }

    public String getF_price() {
        return f_price;
    }

    public void setF_price(String f_price) {
        this.f_price = f_price;
    }

    public String getF_timelong() {
        return f_timelong;
    }

    public void setF_timelong(String f_timelong) {
        this.f_timelong = f_timelong;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAli_avatar() {
        return ali_avatar;
    }

    public void setAli_avatar(String ali_avatar) {
        this.ali_avatar = ali_avatar;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIs_live() {
        return is_live;
    }

    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCurroomnum() {
        return curroomnum;
    }

    public void setCurroomnum(String curroomnum) {
        this.curroomnum = curroomnum;
    }

    public String getF_status() {
        return f_status;
    }

    public void setF_status(String f_status) {
        this.f_status = f_status;
    }

    public int getServer_type() {
        return server_type;
    }

    public void setServer_type(int server_type) {
        this.server_type = server_type;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getTapeTime() {
        return tapeTime;
    }

    public void setTapeTime(String tapeTime) {
        this.tapeTime = tapeTime;
    }

    public String getTapeUrl() {
        return tapeUrl;
    }

    public void setTapeUrl(String tapeUrl) {
        this.tapeUrl = tapeUrl;
    }
}
