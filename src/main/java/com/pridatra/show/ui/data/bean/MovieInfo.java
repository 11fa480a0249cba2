/*
 * A row of twenty-nine string fields of text, image, count, flag and id values, read through
 * getters. Only img and ischarge have setters, so those two can change after the object exists,
 * while the rest keep the values they were filled with.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class MovieInfo implements Serializable {

    private String avatar;
    private String cid;
    private String classifyImage;
    /**
     * commentsum and watchsum are strings, so a count must be parsed before arithmetic;
     * Integer.parseInt throws NumberFormatException on null or empty text.
     */
    private String commentsum;
    private String coverurl;
    private String discount;
    private String id;
    private String img;
    private String introduce;
    /**
     * Flags such as is_anonymous, is_vip and ischarge are strings too, so they must be compared
     * with equals rather than ==, which compares references.
     */
    private String is_anonymous;
    private String is_vip;
    private String ischarge;
    private String name;
    private String nickname;
    private String playurl;
    /**
     * putawaytime and showtime are kept as text and never parsed as dates here.
     */
    private String putawaytime;
    private String showtime;
    private String sid;
    private String tag;
    private String type;
    private String typename;
    private String uid;
    private String vdimg;
    private String vdtitle;
    private String vice_title;
    private String vid;
    private String videotag;
    private String watchsum;
    private String watchtype;

    public String getAvatar() {
        return avatar;
    }

    public String getCid() {
        return cid;
    }

    public String getClassifyImage() {
        return classifyImage;
    }

    public String getCommentsum() {
        return commentsum;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public String getDiscount() {
        return discount;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    /**
     * Replaces img with the value as given, with no check, so null or empty text is stored too.
     */
    public void setImg(String img) {
        this.img = img;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getIs_anonymous() {
        return is_anonymous;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getIscharge() {
        return ischarge;
    }

    /**
     * Replaces ischarge with the text as given, with no check of its value.
     */
    public void setIscharge(String ischarge) {
        this.ischarge = ischarge;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPlayurl() {
        return playurl;
    }

    public String getPutawaytime() {
        return putawaytime;
    }

    public String getShowtime() {
        return showtime;
    }

    public String getSid() {
        return sid;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public String getTypename() {
        return typename;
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

    public String getVideotag() {
        return videotag;
    }

    public String getWatchsum() {
        return watchsum;
    }

    public String getWatchtype() {
        return watchtype;
    }
}
