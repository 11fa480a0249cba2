/*
 * Callbacks a host implements for taps on a video detail page: the video list, trailers,
 * recommendations, the thumbnail and comment actions. Each callback carries the ids of the entry
 * that was tapped.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

public interface VodOnClickInterface {
    public void VideosOnClick(String vid, int position);//点击左侧列表

    public void VideosMoreOnClick();//点击左侧列表查看更多

    public void TrailersItemOnClick(String vid, String sid, int position);//点击预告
    public void TrailersAllOnClick();//点击预告更多

    public void RecommendItemOnClick(String vid, String sid);//点击推荐部分
    public void RecommendAllOnClick();//点击推荐分部更多

    public void AdvertClick(String vid, String path);//点击视频缩图

    public void CommentClick();//点击评论

    public void CommentsYesClick(String vid, String uid, String cid);//点击评论赞

    public void CommentsNoClick(String vid, String uid, String cid);//点击评论踩
    public void CommentReport(String cid, String uid, String vid);//点击评论举报




}
