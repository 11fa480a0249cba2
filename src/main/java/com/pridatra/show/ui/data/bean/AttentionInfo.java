/*
 * Carries the single user id that a follow or unfollow refers to.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

/**
 * 关注信息 包含关注及取消关注
 */
public class AttentionInfo implements Serializable{
    String attuid;
    public String getAttuid() {
        return attuid;
    }
    public void setAttuid(String attuid) {
        this.attuid = attuid;
    }
}
