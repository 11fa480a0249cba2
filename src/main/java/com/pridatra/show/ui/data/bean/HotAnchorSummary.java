/*
 * Summary record for one anchor entry. It is filled by Gson from JSON, with curroomnum and online
 * remapped by @SerializedName and other keys matched by field name, or by the convenience
 * constructors. It is moved between Android components as a Parcelable: writeToParcel writes
 * eighteen strings and then one int, and the Parcel constructor reads them back in that same
 * order, so only those nineteen values survive the trip and every other field comes back null or
 * 0. Several accessors use names that differ from their fields, such as getSnap for ali_poster and
 * getAvatar for ali_avatar.
 */
package com.pridatra.show.ui.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 热门主播摘要信息
 */

public class HotAnchorSummary implements Parcelable {

    /**
     * Has accessors but is neither parcelled nor printed by toString.
     */
    private String cid;
    /**
     * Every constructor that takes uid copies it into both id and uid, but setId and setUid change
     * them separately, so the two can differ afterwards.
     */
    private String id;// 主播ID
    private String uid;//主播ID
    private String nickname;// 主播昵称
    /**
     * Gson fills this from the JSON key "curroomnum"; the annotation, not the field name, decides
     * the key.
     */
    @SerializedName("curroomnum")
    private String currentRoomNum;// 主播房号
    /**
     * Read and written through getSnap and setSnap; Gson still matches the key by this field name.
     */
    private String ali_poster;// 房间映像
    private String city;// 区域
    /**
     * Filled from the "online" key as text, while setOnlineCount takes an int and stores its
     * string form.
     */
    @SerializedName("online")
    private String onlineCount;// 房间人数
    private String avatartime;
    private String ali_avatar;// 主播头像
    private String status;
    private String title;
    private String ucuid;
    /**
     * An int, so it is 0 when unset; it is printed by toString but not parcelled.
     */
    private int miss_sum;
    /**
     * Not written to the parcel, so a copy rebuilt from a Parcel always has 0 here.
     */
    private int is_attention;
    private String type;
    private String vid;
    private String sid;
    private String is_live;
    /**
     * The only int in the parcel, written last by writeToParcel and read last by the Parcel
     * constructor.
     */
    private int is_msg_live;
    private String broadcasting;
    private String pid;
    private String attsum;
    private String url;

    private String targetUrl;
    private String endtime;
    private String watchsum;
    /**
     * Text, unlike the int is_attention; the two are separate fields and nothing keeps them
     * consistent.
     */
    private String is_guanzhu;
    private String categoryId;
    private String location;
    private String sex;
    private String intro;
    private String giftsum;
    private String ali_actimg;
    private String actinfo;
    private String is_new;
    private String is_president;
    private String familyname;
    private String live_type;
    private String distance;
    private String displayPosition;
    /**
     * Nested AnchorSummary data; these three are neither parcelled nor printed, so they are lost
     * when the object crosses a Parcel.
     */
    private List<AnchorSummary> sub_users;
    private AnchorSummary uInfo;
    private AnchorSummary tInfo;

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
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

    public String getCurrentRoomNum() {
        return currentRoomNum;
    }

    public void setCurrentRoomNum(String currentRoomNum) {
        this.currentRoomNum = currentRoomNum;
    }

    /**
     * Returns ali_poster, which after the is_msg_live constructor holds the avatar value.
     */
    public String getSnap() {
        return ali_poster;
    }

    public void setSnap(String poster) {
        this.ali_poster = poster;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns the text as received or as set; parse it before numeric use.
     */
    public String getOnlineCount() {
        return onlineCount;
    }

    /**
     * Takes an int but stores String.valueOf of it, so setOnlineCount(128) makes getOnlineCount
     * return "128"; there is no String overload.
     */
    public void setOnlineCount(int onlineCount) {
        this.onlineCount = String.valueOf(onlineCount);

    }

    public String getAvatar() {
        return ali_avatar;
    }

    /**
     * Writes ali_avatar, the field getAvatar reads and the parcel carries in seventh place.
     */
    public void setAvatar(String avatar) {
        this.ali_avatar = avatar;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAvatartime() {
        return avatartime;
    }

    public void setAvatartime(String avatartime) {
        this.avatartime = avatartime;
    }

    public String getBroadcasting() {
        return broadcasting;
    }

    public void setBroadcasting(String broadcasting) {
        this.broadcasting = broadcasting;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getAttsum() {
        return attsum;
    }

    public void setAttsum(String attsum) {
        this.attsum = attsum;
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

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getWatchsum() {
        return watchsum;
    }

    public void setWatchsum(String watchsum) {
        this.watchsum = watchsum;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDisplayPosition() {
        return displayPosition;
    }

    public void setDisplayPosition(String displayPosition) {
        this.displayPosition = displayPosition;
    }


    @Override
    public String toString() {
        // Labels ali_poster, ali_avatar and ali_actimg as poster, avatar and actimg, and wraps the
        // int miss_sum in quotes; cid, is_live, is_msg_live, familyname, the fans fields and the
        // nested AnchorSummary values are among those not printed.
        return "HotAnchorSummary{" +
                "id='" + id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", currentRoomNum='" + currentRoomNum + '\'' +
                ", poster='" + ali_poster + '\'' +
                ", city='" + city + '\'' +
                ", onlineCount='" + onlineCount + '\'' +
                ", avatar='" + ali_avatar + '\'' +
                ", title='" + title + '\'' +
                ", status='" + status + '\'' +
                ", miss_sum='" + miss_sum + '\'' +
                ", is_attention=" + is_attention +
                ", type='" + type + '\'' +
                ", vid='" + vid + '\'' +
                ", sid='" + sid + '\'' +
                ", avatartime='" + avatartime + '\'' +
                ", broadcasting='" + broadcasting + '\'' +
                ", pid='" + pid + '\'' +
                ", attsum='" + attsum + '\'' +
                ", url='" + url + '\'' +
                ", targetUrl='" + targetUrl + '\'' +
                ", endtime='" + endtime + '\'' +
                ", watchsum='" + watchsum + '\'' +
                ", is_guanzhu='" + is_guanzhu + '\'' +
                ", uid='" + uid + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", location='" + location + '\'' +
                ", ucuid='" + ucuid + '\'' +
                ", sex='" + sex + '\'' +
                ", intro='" + intro + '\'' +
                ", giftsum='" + giftsum + '\'' +
                ", actimg='" + ali_actimg + '\'' +
                ", actinfo='" + actinfo + '\'' +
                '}';
    }
    /**
     * Copies uid into both id and uid and keeps avatar and poster apart; every field not passed
     * stays null, or 0 for the ints.
     */
    public HotAnchorSummary(String uid, String nickname, String currentRoomNum, String avatar, String poster) {
        this.id = uid;
        this.uid = uid;
        this.nickname = nickname;
        this.currentRoomNum = currentRoomNum;
        this.ali_avatar = avatar;
        this.ali_poster = poster;

    }
    /**
     * Uses avatar for both ali_avatar and ali_poster, so getSnap returns the avatar too, and
     * stores is_msg_live, which is parcelled.
     */
    public HotAnchorSummary(String uid, String nickname, String currentRoomNum, String avatar, int is_msg_live) {
        this.id = uid;
        this.uid = uid;
        this.nickname = nickname;
        this.currentRoomNum = currentRoomNum;
        this.ali_avatar = avatar;
        this.ali_poster = avatar;
        this.is_msg_live = is_msg_live;

    }
    /**
     * Sets only id, uid and currentRoomNum; nickname, images and every other field stay null or 0.
     */
    public HotAnchorSummary(String uid, String currentRoomNum) {
        this.id = uid;
        this.uid = uid;
        this.currentRoomNum = currentRoomNum;
    }


    /**
     * Gson calls this no-arg constructor when one exists, then sets fields from the JSON keys.
     */
    public HotAnchorSummary() {
    }

    /**
     * Reads positionally, so each read must match writeToParcel's write at the same index: the
     * first string becomes id because id is written first. Adding a parcelled field means
     * inserting it at the same spot in both methods, or every later value shifts into the wrong
     * field.
     */
    protected HotAnchorSummary(Parcel in) {
        id = in.readString();
        nickname = in.readString();
        currentRoomNum = in.readString();
        ali_poster = in.readString();
        city = in.readString();
        onlineCount = in.readString();
        ali_avatar = in.readString();
        url = in.readString();
        targetUrl = in.readString();
        uid = in.readString();
        title = in.readString();
        is_guanzhu = in.readString();
        pid = in.readString();
        watchsum = in.readString();
        type = in.readString();
        displayPosition = in.readString();
        distance = in.readString();
        is_new = in.readString();
        is_msg_live = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format read back by HotAnchorSummary(Parcel); keep both
        // sequences identical.
        dest.writeString(id);
        dest.writeString(nickname);
        dest.writeString(currentRoomNum);
        dest.writeString(ali_poster);
        dest.writeString(city);
        dest.writeString(onlineCount);
        dest.writeString(ali_avatar);
        dest.writeString(url);
        dest.writeString(targetUrl);
        dest.writeString(uid);
        dest.writeString(title);
        dest.writeString(is_guanzhu);
        dest.writeString(pid);
        dest.writeString(watchsum);
        dest.writeString(type);
        dest.writeString(displayPosition);
        dest.writeString(distance);
        dest.writeString(is_new);
        // Goes through the getter, which returns the is_msg_live field unchanged.
        dest.writeInt(getIs_msg_live());

    }

    /**
     * Android finds this public static final CREATOR by name to rebuild instances:
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Creator<HotAnchorSummary> CREATOR = new Creator<HotAnchorSummary>() {
        @Override
        public HotAnchorSummary createFromParcel(Parcel in) {
            return new HotAnchorSummary(in);
        }

        @Override
        public HotAnchorSummary[] newArray(int size) {
            return new HotAnchorSummary[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIs_guanzhu() {
        return is_guanzhu;
    }

    public void setIs_guanzhu(String is_guanzhu) {
        this.is_guanzhu = is_guanzhu;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUcuid() {
        return ucuid;
    }

    public void setUcuid(String ucuid) {
        this.ucuid = ucuid;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getMiss_sum() {
        return miss_sum;
    }

    public void setMiss_sum(int miss_sum) {
        this.miss_sum = miss_sum;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getGiftsum() {
        return giftsum;
    }

    public void setGiftsum(String giftsum) {
        this.giftsum = giftsum;
    }

    public String getActimg() {
        return ali_actimg;
    }

    public void setActimg(String actimg) {
        this.ali_actimg = actimg;
    }

    public String getActinfo() {
        return actinfo;
    }

    public void setActinfo(String actinfo) {
        this.actinfo = actinfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getIs_live() {
        return is_live;
    }

    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }

    public String getFamilyname() {
        return familyname;
    }

    public void setFamilyname(String familyname) {
        this.familyname = familyname;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public String getIs_president() {
        return is_president;
    }

    public void setIs_president(String is_president) {
        this.is_president = is_president;
    }

    public String getLive_type() {
        return live_type;
    }

    public void setLive_type(String live_type) {
        this.live_type = live_type;
    }

    public List<AnchorSummary> getSub_users() {
        return sub_users;
    }

    public void setSub_users(List<AnchorSummary> sub_users) {
        this.sub_users = sub_users;
    }

    /**
     * The accessor names keep the field's lower-case second letter (getuInfo, settInfo), while
     * Gson uses the field names uInfo and tInfo.
     */
    public AnchorSummary getuInfo() {
        return uInfo;
    }

    public void setuInfo(AnchorSummary uInfo) {
        this.uInfo = uInfo;
    }

    public AnchorSummary gettInfo() {
        return tInfo;
    }

    public void settInfo(AnchorSummary tInfo) {
        this.tInfo = tInfo;
    }

    public int getIs_msg_live() {
        return is_msg_live;
    }

    public void setIs_msg_live(int is_msg_live) {
        this.is_msg_live = is_msg_live;
    }

    /**
     * Neither this nor fans_admin_status is parcelled or printed by toString, so both are lost
     * across a Parcel.
     */
    private String fans_status;
    private String fans_admin_status;

    public String getFans_status() {
        return fans_status;
    }

    public void setFans_status(String fans_status) {
        this.fans_status = fans_status;
    }

    public String getFans_admin_status() {
        return fans_admin_status;
    }

    public void setFans_admin_status(String fans_admin_status) {
        this.fans_admin_status = fans_admin_status;
    }
}
