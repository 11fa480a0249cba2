/*
 * Groups a visit list and a dynamic-entry list, each with its own status String. All are set and
 * read through plain accessors that store lists by reference and return null when unset.
 */
package com.pridatra.show.ui.data.bean.user_otheruser;

import java.util.List;

/**
 * Unlike DynamicListBean, it does not implement Serializable, so Java serialization of it throws
 * NotSerializableException.
 */
public class LatestNewsBean {

    private String visitstatus;

    public String getVisitstatus() {
        return visitstatus;
    }

    public void setVisitstatus(String visitstatus) {
        this.visitstatus = visitstatus;
    }

    public String getDynamicstatus() {
        return dynamicstatus;
    }

    public void setDynamicstatus(String dynamicstatus) {
        this.dynamicstatus = dynamicstatus;
    }

    private String dynamicstatus;
    private List<VisitListBean> visitList;
    private List<DynamicListBean> dynamicList;

    public List<VisitListBean> getVisitList() {
        return visitList;
    }

    public void setVisitList(List<VisitListBean> visitList) {
        this.visitList = visitList;
    }

    public List<DynamicListBean> getDynamicList() {
        return dynamicList;
    }

    public void setDynamicList(List<DynamicListBean> dynamicList) {
        this.dynamicList = dynamicList;
    }



}
