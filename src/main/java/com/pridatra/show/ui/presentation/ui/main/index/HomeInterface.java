/*
 * Callbacks that the presenter uses to hand the home screen its results: banner items, user info,
 * the push stream URL, three anchor lists in a fixed order, the first list wrapped in a response,
 * and grid info.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.Gridbean;
import com.pridatra.show.ui.data.bean.HeaderBanner;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface HomeInterface extends BaseUiInterface {
    void setonBannerlist(List<HeaderBanner> Listinfo);

    void getUserInfo(UserInfo userInfo);

    void onPushStreamReady(String streamUrl);

    /**
     * Each numbered list is delivered after the one before it, and their order decides each list's
     * slot on the home screen.
     */
    void setHomelist1(List<HotAnchorSummary> infoList);
    void setHomelist2(List<HotAnchorSummary> infoList);
    void setHomelist3(List<HotAnchorSummary> infoList);

    void setinBannerlist(BaseResponse<List<HotAnchorSummary>> listinfo);
    void getGroominfo(List<Gridbean> listinfo);
}
