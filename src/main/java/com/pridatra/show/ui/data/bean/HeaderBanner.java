/*
 * A banner row of eighteen string fields with getters only; nothing in the class assigns them, so
 * each stays null unless filled from outside its methods. No method checks which fields are
 * present together, and every value, flags such as type and is_live included, is text that callers
 * compare and parse themselves. CircleBannerBean.LiveBannar extends this class without adding
 * anything, so both share one layout.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class HeaderBanner implements Serializable {

    private String actid;
    private String avatar;
    private String bimg;
    private String binfo;
    private String curroomnum;
    private String f_id;
    private String f_typeName;
    private String id;
    private String idxrec_title;
    private String is_live;
    private String nickname;
    private String serverType_id;
    private String sid;
    private String snap;
    private String title;
    /**
     * type is a string, so a check must compare text with equals, such as "1".equals(getType()),
     * not == or a number.
     */
    private String type;
    private String uid;
    private String vid;

    public String getActid() {
        return actid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBimg() {
        return bimg;
    }

    public String getBinfo() {
        return binfo;
    }

    public String getCurroomnum() {
        return curroomnum;
    }

    public String getF_id() {
        return f_id;
    }

    public String getF_typeName() {
        return f_typeName;
    }

    public String getId() {
        return id;
    }

    public String getIdxrec_title() {
        return idxrec_title;
    }

    public String getIs_live() {
        return is_live;
    }

    public String getNickname() {
        return nickname;
    }

    public String getServerType_id() {
        return serverType_id;
    }

    public String getSid() {
        return sid;
    }

    public String getSnap() {
        return snap;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getVid() {
        return vid;
    }
}
