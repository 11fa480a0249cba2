/*
 * Carries login-related flags and contact details as eight String fields with plain accessors and
 * no logic. Flags such as is_perfect, is_bindingPhone and is_back are text, so callers compare
 * strings, and any field that was never set reads as null.
 */
package com.pridatra.show.ui.data.bean;

public class Loginisperfectbean {
    private String is_perfect;
    private String is_bindingPhone;
    /**
     * isNewUser and is_new_user are two separate fields, each with its own accessors; setting one
     * leaves the other untouched, so code must read whichever one was filled.
     */
    private String isNewUser;
    private String phone;
    private String areacode;
    private String tapeUrl;
    private String is_back;
    private String is_new_user;

    public String getIs_perfect() {
        return is_perfect;
    }

    public void setIs_perfect(String is_perfect) {
        this.is_perfect = is_perfect;
    }

    public String getIs_bindingPhone() {
        return is_bindingPhone;
    }

    public void setIs_bindingPhone(String is_bindingPhone) {
        this.is_bindingPhone = is_bindingPhone;
    }

    public String getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(String isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getTapeUrl() {
        return tapeUrl;
    }

    public void setTapeUrl(String tapeUrl) {
        this.tapeUrl = tapeUrl;
    }

    public String getIs_back() {
        return is_back;
    }

    public void setIs_back(String is_back) {
        this.is_back = is_back;
    }

    public String getIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(String is_new_user) {
        this.is_new_user = is_new_user;
    }
}
