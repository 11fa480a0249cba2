/*
 * Holds a user's review and account state. That covers the voice review code, the host
 * qualification review code, a disable flag, a room status, a card value, nickname, f_id and a
 * nested RoomBeautyInfo. Every code is a String, so checks compare text such as "1" rather than
 * numbers. The getters and setters pass values through unchanged.
 */
package com.pridatra.show.ui.data.bean.me;

import com.pridatra.show.ui.data.bean.room.RoomBeautyInfo;

public class Authenticationlnfo {
    private  String createTapeServerAuth;//语音审核状态 1 审核通过  其他未审核通过(0status审核中 -1未通过原因)
    private  String card;
    /**
     * Holds one code at a time. Only "1" marks a pass, so a caller testing for success compares
     * with "1" instead of checking for a non-negative value.
     */
    private  String createServerAuth;//主播资质审核状态
    //1 审核通过
    //-1 身份证正面未上传
    //-2 身份证反面未上传
    //-3 手持身份证照片未上传
    //-4 节目视频未上传
    //-5 昵称和身份证不匹配
    //-6 资料完全不匹配
    //-7 视频里节目内容不符合平台规定
    //0status审核   -1未通过

    private  String isDisable;//1 禁用2 未禁用
    private  String nickname;
    private  String status;//1 新手申请2 普通房间3 专业房间
    private  String f_id;
    /**
     * Null until setTx_beauty is called; getTx_beauty returns it without a null check.
     */
    private RoomBeautyInfo tx_beauty;//美颜信息

    public String getCreateTapeServerAuth() {
        return createTapeServerAuth;
    }

    public void setCreateTapeServerAuth(String createTapeServerAuth) {
        this.createTapeServerAuth = createTapeServerAuth;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getIsDisable() {
        return isDisable;
    }

    public void setIsDisable(String isDisable) {
        this.isDisable = isDisable;
    }

    public String getCreateServerAuth() {
        return createServerAuth;
    }

    public void setCreateServerAuth(String createServerAuth) {
        this.createServerAuth = createServerAuth;
    }

    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public RoomBeautyInfo getTx_beauty() {
        return tx_beauty;
    }

    public void setTx_beauty(RoomBeautyInfo tx_beauty) {
        this.tx_beauty = tx_beauty;
    }
}
