/*
 * Holds a user's mobile number, third-party account ids and one on/off switch, all as Strings.
 * Gson maps the JSON key switch onto a differently named field.
 */
package com.pridatra.show.ui.data.bean.me;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NumberBindingInfo implements Serializable {

    /**
     * id : 2898
     * mobile :
     * weixinid : 0
     * sinaid : 0
     * qopenid :
     * switch : 1
     */

    private String id;
    private String mobile;
    private String weixinid;
    private String sinaid;
    private String qopenid;
    /**
     * 1 关闭 0开启
     */
    @SerializedName("switch")
    private String switchs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQopenid() {
        return qopenid;
    }

    public void setQopenid(String qopenid) {
        this.qopenid = qopenid;
    }

    public String getSinaid() {
        return sinaid;
    }

    public void setSinaid(String sinaid) {
        this.sinaid = sinaid;
    }

    public String getWeixinid() {
        return weixinid;
    }

    public void setWeixinid(String weixinid) {
        this.weixinid = weixinid;
    }

    /**
     * Returns the raw text code described on the field, not a boolean, so callers compare it with
     * "1" or "0".
     */
    public String getSwitchs() {
        return switchs;
    }

    public void setSwitchs(String switchs) {
        this.switchs = switchs;
    }
}
