/*
 * Loads the home screen's sections and hands each result to a HomeInterface setter. The sections
 * are followed lives, a recommendation list, hot anchors, banners, recommended anchors, user info,
 * a push stream id and a like-follow action. Most requests run on the io scheduler, deliver on the
 * main thread and are registered with addSubscription. The followed and hot lists have their
 * items' watch label changed before delivery. The hot and recommended lists are cut to at most 10
 * items.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.FollowAnchorPageBean;
import com.pridatra.show.ui.data.bean.HeaderBanner;
import com.pridatra.show.ui.data.bean.HotAnchorPageBean;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.PushStreamInfo;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter extends BasePresenter<HomeInterface> {

    private AnchorManager anchorManager;

    public HomePresenter(HomeInterface anchorContext) {
        super(anchorContext);
        anchorManager = new AnchorManager();
    }



    /**
     * 首页-关注
     */
    public void loadFocusPage(String uid) {

        // Only the first page of followed lives is requested.
        addSubscription(anchorManager.loadFollowedLives(uid, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FollowAnchorPageBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<FollowAnchorPageBean> response) {
                        List<HotAnchorSummary> mDatas =new ArrayList();
                        final List<String> imgs= new ArrayList<>();
                        mDatas.clear();
                        // A missing attention list still sends an empty list to the UI, not null.
                        if(response.getData().getAttentionList()!=null){
                            mDatas.addAll(response.getData().getAttentionList());
                            // The items are changed after being added; mDatas holds the same
                            // objects, so it sees the new watch label and the "Focus" status.
                            for(HotAnchorSummary item:response.getData().getAttentionList()){
                                item.setWatchsum("无观看人数");
                                item.setStatus("Focus");
                            }

                        }
                        getUiInterface().setHomelist1(mDatas);

                    }
                }));
    }


    /**
     * 首页-心动推荐
     */
    public void loadLoveList(final String uid){

        addSubscription(anchorManager.loadLoveList(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HotAnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HotAnchorSummary>> response) {
                        // The whole response, not just its data, is passed to the UI.
                        getUiInterface().setinBannerlist(response);
                    }
                }));

    }

    /**
     * 首页-热门主播
     */
    public void loadlivePage(){
        addSubscription(anchorManager.loadHotAnchors( 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HotAnchorPageBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<HotAnchorPageBean> response) {
                        List<HotAnchorSummary> mDatas =new ArrayList();
                        List<HotAnchorSummary> homelist =new ArrayList();
                        mDatas.clear();
                        homelist.clear();
                        if(response.getData().getList()!=null) {
                            // Live items come first and playback items follow. Only live items get
                            // their watch label from the online count.
                            mDatas.addAll(response.getData().getList());
                            for(HotAnchorSummary item:response.getData().getList()){
                                item.setWatchsum(item.getOnlineCount()+"");
                            }
                        }
                        if(response.getData().getPlaybackList()!=null) {
                            mDatas.addAll(response.getData().getPlaybackList());
                        }
                        // The list is cut to 10. For example, 7 live plus 6 playback items gives
                        // 13, and homelist keeps all 7 live items and the first 3 playback items.
                        if(mDatas.size()>=10){
                            homelist.addAll(mDatas.subList(0,10));
                        }else{
                            homelist.addAll(mDatas);
                        }
                        getUiInterface().setHomelist2(homelist);

                    }
                }));

    }

    public void loadBannerList(String id) {
        addSubscription(anchorManager.loadBannerList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HeaderBanner>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HeaderBanner>> response) {
                        getUiInterface().setonBannerlist(response.getData());

                    }
                }));

    }


    /**
     * 热门娱乐
     */
    public void loadRecommendAnchors() {
        // The fixed arguments "10" and page 1 are passed as they stand.
        addSubscription(anchorManager.loadRecommendAnchors("10",1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HotAnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HotAnchorSummary>> response) {
                        List<HotAnchorSummary> data1 =new ArrayList();
                        List<HotAnchorSummary> homelist =new ArrayList();
                        data1.clear();
                        data1.addAll(response.getData());
                        // The same cap applies here: for example, 15 results give the first 10,
                        // and 4 results give all 4.
                        if(data1.size()>=10){
                            homelist.addAll(data1.subList(0,10));
                        }else{
                            homelist.addAll(data1);
                        }
                        getUiInterface().setHomelist3(homelist);

                    }
                }));
    }



    public void loadUserInfo(String uid) {
        // A new MeFragmentManager is created for each call.
        MeFragmentManager meFragmentManager = new MeFragmentManager();
        addSubscription(meFragmentManager.getUserInfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        getUiInterface().getUserInfo(response.getData());
                    }
                }));
    }

    /**
     * 生成推流地址
     */
    public void generatePushStreaming() {
        // The room number is read from the stored login info at the moment of the call.
        String currentRoomnum = LocalDataManager.getInstance().getLoginInfo().getCurrentRoomNum();
        addSubscription(anchorManager.generatePushStreaming(currentRoomnum)
                .compose(applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<PushStreamInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PushStreamInfo> response) {
                        // Only the stream id is taken from the response and passed to the UI.
                        getUiInterface().onPushStreamReady(response.getData().getTx_stream_id());
                    }
                }));
    }

    public void getLikeFollow(String uid, String followExcept) {
        // The like-follow request is sent and nothing is done with a successful response.
        addSubscription(anchorManager.getLikeFollow(uid,followExcept)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {

                    }
                }));
    }

}
