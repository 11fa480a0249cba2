/*
 * Groups five independent lists of HotAnchorSummary entries that together form one page of
 * followed-anchor data. Each list is set and read only through its own getter and setter, and
 * nothing here links, merges or copies them. No field has an initial value, so any list stays null
 * until its setter runs or a mapper fills it, and callers must null-check before iterating or
 * sizing one.
 */
package com.pridatra.show.ui.data.bean;

import java.util.List;

public class FollowAnchorPageBean{
    private List<HotAnchorSummary> islove;
    private List<HotAnchorSummary> onlinelist;
    private List<HotAnchorSummary> playbacklist;
    private List<HotAnchorSummary> list;
    private List<HotAnchorSummary> attentionList;

    public List<HotAnchorSummary> getIslove() {
        return islove;
    }

    public void setIslove(List<HotAnchorSummary> islove) {
        this.islove = islove;
    }

    public List<HotAnchorSummary> getOnlinelist() {
        return onlinelist;
    }

    public void setOnlinelist(List<HotAnchorSummary> onlinelist) {
        this.onlinelist = onlinelist;
    }

    public List<HotAnchorSummary> getPlaybacklist() {
        return playbacklist;
    }

    public void setPlaybacklist(List<HotAnchorSummary> playbacklist) {
        this.playbacklist = playbacklist;
    }

    public List<HotAnchorSummary> getList() {
        return list;
    }

    public void setList(List<HotAnchorSummary> list) {
        this.list = list;
    }

    public List<HotAnchorSummary> getAttentionList() {
        return attentionList;
    }

    public void setAttentionList(List<HotAnchorSummary> attentionList) {
        this.attentionList = attentionList;
    }
}
