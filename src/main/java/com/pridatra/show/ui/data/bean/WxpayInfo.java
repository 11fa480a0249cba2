/*
 * Holds seven read-only strings that make up one payment request, among them app and partner ids,
 * a prepay id, a nonce, a sign value and a timestamp. The timestamp is a string as well, and
 * nothing here builds or checks the sign.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class WxpayInfo implements Serializable {

    private String appid;
    private String noncestr;
    private String packagee;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackagee() {
        return packagee;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
