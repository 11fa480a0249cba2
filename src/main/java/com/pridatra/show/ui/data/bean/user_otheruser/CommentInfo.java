/*
 * Holds one comment record as a Serializable bean whose nine String fields are each read and
 * written through plain getters and setters with no checks, so unset fields are null. Counts and
 * status stay text, so callers parse them, and disstatus is tested by comparing text, for example
 * "1".equals(getDisstatus()).
 */
package com.pridatra.show.ui.data.bean.user_otheruser;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, changing the set of fields breaks reading back previously
 * serialized comments.
 */
public class CommentInfo implements Serializable {
    private String id;
    private String uid;//用户ID
    private String vid;//视频ID或用户ID
    private String discuss;//评论内容
    private String distime;//评论回复时间
    private String likesum;//评论点赞数
    private String tramplesum;//评论踩的次数
    private String report;//举报数
    private String disstatus;//评论状态 1：正常     2：关闭

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getDiscuss() {
        return discuss;
    }

    public void setDiscuss(String discuss) {
        this.discuss = discuss;
    }

    public String getDistime() {
        return distime;
    }

    public void setDistime(String distime) {
        this.distime = distime;
    }

    public String getLikesum() {
        return likesum;
    }

    public void setLikesum(String likesum) {
        this.likesum = likesum;
    }

    public String getTramplesum() {
        return tramplesum;
    }

    public void setTramplesum(String tramplesum) {
        this.tramplesum = tramplesum;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public String getDisstatus() {
        return disstatus;
    }

    public void setDisstatus(String disstatus) {
        this.disstatus = disstatus;
    }
}
