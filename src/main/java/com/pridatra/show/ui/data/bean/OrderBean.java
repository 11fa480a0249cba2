/*
 * Wraps one order as three parts: a description, the order details and user data. Each part is set
 * on its own and is null until set.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class OrderBean implements Serializable{
    /**
     * Concatenates the three parts, which calls each part's own toString and prints null for a
     * part that is not set instead of throwing.
     */
    @Override
    public String toString() {
        return "OrderBean{" +
                "desc=" + desc +
                ", orderInfo=" + orderInfo +
                ", userInfo=" + userInfo +
                '}';
    }

    private OrderDescEntity desc;
    private OrderInfoEntity orderInfo;
    private OrderUserInfo userInfo;

    public OrderDescEntity getDesc() {
        return desc;
    }

    public void setDesc(OrderDescEntity desc) {
        this.desc = desc;
    }

    public OrderInfoEntity getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoEntity orderInfo) {
        this.orderInfo = orderInfo;
    }

    public OrderUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(OrderUserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
