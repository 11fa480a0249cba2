/*
 * Callbacks that BigManHomePresenter calls on the Android main thread, each carrying the data from
 * one request.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.index;

import com.pridatra.show.ui.data.bean.AgreementEntity;
import com.pridatra.show.ui.data.bean.LiveBanner;
import com.pridatra.show.ui.data.bean.RankingBean;
import com.pridatra.show.ui.data.bean.ServerTypeBean;
import com.pridatra.show.ui.data.bean.VoiceStatus;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.service.ServiceInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface BigManInterface extends BaseUiInterface {
    void getServerType(List<ServerTypeBean> typeSystem);
    void showBanner(List<LiveBanner> liveBanners);
    void showThreeRanking(RankingBean rankingBean);
    /**
     * Receives the data for page 1 of the hot listing.
     */
    void hotAnchor(List<ServiceInfo> teamList);
    /**
     * Receives each page after the first, as loaded by appendHotAmanAnchor.
     */
    void appendHotAnchor(List<ServiceInfo> teamList);
    void getRecommend(List<ServiceInfo> serviceInfos);
    void getstate(Authenticationlnfo info);
    void serverAgreement(AgreementEntity info);
    /**
     * Called after both a successful invitation and a data failure, with the response's
     * VoiceStatus.
     */
    void invitationVoiceCall(VoiceStatus info, UserInfo userInfo);
    void sureUserVoiceCall(UserInfo userInfo);
}
