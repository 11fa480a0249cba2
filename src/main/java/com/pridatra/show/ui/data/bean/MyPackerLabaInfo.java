/*
 * Holds horn counts and prices for the user's pack as nine String fields with plain accessors. All
 * counts, the coin value and the price are text, so arithmetic must parse them first, for example
 * with Integer.parseInt on horn_count. A null or non-numeric value throws NumberFormatException at
 * that point.
 */
package com.pridatra.show.ui.data.bean;

/**
 * 我的背包的拍拍创造的喇叭数
 */

public class MyPackerLabaInfo {
    private String     buycount;
    private String     vipcount;
    private String     activitycount;
    private String     status;
    private String     coin;
    private String     horn_count;
    private String     buy_horn_count;
    /**
     * sum is a stored field, not computed from the counts above, so it matches them only if
     * whatever set it made it match.
     */
    private String     sum;
    private String     horn_price;

    public String getHorn_price() {
        return horn_price;
    }

    public void setHorn_price(String horn_price) {
        this.horn_price = horn_price;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getBuycount() {
        return buycount;
    }

    public void setBuycount(String buycount) {
        this.buycount = buycount;
    }

    public String getVipcount() {
        return vipcount;
    }

    public void setVipcount(String vipcount) {
        this.vipcount = vipcount;
    }

    public String getActivitycount() {
        return activitycount;
    }

    public void setActivitycount(String activitycount) {
        this.activitycount = activitycount;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getHorn_count() {
        return horn_count;
    }

    public void setHorn_count(String horn_count) {
        this.horn_count = horn_count;
    }

    public String getBuy_horn_count() {
        return buy_horn_count;
    }

    public void setBuy_horn_count(String buy_horn_count) {
        this.buy_horn_count = buy_horn_count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
