/*
 * Describes one service order's income record: the buyer's nickname and avatar, when it was added,
 * its price, and the order, service and type ids. All values are strings with getters and setters.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class ServiceOrderIncome implements Serializable{

    private String nickname;
    private String ali_avatar;
    private String o_addtime;
    private String o_price;
    private String f_id;
    private String o_id;
    private String type;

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

    public String getO_addtime() {
        return o_addtime;
    }

    public void setO_addtime(String o_addtime) {
        this.o_addtime = o_addtime;
    }

    public String getO_price() {
        return o_price;
    }

    public void setO_price(String o_price) {
        this.o_price = o_price;
    }

    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    /**
     * Exposes the o_id field under the name orderId. Code that maps by field name sees o_id, while
     * code using the accessors sees orderId.
     */
    public String getOrderId() {
        return o_id;
    }

    public void setOrderId(String o_id) {
        this.o_id = o_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
