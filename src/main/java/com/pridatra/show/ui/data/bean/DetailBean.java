/*
 * Holds a post's detail view: Gson reads postsrow into detail and likelist into likeList.
 */
package com.pridatra.show.ui.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DetailBean implements Serializable {
    @SerializedName("postsrow")
    PullAllCircleListBean detail;
    /**
     * Both fields have package access, so code in the same package can set them without the
     * setters.
     */
    @SerializedName("likelist")
    List<AnchorSummary> likeList;

    public PullAllCircleListBean getDetail() {
        return detail;
    }

    public void setDetail(PullAllCircleListBean detail) {
        this.detail = detail;
    }

    public List<AnchorSummary> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<AnchorSummary> likeList) {
        this.likeList = likeList;
    }
}
