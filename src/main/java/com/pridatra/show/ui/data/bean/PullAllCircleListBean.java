/*
 * Holds one post as string and list fields, plus nested like, comment, anchor and tag lists, with
 * a getter and setter for each field. Several accessors are named differently from the field they
 * touch, so the names callers use and the names a JSON mapper matches differ for the same value.
 * Every getter returns the stored reference unchanged, so a caller that edits a returned list
 * edits this bean. No field is checked or defaulted, and all fields are reference types, so any
 * value not supplied stays null.
 */
package com.pridatra.show.ui.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, and Java serialization also writes the elements of the list fields, so
 * writing an instance succeeds only when the ZanEntity, PCommentEntity, AnchorSummary and
 * HotAnchorSummary elements held in those lists are serializable.
 */
public class PullAllCircleListBean implements Serializable {
    /**
     * This id, like p_uid, t_id, uid, fid and vid, is kept as a String, so two ids match by
     * equals, not by ==.
     */
    private String id;//帖子id
    private String p_uid;
    private String coverurl;
    private String p_content;
    private String nickname;
    /**
     * Stored as text, so the codes in the note match only by string comparison, for example
     * "2".equals(getAuthtype()); a null value matches none of the three cases.
     */
    private String authtype;//用户认证类型 0:无认证 1：普通认证 2：红v
    /**
     * Counts such as comment_num, p_lovesum and share_num are strings; turning them into numbers
     * needs parsing that copes with null or non-numeric text.
     */
    private String comment_num;
    private String t_id;
    private String p_type;
    private String p_position;
    private String p_addtime;
    /**
     * ali_img and ali_thumbimg are reached through getP_img/setP_img and
     * getP_thumbimg/setP_thumbimg; under Gson's default naming it is the field names, not the
     * accessor names, that are matched against JSON keys.
     */
    private List<String> ali_img;
    private List<String> ali_thumbimg;
    private String p_lovesum;
    private String ali_avatar;            //评论用户头像
    private String share_num;
    private String uid;
    private String fid;
    private String is_live;
    /**
     * Gson reads and writes this field under the key curroomnum instead of the field name, so
     * renaming the Java field leaves the JSON mapping intact.
     */
    @SerializedName("curroomnum")
    private String currentRoomNum;
    /**
     * Holds "1" or "0" as text; testing with "1".equals(getIs_likebutton()) lets a null value
     * simply fail the test instead of throwing.
     */
    private String is_likebutton;//1：是点赞的用户，0：是未点赞的用户
    private String imageStatus;//图片状态，0：正常，-1：审核中 ，-2：审核失败
    private String tapeUrl;
    private String tapeTime;
    private String posts_type;
    private String vid;
    /**
     * Neither this list nor tcommentList is created here, so both are null until set or filled
     * from the source data, and iterating either without a null check throws when it is missing.
     */
    private List<ZanEntity> likeList;//点赞信息
    private List<PCommentEntity> tcommentList;//评论信息
    private String playurl;
    private String recovery;
    private String is_attention;//关注状态
    /**
     * Exposed as getIs_vip and setIs_vip, so a search for the field name does not find its
     * accessors.
     */
    private String is_privilege_vip;// 0 非vip 1 普通vip
    private String p_headimg;//H5头像数组
    private String p_coordinate;//H5坐标
    /**
     * Stored and returned as the same list object passed to setUserInfoList, with no copy.
     */
    private List<AnchorSummary> userInfoList;//前2主播头像
    private List<HotAnchorSummary> liveBeanList;//标签信息
    public List<ZanEntity> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<ZanEntity> likeList) {
        this.likeList = likeList;
    }

    public List<PCommentEntity> getTcommentList() {
        return tcommentList;
    }

    public void setTcommentList(List<PCommentEntity> tcommentList) {
        this.tcommentList = tcommentList;
    }

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getIs_vip() {
        return is_privilege_vip;
    }

    public void setIs_vip(String is_privilege_vip) {
        this.is_privilege_vip = is_privilege_vip;
    }
    public String getIs_attention() {return is_attention;}
    public void setIs_attention(String is_attention) {this.is_attention = is_attention;}
    public String getP_content() {
        return p_content;
    }

    public void setP_content(String p_content) {
        this.p_content = p_content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getP_uid() {
        return p_uid;
    }

    public void setP_uid(String p_uid) {
        this.p_uid = p_uid;
    }

    public String getT_id() {
        return t_id;
    }

    public void setT_id(String t_id) {
        this.t_id = t_id;
    }

    public String getP_type() {
        return p_type;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public String getP_position() {
        return p_position;
    }

    public void setP_position(String p_position) {
        this.p_position = p_position;
    }

    public String getP_addtime() {
        return p_addtime;
    }

    public void setP_addtime(String p_addtime) {
        this.p_addtime = p_addtime;
    }

    public String getP_lovesum() {
        return p_lovesum;
    }

    public void setP_lovesum(String p_lovesum) {
        this.p_lovesum = p_lovesum;
    }

    public String getRecovery() {
        return recovery;
    }

    public void setRecovery(String recovery) {
        this.recovery = recovery;
    }

    public String getP_headimg() {
        return p_headimg;
    }

    public void setP_headimg(String p_headimg) {
        this.p_headimg = p_headimg;
    }

    public String getP_coordinate() {
        return p_coordinate;
    }

    public void setP_coordinate(String p_coordinate) {
        this.p_coordinate = p_coordinate;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns ali_avatar; the getter name drops the prefix, so getAvatar and the field ali_avatar
     * refer to the same value.
     */
    public String getAvatar() {
        return ali_avatar;
    }

    public void setAvatar(String ali_avatar) {
        this.ali_avatar = ali_avatar;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public List<String> getP_img() {
        return ali_img;
    }

    public void setP_img(List<String> ali_img) {
        this.ali_img = ali_img;
    }

    public List<String> getP_thumbimg() {
        return ali_thumbimg;
    }

    public void setP_thumbimg(List<String> ali_thumbimg) {
        this.ali_thumbimg = ali_thumbimg;
    }

    public String getIs_likebutton() {
        return is_likebutton;
    }

    public void setIs_likebutton(String is_likebutton) {
        this.is_likebutton = is_likebutton;
    }

    public String getAuthtype() {
        return authtype;
    }

    public void setAuthtype(String authtype) {
        this.authtype = authtype;
    }

    public String getImageStatus() {
        return imageStatus;
    }

    public void setImageStatus(String imageStatus) {
        this.imageStatus = imageStatus;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTapeUrl() {
        return tapeUrl;
    }

    public void setTapeUrl(String tapeUrl) {
        this.tapeUrl = tapeUrl;
    }

    public String getTapeTime() {
        return tapeTime;
    }

    public void setTapeTime(String tapeTime) {
        this.tapeTime = tapeTime;
    }

    public String getPosts_type() {
        return posts_type;
    }

    public void setPosts_type(String posts_type) {
        this.posts_type = posts_type;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getIs_live() {
        return is_live;
    }

    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }

    /**
     * Returns the value Gson filled from the curroomnum key.
     */
    public String getCurrentRoomNum() {
        return currentRoomNum;
    }

    public void setCurrentRoomNum(String currentRoomNum) {
        this.currentRoomNum = currentRoomNum;
    }

    public List<AnchorSummary> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<AnchorSummary> userInfoList) {
        this.userInfoList = userInfoList;
    }

    public List<HotAnchorSummary> getLiveBeanList() {
        return liveBeanList;
    }

    public void setLiveBeanList(List<HotAnchorSummary> liveBeanList) {
        this.liveBeanList = liveBeanList;
    }
}
