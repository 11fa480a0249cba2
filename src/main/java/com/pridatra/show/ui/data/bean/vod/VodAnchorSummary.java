/*
 * Holds one video entry as forty-six fields, mostly strings plus five ints: db_down_check,
 * db_down_status, isCheck, scrollToPosition and type. Nearly all are read-only; astrictType,
 * isCheck, isreport, likesum and tramplesum are the only fields with setters, so they are the
 * values a caller can change in place after filling. Values such as likesum, tramplesum and
 * watchsum are strings. Changing one means parsing it, computing, and writing the new text back
 * through its setter, after first handling a null or non-numeric value.
 */
package com.pridatra.show.ui.data.bean.vod;

import java.io.Serializable;

public class VodAnchorSummary implements Serializable {

    private String advertId;
    private String advertImg;
    private String advertlink;
    private String ali_poster;
    private String astrictType;
    /**
     * aurl_down_status, burl_down_status, curl_down_status and durl_down_status are four separate
     * strings, distinct from the int pair db_down_check and db_down_status.
     */
    private String aurl_down_status;
    private String avatar;
    private String bimg;
    private String burl_down_status;
    private String cid;
    private String collect;
    private String comments;
    private String curl_down_status;
    private String curroomnum;
    /**
     * Primitive int, like db_down_status below, so an unset value reads 0 and cannot be told apart
     * from an explicit zero.
     */
    private int db_down_check;
    private int db_down_status;
    private String discount;
    private String discuss;
    private String distime;
    private String durl_down_status;
    private String id;
    private String idxrec_title;
    /**
     * isCheck is an int, unlike the string is_* fields around it, and reads 0 until setIsCheck is
     * called or the object is filled.
     */
    private int isCheck;
    private String is_power;
    private String is_show;
    private String is_take;
    private String is_vip;
    private String isreport;
    private String likesum;
    private String name;
    private String nickname;
    /**
     * playAuth is returned as stored; nothing in this class checks or refreshes it.
     */
    private String playAuth;
    private String putawaytime;
    private String role;
    private int scrollToPosition;
    private String sid;
    private String status;
    private String tramplesum;
    /**
     * type is an int here, whereas other beans in this package keep type as a String, so it is
     * compared numerically.
     */
    private int type;
    private String uid;
    private String vdimg;
    private String vdtitle;
    private String vice_title;
    /**
     * vid, videoid and id are separate string fields; none is derived from another, so each must
     * be read through its own getter.
     */
    private String vid;
    private String videoid;
    private String watchsum;

    public String getAdvertId() {
        return advertId;
    }

    public String getAdvertImg() {
        return advertImg;
    }

    public String getAdvertlink() {
        return advertlink;
    }

    public String getAli_poster() {
        return ali_poster;
    }

    public String getAstrictType() {
        return astrictType;
    }

    public void setAstrictType(String astrictType) {
        this.astrictType = astrictType;
    }

    public String getAurl_down_status() {
        return aurl_down_status;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBimg() {
        return bimg;
    }

    public String getBurl_down_status() {
        return burl_down_status;
    }

    public String getCid() {
        return cid;
    }

    public String getCollect() {
        return collect;
    }

    public String getComments() {
        return comments;
    }

    public String getCurl_down_status() {
        return curl_down_status;
    }

    public String getCurroomnum() {
        return curroomnum;
    }

    public int getDb_down_check() {
        return db_down_check;
    }

    public int getDb_down_status() {
        return db_down_status;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscuss() {
        return discuss;
    }

    public String getDistime() {
        return distime;
    }

    public String getDurl_down_status() {
        return durl_down_status;
    }

    public String getId() {
        return id;
    }

    public String getIdxrec_title() {
        return idxrec_title;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public String getIs_power() {
        return is_power;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getIs_take() {
        return is_take;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getIsreport() {
        return isreport;
    }

    public void setIsreport(String isreport) {
        this.isreport = isreport;
    }

    public String getLikesum() {
        return likesum;
    }

    /**
     * Stores the new text as given, with no parsing or range check; tramplesum's setter behaves
     * the same, and the two are independent.
     */
    public void setLikesum(String likesum) {
        this.likesum = likesum;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public String getPutawaytime() {
        return putawaytime;
    }

    public String getRole() {
        return role;
    }

    public int getScrollToPosition() {
        return scrollToPosition;
    }

    public String getSid() {
        return sid;
    }

    public String getStatus() {
        return status;
    }

    public String getTramplesum() {
        return tramplesum;
    }

    public void setTramplesum(String tramplesum) {
        this.tramplesum = tramplesum;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getVdimg() {
        return vdimg;
    }

    public String getVdtitle() {
        return vdtitle;
    }

    public String getVice_title() {
        return vice_title;
    }

    public String getVid() {
        return vid;
    }

    public String getVideoid() {
        return videoid;
    }

    public String getWatchsum() {
        return watchsum;
    }
}
