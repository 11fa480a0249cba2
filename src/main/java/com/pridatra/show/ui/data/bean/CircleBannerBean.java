/*
 * Pairs two lists: banner rows typed as the nested LiveBannar, and HotThemesEntity entries; both
 * are read-only here and null when never set.
 */
package com.pridatra.show.ui.data.bean;

import java.util.List;
import java.io.Serializable;

public class CircleBannerBean implements Serializable {

    private List<LiveBannar> bannerlist;
    private List<HotThemesEntity> hotTheme;

    public List<LiveBannar> getBannerlist() {
        return bannerlist;
    }

    public List<HotThemesEntity> getHotTheme() {
        return hotTheme;
    }

    /** A banner of the circle page: the same row as HeaderBanner. */
    public static class LiveBannar extends HeaderBanner {
    }
}
