/*
 * Four comment-action callbacks; CommentReport takes the target user id second, while both vote
 * callbacks take the message second.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

public interface VodAdapterOnClickInterface {
    void CommentClick(); //页面跳转

    void CommentReport(String id,String touserId,String message); //评论举报

    void CommentsYesClick(String id,String message,String touserId); //点赞

    void CommentsNoClick(String id,String message,String touserId); //踩
}
