/*
 * One entry of the LargessAnchorBean lists, holding an id, a coin balance, avatartime, postertime
 * and an avatar, each with a plain getter and setter.
 */
package com.pridatra.show.ui.data.bean.vod;

public class LargessAnchorSummary {

    private String id;
    /**
     * coinbalance is text, unlike the int total kept in LargessAnchorBean.
     */
    private String coinbalance;
    private String avatartime;
    private String postertime;
    private String ali_avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoinbalance() {
        return coinbalance;
    }

    public void setCoinbalance(String coinbalance) {
        this.coinbalance = coinbalance;
    }

    public String getAvatartime() {
        return avatartime;
    }

    public void setAvatartime(String avatartime) {
        this.avatartime = avatartime;
    }

    public String getPostertime() {
        return postertime;
    }

    public void setPostertime(String postertime) {
        this.postertime = postertime;
    }

    /**
     * getAvatar and setAvatar read and write ali_avatar, so the accessor name drops the prefix.
     */
    public String getAvatar() {
        return ali_avatar;
    }

    public void setAvatar(String ali_avatar) {
        this.ali_avatar = ali_avatar;
    }
}
