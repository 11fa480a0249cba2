/*
 * Holds two HotAnchorSummary lists, playback and online, with plain accessors;
 * PlayBackAdapter.Updata reads only the playback list.
 */
package com.pridatra.show.ui.presentation.ui.main.me;

import com.pridatra.show.ui.data.bean.HotAnchorSummary;

import java.util.List;

public class PlayBackBean {
    private List<HotAnchorSummary> playback;
    private List<HotAnchorSummary> online;

    public void setPlayback(List<HotAnchorSummary> playback) {
        this.playback = playback;
    }

    public List<HotAnchorSummary> getPlayback() {
        return playback;
    }

    public List<HotAnchorSummary> getOnline() {
        return online;
    }

    public void setOnline(List<HotAnchorSummary> online) {
        this.online = online;
    }
}
