/*
 * Callbacks through which a presenter hands guild-screen results to its view, extending
 * BaseUiInterface. Each method receives one server result, mostly a bean or a list of beans.
 * showQuitGuild also carries a type string alongside its QuitGuildEntity, which lets one callback
 * serve more than one quit outcome.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import com.pridatra.show.ui.data.bean.GuildInfoBean;
import com.pridatra.show.ui.data.bean.GuildListEntity;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LiveBanner;
import com.pridatra.show.ui.data.bean.MemberListBean;
import com.pridatra.show.ui.data.bean.QuitGuildEntity;
import com.pridatra.show.ui.data.bean.RankingBean;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface CircleGuildInterface extends BaseUiInterface {


    void showBanner(List<LiveBanner> data);

    void getUserAuthenticationInfo(Authenticationlnfo authenticationlnfo);
    void hotAnchor(List<HotAnchorSummary> data);

    void showGuildInformation(GuildInfoBean GuildInfo);
    void showThreeRanking(RankingBean ThreeRankingBean);
    void guildRankingList(List<GuildListEntity> date);
    void guildMemberList(MemberListBean date);

    void showQuitGuild(QuitGuildEntity Quit, String type);

    void userQuitGuild(String data);
}
