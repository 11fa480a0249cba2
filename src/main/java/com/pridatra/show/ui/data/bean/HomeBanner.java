/*
 * Maps a response's two banner arrays through Gson: the JSON key "bannerall" fills headerList and
 * "recommendall" fills footList, so the Java fields can be renamed freely but the annotation
 * strings must match the keys.
 */
package com.pridatra.show.ui.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeBanner {
    @SerializedName("bannerall")
    private List<HeaderBanner> headerList;
    @SerializedName("recommendall")
    private List<HeaderBanner> footList;

    public List<HeaderBanner> getFootList() {
        return footList;
    }

    public void setFootList(List<HeaderBanner> footList) {
        this.footList = footList;
    }

    public List<HeaderBanner> getHeaderList() { return headerList; }

    public void setHeaderList(List<HeaderBanner> headerList) { this.headerList = headerList; }
}
