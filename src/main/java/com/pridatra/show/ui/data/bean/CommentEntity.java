/*
 * Holds one comment: author fields, content, c_addtime, an image with imageStatus, a list of
 * thumb_image strings, and replyList, a list of Reply entries, so a comment and its replies come
 * from one object. Every field is read-only here; the lists are returned as held and are null when
 * never set.
 */
package com.pridatra.show.ui.data.bean;

import java.util.List;
import java.io.Serializable;

public class CommentEntity implements Serializable {

    private String anonymous;
    private String avatar;
    private String c_addtime;
    private String content;
    private String id;
    private String image;
    private String imageStatus;
    private String is_vip;
    private String nickname;
    private String p_id;
    private String p_nick;
    /**
     * Reply is not imported, so it resolves to a class of the same package.
     */
    private List<Reply> replyList;
    private List<String> thumb_image;
    private String touid;
    private String uid;

    public String getAnonymous() {
        return anonymous;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getC_addtime() {
        return c_addtime;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImageStatus() {
        return imageStatus;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getNickname() {
        return nickname;
    }

    public String getP_id() {
        return p_id;
    }

    public String getP_nick() {
        return p_nick;
    }

    public List<Reply> getReplyList() {
        return replyList;
    }

    public List<String> getThumb_image() {
        return thumb_image;
    }

    public String getTouid() {
        return touid;
    }

    public String getUid() {
        return uid;
    }
}
