/*
 * Holds two strings, ry_token and level, each with a plain getter and setter and null until set.
 */
package com.pridatra.show.ui.data.bean;

/**
 * 融云登录信息
 */
public class RongTokenBean {
    private String ry_token;
    private String level;

    public String getRy_token() {
        return ry_token;
    }

    public void setRy_token(String ry_token) {
        this.ry_token = ry_token;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
