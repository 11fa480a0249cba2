/*
 * One page of anchor listings as mapped by Gson: a total count plus five lists of HotAnchorSummary
 * and one single summary, each exposed through getters and setters with no logic between them.
 */
package com.pridatra.show.ui.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotAnchorPageBean {

    /**
     * Gson fills this int from the "total_cnt" key; when the key is absent it stays 0.
     */
    @SerializedName("total_cnt")
    private int totalCount;
    private List<HotAnchorSummary> list;
    /**
     * Gson matches by field name, so this reads the "playbacklist" key even though its accessors
     * are named PlaybackList.
     */
    private List<HotAnchorSummary> playbacklist;
    private List<HotAnchorSummary> rankingList;
    private List<HotAnchorSummary> onlinelist;
    private List<HotAnchorSummary> islove;
    private HotAnchorSummary hotAnchorSummary;

    /**
     * Returns the same hotAnchorSummary field as getHotAnchorSummary, so both getters always
     * agree.
     */
    public HotAnchorSummary getProductPackage() {

        return hotAnchorSummary;
    }


    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<HotAnchorSummary> getList() {
        return list;
    }

    public void setList(List<HotAnchorSummary> list) {
        this.list = list;
    }

    public List<HotAnchorSummary> getPlaybackList() {
        return playbacklist;
    }

    public void setPlaybackList(List<HotAnchorSummary> playbacklist) {
        this.playbacklist = playbacklist;
    }

    public List<HotAnchorSummary> getRankingList() {
        return rankingList;
    }

    public void setRankingList(List<HotAnchorSummary> rankingList) {
        this.rankingList = rankingList;
    }

    public List<HotAnchorSummary> getOnlinelist() {
        return onlinelist;
    }

    public void setOnlinelist(List<HotAnchorSummary> onlinelist) {
        this.onlinelist = onlinelist;
    }

    public List<HotAnchorSummary> getIslove() {
        return islove;
    }

    public void setIslove(List<HotAnchorSummary> islove) {
        this.islove = islove;
    }

    public HotAnchorSummary getHotAnchorSummary() {
        return hotAnchorSummary;
    }

    public void setHotAnchorSummary(HotAnchorSummary hotAnchorSummary) {
        this.hotAnchorSummary = hotAnchorSummary;
    }

    @Override
    public String toString() {
        // Prints only totalCount and list, the latter through each element's own toString; the
        // other lists and the single summary are left out.
        return "HotAnchorPageBean{" +
                "totalCount=" + totalCount +
                ", list=" + list +
                '}';
    }
}
