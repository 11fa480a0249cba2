/*
 * Holds one user's profile as Gson reads it from JSON, and carries a subset of that profile
 * between Android components through Parcelable. Most values stay as raw strings. A few getters
 * convert on read: getIsAttention, getTotalContribution and getTotal_earnbean turn numeric text
 * into int, while getEmotion and getRole turn code strings into display labels. writeToParcel and
 * the Parcel constructor must move the same fields in the same order, because a Parcel is read by
 * position. Nested UserInfoItem objects hold the VIP switch and the top contributor list.
 */
package com.pridatra.show.ui.data.bean.me;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfo implements Parcelable {

    public String getVip_auth() {
        return vip_auth;
    }

    public void setVip_auth(String vip_auth) {
        this.vip_auth = vip_auth;
    }

    public String getIs_privilege_vip() {
        return is_privilege_vip;
    }

    public void setIs_privilege_vip(String is_privilege_vip) {
        this.is_privilege_vip = is_privilege_vip;
    }

    /**
     * Gson skips static fields, so these constants are never read from or written to JSON. The two
     * gender values are the codes that sex holds and that getSex() returns.
     */
    public transient static final String GENDER_MALE = "0";
    public transient static final String GENDER_FEMALE = "1";
    /**
     * Compare this with the int from getIsAttention(); a result of -1 there means the attention
     * value was null or empty rather than a real code.
     */
    public transient static final int IS_ATTENTION = 1;

    private String id;
    private String uid;
    private String intro;
    private String nickname;
    private String city;
    private String ali_snap;
    /**
     * Gson fills this field from the JSON key "curroomnum". Gson builds the object through the
     * no-arg constructor, so when the key is missing the initializer "0" stays. An explicit JSON
     * null still replaces it with null.
     */
    @SerializedName("curroomnum")
    private String currentRoomNum = "0";

    @SerializedName("coinbalance")
    private String coinBalance = "0";
    /**
     * The annotation repeats the field name, so the JSON key is "anchorBalance". This field is not
     * written to a Parcel, so an unparceled copy always holds the initializer "0".
     */
    @SerializedName("anchorBalance")
    private String anchorBalance = "0";


    private String mobile;
    private String status;
    private String total_earnbean;
    private String beanbalance;
    private String phone;
    private String sex;//性别 0:男 1:女
    private String contribute_vip;
    /**
     * The JSON key is the field name "ali_avatar", although the accessors are getAvatar/setAvatar.
     * Renaming the field changes which key is parsed.
     */
    private String ali_avatar;
    /**
     * Parsed from a nested JSON object into UserInfoItem; it stays null when the key is absent.
     */
    private UserInfoItem vipSwitch;
    /**
     * The JSON array under "contribute" becomes this list; it is null when the key is absent.
     */
    @SerializedName("contribute")
    private List<UserInfoItem> topContributeUsers;
    private String is_visit;
    private String content;

    public List<VipDesBean> getPrivilege_vip_describe() {
        return privilege_vip_describe;
    }

    public void setPrivilege_vip_describe(List<VipDesBean> privilege_vip_describe) {
        this.privilege_vip_describe = privilege_vip_describe;
    }

    private List<VipDesBean> privilege_vip_describe;

    public String getIs_Aman() {
        return is_Aman;
    }

    public void setIs_Aman(String is_Aman) {
        this.is_Aman = is_Aman;
    }

    public String getFamilyid() {
        return familyid;
    }

    public void setFamilyid(String familyid) {
        this.familyid = familyid;
    }

    private String familyid;
    private String is_Aman;

    public String getIs_live() {
        return is_live;
    }

    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }

    private String is_live;
    public String getAuthtype() {
        return authtype;
    }

    public void setAuthtype(String authtype) {
        this.authtype = authtype;
    }

    private String authtype;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    private String birthday;
    public String getVisitstatus() {
        return visitstatus;
    }


    public void setVisitstatus(String visitstatus) {
        this.visitstatus = visitstatus;
    }

    public String getDynamicstatus() {
        return dynamicstatus;
    }

    public void setDynamicstatus(String dynamicstatus) {
        this.dynamicstatus = dynamicstatus;
    }

    private String visitstatus;
    private String dynamicstatus;


    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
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
     * Maps the stored code to a fixed Chinese label: "1", "2" and "3" each have one. Calling
     * equals on the literal means a null emotion cannot throw. Any other code, and null, returns
     * null, so callers must check before display.
     */
    public String getEmotion() {

        if("1".equals(emotion)){
        return "单身" ;}
      else if("2".equals(emotion)){
            return "热恋中" ;}
        else if("3".equals(emotion)){
            return "不显示" ;
        }else {
            return null;
        }
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    /**
     * The null test comes first so that role.equals never sees null. Codes 1, 2, 3, 5 and 6 map to
     * labels; for example "5" gives "Vers bottom". The code "4" and any unknown code fall through
     * to "~", the same result as null.
     */
    public String getRole() {
        if(role==null)
            return "~";
     else if(role.equals("1")){
            return "Top" ;}
        else if(role.equals("2")){
            return "Vers" ;}
        else if(role.equals("3")){
            return "Bottom" ;}
        else if(role.equals("5")){
            return "Vers bottom" ;}
        else if(role.equals("6")){
            return "Vers top" ;
        }else {
            return "~";
        }
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Stores the raw code. No getter returns it unchanged, so getRole is the only way to read it,
     * and that always yields a label.
     */
    public void setRole(String role) {
        this.role = role;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDynamicsum() {
        return dynamicsum;
    }

    public void setDynamicsum(String dynamicsum) {
        this.dynamicsum = dynamicsum;
    }

    public String getLikesum() {
        return likesum;
    }

    public void setLikesum(String likesum) {
        this.likesum = likesum;
    }

    public String getAlbumsum() {
        return albumsum;
    }

    public void setAlbumsum(String albumsum) {
        this.albumsum = albumsum;
    }

    private String dynamicsum;
    private String likesum;
    private String albumsum;
    private String is_like;
    /**
     * A primitive, so a missing JSON key leaves 0.
     */
    private int age;
    private String height;
    private String weights;
    private String emotion;
    private String role;
    private String distance;

    public String getEarnbean() {
        return earnbean;
    }

    public void setEarnbean(String earnbean) {
        this.earnbean = earnbean;
    }

    private String earnbean = "0";//主播累计能量值
    public String getBroadcasting() {
        return broadcasting;
    }

    public void setBroadcasting(String broadcasting) {
        this.broadcasting = broadcasting;
    }

    private String broadcasting;
    @SerializedName("followers_cnt")
    private String followersCount = "0";
    @SerializedName("followees_cnt")
    private String followeesCount = "0";
    @SerializedName("playback_cnt")
    private String playbackCount;
    private String vip_auth = "0";
    @SerializedName("total_contribution")
    private String totalContribution;
    /**
     * Kept as text from "is_attention" and converted only by getIsAttention.
     */
    @SerializedName("is_attention")
    private String isAttention;
    /**
     * Read from "emceelevel"; it defaults to "1" when the key is absent, and the value comes back
     * from the Parcel.
     */
    @SerializedName("emceelevel")
    private String level = "1";
    private String is_vip;
    private String is_privilege_vip;
    private String Concernssum;
    private String Fanssum;

    public int getIs_voice() {
        return is_voice;
    }

    public void setIs_voice(int is_voice) {
        this.is_voice = is_voice;
    }

    /**
     * The only primitive carried through the Parcel; it is written and read last.
     */
    private int is_voice;

    public String getLive_type() {
        return live_type;
    }

    public void setLive_type(String live_type) {
        this.live_type = live_type;
    }

    private String live_type;


    public String getA_uid() {
        return a_uid;
    }

    public void setA_uid(String a_uid) {
        this.a_uid = a_uid;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    private String room_id;

    public String getIs_black() {
        return is_black;
    }

    public void setIs_black(String is_black) {
        this.is_black = is_black;
    }
    public String getIsaudit() {
        return isaudit;
    }

    public void setIsaudit(String isaudit) {
        this.isaudit = isaudit;
    }
    public String getSwitchstatus() {
        return switchstatus;
    }

    public void setSwitchstatus(String switchstatus) {
        this.switchstatus = switchstatus;
    }
    private String is_black;
    private String a_uid;

    private String isaudit;
    private String switchstatus;
    public String getIs_silfollow() {
        return is_silfollow;
    }

    public void setIs_silfollow(String is_silfollow) {
        this.is_silfollow = is_silfollow;
    }

    private String is_silfollow;

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    private String constellation;

    /**
     * TextUtils.isEmpty treats null and "" alike, and both return -1. Other text is trimmed and
     * then parsed, so " 1 " gives 1, which equals IS_ATTENTION. Non-integer text such as "yes"
     * throws NumberFormatException to the caller.
     */
    public int getIsAttention() {
        if (TextUtils.isEmpty(isAttention)) {
            return -1;
        } else {
            return Integer.parseInt(isAttention.toString().trim());
        }
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
       this.sex=sex;

        }
        /**
         * Reads ali_snap; the JSON key is that field name, not "snap".
         */
        public String getSnap() {
        return ali_snap;
    }

    public void setSnap(String snap) {
        this.ali_snap = snap;
    }

    public String getCurrentRoomNum() {
        return currentRoomNum;
    }

    public void setCurrentRoomNum(String currentRoomNum) {
        this.currentRoomNum = currentRoomNum;
    }

    public String getCoinBalance() {
        return coinBalance;
    }

    public void setCoinBalance(String coinBalance) {
        this.coinBalance = coinBalance;
    }

    /**
     * Returns ali_avatar, which Gson fills from the "ali_avatar" key.
     */
    public String getAvatar() {
        return ali_avatar;
    }

    public void setAvatar(String avatar) {
        this.ali_avatar = avatar;
    }

    public String getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(String followersCount) {
        this.followersCount = followersCount;
    }

    public String getFolloweesCount() {
        return followeesCount;
    }

    public void setFolloweesCount(String followeesCount) {
        this.followeesCount = followeesCount;
    }

    /**
     * Null or "" gives 0. Other text is parsed without trimming, so "12" gives 12, but " 12",
     * "1.5" or a value beyond int range throws NumberFormatException.
     */
    public int getTotalContribution() {
        if (TextUtils.isEmpty(totalContribution)) {
            return 0;
        } else {
            return Integer.parseInt(totalContribution);
        }

    }

    /**
     * Stores the raw text from "total_contribution"; conversion happens only in the getter.
     */
    public void setTotalContribution(String totalContribution) {
        this.totalContribution = totalContribution;
    }

    public List<UserInfoItem> getTopContributeUsers() {
        return topContributeUsers;
    }

    public void setTopContributeUsers(List<UserInfoItem> topContributeUsers) {
        this.topContributeUsers = topContributeUsers;
    }


    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public UserInfoItem getVipSwitch() {
        return vipSwitch;
    }

    public void setVipSwitch(UserInfoItem vipSwitch) {
        this.vipSwitch = vipSwitch;
    }

    public String getAnchorBalance() {
        return anchorBalance;
    }

    public void setAnchorBalance(String anchorBalance) {
        this.anchorBalance = anchorBalance;
    }

    public String getConcernssum() {
        return Concernssum;
    }

    public void setConcernssum(String concernssum) {
        Concernssum = concernssum;
    }

    public String getFanssum() {
        return Fanssum;
    }

    public void setFanssum(String fanssum) {
        Fanssum = fanssum;
    }

    /**
     * Used by Gson and by callers. The field initializers run here, so coinBalance, anchorBalance,
     * currentRoomNum, followersCount, followeesCount, earnbean and vip_auth start as "0" and level
     * as "1".
     */
    public UserInfo() {
    }

    /**
     * Reads exactly 22 strings and then one int, in writeToParcel's order. Changing one side alone
     * shifts every later field. Field initializers run before this body, so fields not read here,
     * such as uid, role, anchorBalance or earnbean, keep null, 0 or their initializer value.
     * Fields that are read, such as currentRoomNum, take whatever was written, including null.
     */
    protected UserInfo(Parcel in) {
        id = in.readString();
        intro = in.readString();
        nickname = in.readString();
        sex = in.readString();
        city = in.readString();
        ali_snap = in.readString();
        currentRoomNum = in.readString();
        coinBalance = in.readString();
        ali_avatar = in.readString();
        followersCount = in.readString();
        followeesCount = in.readString();
        totalContribution = in.readString();
        isAttention = in.readString();
        level = in.readString();
        broadcasting = in.readString();
        is_vip = in.readString();
        familyid = in.readString();
        is_Aman = in.readString();
        tapeTime = in.readString();
        tapeUrl = in.readString();
        coin = in.readString();
        f_id = in.readString();
        is_voice = in.readInt();
    }


    public String getPlaybackCount() {
        return playbackCount;
    }

    public void setPlaybackCount(String playbackCount) {
        this.playbackCount = playbackCount;
    }

    /**
     * Works the same way as getTotalContribution: null or "" gives 0, and any other text is parsed
     * as-is and throws if it is not a plain integer.
     */
    public int getTotal_earnbean() {

        if (TextUtils.isEmpty(total_earnbean)) {
            return 0;
        } else {
            return Integer.parseInt(total_earnbean);
        }
    }

    public void setTotal_earnbean(String total_earnbean) {
        this.total_earnbean = total_earnbean;
    }

    public String getBeanbalance() {
        return beanbalance;
    }

    public void setBeanbalance(String beanbalance) {
        this.beanbalance = beanbalance;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContribute_vip() {
        return contribute_vip;
    }

    public void setContribute_vip(String contribute_vip) {
        this.contribute_vip = contribute_vip;
    }

    public String getIs_visit() {
        return is_visit;
    }

    public void setIs_visit(String is_visit) {
        this.is_visit = is_visit;
    }

    public String getFamilyname() {
        return familyname;
    }

    public void setFamilyname(String familyname) {
        this.familyname = familyname;
    }
    /**
     * Not carried by the Parcel, so it is null in an unparceled copy.
     */
    private String familyname;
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

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    /**
     * These four are not in the JSON accessors' usual path but are written to and read from the
     * Parcel: tapeTime before tapeUrl, then coin, then f_id.
     */
    private String tapeUrl;
    private String tapeTime;
    private String coin;
    private String f_id;

    /**
     * Android looks up this public static field by name when rebuilding a UserInfo from a Parcel.
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }



    @Override
    public String toString() {
        // Lists most of the JSON-facing fields. tapeUrl, tapeTime, coin, f_id, is_voice, vip_auth
        // and several others do not appear, so this output does not mirror what crosses a Parcel.
        return "UserInfo{" +
                "id='" + id + '\''+
                ", uid='" + uid + '\''+
                ", intro='" + intro + '\'' +
                ", nickname='" + nickname + '\'' +
                ", city='" + city + '\'' +
                ", ali_snap='" + ali_snap + '\'' +
                ", currentRoomNum='" + currentRoomNum + '\'' +
                ", coinBalance='" + coinBalance + '\'' +
                ", anchorBalance='" + anchorBalance + '\'' +
                ", mobile='" + mobile + '\'' +
                ", status='" + status + '\'' +
                ", total_earnbean='" + total_earnbean + '\'' +
                ", beanbalance='" + beanbalance + '\'' +
                ", phone='" + phone + '\'' +
                ", sex='" + sex + '\'' +
                ", contribute_vip='" + contribute_vip + '\'' +
                ", ali_avatar='" + ali_avatar + '\'' +
                ", vipSwitch=" + vipSwitch +
                ", topContributeUsers=" + topContributeUsers +
                ", is_visit='" + is_visit + '\'' +
                ", earnbean='" + earnbean + '\'' +
                ", followersCount='" + followersCount + '\'' +
                ", followeesCount='" + followeesCount + '\'' +
                ", playbackCount='" + playbackCount + '\'' +
                ", totalContribution='" + totalContribution + '\'' +
                ", isAttention='" + isAttention + '\'' +
                ", level='" + level + '\'' +
                ", broadcasting='" + broadcasting + '\'' +
                ", is_vip='" + is_vip + '\'' +
                ", dynamicsum='" + dynamicsum + '\'' +
                ", likesum='" + likesum + '\'' +
                ", albumsum='" + albumsum + '\'' +
                ", is_like='" + is_like + '\'' +
                ", age=" + age +
                ", height='" + height + '\'' +
                ", weights='" + weights + '\'' +
                ", emotion='" + emotion + '\'' +
                ", role='" + role + '\'' +
                ", distance='" + distance + '\'' +
                ", visitstatus='" + visitstatus + '\'' +
                ", dynamicstatus='" + dynamicstatus + '\'' +
                ", birthday='" + birthday + '\'' +
                ", authtype='" + authtype + '\'' +
                ", is_live='" + is_live + '\'' +
                ", familyname='" + familyname + '\'' +
                ", familyid='" + familyid + '\'' +
                ", is_Aman='" + is_Aman + '\'' +
                ", Concernssum='" + Concernssum + '\'' +
                ", Fanssum='" + Fanssum + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract that the Parcel constructor reads back. Add a new field to
        // both methods at the same position. writeString accepts null, and readString returns it
        // as null.
        dest.writeString(id);
        dest.writeString(intro);
        dest.writeString(nickname);
        dest.writeString(sex);
        dest.writeString(city);
        dest.writeString(ali_snap);
        dest.writeString(currentRoomNum);
        dest.writeString(coinBalance);
        dest.writeString(ali_avatar);
        dest.writeString(followersCount);
        dest.writeString(followeesCount);
        dest.writeString(totalContribution);
        dest.writeString(isAttention);
        dest.writeString(level);
        dest.writeString(broadcasting);
        dest.writeString(is_vip);
        dest.writeString(familyid);
        dest.writeString(is_Aman);
        dest.writeString(tapeTime);
        dest.writeString(tapeUrl);
        dest.writeString(coin);
        dest.writeString(f_id);
        // Written after all strings, matching the final readInt in the Parcel constructor.
        dest.writeInt(is_voice);
    }
}
