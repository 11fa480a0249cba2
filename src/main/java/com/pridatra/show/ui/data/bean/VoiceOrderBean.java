/*
 * Holds one voice call order. It includes two user ids, start and end times, call duration,
 * creation time, a service id, revenue and coin amounts, a nickname and avatar, a VIP flag and
 * talk time. Every field is a string with a paired getter and setter, so callers must parse times,
 * durations and amounts. No field is derived from another.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class VoiceOrderBean implements Serializable{

    private String id;
    private String f_uid;
    private String o_uid;
    /**
     * startTime, endTime and call_duration are stored independently. The class does not check that
     * the duration matches the gap between the two times.
     */
    private String startTime;
    private String endTime;
    private String call_duration;
    private String addtime;
    private String f_id;
    private String service_revenue;
    private String coin;//通话时长费用


    private String nickname;
    private String ali_avatar;

    /**
     * Reached through getIs_vip and setIs_vip, so the accessor name differs from the field name
     * is_privilege_vip that field-based mapping uses.
     */
    private String is_privilege_vip;
    private String consume_coin;
    /**
     * talkTime is a separate string beside call_duration, and nothing here keeps the two in
     * agreement.
     */
    private String talkTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getF_uid() {
        return f_uid;
    }

    public void setF_uid(String f_uid) {
        this.f_uid = f_uid;
    }

    public String getO_uid() {
        return o_uid;
    }

    public void setO_uid(String o_uid) {
        this.o_uid = o_uid;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCall_duration() {
        return call_duration;
    }

    public void setCall_duration(String call_duration) {
        this.call_duration = call_duration;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public String getService_revenue() {
        return service_revenue;
    }

    public void setService_revenue(String service_revenue) {
        this.service_revenue = service_revenue;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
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

    public String getIs_vip() {
        return is_privilege_vip;
    }

    public void setIs_vip(String is_privilege_vip) {
        this.is_privilege_vip = is_privilege_vip;
    }

    public String getConsume_coin() {
        return consume_coin;
    }

    public void setConsume_coin(String consume_coin) {
        this.consume_coin = consume_coin;
    }

    public String getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(String talkTime) {
        this.talkTime = talkTime;
    }
}
