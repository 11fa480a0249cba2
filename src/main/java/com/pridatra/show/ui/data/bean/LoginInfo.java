/*
 * Holds the logged-in user's data in one Serializable object: token, ids, profile, levels, balance
 * and a nested RoomBeautyInfo. token, id, uid and userId have getters only, so this class never
 * changes them, while fields with setters (avatar, nickname, the levels, the flags, tapeUrl,
 * totalBalance, tx_beauty) can be updated in place after login. SplashActivity reads the token and
 * userId from the instance LocalDataManager returns.
 */
package com.pridatra.show.ui.data.bean;

import com.pridatra.show.ui.data.bean.room.RoomBeautyInfo;
import java.io.Serializable;

public class LoginInfo implements Serializable {

    private String avatar;
    private String city;
    private String coin;
    private String currentRoomNum;
    private String emceelevel;
    private String f_id;
    private String id;
    private String is_back;
    private String is_update;
    private String is_vip;
    private String level;
    private String nickname;
    private String sex;
    private String status;
    private String tapeUrl;
    private String token;
    /**
     * totalBalance is a long while coin is a string; they are separate fields, and setting one
     * never changes the other.
     */
    private long totalBalance;
    /**
     * uid, userId and id are three separate fields; the phone binding path in SplashActivity
     * passes getUserId, so that one must be set there.
     */
    private String uid;
    private String userId;
    /**
     * For a LoginInfo holding a non-null tx_beauty to be written by Java serialization,
     * RoomBeautyInfo must itself be Serializable, or writing throws NotSerializableException.
     */
    private RoomBeautyInfo tx_beauty;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCity() {
        return city;
    }

    public String getCoin() {
        return coin;
    }

    public String getCurrentRoomNum() {
        return currentRoomNum;
    }

    public void setCurrentRoomNum(String currentRoomNum) {
        this.currentRoomNum = currentRoomNum;
    }

    public String getEmceelevel() {
        return emceelevel;
    }

    public void setEmceelevel(String emceelevel) {
        this.emceelevel = emceelevel;
    }

    public String getF_id() {
        return f_id;
    }

    public String getId() {
        return id;
    }

    public String getIs_back() {
        return is_back;
    }

    public void setIs_back(String is_back) {
        this.is_back = is_back;
    }

    public String getIs_update() {
        return is_update;
    }

    public void setIs_update(String is_update) {
        this.is_update = is_update;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public String getTapeUrl() {
        return tapeUrl;
    }

    public void setTapeUrl(String tapeUrl) {
        this.tapeUrl = tapeUrl;
    }

    public String getToken() {
        return token;
    }

    public long getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(long totalBalance) {
        this.totalBalance = totalBalance;
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    public RoomBeautyInfo getTx_beauty() {
        return tx_beauty;
    }

    public void setTx_beauty(RoomBeautyInfo tx_beauty) {
        this.tx_beauty = tx_beauty;
    }
}
