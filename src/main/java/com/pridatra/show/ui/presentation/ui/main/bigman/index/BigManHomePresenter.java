/*
 * Loads the big-man home screen data for BigManInterface: service types, banner, ranking, hot
 * service pages, recommendations, authentication state, the service agreement, and voice-call
 * invitation and confirmation. Each request subscribes on the io scheduler, delivers on the
 * Android main thread, is registered through addSubscription, and passes the response data to the
 * matching view callback. The page field links getHotAmanAnchor and appendHotAmanAnchor. The first
 * resets page to 1 after a load, and the second asks for the next page and moves page forward only
 * when that page arrives.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.index;

import com.pridatra.show.ui.data.bean.AgreementEntity;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.LiveBanner;
import com.pridatra.show.ui.data.bean.RankingBean;
import com.pridatra.show.ui.data.bean.ServerTypeBean;
import com.pridatra.show.ui.data.bean.VoiceStatus;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.service.ServiceInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BigManHomePresenter extends BasePresenter<BigManInterface> {

    /**
     * Last hot page delivered to the view. It changes only in success callbacks, so a failed
     * append asks for the same page next time.
     */
    private int page = 1;

    AnchorManager anchorManager = new AnchorManager();


    public BigManHomePresenter(BigManInterface bigManInterface) {
        super(bigManInterface);
    }

    public void getServerType(){
        // Only the success path is overridden; other outcomes are left to BaseObserver.
        addSubscription(anchorManager.getHomeServerType().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServerTypeBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServerTypeBean>> resposne) {
                        // The response data is passed on unchecked and may be null if the server
                        // sent none.
                        getUiInterface().getServerType(resposne.getData());
                    }
                }));
    }



    public void getbanner() {
        // The banner request is made with the fixed argument "2".
        addSubscription(SourceFactory.create().getLiveBanner("2").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<LiveBanner>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<LiveBanner>> listBaseResponse) {
                        getUiInterface().showBanner(listBaseResponse.getData());
                    }
                }));
    }

    public void getBigmanRanking() {
        addSubscription(SourceFactory.create().getBigmanRanking()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<RankingBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<RankingBean> rankingBeanBaseResponse) {
                        getUiInterface().showThreeRanking(rankingBeanBaseResponse.getData());
                    }
                }));
    }


    public void getHotAmanAnchor(String classId){
        // Always requests page "1". page is reset only after that data reaches the view.
        addSubscription(anchorManager.getHotAmanAnchor(classId,"1").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServiceInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceInfo>> serviceInfoBaseResponse) {
                        getUiInterface().hotAnchor(serviceInfoBaseResponse.getData());
                        page = 1;
                    }
                }));
    }

    public void appendHotAmanAnchor(String classId){
        // Asks for the page after the current one. With page at 3 it sends "4", and page becomes 4
        // on success.
        addSubscription(anchorManager.getHotAmanAnchor(classId,(page + 1) + "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServiceInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceInfo>> serviceInfoBaseResponse) {
                        getUiInterface().appendHotAnchor(serviceInfoBaseResponse.getData());
                        page++;
                    }
                }));
    }


    public void getAmanRecommend(String f_uid,String NumPage) {
        // Appending "" leaves the text unchanged, except that a null NumPage is sent as "null".
        addSubscription(anchorManager.getAmanRecommend(f_uid, NumPage + "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServiceInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceInfo>> listBaseResponse) {
                        getUiInterface().getRecommend(listBaseResponse.getData());
                    }
                }));
    }

    public void getAuthentication(String F_fid){
        // Authentication state for the given id goes to the view through getstate.
        addSubscription(SourceFactory.create().getAuthentication(F_fid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Authenticationlnfo>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Authenticationlnfo> authenticationlnfoBaseResponse) {
                getUiInterface().getstate(authenticationlnfoBaseResponse.getData());
            }
        }));
    }

    public void serverAgreement(String uid){
        // The agreement fetched for uid goes to the view through serverAgreement.
        addSubscription(SourceFactory.create().serverAgreement(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AgreementEntity>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<AgreementEntity> agreementEntityBaseResponse) {
                        getUiInterface().serverAgreement(agreementEntityBaseResponse.getData());
                    }
                }));
    }

    /**
     * The view hears the invitation result either way. On a data failure, default handling runs
     * first, then the failed response's VoiceStatus is passed on as is.
     */
    public void invitationVoiceCall(String type,String serverId,UserInfo userInfo){
        addSubscription(SourceFactory.create().invitationVoiceCall(type,serverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VoiceStatus>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VoiceStatus> bw) {
                        getUiInterface().invitationVoiceCall(bw.getData(),userInfo);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VoiceStatus> response) {
                        super.onDataFailure(response);
                        getUiInterface().invitationVoiceCall(response.getData(),userInfo);
                    }
                }));
    }

    public void sureUserVoiceCall(String roomNum,UserInfo userInfo){
        // userInfo is dereferenced when the request is built, so it must be non-null.
        addSubscription(SourceFactory.create().sureUserVoiceCall(roomNum,userInfo.getF_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VoiceStatus>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VoiceStatus> bw) {
                        // Only userInfo is forwarded; the returned VoiceStatus is not passed to
                        // the view.
                        getUiInterface().sureUserVoiceCall(userInfo);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VoiceStatus> response) {
                        // On data failure only the default handling runs, so the view gets no
                        // sureUserVoiceCall.
                        super.onDataFailure(response);
                    }
                }));
    }

}
