/*
 * Wraps a list of PullAllCircleListBean items in the field list; getList returns the stored list
 * itself, or null when none was set.
 */
package com.pridatra.show.ui.data.bean;

import java.util.List;

public class SearchCircleBean {

    private List<PullAllCircleListBean> list;

    public List<PullAllCircleListBean> getList() {
        return list;
    }

    public void setList(List<PullAllCircleListBean> list) {
        this.list = list;
    }
}
