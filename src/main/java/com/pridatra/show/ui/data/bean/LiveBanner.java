/*
 * Holds one banner entry for the live section as plain String fields, each with a getter and
 * setter, and no logic or checks. Every value is kept as text, the live flag included, so callers
 * parse or compare strings themselves. The class is Serializable but declares no serialVersionUID,
 * so the JVM derives one from the class shape, and adding or removing fields breaks reading back
 * instances serialized earlier.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class LiveBanner implements Serializable{

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    private String uid;             //用户ID
    private String actid;           //活动标识
    private String ali_bimg;        //获得bannerPic，组装头像的图片地址
    private String addtype;         //标识
    private String ali_binfo;       //获得客户端跳转地址
    private String name;            //获取昵称
    private String title;           //房间名称
    private String curroomnum;      //直播间房间号
    /**
     * Kept as a String rather than a boolean, so a check must compare text with equals, and null
     * means the value was never set.
     */
    private String is_live;         //是否是直播

    public String getActid() {
        return actid;
    }

    public void setActid(String actid) {
        this.actid = actid;
    }

    public String getAli_bimg() {
        return ali_bimg;
    }

    public void setAli_bimg(String ali_bimg) {
        this.ali_bimg = ali_bimg;
    }

    public String getAddtype() {
        return addtype;
    }

    public void setAddtype(String addtype) {
        this.addtype = addtype;
    }

    public String getAli_binfo() {
        return ali_binfo;
    }

    public void setAli_binfo(String ali_binfo) {
        this.ali_binfo = ali_binfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getIs_live() {
        return is_live;
    }

    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getAli_poster() {
        return ali_poster;
    }

    public void setAli_poster(String ali_poster) {
        this.ali_poster = ali_poster;
    }

    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public String getServerType_id() {
        return serverType_id;
    }

    public void setServerType_id(String serverType_id) {
        this.serverType_id = serverType_id;
    }

    public String getF_typeName() {
        return f_typeName;
    }

    public void setF_typeName(String f_typeName) {
        this.f_typeName = f_typeName;
    }

    /**
     * The recording fields vid and ali_poster are separate from the live-room fields above but
     * work the same way; this class does not decide whether a banner points to a live room or a
     * recording.
     */
    private String vid;             //录像ID
    private String ali_poster;      //录像地址

    /**
     * f_id, serverType_id and f_typeName have no comments in the code, and their getters and
     * setters pass the raw strings through.
     */
    private String f_id;
    private String serverType_id;
    private String f_typeName;
}
