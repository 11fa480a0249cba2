/*
 * Groups the data for one titled section of a VIP screen, either a user summary or a list of
 * payment types, with vipTime and vip_content added through setters.
 */
package com.pridatra.show.ui.data.bean.vip;

import java.util.List;

public class VipBean {

    private String title = "频道";//标题头
    private VipInfo userInfo; //用户信息
    private VipInfo vipTime;
    private List<VipPayType> vipType; //VIP支付类型列表
    private List<VipContent> vip_content;

    /**
     * Each constructor overwrites the title initializer and fills only one payload, leaving the
     * other payload, vipTime and vip_content null until set. A bare null second argument matches
     * both overloads, so such a call needs a cast to compile.
     */
    public VipBean(String title, VipInfo userInfo) {
        this.userInfo = userInfo;
        this.title = title;
    }

    public VipBean(String title, List<VipPayType> vipType) {
        this.vipType = vipType;
        this.title = title;
    }

    public List<VipContent> getVip_content() {
        return vip_content;
    }

    public void setVip_content(List<VipContent> vip_content) {
        this.vip_content = vip_content;
    }

    public VipInfo getUserInfo() {
        return userInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserInfo(VipInfo userInfo) {
        this.userInfo = userInfo;
    }

    public VipInfo getVipTime() {
        return vipTime;
    }

    public void setVipTime(VipInfo vipTime) {
        this.vipTime = vipTime;
    }

    public List<VipPayType> getVipType() {
        return vipType;
    }

    public void setVipType(List<VipPayType> vipType) {
        this.vipType = vipType;
    }
}
