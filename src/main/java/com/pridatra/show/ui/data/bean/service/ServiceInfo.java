/*
 * Holds one service record as a plain mutable bean: each private field has a public getter and
 * setter that read or overwrite it with no checks, conversion or defaults. Every String field
 * therefore stays null, and the two int fields stay 0, until a setter runs. Nearly all values,
 * counts and flag-like values included, are kept as Strings, so callers must parse or compare them
 * and handle null themselves. The only collection, serverImages, is stored and returned by
 * reference. Implementing Serializable lets instances pass through Java serialization.
 */
package com.pridatra.show.ui.data.bean.service;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field then makes previously serialized instances fail to deserialize with
 * InvalidClassException.
 */
public class ServiceInfo implements Serializable
{
    public String getTapeTime()
    {
        return tapeTime;
    }

    public void setTapeTime(String tapeTime)
    {
        this.tapeTime = tapeTime;
    }

    /**
     * Stored as text with no format check; a caller that needs a number must parse it and cope
     * with null or malformed values.
     */
    private String tapeTime;

    public int getServer_type()
    {
        return server_type;
    }

    public void setServer_type(int server_type)
    {
        this.server_type = server_type;
    }

    /**
     * One of only two primitive fields, so an unset value reads as 0 rather than null, and a
     * missing value cannot be told apart from an explicit 0.
     */
    private int server_type ;
    /**
     * Its accessors sit near the end of the class; the setter keeps the caller's list itself, so
     * later edits to that list show through getServerImages.
     */
    private List<String> serverImages;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    private String id;

    public String getF_uid()
    {
        return f_uid;
    }

    public void setF_uid(String f_uid)
    {
        this.f_uid = f_uid;
    }

    private String f_uid;

    public String getF_cover()
    {
        return f_cover;
    }

    public void setF_cover(String f_cover)
    {
        this.f_cover = f_cover;
    }

    private String f_cover;

    public String getF_price()
    {
        return f_price;
    }

    public void setF_price(String f_price)
    {
        this.f_price = f_price;
    }

    private String f_price;

    public String getF_title()
    {
        return f_title;
    }

    public void setF_title(String f_title)
    {
        this.f_title = f_title;
    }

    private String f_title;

    public String getF_timelong()
    {
        return f_timelong;
    }

    public void setF_timelong(String f_timelong)
    {
        this.f_timelong = f_timelong;
    }

    private String f_timelong;

    public String getTypeName()
    {
        return typeName;
    }

    public void setTypeName(String typeName)
    {

    }

    /**
     * A separate field from type_name further down; nothing here keeps the two in step, so the
     * value of one says nothing about the other.
     */
    private String typeName;

    public String getF_position()
    {
        return f_position;
    }

    public void setF_position(String f_position)
    {
        this.f_position = f_position;
    }

    private String f_position;

    public String getF_status()
    {
        return f_status;
    }

    public void setF_status(String f_status)
    {
        this.f_status = f_status;
    }

    private String f_status;

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    private String message;

    public String getF_nocompletecount()
    {
        return f_nocompletecount;
    }

    public void setF_nocompletecount(String f_nocompletecount)
    {
        this.f_nocompletecount = f_nocompletecount;
    }

    /**
     * f_nocompletecount and f_completecount below are counts held as Strings. Summing or comparing
     * them needs parsing first, since comparing the text orders "10" before "9".
     */
    private String f_nocompletecount;

    public String getF_completecount()
    {
        return f_completecount;
    }

    public void setF_completecount(String f_completecount)
    {
        this.f_completecount = f_completecount;
    }

    private String f_completecount;

    public String getF_switch()
    {
        return f_switch;
    }

    public void setF_switch(String f_switch)
    {
        this.f_switch = f_switch;
    }

    /**
     * Flag-like value held as a String, like is_show and is_live below. Tests must use equals on
     * the expected text, because == compares references and calling equals on a null value throws
     * NullPointerException.
     */
    private String f_switch;

    public String getO_status()
    {
        return o_status;
    }

    public void setO_status(String o_status)
    {
        this.o_status = o_status;
    }

    private String o_status;

    public String getF_introduce()
    {
        return f_introduce;
    }

    public void setF_introduce(String f_introduce)
    {
        this.f_introduce = f_introduce;
    }

    private String f_introduce;

    public String getConductCount()
    {
        return ConductCount;
    }

    /**
     * The parameter differs from the field only in letter case, which is why the assignment needs
     * no this. JavaBean tools map this pair to the property conductCount, not to the capitalised
     * field name.
     */
    public void setConductCount(String conductCount)
    {
        ConductCount = conductCount;
    }

    private String ConductCount;

    public String getFinishedCount()
    {
        return finishedCount;
    }

    public void setFinishedCount(String finishedCount)
    {
        this.finishedCount = finishedCount;
    }

    private String finishedCount;

    public String getF_path()
    {
        return f_path;
    }

    public void setF_path(String f_path)
    {
        this.f_path = f_path;
    }

    private String f_path;

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    private String url;

    public String getO_uid()
    {
        return o_uid;
    }

    public void setO_uid(String o_uid)
    {
        this.o_uid = o_uid;
    }

    private String o_uid;

    public String getAli_avatar()
    {
        return ali_avatar;
    }

    public void setAli_avatar(String ali_avatar)
    {
        this.ali_avatar = ali_avatar;
    }

    private String ali_avatar;

    public String getO_meettime()
    {
        return o_meettime;
    }

    public void setO_meettime(String o_meettime)
    {
        this.o_meettime = o_meettime;
    }

    private String o_meettime;

    public String getO_position()
    {
        return o_position;
    }

    public void setO_position(String o_position)
    {
        this.o_position = o_position;
    }

    private String o_position;

    public String getNickname()
    {
        return nickname;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    private String nickname;

    public String getMobile()
    {
        return mobile;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    private String mobile;

    public String getF_id()
    {
        return f_id;
    }

    public void setF_id(String f_id)
    {
        this.f_id = f_id;
    }

    private String f_id;

    public String getF_type()
    {
        return f_type;
    }

    public void setF_type(String f_type)
    {
        this.f_type = f_type;
    }

    private String f_type;

    /**
     * Returns is_privilege_vip. The accessor pair exposes the bean property is_vip while the field
     * is named is_privilege_vip, so tools that bind by field and tools that bind by getter see
     * different names.
     */
    public String getIs_vip()
    {
        return is_privilege_vip;
    }

    public void setIs_vip(String is_privilege_vip)
    {
        this.is_privilege_vip = is_privilege_vip;
    }

    private String is_privilege_vip;

    public String getColor()
    {
        return color;
    }

    public void setColor(String color)
    {
        this.color = color;
    }

    private String color;

    public String getIs_show()
    {
        return is_show;
    }

    public void setIs_show(String is_show)
    {
        this.is_show = is_show;
    }

    private String is_show;

    public String getShare_img()
    {
        return share_img;
    }

    public void setShare_img(String share_img)
    {
        this.share_img = share_img;
    }

    private String share_img;

    public String getF_score()
    {
        return f_score;
    }

    public void setF_score(String f_score)
    {
        this.f_score = f_score;
    }

    private String f_score;

    public String getDistance()
    {
        return distance;
    }

    public void setDistance(String distance)
    {
        this.distance = distance;
    }

    private String distance;

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    private String label;

    public String getType_name()
    {
        return type_name;
    }

    public void setType_name(String type_name)
    {
        this.type_name = type_name;
    }

    private String type_name;

    public String getIs_live()
    {
        return is_live;
    }

    public void setIs_live(String is_live)
    {
        this.is_live = is_live;
    }

    private String is_live;

    public String getCurroomnum()
    {
        return curroomnum;
    }

    public void setCurroomnum(String curroomnum)
    {
        this.curroomnum = curroomnum;
    }

    private String curroomnum;

    /**
     * Returns the stored list itself, not a copy, and returns null when no list was ever set.
     */
    public List<String> getServerImages() {
        return serverImages;
    }

    public void setServerImages(List<String> serverImages) {
        this.serverImages = serverImages;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    private String coin;

    public String getPersistentId() {
        return persistentId;
    }

    public void setPersistentId(String persistentId) {
        this.persistentId = persistentId;
    }

    private String persistentId;
    public String getTapeUrl() {
        return tapeUrl;
    }

    public void setTapeUrl(String tapeUrl) {
        this.tapeUrl = tapeUrl;
    }

    private String tapeUrl;

    public String getV_status() {
        return v_status;
    }

    public void setV_status(String v_status) {
        this.v_status = v_status;
    }

    private String v_status;

    /**
     * Primitive int, so it defaults to 0 when never set, unlike the String counters above, which
     * stay null.
     */
    public int getVoiceCount() {
        return voiceCount;
    }

    public void setVoiceCount(int voiceCount) {
        this.voiceCount = voiceCount;
    }

    private int voiceCount;

    public String getO_addtime() {
        return o_addtime;
    }

    public void setO_addtime(String o_addtime) {
        this.o_addtime = o_addtime;
    }

    private String o_addtime;

    public String getEditServerAuth() {
        return editServerAuth;
    }

    public void setEditServerAuth(String editServerAuth) {
        this.editServerAuth = editServerAuth;
    }

    /**
     * Held as a String like the other flag-like values; nothing in the class interprets its
     * content.
     */
    private String editServerAuth;
}
