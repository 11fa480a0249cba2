/*
 * Three String fields with plain accessors; the two flags are text values, not booleans.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class OrderPhoneEntity implements Serializable {

    private String is_bindingPhone;//是否绑定手机号
    /**
     * Held as text, so test it with "1".equals(getNoCompleteOrder()); any other value, null
     * included, falls outside the two listed cases.
     */
    private String noCompleteOrder;//-1没有代付款订单，1有代付款订单
    private String phone;

    public String getIs_bindingPhone() {
        return is_bindingPhone;
    }

    public void setIs_bindingPhone(String is_bindingPhone) {
        this.is_bindingPhone = is_bindingPhone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNoCompleteOrder() {
        return noCompleteOrder;
    }

    public void setNoCompleteOrder(String noCompleteOrder) {
        this.noCompleteOrder = noCompleteOrder;
    }
}
