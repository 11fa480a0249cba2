/*
 * Groups five lists: Search items in filmlist and varietylist, and plain strings in history,
 * otheruser and circleinfo, each null until set.
 */
package com.pridatra.show.ui.data.bean;

import java.util.List;

/**
 * Does not implement Serializable, unlike several beans beside it, so it cannot be written with
 * Java serialization as it stands.
 */
public class SearchBean {

    private List<Search> filmlist;
    private List<Search> varietylist;
    /**
     * history, otheruser and circleinfo hold plain strings, not objects.
     */
    private List<String> history;
    private List<String> otheruser;
    private List<String> circleinfo;

    public List<Search> getFilmlist() {
        return filmlist;
    }

    public void setFilmlist(List<Search> filmlist) {
        this.filmlist = filmlist;
    }

    public List<Search> getVarietylist() {
        return varietylist;
    }

    public void setVarietylist(List<Search> varietylist) {
        this.varietylist = varietylist;
    }

    public List<String> getHistory() {
        return history;
    }

    public void setHistory(List<String> history) {
        this.history = history;
    }

    public List<String> getOtheruser() {
        return otheruser;
    }

    public void setOtheruser(List<String> otheruser) {
        this.otheruser = otheruser;
    }

    public List<String> getCircleinfo() {
        return circleinfo;
    }

    public void setCircleinfo(List<String> circleinfo) {
        this.circleinfo = circleinfo;
    }
}
