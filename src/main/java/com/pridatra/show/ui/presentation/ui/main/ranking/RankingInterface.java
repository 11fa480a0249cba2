/*
 * Callbacks the ranking screen implements so a presenter can hand it ranking entries, either as a
 * plain list or wrapped in a RankingListbean, plus guild ranking results.
 */
package com.pridatra.show.ui.presentation.ui.main.ranking;

import com.pridatra.show.ui.data.bean.GuildRankingBean;
import com.pridatra.show.ui.data.bean.RankingInfo;
import com.pridatra.show.ui.data.bean.RankingListbean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface RankingInterface extends BaseUiInterface {

    void showData(List<RankingInfo> items);

    void guildRanking(List<GuildRankingBean> listGuildRan);

    void showData(RankingListbean<RankingInfo> bean);
    void showRefreshData(RankingListbean<RankingInfo> bean);
}
