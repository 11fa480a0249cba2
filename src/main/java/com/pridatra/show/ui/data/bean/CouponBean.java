/*
 * A coupon row of text fields with an int status, plus itemType and itemCount, which have getters
 * but no setters here. choose starts false and has no setter, so isChoose reads false unless the
 * field is set outside these methods.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class CouponBean implements Serializable {

    private String endtime;
    private String name;
    private String sendtype;
    private int status;
    private String title;
    private String userule;
    private boolean choose;
    private int itemType;
    private int itemCount;

    public int getItemType() {
        return itemType;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getName() {
        return name;
    }

    public String getSendtype() {
        return sendtype;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUserule() {
        return userule;
    }

    public boolean isChoose() {
        return choose;
    }
}
