/*
 * Holds cash, is_president, status and time as plain strings with getters only; amounts and times
 * are not parsed, so callers convert them.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class CashBean implements Serializable {

    private String cash;
    private String is_president;
    private String status;
    private String time;

    public String getCash() {
        return cash;
    }

    public String getIs_president() {
        return is_president;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
