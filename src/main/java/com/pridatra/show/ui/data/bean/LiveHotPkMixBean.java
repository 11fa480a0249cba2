/*
 * Groups two lists of HotAnchorSummary, pk_data and yl_data, behind plain getters and setters;
 * each list stays null until set and is stored and returned as given.
 */
package com.pridatra.show.ui.data.bean;

import java.util.List;

public class LiveHotPkMixBean {
    private List<HotAnchorSummary> pk_data;
    private List<HotAnchorSummary> yl_data;

    public List<HotAnchorSummary> getPk_data() {
        return pk_data;
    }

    public void setPk_data(List<HotAnchorSummary> pk_data) {
        this.pk_data = pk_data;
    }

    public List<HotAnchorSummary> getYl_data() {
        return yl_data;
    }

    public void setYl_data(List<HotAnchorSummary> yl_data) {
        this.yl_data = yl_data;
    }
}
