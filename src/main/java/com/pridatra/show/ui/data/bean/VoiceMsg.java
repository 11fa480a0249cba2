/*
 * Carries one message about a voice order charge: the sender's identity and avatar, the message
 * type and content, room and order ids, follow flags, income, duration and coin balances. It only
 * stores values through getters and setters, and nothing is computed. The numeric-looking fields
 * mix types: timeLong and minCount are long, the follow flags are int, and the money amounts are
 * strings.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

/**
 * 语音订单扣款消息
 */

public class VoiceMsg implements Serializable {

    private String f_uid;
    private String nickname;//用户昵称
    private String ali_avatar;//头像
    private String type;//类型 1.普通消息 2.系统消息
    private String contentType;//被赠送礼物的名称
    private String content;//消息内容
    private String curroomnum;//房间号
    private String f_id;
    /**
     * The getter and setter for this field are getIs_attention and setIs_attention. Bean-style
     * tools therefore see is_attention, while field-based mapping sees f_attention.
     */
    private int f_attention;//关注ID
    private int u_attention;
    private String o_id;//订单ID
    private String sendUserUid;
    /**
     * incomeMoney is text, so adding incomes needs parsing first. A null value means it was never
     * set.
     */
    private String incomeMoney;//收益
    /**
     * timeLong and minCount are long and default to 0 when unset. coinSum and androidCoin are
     * strings that default to null, so callers must handle both kinds of missing value.
     */
    private long timeLong;//时长
    private String coinSum;
    private String androidCoin;//账户钻石
    private long minCount;
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getSendUserUid() {
        return sendUserUid;
    }

    public void setSendUserUid(String sendUserUid) {
        this.sendUserUid = sendUserUid;
    }

    public String getF_uid() {
        return f_uid;
    }

    public void setF_uid(String f_uid) {
        this.f_uid = f_uid;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCurroomnum() {
        return curroomnum;
    }

    public void setCurroomnum(String curroomnum) {
        this.curroomnum = curroomnum;
    }

    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public int getIs_attention() {
        return f_attention;
    }

    public void setIs_attention(int f_attention) {
        this.f_attention = f_attention;
    }

    public int getU_attention() {
        return u_attention;
    }

    public void setU_attention(int u_attention) {
        this.u_attention = u_attention;
    }

    public String getIncomeMoney() {
        return incomeMoney;
    }

    public void setIncomeMoney(String incomeMoney) {
        this.incomeMoney = incomeMoney;
    }

    public long getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(long timeLong) {
        this.timeLong = timeLong;
    }

    public String getCoinSum() {
        return coinSum;
    }

    public void setCoinSum(String coinSum) {
        this.coinSum = coinSum;
    }

    public String getO_id() {
        return o_id;
    }

    public void setO_id(String o_id) {
        this.o_id = o_id;
    }

    public String getAndroidCoin() {
        return androidCoin;
    }

    public void setAndroidCoin(String androidCoin) {
        this.androidCoin = androidCoin;
    }

    public long getMinCount() {
        return minCount;
    }

    public void setMinCount(long minCount) {
        this.minCount = minCount;
    }
}
