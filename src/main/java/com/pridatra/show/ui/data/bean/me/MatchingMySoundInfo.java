/*
 * Holds a user's like counts, recording data, status, VIP flag, option and answer-version flag,
 * all as Strings behind plain getters and setters. Two recording URL fields, tape_url and tapeUrl,
 * exist side by side, each with its own accessor pair. A value set through one is not visible
 * through the other. The class is Serializable and has no logic beyond storage.
 */
package com.pridatra.show.ui.data.bean.me;

import java.io.Serializable;

public class MatchingMySoundInfo implements Serializable {
    //bemovedCount	喜欢的数量
    //likeCount	 被喜欢的数量
    //mutualCount	 相互喜欢的数量
    private String bemovedCount;
    private String likeCount;
    private String mutualCount;
    private String status;
    /**
     * Separate from tapeUrl below; read this one only through getTape_url.
     */
    private String tape_url;
    private String type;
    private String tapeTime;
    /**
     * Set and read on its own, independent of tape_url.
     */
    private String tapeUrl;


    //is_update 1.是需要更新（新版本答案），0不需要更新（旧版本答案）
    private String is_vip;
    private  String option;
    private  String is_update;

    public String getBemovedCount() {
        return bemovedCount;
    }

    public void setBemovedCount(String bemovedCount) {
        this.bemovedCount = bemovedCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getTapeUrl() {
        return tapeUrl;
    }

    public void setTapeUrl(String tapeUrl) {
        this.tapeUrl = tapeUrl;
    }

    public String getMutualCount() {
        return mutualCount;
    }

    public void setMutualCount(String mutualCount) {
        this.mutualCount = mutualCount;
    }

    public String getTapeTime() {
        return tapeTime;
    }

    public void setTapeTime(String tapeTime) {
        this.tapeTime = tapeTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTape_url() {
        return tape_url;
    }

    public void setTape_url(String tape_url) {
        this.tape_url = tape_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getIs_update() {
        return is_update;
    }

    public void setIs_update(String is_update) {
        this.is_update = is_update;
    }
}
