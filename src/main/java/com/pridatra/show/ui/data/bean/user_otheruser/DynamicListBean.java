/*
 * Carries one feed entry as a Serializable bean mixing post, author, room and media fields with
 * nested lists of CommentInfo, VisitListBean and other entries. Every field has a plain getter and
 * setter with no validation, so an unset String is null, the int hideen is 0 and an unset list is
 * null rather than empty. Nothing ties the other fields to the value of type: a getter returns
 * whatever was set, whatever the type. toString renders most fields and recurses into the nested
 * lists through their elements' own toString.
 */
package com.pridatra.show.ui.data.bean.user_otheruser;

import com.pridatra.show.ui.data.bean.PCommentEntity;
import com.pridatra.show.ui.data.bean.ZanEntity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so adding or removing a field changes the computed one and
 * breaks deserializing earlier instances. Writing an instance also succeeds only if every element
 * in its nested lists is itself serializable.
 */
public class DynamicListBean implements Serializable {
    private String is_privilege_vip;   //该用户vip身份
    private String id; //用户id
    private String t_id;//主题id
    private String p_uid;  //主题帖拥有者id
    /**
     * Held as the text "1", "2" or "3" per its note, so tests must compare strings; a value
     * outside that set is not rejected here.
     */
    private String type;  //类型 1音频或小视频主题贴  2图片主题贴    3文字主题贴

    private String p_type; //主题/回复
    private String p_content; //文本内容
    private String shortvideo; //小视频url
    private String p_position; //位置
    private String p_lovesum; //点赞数
    private String p_addtime; //发帖时间
    private String recovery; //回复
    private String ali_avatar; //头像
    private String p_coordinate; //坐标
    private String nickname; //昵称
    private String partakenum; //参与数

    private String p_role; //角色 默认 1，角色是房主发得话 2，角色是主播发得话 3
    /**
     * Three-state text, not a boolean: code that treats anything other than "0" as followed must
     * still tell "1" from "2" to detect a mutual follow.
     */
    private String is_attention; //关注状态 0没关注 1非互相关注 2互相关注
    /**
     * comment_num and commentsum are independent fields. Setting one leaves the other unchanged,
     * so a reader must use the one its data source fills.
     */
    private String comment_num; //评论数
    /**
     * Its note gives both true/false and yes/no spellings, so a liked check that accepts only one
     * literal misses the other pair.
     */
    private String is_likebutton; //点赞状态 true，yes     false，no
    private String uid; //对应主播id
    private String pid; //播间id
    private String curroomnum; //房间号
    private String online; //在线人数
    private String poster; //题图
    private String city; //城市名称
    private String location; //地址名称
    private String weight;
    private String title; //主题
    private String earnbean; //播币
    private String url; //播放地址
    /**
     * url, targetUrl, shortvideo, playurl and tapeUrl are separate fields with no fallback between
     * them. A getter returns null for any one left unfilled, even when another is set.
     */
    private String targetUrl; //小视频播放地址
    private String endtime; //结束时间
    private String status; //播间状态 1进行中，2未开始，3结束
    private String watchsum; //观看人数
    private String dynamicid;//动态id
    private String commentsum;//评论的个数
    private String fid;//活动id
    /**
     * Backed by an int, so an entry that never set it reads 0, and toString prints it as a bare
     * number.
     */
    public int getHideen() {
        return hideen;
    }

    public void setHideen(int hideen) {
        this.hideen = hideen;
    }

    private int hideen;
    /**
     * Bean introspection names this property mVisitList, because the letter after get is already
     * lower case.
     */
    public List<VisitListBean> getmVisitList() {
        return mVisitList;
    }

    public void setmVisitList(List<VisitListBean> mVisitList) {
        this.mVisitList = mVisitList;
    }

    /**
     * Holds VisitListBean items, the same element type as LatestNewsBean's visitList. The setter
     * stores the caller's list by reference.
     */
    private List<VisitListBean> mVisitList;
    public String getDynamicid() {
        return dynamicid;
    }

    public void setDynamicid(String dynamicid) {
        this.dynamicid = dynamicid;
    }

    public List<ZanEntity> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<ZanEntity> likeList) {
        this.likeList = likeList;
    }

    /**
     * The setter keeps the caller's list itself, so later changes the caller makes show through
     * getLikeList.
     */
    private List<ZanEntity> likeList;

    public List<PCommentEntity> getTcommentList() {
        return tcommentList;
    }

    public void setTcommentList(List<PCommentEntity> tcommentList) {
        this.tcommentList = tcommentList;
    }

    /**
     * Two comment lists sit side by side with different element types, PCommentEntity here and
     * CommentInfo below. They are set and read independently, so filling one leaves the other
     * null.
     */
    private List<PCommentEntity> tcommentList;

    private List<CommentInfo> tcommentInfo;

    public List<CommentInfo> getTcommentInfo() {
        return tcommentInfo;
    }

    public void setTcommentInfo(List<CommentInfo> tcommentInfo) {
        this.tcommentInfo = tcommentInfo;
    }

    public String getDiscuss() {
        return discuss;
    }

    public void setDiscuss(String discuss) {
        this.discuss = discuss;
    }

    private String discuss;

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    private String playurl; //语音播放地址

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    private String coverurl; //音频首页封面

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    private String vid;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    private String sid;

    public String getCommentsum() {
        return commentsum;
    }

    public void setCommentsum(String commentsum) {
        this.commentsum = commentsum;
    }

    /**
     * The accessor names drop the ali_ prefix: getVdimg, getAvatar, getP_thumbimg and getP_img
     * read ali_vdimg, ali_avatar, ali_thumbimg and ali_img. Getter-based mappers therefore see the
     * short names, while field-based ones see the prefixed names.
     */
    public String getVdimg() {
        return ali_vdimg;
    }

    public void setVdimg(String ali_vdimg) {
        this.ali_vdimg = ali_vdimg;
    }

    private String ali_vdimg;


    public String getVdtitle() {
        return vdtitle;
    }

    public void setVdtitle(String vdtitle) {
        this.vdtitle = vdtitle;
    }

    private String vdtitle;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getT_id() {
        return t_id;
    }

    public void setT_id(String t_id) {
        this.t_id = t_id;
    }

    public String getP_uid() {
        return p_uid;
    }

    public void setP_uid(String p_uid) {
        this.p_uid = p_uid;
    }

    public String getP_type() {
        return p_type;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public String getP_content() {
        return p_content;
    }

    public void setP_content(String p_content) {
        this.p_content = p_content;
    }

    public String getShortvideo() {
        return shortvideo;
    }

    public void setShortvideo(String shortvideo) {
        this.shortvideo = shortvideo;
    }

    public String getP_position() {
        return p_position;
    }

    public void setP_position(String p_position) {
        this.p_position = p_position;
    }

    public String getP_lovesum() {
        return p_lovesum;
    }

    public void setP_lovesum(String p_lovesum) {
        this.p_lovesum = p_lovesum;
    }

    public String getP_addtime() {
        return p_addtime;
    }

    public void setP_addtime(String p_addtime) {
        this.p_addtime = p_addtime;
    }

    public String getRecovery() {
        return recovery;
    }

    public void setRecovery(String recovery) {
        this.recovery = recovery;
    }

    /**
     * Reads ali_avatar, following the prefix-dropping pattern noted at getVdimg.
     */
    public String getAvatar() {
        return ali_avatar;
    }

    public void setAvatar(String ali_avatar) {
        this.ali_avatar = ali_avatar;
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

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPartakenum() {
        return partakenum;
    }

    public void setPartakenum(String partakenum) {
        this.partakenum = partakenum;
    }

    public String getP_role() {
        return p_role;
    }

    public void setP_role(String p_role) {
        this.p_role = p_role;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getIs_likebutton() {
        return is_likebutton;
    }

    public void setIs_likebutton(String is_likebutton) {
        this.is_likebutton = is_likebutton;
    }

    /**
     * Reads is_privilege_vip, so the bean property is is_vip while the field keeps the longer
     * name.
     */
    public String getIs_vip() {
        return is_privilege_vip;
    }

    public void setIs_vip(String is_privilege_vip) {
        this.is_privilege_vip = is_privilege_vip;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCurroomnum() {
        return curroomnum;
    }

    public void setCurroomnum(String curroomnum) {
        this.curroomnum = curroomnum;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEarnbean() {
        return earnbean;
    }

    public void setEarnbean(String earnbean) {
        this.earnbean = earnbean;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getWatchsum() {
        return watchsum;
    }

    public void setWatchsum(String watchsum) {
        this.watchsum = watchsum;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Returns ali_thumbimg by reference; the accessor's p_ name matches no field in the class.
     */
    public List<String> getP_thumbimg() {
        return ali_thumbimg;
    }

    public void setP_thumbimg(List<String> ali_thumbimg) {
        this.ali_thumbimg = ali_thumbimg;
    }

    public List<String> getP_img() {
        return ali_img;
    }

    public void setP_img(List<String> ali_img) {
        this.ali_img = ali_img;
    }

    /**
     * ali_thumbimg and ali_img are separate lists. Nothing keeps their sizes or order matched, so
     * index i in one need not match index i in the other.
     */
    private List<String> ali_thumbimg; //略缩图

    private List<String> ali_img;  //原图
    private String authtype;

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

    /**
     * Status text per its note, compared as a string; an unset value is null, which is distinct
     * from "0".
     */
    private String imageStatus; // 认证状态 0审核中    1审核通过  2审核不通过


    /**
     * Builds the text by concatenation, so a null String field prints as the word null inside the
     * quotes, for example nickname='null'. Each list prints through its own toString, which
     * recurses into its elements. A field appears only if it is appended here by hand, and
     * tapeUrl, tapeTime and fid are not among them.
     */
    @Override
    public String toString() {
        return "DynamicListBean{" +
                "id='" + id + '\'' +
                ", t_id='" + t_id + '\'' +
                ", discuss='" + discuss + '\'' +
                ", p_uid='" + p_uid + '\'' +
                ", p_type='" + p_type + '\'' +
                ", p_content='" + p_content + '\'' +
                ", shortvideo='" + shortvideo + '\'' +
                ", p_position='" + p_position + '\'' +
                ", p_lovesum='" + p_lovesum + '\'' +
                ", p_addtime='" + p_addtime + '\'' +
                ", recovery='" + recovery + '\'' +
                ", ali_avatar='" + ali_avatar + '\'' +
                ", p_coordinate='" + p_coordinate + '\'' +
                ", nickname='" + nickname + '\'' +
                ", partakenum='" + partakenum + '\'' +
                ", p_role='" + p_role + '\'' +
                ", is_attention='" + is_attention + '\'' +
                ", comment_num='" + comment_num + '\'' +
                ", is_likebutton='" + is_likebutton + '\'' +
                ", is_privilege_vip='" + is_privilege_vip + '\'' +
                ", type='" + type + '\'' +
                ", uid='" + uid + '\'' +
                ", pid='" + pid + '\'' +
                ", curroomnum='" + curroomnum + '\'' +
                ", online='" + online + '\'' +
                ", poster='" + poster + '\'' +
                ", city='" + city + '\'' +
                ", location='" + location + '\'' +
                ", title='" + title + '\'' +
                ", earnbean='" + earnbean + '\'' +
                ", url='" + url + '\'' +
                ", targetUrl='" + targetUrl + '\'' +
                ", endtime='" + endtime + '\'' +
                ", status='" + status + '\'' +
                ", watchsum='" + watchsum + '\'' +
                ", dynamicid='" + dynamicid + '\'' +
                ", ali_thumbimg=" + ali_thumbimg +
                ", ali_img=" + ali_img +
                ", ali_vdimg='" + ali_vdimg + '\'' +
                ", vdtitle='" + vdtitle + '\'' +
                ", commentsum='" + commentsum + '\'' +
                ", vid='" + vid + '\'' +
                ", sid='" + sid + '\'' +
                ", playurl='" + playurl + '\'' +
                ", coverurl='" + coverurl + '\'' +
                ", authtype='" + authtype + '\'' +
                ", imageStatus='" + imageStatus + '\'' +
                ", tcommentInfo=" + tcommentInfo +
                ", likeList=" + likeList +
                ", tcommentList=" + tcommentList +
                ", mVisitList=" + mVisitList +
                ", hideen=" + hideen+
                '}';
    }

    public String getTapeUrl() {
        return tapeUrl;
    }

    public void setTapeUrl(String tapeUrl) {
        this.tapeUrl = tapeUrl;
    }

    /**
     * A separate field from url and playurl; setting one never fills the others.
     */
    private String tapeUrl; //声音地址

    public String getTapeTime() {
        return tapeTime;
    }

    public void setTapeTime(String tapeTime) {
        this.tapeTime = tapeTime;
    }

    /**
     * Held as text, so any duration arithmetic needs parsing first and must handle null.
     */
    private String tapeTime; //声音时长

    public String getFid() {
        return fid;
    }

    /**
     * Overwrites fid with no check: passing null clears it, and an empty string stays empty rather
     * than null.
     */
    public void setFid(String fid) {
        this.fid = fid;
    }


}
