/*
 * Carries one user's profile data, with every scalar kept as a String exactly as set, plus a list
 * of FavorableBean entries. Callers fill it through setters and read it through getters. Almost
 * every accessor passes its field straight through. The exception is getRole, which turns the
 * stored role code into a display value instead of returning it. The class is Serializable, so an
 * instance can be handed whole to code that takes serialized objects.
 */
package com.pridatra.show.ui.data.bean.matching;

import com.pridatra.show.ui.data.bean.user_otheruser.FavorableBean;

import java.io.Serializable;
import java.util.List;

/**
 * Each key in the sample below has a field of the same name. Values the sample shows with units,
 * such as 0s, are kept as raw text, so a caller must parse them before doing any arithmetic.
 */
public class MatchingUserInfo implements Serializable {
    /**
     * id : 2900
     * nickname :
     * ali_avatar :
     * likeCount : 1
     * tapeUrl :
     * tapeTime : 0s
     * is_privilege_vip : 0
     * age : 22
     * height : 171
     * weights : 0.0
     * matchingtime : 2秒前
     * intro : 何是资
     * is_live : 3
     * distance : 1.99千米
     * lastlogtime : -1年前
     * role : 1
     * is_Aman:0
     */

    private String id;
    private String nickname;
    private String ali_avatar;
    //喜欢
    private String likeCount;
    private String is_Aman;
    //是否开启vip权限
    private String is_privilege_vip;
    //年龄
    private String age;
    private String height;
    private String weights;
    private String matchingtime;
    private String intro;
    private String is_live;
    private String distance;
    private String lastlogtime;
    //是否认证
    private String is_approve;
    //恋爱观
    private String emotion;
    //语音部分
    private String tapeUrl;
    private String tapeTime;

    //现在默认男
    private String type;

    //跟踪魅力值部分
    private String role;//2 普通用户 3魅力用户

    //最近访问
    private String curroomnum;   //0不在房间 其他在
    private String attention;

    private  String album_count;//相册数量

    /**
     * Null until setFavorable is called, because the field has no initializer; getFavorable
     * returns it unchecked, so callers test for null before iterating.
     */
    private  List<FavorableBean> favorable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTapeTime() {
        return tapeTime;
    }

    public void setTapeTime(String tapeTime) {
        this.tapeTime = tapeTime;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Returns the is_privilege_vip field. No accessor carries that field's own name, so this
     * getter and setIs_vip are the only way to reach it from outside.
     */
    public String getIs_vip() {
        return is_privilege_vip;
    }

    /**
     * Writes is_privilege_vip, the same field that getIs_vip reads.
     */
    public void setIs_vip(String is_vip) {
        this.is_privilege_vip = is_vip;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeights() {
        return weights;
    }

    public void setWeights(String weights) {
        this.weights = weights;
    }

    public String getIs_Aman() {
        return is_Aman;
    }

    public void setIs_Aman(String is_Aman) {
        this.is_Aman = is_Aman;
    }

    public String getTapeUrl() {
        return tapeUrl;
    }

    public void setTapeUrl(String tapeUrl) {
        this.tapeUrl = tapeUrl;
    }

    /**
     * Maps the stored code to a display value: "1" gives "0", "2" gives "0.5", "3" gives "1", and
     * null or any other code gives "~". For example, a role of "2" returns "0.5", while "5" misses
     * every branch and keeps the default "~".
     */
    public String getRole() {
        // Default result, kept for null and for any code other than 1, 2 or 3.
        String myRole="~";
        if(role==null){
            return myRole;
        }
        // equals is called on the literal, so the comparison itself cannot throw; null has already
        // been handled above.
        if("1".equals(role)){
            myRole="0";
        }else if("2".equals(role)){
            myRole="0.5";
        }else if("3".equals(role)){
            myRole="1";
        }
        return myRole;
    }

    /**
     * Stores the raw code, and the conversion happens only on read. No getter returns the raw code
     * back.
     */
    public void setRole(String role) {
        this.role = role;
    }

    public String getMatchingtime() {
        return matchingtime;
    }

    public void setMatchingtime(String matchingtime) {
        this.matchingtime = matchingtime;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIs_live() {
        return is_live;
    }

    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLastlogtime() {
        return lastlogtime;
    }

    public void setLastlogtime(String lastlogtime) {
        this.lastlogtime = lastlogtime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAlbum_count() {
        return album_count;
    }

    public void setAlbum_count(String album_count) {
        this.album_count = album_count;
    }

    public String getCurroomnum() {
        return curroomnum;
    }

    public void setCurroomnum(String curroomnum) {
        this.curroomnum = curroomnum;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getIs_approve() {
        return is_approve;
    }

    public void setIs_approve(String is_approve) {
        this.is_approve = is_approve;
    }

    public String getEmotion() {
        return emotion;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }
    public List<FavorableBean> getFavorable() {
        return favorable;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show
     * through getFavorable.
     */
    public void setFavorable(List<FavorableBean> favorable) {
        this.favorable = favorable;
    }

}
