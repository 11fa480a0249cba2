/*
 * Holds one titled section of a video-on-demand page: a play item, a summary, several lists of
 * VodAnchorSummary entries and a few strings. Each instance is built around either a summary or a
 * video list. Every other part is filled through setters, so any field that is not set stays null.
 */
package com.pridatra.show.ui.data.bean.vod;

import java.util.List;

public class VodAnchorBean {

    private String title = "频道";//标题头
    private VodAnchorSummary play; //点播视频信息
    private VodAnchorSummary abstracts; //点播视频摘要
    private List<VodAnchorSummary> videos; //视频列表
    private List<VodAnchorSummary> comments; //评论列表
    private List<VodAnchorSummary> recommendvideo; //推荐视频
    private List<VodAnchorSummary> movieClips; //花絮视频
    /**
     * money is the only list holding plain strings rather than VodAnchorSummary entries.
     */
    private List<String> money;
    /**
     * cachelist and videolist reuse VodAnchorSummary, the same element type as videos, comments,
     * recommendvideo and movieClips.
     */
    private List<VodAnchorSummary> cachelist;
    private List<VodAnchorSummary> videolist;
    private String coverimage;
    private String user_vip;
    private String defaultcache;
    /**
     * commentscount is a String, so a caller must parse it before any arithmetic or numeric
     * comparison.
     */
    private String commentscount;

    /**
     * Each constructor overwrites the title initializer and fills one payload, abstracts here or
     * videos in the other. play, the remaining lists and the string fields stay null until set.
     */
    public VodAnchorBean(String title, VodAnchorSummary abstracts) {
        this.abstracts = abstracts;
        this.title = title;
    }

    /**
     * This overload and the one above both accept a bare null second argument, so such a call
     * needs a cast to choose between them.
     */
    public VodAnchorBean(String title, List<VodAnchorSummary> videos) {
        this.videos = videos;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public VodAnchorSummary getPlay() {
        return play;
    }

    public void setPlay(VodAnchorSummary play) {
        this.play = play;
    }

    public VodAnchorSummary getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(VodAnchorSummary abstracts) {
        this.abstracts = abstracts;
    }

    public List<VodAnchorSummary> getVideos() {
        return videos;
    }

    public void setVideos(List<VodAnchorSummary> videos) {
        this.videos = videos;
    }

    public List<VodAnchorSummary> getComments() {
        return comments;
    }

    public void setComments(List<VodAnchorSummary> comments) {
        this.comments = comments;
    }

    public List<VodAnchorSummary> getMovieClips() {
        return movieClips;
    }

    public void setMovieClips(List<VodAnchorSummary> movieClips) {
        this.movieClips = movieClips;
    }

    public List<VodAnchorSummary> getRecommendvideo() {
        return recommendvideo;
    }

    public void setRecommendvideo(List<VodAnchorSummary> recommendvideo) {
        this.recommendvideo = recommendvideo;
    }

    public List<String> getMoney() {
        return money;
    }

    public void setMoney(List<String> money) {
        this.money = money;
    }

    public List<VodAnchorSummary> getCachelist() {
        return cachelist;
    }

    public void setCachelist(List<VodAnchorSummary> cachelist) {
        this.cachelist = cachelist;
    }

    public List<VodAnchorSummary> getVideolist() {
        return videolist;
    }

    public void setVideolist(List<VodAnchorSummary> videolist) {
        this.videolist = videolist;
    }

    public String getCoverimage() {
        return coverimage;
    }

    public void setCoverimage(String coverimage) {
        this.coverimage = coverimage;
    }

    public String getUser_vip() {
        return user_vip;
    }

    public void setUser_vip(String user_vip) {
        this.user_vip = user_vip;
    }

    public String getDefaultcache() {
        return defaultcache;
    }

    public void setDefaultcache(String defaultcache) {
        this.defaultcache = defaultcache;
    }

    public String getCommentscount() {
        return commentscount;
    }

    public void setCommentscount(String commentscount) {
        this.commentscount = commentscount;
    }
}
