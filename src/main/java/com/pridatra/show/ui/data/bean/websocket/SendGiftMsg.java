/*
 * Holds the fields of one gift message in a room as a bean that Gson can fill from JSON. Three
 * fields take renamed keys through @SerializedName, and the rest keep their own names under Gson's
 * default naming. Values go into the fields and come out through plain getters and setters, with
 * no validation or derived values. Counts and flags are ints that stay 0 when absent, while
 * scores, levels and balances stay strings. Implementing RoomPublicMsg lets it travel with the
 * other room messages.
 */
package com.pridatra.show.ui.data.bean.websocket;

import com.google.gson.annotations.SerializedName;
import com.pridatra.show.ui.data.bean.room.ActivityListInfo;

import java.util.List;

public class SendGiftMsg implements RoomPublicMsg{

    /**
     * Gson fills this from the JSON key uid; the next two renamed fields follow the same pattern
     * with nickName and avatar.
     */
    @SerializedName("uid")
    private String fromUserId;

    /**
     * The blank line below does not detach the annotation, so fromUserName is still read from
     * nickName.
     */
    @SerializedName("nickName")

    private String fromUserName;

    @SerializedName("avatar")
    private String fromUserAvatar;

    private String anchorBalance;

    private String type;

    private String gift_id;

    /**
     * Two accessor pairs, getGiftCount/setGiftCount and getGift_count/setGift_count, read and
     * write this one field; as an int it is 0 when the key is absent.
     */
    private int gift_count;

    private String giftType;

    private String giftName;

    private String level;

    /**
     * Exposed through getIs_vip and setIs_vip rather than accessors named after the field, while
     * its JSON key stays is_privilege_vip.
     */
    private String is_privilege_vip;

    private String giftUrl;

    private String anchorLevel;

    private String giftAnimetionType;

    /**
     * Scores, like level, anchorLevel and anchorBalance, are held as strings, so any arithmetic
     * needs the caller to parse them first.
     */
    private String uscore;

    private String tscore;

    /**
     * The int flags is_first_kill and is_smf default to 0 when the payload omits them.
     */
    private int is_first_kill;

    private int is_smf;

    private String ali_avatar;

    private String anchorUid;

    /**
     * getAct and setAct hand over this list reference directly, so changes to the list through
     * either side show up in the bean.
     */
    private List<ActivityListInfo> act;

    private String giftNameTemp;

    private String giftIcon;

    private String fans_level;

    private String fans_exists;

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public int getGiftCount() {
        return gift_count;
    }

    public void setGiftCount(int gift_count) {
        this.gift_count = gift_count;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }


    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public void setFromUserAvatar(String fromUserAvatar) {
        this.fromUserAvatar = fromUserAvatar;
    }

    public String getAnchorBalance() {
        return anchorBalance;
    }

    public void setAnchorBalance(String anchorBalance) {
        this.anchorBalance = anchorBalance;
    }

    public List<ActivityListInfo> getAct() {
        return act;
    }

    public void setAct(List<ActivityListInfo> act) {
        this.act = act;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public int getGift_count() {
        return gift_count;
    }

    public void setGift_count(int gift_count) {
        this.gift_count = gift_count;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getIs_vip() {
        return is_privilege_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_privilege_vip = is_vip;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(String anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public String getGiftAnimetionType() {
        return giftAnimetionType;
    }

    public void setGiftAnimetionType(String giftAnimetionType) {
        this.giftAnimetionType = giftAnimetionType;
    }

    public String getUscore() {
        return uscore;
    }

    public void setUscore(String uscore) {
        this.uscore = uscore;
    }

    public String getTscore() {
        return tscore;
    }

    public void setTscore(String tscore) {
        this.tscore = tscore;
    }

    public int getIs_first_kill() {
        return is_first_kill;
    }

    public void setIs_first_kill(int is_first_kill) {
        this.is_first_kill = is_first_kill;
    }

    public int getIs_smf() {
        return is_smf;
    }

    public void setIs_smf(int is_smf) {
        this.is_smf = is_smf;
    }

    public String getAli_avatar() {
        return ali_avatar;
    }

    public void setAli_avatar(String ali_avatar) {
        this.ali_avatar = ali_avatar;
    }

    public String getAnchorUid() {
        return anchorUid;
    }

    public void setAnchorUid(String anchorUid) {
        this.anchorUid = anchorUid;
    }

    public String getGiftNameTemp() {
        return giftNameTemp;
    }

    public void setGiftNameTemp(String giftNameTemp) {
        this.giftNameTemp = giftNameTemp;
    }

    public String getFans_level() {
        return fans_level;
    }

    public void setFans_level(String fans_level) {
        this.fans_level = fans_level;
    }

    public String getFans_exists() {
        return fans_exists;
    }

    public void setFans_exists(String fans_exists) {
        this.fans_exists = fans_exists;
    }
}
