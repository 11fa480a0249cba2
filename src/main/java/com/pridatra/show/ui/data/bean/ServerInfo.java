/*
 * Carries one service listing: who offers it (uid, nickname, avatar), what it is (title, type,
 * cover, position), what it costs, and status flags. Every field is a plain value with a matching
 * getter and setter. Nothing is computed or checked, so numeric-looking fields such as price and
 * score stay strings that callers must parse.
 */
package com.pridatra.show.ui.data.bean;

/***
 * 业务员服务项目
 */
public class ServerInfo {

    private String id;
    private String f_uid;
    private String nickname;//用户昵称
    private String ali_avatar;//用户头像
    private String f_cover;
    /**
     * Kept alongside coin. The class never derives one price from the other, so whoever fills the
     * object must set both.
     */
    private String f_price;
    private String coin;//现在价格
    private String f_title;
    private String f_type;
    private String typeName;
    private String f_position;  // 服务地点
    /**
     * An int, so an absent value reads as 0, which matches neither 1 nor 2.
     */
    private int server_type;//服务类型  1：上门服务 2：语音服务

    /**
     * The flag fields here are strings, so a check must compare against "1" as text. An unset flag
     * is null, not "0".
     */
    private String color;//	红色标记（1为显示）
    private String is_bindingPhone; //是否绑定手机号码（1是）
    private String f_timelong; //	时长
    private String f_score; //	评分
    private String f_status; //用户是否忙 1忙！ 2 闲
    /**
     * Unlike the string flags above, this is an int and defaults to 0 when unset, a value outside
     * the documented 1 and 2.
     */
    private int have_seen;//	1是位置，2不是


    /**
     * Each getter and setter below follows its field name exactly, underscores included, and maps
     * to one field with no conversion.
     */
    public int getServer_type() {
        return server_type;
    }

    public void setServer_type(int server_type) {
        this.server_type = server_type;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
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

    public String getF_price() {
        return f_price;
    }

    public void setF_price(String f_price) {
        this.f_price = f_price;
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

    public String getF_position() {
        return f_position;
    }

    public void setF_position(String f_position) {
        this.f_position = f_position;
    }

    public String getF_status() {
        return f_status;
    }

    public void setF_status(String f_status) {
        this.f_status = f_status;
    }

    public String getF_score() {
        return f_score;
    }

    public void setF_score(String f_score) {
        this.f_score = f_score;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getHave_seen() {
        return have_seen;
    }

    public void setHave_seen(int have_seen) {
        this.have_seen = have_seen;
    }

    public String getIs_bindingPhone() {
        return is_bindingPhone;
    }

    public void setIs_bindingPhone(String is_bindingPhone) {
        this.is_bindingPhone = is_bindingPhone;
    }

    public String getF_timelong() {
        return f_timelong;
    }

    public void setF_timelong(String f_timelong) {
        this.f_timelong = f_timelong;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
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
}
