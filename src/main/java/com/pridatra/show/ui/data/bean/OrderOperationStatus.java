/*
 * Holds two strings, orderStatus and code. Only code has a setter here, so orderStatus keeps
 * whatever value the object was filled with.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class OrderOperationStatus implements Serializable {

    private String orderStatus;
    private String code;

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
