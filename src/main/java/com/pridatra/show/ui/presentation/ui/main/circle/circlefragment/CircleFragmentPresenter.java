/*
 * Presenter for the circle screen. Each method builds an Rx Observable from ProfileManager,
 * AnchorManager, MeFragmentManager or SourceFactory and passes the response data to the matching
 * CircleFragmentInterface callback. Every Subscription is registered through BasePresenter's
 * addSubscription. The all, followed and host feeds share one page counter: a first-page load
 * resets it to 1, and a load-more asks for page + 1 and advances only when data arrives. A
 * load-more should therefore follow a first-page load of the same feed. Follow and unfollow
 * results are posted on EventBus as FollowResult events rather than sent through the UI interface.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import com.pridatra.show.ui.BeautyLiveApplication;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.Anonymous;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.CircleBannerBean;
import com.pridatra.show.ui.data.bean.FollowResult;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.PullAllCircleListBean;
import com.pridatra.show.ui.data.bean.PushStreamInfo;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.domain.ProfileManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;
import com.pridatra.show.ui.presentation.ui.widget.CustomToast;

import io.rong.eventbus.EventBus;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleFragmentPresenter extends BasePresenter<CircleFragmentInterface> {
    /**
     * Last page loaded by whichever feed ran last; all three feed kinds read and write it.
     */
    private int page = 1;
    private ProfileManager pm = new ProfileManager();
    AnchorManager anchorManager = new AnchorManager();

    public CircleFragmentPresenter(CircleFragmentInterface uiInterface) {
        super(uiInterface);
    }

    /**
     * Always requests page 1 and sets page to 1 only after success, so a failed refresh leaves the
     * earlier count in place.
     */
    public void PullAllCircleList(){
        Observable<BaseResponse<List<PullAllCircleListBean>>> observable = pm.PullAllCircleList(1);
        Subscription subscription=observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<PullAllCircleListBean>>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<List<PullAllCircleListBean>> dtoBaseResponse) {
                getUiInterface().showData(dtoBaseResponse.getData());
                page=1;
            }
        });
        addSubscription(subscription);

    }
    /**
     * Requests page + 1 and advances page only when the response data is non-null. Example: with
     * page 1 it asks for 2, and a returned list, even an empty one, makes page 2, so the next call
     * asks for 3. A null list keeps page at 1 and is still passed to showMore.
     */
    public void getMoreCircleList() {
        Observable<BaseResponse<List<PullAllCircleListBean>>> observable = pm.PullAllCircleList(page + 1);
        Subscription subscription=observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<PullAllCircleListBean>>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<List<PullAllCircleListBean>> dtoBaseResponse) {
                if (dtoBaseResponse.getData()==null) {

                }else {
                    if (dtoBaseResponse.getData()!=null){
                        page++;
                    }
                }
                getUiInterface().showMore(dtoBaseResponse.getData());
            }
        });
        addSubscription(subscription);
    }
    /**
     * On success, posts a FollowResult of type "1" for uid on the default EventBus so subscribed
     * screens can update. The onDataFailure override only delegates to BaseObserver.
     */
    public void followAnchor(final String uid) {
        Observable<BaseResponse<Object>> observable = anchorManager.followAnchor(uid);
        Subscription subscription=observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Object> dtoBaseResponse) {
                FollowResult followResult = new FollowResult();
                followResult.setType("1");
                followResult.setUserId(uid);
                EventBus.getDefault().post(followResult);
            }

            @Override
            protected void onDataFailure(BaseResponse<Object> dtoBaseResponse)  {
                super.onDataFailure(dtoBaseResponse);
            }
        });
        addSubscription(subscription);
    }

    /**
     * First-page load for the followed feed; it writes the same page field as the other feeds.
     */
    public void PullFollowCircleList(){
        Observable<BaseResponse<List<PullAllCircleListBean>>> observable = pm.PullFollowCircleList(1);
        Subscription subscription=observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<PullAllCircleListBean>>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<List<PullAllCircleListBean>> dtoBaseResponse) {
                getUiInterface().showData(dtoBaseResponse.getData());
                page=1;
            }
        });
        addSubscription(subscription);

    }
    /**
     * Load-more for the followed feed, with the same rule of advancing only on non-null data
     * against the shared counter.
     */
    public void getFollowMoreCircleList() {
        Observable<BaseResponse<List<PullAllCircleListBean>>> observable = pm.PullFollowCircleList(page + 1);
        Subscription subscription=observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<PullAllCircleListBean>>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<List<PullAllCircleListBean>> dtoBaseResponse) {
                if (dtoBaseResponse.getData()==null) {

                }else {
                    if (dtoBaseResponse.getData()!=null){
                        page++;
                    }
                }
                getUiInterface().showMore(dtoBaseResponse.getData());
            }
        });
        addSubscription(subscription);
    }

    /**
     * First-page load for the host feed, resetting the shared page to 1 on success.
     */
    public void PullHostCircleList(){
        Observable<BaseResponse<List<PullAllCircleListBean>>> observable = pm.PullHostCircleList(1);
        Subscription subscription=observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<PullAllCircleListBean>>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<List<PullAllCircleListBean>> dtoBaseResponse) {
                getUiInterface().showData(dtoBaseResponse.getData());
                page=1;
            }
        });
        addSubscription(subscription);

    }
    /**
     * Load-more for the host feed; page moves only when non-null data comes back.
     */
    public void getHostMoreCircleList() {
        Observable<BaseResponse<List<PullAllCircleListBean>>> observable = pm.PullHostCircleList(page + 1);
        Subscription subscription=observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<PullAllCircleListBean>>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<List<PullAllCircleListBean>> dtoBaseResponse) {
                if (dtoBaseResponse.getData()==null) {

                }else {
                    if (dtoBaseResponse.getData()!=null){
                        page++;
                    }
                }
                getUiInterface().showMore(dtoBaseResponse.getData());
            }
        });
        addSubscription(subscription);
    }
    /**
     * Sends the like action for postId with the given type, and the returned string goes to
     * showDianzan.
     */
    public void onlikeButton(String postId,String type) {
        Observable<BaseResponse<String>> observable = pm.onlikeButton(postId,type);
        Subscription subscription=observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<String> dtoBaseResponse) {
                getUiInterface().showDianzan(dtoBaseResponse.getData());
            }
        });
        addSubscription(subscription);
    }

    /**
     * Banner data goes to showBanner, the same callback getCircleHotHead feeds.
     */
    public void getbanner() {
        Observable<BaseResponse<CircleBannerBean>> observable = pm.getbanner();
        Subscription subscription=observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<CircleBannerBean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<CircleBannerBean> dtoBaseResponse) {
                getUiInterface().showBanner(dtoBaseResponse.getData());
            }
        });
        addSubscription(subscription);
    }

    public void del_post(String postId) {
        Observable<BaseResponse<String>> observable = pm.del_post(postId);
        Subscription subscription=observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<String> dtoBaseResponse) {
                if (dtoBaseResponse.getData().equals("ok")) {

                }
            }
        });
        addSubscription(subscription);
    }

    /**
     * On success it shows a toast, and the response data is not read.
     */
    public void sharedCircle(String postId,String shareType) {
        Observable<BaseResponse<String>> observable = pm.sharedCircle(postId,shareType);
        Subscription subscription=observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<String> dtoBaseResponse) {
                    CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(),"分享成功",1).show();
            }
        });
        addSubscription(subscription);
    }

    //推荐用户
    public void recommendUser() {
        // Calls SourceFactory.create() directly rather than a manager; the list of anchors goes to
        // showRecommendUser.
        Observable<BaseResponse<List<AnchorSummary>>> observable = SourceFactory.create().recommendUser();
        Subscription subscription=observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<AnchorSummary>>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<List<AnchorSummary>> dtoBaseResponse) {
                getUiInterface().showRecommendUser(dtoBaseResponse.getData());
            }
        });
        addSubscription(subscription);
    }

    //社区评论配置
    public void commentIsAnonymous(String postId,String isAnonymous) {
        // Sends the post id and anonymity flag, then passes the server's string to
        // commentIsAnonymous.
        Observable<BaseResponse<String>> observable = SourceFactory.create().commentIsAnonymous(postId,isAnonymous);
        Subscription subscription=observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<String> dtoBaseResponse) {
                getUiInterface().commentIsAnonymous(dtoBaseResponse.getData());
            }
        });
        addSubscription(subscription);
    }

    //发布圈子帖
    public void publishComment( String text, String imgs,String video,String video_img,String topic_id,String is_forward,String forward_post_id) {
    // Submits a new circle post. The reply reaches publishComment tagged 1, which separates it
    // from getListCount's reply tagged 2, since both carry an Anonymous bean.
    Observable<BaseResponse<Anonymous>> observable = SourceFactory.create().publishComment(text,imgs,video,video_img,topic_id,is_forward,forward_post_id);
    Subscription subscription=observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Anonymous>>(getUiInterface()) {
        @Override
        public void onSuccess(BaseResponse<Anonymous> dtoBaseResponse) {
            getUiInterface().publishComment(1, dtoBaseResponse.getData());
        }
        });
        addSubscription(subscription);
    }

    public void starUser(final String userId) {
        // Has the same success effect as followAnchor but goes through SourceFactory and does not
        // override onDataFailure.
        Observable<BaseResponse<Object>> observable = SourceFactory.create().followAnchor(userId);
        Subscription subscription=observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Object> dtoBaseResponse) {
                FollowResult followResult = new FollowResult();
                followResult.setType("1");
                followResult.setUserId(userId);
                EventBus.getDefault().post(followResult);
            }
        });
        addSubscription(subscription);
    }

    public void unStarUser(final String userId) {
        // On success it shows a toast for 800 ms and posts a FollowResult of type "2", so
        // listeners tell unfollow from follow by type.
        Observable<BaseResponse<Object>> observable = SourceFactory.create().unfollowAnchor(userId);
        Subscription subscription=observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Object> dtoBaseResponse) {
                CustomToast.showMyToast(CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "取消关注成功", 0), 800);
                FollowResult followResult = new FollowResult();
                followResult.setType("2");
                followResult.setUserId(userId);
                EventBus.getDefault().post(followResult);
            }
        });
        addSubscription(subscription);

    }
    public void getCircleHotHead() {
        // The hot header data is delivered through showBanner, the same path as getbanner.
        Observable<BaseResponse<CircleBannerBean>> observable = anchorManager.getCircleHotHead();
        Subscription subscription=observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<CircleBannerBean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<CircleBannerBean> dtoBaseResponse) {
                getUiInterface().showBanner(dtoBaseResponse.getData());
            }
        });
        addSubscription(subscription);
    }

    //获取直播间推流地址
    public void generatePushStreaming() {
        // Reads the current room number from stored login info, so getLoginInfo must return
        // non-null here.
        String roomNum = LocalDataManager.getInstance().getLoginInfo().getCurrentRoomNum();
        Observable<BaseResponse<PushStreamInfo>> observable = anchorManager.generatePushStreaming(roomNum);
        // Uses BasePresenter's applyAsySchedulers transformer in place of explicit subscribeOn and
        // observeOn calls.
        addSubscription(observable.compose(applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<PushStreamInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PushStreamInfo> dtoBaseResponse) {
                        getUiInterface().showDianzan(dtoBaseResponse.getData().getTx_stream_id());
                    }
                }));
    }
    public void loadUserInfo(String userId) {
        // Creates a new MeFragmentManager on every call; the result goes to getUserInfo.
        Observable<BaseResponse<UserInfo>> observable = new MeFragmentManager().getUserInfo(userId);
        Subscription subscription=observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<UserInfo> dtoBaseResponse) {
                getUiInterface().getUserInfo(dtoBaseResponse.getData());
            }

        });
        addSubscription(subscription);
    }
    public void getAuthentication(String uid_token) {
        // Authentication info for the given token goes to getstate.
        Observable<BaseResponse<Authenticationlnfo>> observable = SourceFactory.create().getAuthentication(uid_token);
        Subscription subscription=observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Authenticationlnfo>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Authenticationlnfo> dtoBaseResponse) {
                getUiInterface().getstate(dtoBaseResponse.getData());
            }
        });
        addSubscription(subscription);
    }

    //获取关注直播间列表
    public void getAttentionLiveList(int page) {
        // The page argument is the caller's own and never touches the page field; the second
        // request argument is fixed.
        Observable<BaseResponse<List<HotAnchorSummary>>> observable = SourceFactory.create().getAttentionLiveList(page, "1");
        addSubscription(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HotAnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HotAnchorSummary>> dtoBaseResponse) {
                        getUiInterface().showAttentionAnchorList(dtoBaseResponse.getData());
                    }
                }));
    }
    public void getListCount() {
        // Delivers the count reply through publishComment with tag 2.
        Observable<BaseResponse<Anonymous>> observable = SourceFactory.create().getListCount();
        Subscription subscription=observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Anonymous>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Anonymous> dtoBaseResponse) {
                getUiInterface().publishComment(2, dtoBaseResponse.getData());
            }
        });
        addSubscription(subscription);
    }
}
