/*
 * Holds income values as strings. earnbean, is_Aman, is_president and rmb have getters only, while
 * isguild and mobile have setters only, so they can be written but not read back through this
 * class; avater has both.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class IncomeBean implements Serializable {

    private String earnbean;
    private String is_Aman;
    private String is_president;
    private String rmb;
    private String avater;
    private String isguild;
    private String mobile;

    public String getEarnbean() {
        return earnbean;
    }

    public String getIs_Aman() {
        return is_Aman;
    }

    public String getIs_president() {
        return is_president;
    }

    public String getRmb() {
        return rmb;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public void setIsguild(String isguild) {
        this.isguild = isguild;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
