/*
 * Holds one order record as String fields with plain accessors and no logic: ids, times, price,
 * payment references, status codes and flags. Every value, prices and times included, is text, so
 * the caller must parse it before formatting or arithmetic. The class is Serializable without a
 * serialVersionUID, so the JVM derives one from the class shape, and any change to its members
 * breaks reading instances serialized earlier.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class OrderInfoEntity implements Serializable {

    private String id;
    private String o_uid;
    private String f_id;
    private String o_meettime;
    private String o_remarks;   //备注
    /**
     * Since the code is a String, == compares references, so check it with equals, for example
     * "3".equals(getO_status()) for a completed order; null means the status was never set.
     */
    private String o_status;    //订单状态：0=待付款,1=待接单,2,待完成,3=已完成,4=待评价,5=被拒绝,6=取消,7=订单异常,10=申请退款
    /**
     * The price stays text here; parse it, for example with new BigDecimal, before any sum,
     * because a null or blank value throws.
     */
    private String o_price;     //支付的价格
    /**
     * o_out_trade_no and o_trade_no are two separate payment reference strings, each with its own
     * accessors.
     */
    private String o_out_trade_no;
    private String o_trade_no;
    private String o_paytype;   //支付宝还是微信
    private String o_addtime;
    private String o_endtime;
    private String o_paytime;
    private String o_position;
    private String o_refundsUser;

    /**
     * The accessors for o_Refusal come before its declaration; Java lets a field be used anywhere
     * in the class body, so member order has no effect.
     */
    public String getO_Refusal() {
        return o_Refusal;
    }

    public void setO_Refusal(String o_Refusal) {
        this.o_Refusal = o_Refusal;
    }

    private String o_Refusal;
    private String o_realyendtime;

    private String f_uid;
    /**
     * A text flag like the others, so read it with equals rather than as a boolean.
     */
    private String is_send;     //是否接单

    private String f_timelong;

    private String is_show;

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    /**
     * The setter for server_title also comes before the field, while its getter sits further down
     * with the other accessors.
     */
    public void setServer_title(String server_title) {
        this.server_title = server_title;
    }

    private String server_title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getO_uid() {
        return o_uid;
    }

    public void setO_uid(String o_uid) {
        this.o_uid = o_uid;
    }

    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public String getO_meettime() {
        return o_meettime;
    }

    public void setO_meettime(String o_meettime) {
        this.o_meettime = o_meettime;
    }

    public String getO_remarks() {
        return o_remarks;
    }

    public void setO_remarks(String o_remarks) {
        this.o_remarks = o_remarks;
    }

    public String getO_status() {
        return o_status;
    }

    public void setO_status(String o_status) {
        this.o_status = o_status;
    }

    public String getO_price() {
        return o_price;
    }

    public void setO_price(String o_price) {
        this.o_price = o_price;
    }

    public String getO_out_trade_no() {
        return o_out_trade_no;
    }

    public void setO_out_trade_no(String o_out_trade_no) {
        this.o_out_trade_no = o_out_trade_no;
    }

    public String getO_trade_no() {
        return o_trade_no;
    }

    public void setO_trade_no(String o_trade_no) {
        this.o_trade_no = o_trade_no;
    }

    public String getO_paytype() {
        return o_paytype;
    }

    public void setO_paytype(String o_paytype) {
        this.o_paytype = o_paytype;
    }

    public String getO_addtime() {
        return o_addtime;
    }

    public void setO_addtime(String o_addtime) {
        this.o_addtime = o_addtime;
    }

    public String getO_endtime() {
        return o_endtime;
    }

    public void setO_endtime(String o_endtime) {
        this.o_endtime = o_endtime;
    }

    public String getO_paytime() {
        return o_paytime;
    }

    public void setO_paytime(String o_paytime) {
        this.o_paytime = o_paytime;
    }

    public String getF_uid() {
        return f_uid;
    }

    public void setF_uid(String f_uid) {
        this.f_uid = f_uid;
    }

    public String getIs_send() {
        return is_send;
    }

    public void setIs_send(String is_send) {
        this.is_send = is_send;
    }

    public String getServer_title() {
        return server_title;
    }

    public String getF_timelong() {
        return f_timelong;
    }

    public void setF_timelong(String f_timelong) {
        this.f_timelong = f_timelong;
    }

    public String getO_position() {
        return o_position;
    }

    public void setO_position(String o_position) {
        this.o_position = o_position;
    }

    public String getO_refundsUser() {
        return o_refundsUser;
    }

    public void setO_refundsUser(String o_refundsUser) {
        this.o_refundsUser = o_refundsUser;
    }

    public String getO_realyendtime() {
        return o_realyendtime;
    }

    public void setO_realyendtime(String o_realyendtime) {
        this.o_realyendtime = o_realyendtime;
    }

}
