/*
 * Holds a user's profile as read from server data, with a getter and setter for each field. Most
 * getters return the stored value as is, but getRole and getEmotion turn stored codes into display
 * text. getIs_vip and getCurrentRoomNum expose fields under names that differ from the stored
 * ones. Serializable lets an instance be written whole with Java object serialization.
 */
package com.pridatra.show.ui.data.bean;

import com.google.gson.annotations.SerializedName;
import com.pridatra.show.ui.data.bean.user_otheruser.FavorableBean;

import java.io.Serializable;
import java.util.List;

/**
 * 个人信息 包含信息：
 * ID、昵称、头像、VIP、等级、资料[年龄 、身高、体重、关注数、粉丝数、爱好]
 */
public class AnchorInfo implements Serializable {
    private String is_privilege_vip;//VIP
    private String id;//主播ID
    private String nickname;//昵称
    private String level;//等级
    /**
     * Raw code, read back only through getRole, which maps it to display text.
     */
    private String role;
    private String ali_avatar;//头像
    private String is_Aman;
    private String is_live;//是否直播
    private String fans_status;//是否粉丝团
    private String fans_level;//粉丝团等级
    private String fans_admin_status;//是否家族管理
    private String familyname;//历程-家族
    private String emotion;//历程-情感状态
    private String city;//城市
    /**
     * Numbers held as int read as 0 when the data lacks them, not null, and the same holds for the
     * counts and is_attention below.
     */
    private int age;//年龄
    private String height;//身高
    private String weights;//体重
    private int spendcoin;//消费熊猫币
    private int earnbean;//赢取熊猫币
    private int followers_cnt;//粉丝数
    private int followees_cnt;//关注数
    private int is_attention;//是否关注
    /**
     * May be null when the data has no hobbies; the getter returns this same list, so changes made
     * by callers show up here.
     */
    private List<FavorableBean> hobbyList;//爱好
    /**
     * Gson fills this from the JSON key curroomnum rather than from the field name.
     */
    @SerializedName("curroomnum")
    private String currentRoomNum;

    public AnchorInfo() {
    }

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

    /**
     * Named is_vip but reads is_privilege_vip, whose field name is the key Gson matches.
     */
    public String getIs_vip() {
        return is_privilege_vip;
    }

    public void setIs_vip(String is_privilege_vip) {
        this.is_privilege_vip = is_privilege_vip;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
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

    /**
     * Maps codes 1, 2 and 3 to 0, 0.5 and 1, so a stored 2 gives 0.5; null or any other code gives
     * ~.
     */
    public String getRole() {
        if (role == null) {
            return "~";
        } else if (role.equals("1")) {
            return "0";
        } else if (role.equals("2")) {
            return "0.5";
        } else if (role.equals("3")) {
            return "1";
        }
        return "~";
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getAli_avatar() {
        return ali_avatar;
    }

    public void setAli_avatar(String ali_avatar) {
        this.ali_avatar = ali_avatar;
    }

    public int getSpendcoin() {
        return spendcoin;
    }

    public void setSpendcoin(int spendcoin) {
        this.spendcoin = spendcoin;
    }

    public int getEarnbean() {
        return earnbean;
    }

    public void setEarnbean(int earnbean) {
        this.earnbean = earnbean;
    }

    public int getFollowers_cnt() {
        return followers_cnt;
    }

    public void setFollowers_cnt(int followers_cnt) {
        this.followers_cnt = followers_cnt;
    }

    public int getFollowees_cnt() {
        return followees_cnt;
    }

    public void setFollowees_cnt(int followees_cnt) {
        this.followees_cnt = followees_cnt;
    }

    public List<FavorableBean> getHobbyList() {
        return hobbyList;
    }

    public void setHobbyList(List<FavorableBean> hobbyList) {
        this.hobbyList = hobbyList;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFamilyname() {
        return familyname;
    }

    public void setFamilyname(String familyname) {
        this.familyname = familyname;
    }

    public String getEmotion() {
        // Maps 1 to single, 2 to in love and 3 to not shown; any other code yields null.
        if (emotion.equals("1")) {
            return "单身";
        } else if (emotion.equals("2")) {
            return "热恋中";
        } else if (emotion.equals("3")) {
            return "不显示";
        }
        return null;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public String getIs_Aman() {
        return is_Aman;
    }

    public void setIs_Aman(String is_Aman) {
        this.is_Aman = is_Aman;
    }

    public String getIs_live() {
        return is_live;
    }

    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }

    public String getCurrentRoomNum() {
        return currentRoomNum;
    }

    public void setCurrentRoomNum(String currentRoomNum) {
        this.currentRoomNum = currentRoomNum;
    }

    public String getFans_status() {
        return fans_status;
    }

    public void setFans_status(String fans_status) {
        this.fans_status = fans_status;
    }

    public String getFans_level() {
        return fans_level;
    }

    public void setFans_level(String fans_level) {
        this.fans_level = fans_level;
    }

    public String getFans_admin_status() {
        return fans_admin_status;
    }

    public void setFans_admin_status(String fans_admin_status) {
        this.fans_admin_status = fans_admin_status;
    }

    /**
     * Prints role and emotion as stored codes, not the mapped text, and leaves out is_Aman,
     * is_live, the fans fields, is_attention and currentRoomNum.
     */
    @Override
    public String toString() {
        return "AnchorInfo{" +
                "id='" + id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", is_privilege_vip='" + is_privilege_vip + '\'' +
                ", level='" + level + '\'' +
                ", age=" + age +
                ", height='" + height + '\'' +
                ", weights='" + weights + '\'' +
                ", role='" + role + '\'' +
                ", ali_avatar='" + ali_avatar + '\'' +
                ", spendcoin=" + spendcoin +
                ", earnbean=" + earnbean +
                ", followers_cnt=" + followers_cnt +
                ", followees_cnt=" + followees_cnt +
                ", hobbyList=" + hobbyList +
                ", city='" + city + '\'' +
                ", familyname='" + familyname + '\'' +
                ", emotion='" + emotion + '\'' +
                '}';
    }
}
