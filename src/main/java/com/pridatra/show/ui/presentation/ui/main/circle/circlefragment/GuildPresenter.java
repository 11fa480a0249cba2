/*
 * Loads the guild screen's data and hands each result to the CircleGuildInterface view. The data
 * covers guild members, hot anchors, guild rankings, banners, invitation info, quit-guild checks
 * and requests, authentication info and a top-three ranking. Every method builds its request from
 * SourceFactory.create(), runs it on the Rx io scheduler, observes on the Android main thread and
 * registers it through addSubscription. Each BaseObserver subclass then forwards the response to
 * one matching view method, so view callbacks run on the main thread. The calls are independent of
 * each other and need no particular order.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.util.Log;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.GuildInfoBean;
import com.pridatra.show.ui.data.bean.GuildListEntity;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LiveBanner;
import com.pridatra.show.ui.data.bean.MemberListBean;
import com.pridatra.show.ui.data.bean.QuitGuildEntity;
import com.pridatra.show.ui.data.bean.RankingBean;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GuildPresenter extends BasePresenter<CircleGuildInterface> {

    private int page = 1;

    public GuildPresenter(CircleGuildInterface uiInterface) {
        super(uiInterface);
    }

    /**
     * Requests one page of a guild's members, with page passed through as a string, and gives the
     * response's data to the view's guildMemberList.
     */
    public void guildMemberList(String guildId, String page) {
        addSubscription(SourceFactory.create().guildMemberList(page, guildId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<MemberListBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<MemberListBean> memberListResponse) {
                        getUiInterface().guildMemberList(memberListResponse.getData());
                    }
                }));
    }

    /**
     * Fetches the hot-anchor list; on success it logs the data and then passes it to the view's
     * hotAnchor.
     */
    public void getHotAnchor() {
        addSubscription(SourceFactory.create().getHotAnchor().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<HotAnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HotAnchorSummary>> listBaseResponse) {
                        Log.e("shuju","====="+listBaseResponse.getData().toString());
                        getUiInterface().hotAnchor(listBaseResponse.getData());
                    }

                    // Only adds a log line on error; super.onError runs first, so BaseObserver's
                    // own error handling for the view is kept.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("shuju","====="+e.getMessage());
                    }
        }));
    }

    /**
     * rankType is forwarded unchanged and selects which guild ranking list the source returns to
     * guildRankingList.
     */
    public void guildRankingList(String rankType) {
        addSubscription(SourceFactory.create().guildRankingList(rankType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<GuildListEntity>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<GuildListEntity>> listBaseResponse) {
                        getUiInterface().guildRankingList(listBaseResponse.getData());
                    }
                }));
    }

    public void getbanner(){
        // The banner request always uses the fixed argument "1", and the resulting list goes to
        // showBanner.
        addSubscription(SourceFactory.create().getLiveBanner("1").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<LiveBanner>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<LiveBanner>> liveDetailBean) {
                        getUiInterface().showBanner(liveDetailBean.getData());
                    }
        }));
    }

    /**
     * Looks up guild information for an invitation by user code and shows it through
     * showGuildInformation.
     */
    public void guildInvitation(String userCode) {
        addSubscription(SourceFactory.create().guildInvitation(userCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<GuildInfoBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<GuildInfoBean> guildInfoBeanBaseResponse) {
                        getUiInterface().showGuildInformation(guildInfoBeanBaseResponse.getData());
                    }
                }));
    }

    /**
     * Checks whether the user may quit the guild and passes both the payload and the response
     * message, so the view can show the server's text next to the result.
     */
    public void getQuitGuildAuth(String guildId) {
        addSubscription(SourceFactory.create().getQuitGuildAuth(guildId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<QuitGuildEntity>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<QuitGuildEntity> quitGuildEntityBaseResponse) {
                        getUiInterface().showQuitGuild(quitGuildEntityBaseResponse.getData(), quitGuildEntityBaseResponse.getMsg());
                    }
                }));
    }

    /**
     * Sends the quit request; both the success and the data-failure paths report to the same view
     * method, userQuitGuild, as a single string.
     */
    public void userQuitGuild(String guildId) {
        addSubscription(SourceFactory.create().userQuitGuild(guildId).subscribeOn(Schedulers
                .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>
                (getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        // On success the response body is ignored and a fixed message is shown
                        // instead.
                        getUiInterface().userQuitGuild("退公会成功");
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> stringBaseResponse) {
                        // super runs first, then the server's message from the failed response is
                        // what the view receives.
                        super.onDataFailure(stringBaseResponse);
                        getUiInterface().userQuitGuild(stringBaseResponse.getMsg());
                    }
                }));
    }

    /**
     * Fetches authentication info for userId and passes the data to the view method
     * getUserAuthenticationInfo, which receives it here rather than returning anything.
     */
    public void getUserAuthenticationInfo(String userId) {
        addSubscription(SourceFactory.create().getAuthentication(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Authenticationlnfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Authenticationlnfo> authenticationlnfoBaseResponse) {
                        getUiInterface().getUserAuthenticationInfo(authenticationlnfoBaseResponse.getData());
                    }
        }));
    }

    /**
     * Loads the top-three ranking with no parameters and hands the RankingBean to
     * showThreeRanking.
     */
    public void getThreeRanking() {
        addSubscription(SourceFactory.create().getThreeRanking().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<RankingBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<RankingBean> rankingBeanBaseResponse) {
                        getUiInterface().showThreeRanking(rankingBeanBaseResponse.getData());
                    }
        }));
    }

}
