/*
 * UI contract for the followed-anchor page: playbacklist replaces the shown list with a first
 * page, and appendData adds a following page.
 */
package com.pridatra.show.ui.presentation.ui.main.Live;

import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.presentation.ui.base.page.PagedUiInterface;

import java.util.List;

public interface FollowedAnchorInterface extends PagedUiInterface<HotAnchorSummary> {

    void playbacklist(List<HotAnchorSummary> data);

    @Override
    void appendData(List<HotAnchorSummary> data);

}
