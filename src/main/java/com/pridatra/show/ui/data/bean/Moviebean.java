/*
 * Bundles the lists for a film and video page, each behind a plain getter and setter: banners,
 * type categories, the item lists for each category, and watch entries. Two pairs of fields sit
 * side by side, bannerlist with bannerData and vdpropertylist with vdpropertyData. Every field is
 * independent of the others, so a caller reads whichever one was filled.
 */
package com.pridatra.show.ui.data.bean;

import java.util.List;

/**
 * @Desc ：影视的bean
 */

public class Moviebean {
    private List<MovieInfo> bannerlist;//顶部banner列表
    private List<MovieInfo> vdpropertylist;    //影视的列表(预期上映。)
    /**
     * A nested list: each inner list is one group of MovieInfo, so an item is reached with
     * get(group).get(index), and either level may be empty or null.
     */
    private List<List<MovieInfo>> onlinelist; //影视的列表(热播中的)

    private List<HeaderBanner> bannerData;

    private List<MovieInfo> videoTypeData;//影视的类型数据

    /**
     * Also nested; nothing here links an outer index to a position in videoTypeData, so pairing a
     * type with its group is left to the code that fills both.
     */
    private List<List<MovieInfo>> videoData;   //影视的类型对应的数据

    private List<MovieInfo> vdpropertyData;    //影视的列表

    private List<WatchTakeBean.WatchInfo> takeData;  //吃看的数据

    public List<MovieInfo> getVdpropertylist() {
        return vdpropertylist;
    }

    public void setVdpropertylist(List<MovieInfo> vdpropertylist) {
        this.vdpropertylist = vdpropertylist;
    }

    public List<MovieInfo> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<MovieInfo> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public List<List<MovieInfo>> getOnlinelist() {
        return onlinelist;
    }

    public void setOnlinelist(List<List<MovieInfo>> onlinelist) {
        this.onlinelist = onlinelist;
    }

    public List<HeaderBanner> getBannerData() {
        return bannerData;
    }

    public void setBannerData(List<HeaderBanner> bannerData) {
        this.bannerData = bannerData;
    }

    public List<MovieInfo> getVideoTypeData() {
        return videoTypeData;
    }

    public void setVideoTypeData(List<MovieInfo> videoTypeData) {
        this.videoTypeData = videoTypeData;
    }

    public List<List<MovieInfo>> getVideoData() {
        return videoData;
    }

    public void setVideoData(List<List<MovieInfo>> videoData) {
        this.videoData = videoData;
    }

    public List<MovieInfo> getVdpropertyData() {
        return vdpropertyData;
    }

    public void setVdpropertyData(List<MovieInfo> vdpropertyData) {
        this.vdpropertyData = vdpropertyData;
    }

    public List<WatchTakeBean.WatchInfo> getTakeData() {
        return takeData;
    }

    public void setTakeData(List<WatchTakeBean.WatchInfo> takeData) {
        this.takeData = takeData;
    }
}
