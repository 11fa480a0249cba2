/*
 * Pairs a user record with a VoiceOrderBean to form one order's details, exposing both through
 * getters and setters. Either may be null until set.
 */
package com.pridatra.show.ui.data.bean;

/**
 * 语音服务订单详情对象
 */

public class VoiceOrderDetailBean {

    private OrderUserInfo userInfo;
    private VoiceOrderBean orderInfo;

    public OrderUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(OrderUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public VoiceOrderBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(VoiceOrderBean orderInfo) {
        this.orderInfo = orderInfo;
    }
}
