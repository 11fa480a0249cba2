/*
 * Holds a ranking result: an applicant count kept as a string, the ranked list, and a separate
 * myself list of the same element type.
 */
package com.pridatra.show.ui.data.bean;

import java.util.List;

public class ActivityMoreBean {
    /**
     * Kept as a string, so callers parse it before doing any arithmetic.
     */
    private String applycount;
    private List<ActivityMoreRanking> list;
    private List<ActivityMoreRanking> myself;

    public String getApplycount() {
        return applycount;
    }

    public void setApplycount(String applycount) {
        this.applycount = applycount;
    }

    public List<ActivityMoreRanking> getList() {
        return list;
    }

    public void setList(List<ActivityMoreRanking> list) {
        this.list = list;
    }

    public List<ActivityMoreRanking> getMyself() {
        return myself;
    }

    public void setMyself(List<ActivityMoreRanking> myself) {
        this.myself = myself;
    }

}
