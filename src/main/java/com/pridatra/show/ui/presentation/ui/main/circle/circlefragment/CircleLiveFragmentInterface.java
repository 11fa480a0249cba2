/*
 * Callbacks the presenter uses to hand each response's data to the screen: banners, the first and
 * following pages of the live list, the ranking set, the PK mix and hot anchors. The fragment
 * implements it.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import com.pridatra.show.ui.data.bean.CircleLiveBean;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LiveBanner;
import com.pridatra.show.ui.data.bean.LiveHotPkMixBean;
import com.pridatra.show.ui.data.bean.RankingBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface CircleLiveFragmentInterface extends BaseUiInterface {

    void showBanner(List<LiveBanner> banners);
    void getLiveData(CircleLiveBean circleLiveBeen);
    void appendLiveData(CircleLiveBean circleLiveBeen);

    void showThreeRanking(RankingBean resultBean);

    void getPkMixAnchor(LiveHotPkMixBean resultBean);

    void hotAnchor(List<HotAnchorSummary> result1);
}
