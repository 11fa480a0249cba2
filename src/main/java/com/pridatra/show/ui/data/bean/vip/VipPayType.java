/*
 * Describes one VIP plan. membertype, originalprice, realprice, whenlong, order, applepay and
 * coinbalance are all kept as strings, with an int isCheck beside them.
 */
package com.pridatra.show.ui.data.bean.vip;

public class VipPayType {
    /**
     * id : 2
     * membertype : 钻石VIP 3年
     * favourable : 已入手
     * originalprice : 5999.00
     * realprice : 3999.00
     * whenlong : 3
     * order : 1
     * applepay : h_apple7
     * coinbalance : 0
     */

    private int isCheck;
    private String id;
    private String membertype;
    private String favourable;
    /**
     * Prices arrive as text such as "5999.00" and "3999.00", so comparing or summing them needs
     * parsing to a number first; comparing the strings themselves orders them by character, not by
     * value.
     */
    private String originalprice;
    private String realprice;
    private String whenlong;
    /**
     * order is a String, so sorting plans by it as text puts "10" before "2".
     */
    private String order;
    private String applepay;
    private String coinbalance;

    public String getApplepay() {
        return applepay;
    }

    public void setApplepay(String applepay) {
        this.applepay = applepay;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMembertype() {
        return membertype;
    }

    public void setMembertype(String membertype) {
        this.membertype = membertype;
    }

    public String getFavourable() {
        return favourable;
    }

    public void setFavourable(String favourable) {
        this.favourable = favourable;
    }

    public String getOriginalprice() {
        return originalprice;
    }

    public void setOriginalprice(String originalprice) {
        this.originalprice = originalprice;
    }

    public String getRealprice() {
        return realprice;
    }

    public void setRealprice(String realprice) {
        this.realprice = realprice;
    }

    public String getWhenlong() {
        return whenlong;
    }

    public void setWhenlong(String whenlong) {
        this.whenlong = whenlong;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * isCheck is an int that starts at 0 and does not appear in the sample above; here it is only
     * stored and returned.
     */
    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public String getCoinbalance() {
        return coinbalance;
    }

    public void setCoinbalance(String coinbalance) {
        this.coinbalance = coinbalance;
    }
}
