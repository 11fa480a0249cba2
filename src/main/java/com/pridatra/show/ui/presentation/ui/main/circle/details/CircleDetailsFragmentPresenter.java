/*
 * Runs the server requests for the circle post details screen and passes their results to a
 * CircleDetailsFragmentInterface view. Each public method builds one request, subscribes to it on
 * an IO thread, moves the result to the Android main thread and calls back into the view or, for
 * follows, posts a FollowResult to the default EventBus. Every subscription is handed to
 * addSubscription. The only state shared between calls is the page counter, which the refresh and
 * load-more requests both use, so a load-more continues from whatever page the last successful
 * refresh or load-more left.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.details;

import android.util.Log;
import android.widget.Toast;

import com.pridatra.show.ui.BeautyLiveApplication;
import com.pridatra.show.ui.data.bean.Anonymous;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.CircleInfoBean;
import com.pridatra.show.ui.data.bean.FollowResult;
import com.pridatra.show.ui.data.bean.UploadInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.domain.ProfileManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;
import com.pridatra.show.ui.presentation.ui.widget.CustomToast;

import io.rong.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleDetailsFragmentPresenter extends BasePresenter<CircleDetailsFragmentInterface> {
    /**
     * Last page loaded; starts at 1, moves forward when a "more" request returns data and goes
     * back to 1 when a refresh returns.
     */
    private int page=1;
    private ProfileManager pm=new ProfileManager();
    /**
     * Used only by followAnchor; every other request goes through pm or SourceFactory.
     */
    AnchorManager anchorManager = new AnchorManager();

    /**
     * The view given here is what getUiInterface() returns in the callbacks below.
     */
    public CircleDetailsFragmentPresenter(CircleDetailsFragmentInterface uiInterface) {
        super(uiInterface);
    }

    /**
     * Always requests page 1 and resets page on success, so a refresh after paging starts
     * again from the first page.
     */
    public void PullDetailsCircleList(String postId,String postType) {
        Subscription subscr = pm.PullDetailsCircleList(postId,postType,1).subscribeOn(Schedulers.io()) //网络线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(new BaseObserver<BaseResponse<CircleInfoBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<CircleInfoBean> result) {
                        // Resetting the counter in the callback rather than before the request
                        // leaves page unchanged if the refresh fails.
                        page=1;
                        getUiInterface().showData(result.getData());
                    }
                });
        addSubscription(subscr);
    }

    /**
     * Asks for page+1 without changing page yet. For example, after a refresh page is 1, so this
     * requests page 2. Only a reply with data moves page to 2, so a failed or empty reply makes
     * the next call ask for page 2 again.
     */
    public void getDetailsMoreCircleList(String postId,String postType) {
        Subscription subscr = pm.PullDetailsCircleList(postId,postType,page+1).subscribeOn(Schedulers.io()) //网络线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(new BaseObserver<BaseResponse<CircleInfoBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<CircleInfoBean> result) {
                        // Only a non-null payload advances the counter, but showMore below is
                        // called either way, so the view can receive null.
                        if(result.getData()!=null&&result.getData()!=null){
                            page++;
                        }
                        getUiInterface().showMore(result.getData());
                    }
                });
        addSubscription(subscr);
    }

    /**
     * uid is final because the success callback captures it to build the event. The view interface
     * gets no call here; only EventBus subscribers for FollowResult learn of the follow.
     */
    public void followAnchor(final String uid) {
        Subscription subscribe = anchorManager.followAnchor(uid)
                .subscribeOn(Schedulers.io())               // 网络线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> result) {
                        FollowResult result1=new FollowResult();
                        // Type is set to "1" and the user id to the followed uid before posting.
                        result1.setType("1");
                        result1.setUserId(uid);
                        EventBus.getDefault().post(result1);
                    }

                    // Only hands over to the base handling.
                    @Override
                    protected void onDataFailure(BaseResponse<Object> result) {
                        super.onDataFailure(result);
                    }
                });
        addSubscription(subscribe);
    }
    /**
     * The string payload goes to showDianzan as is; the presenter does not inspect it.
     */
    public void onlikeButton(String circleId, String userId) {
        Subscription subscr = pm.onlikeButton(circleId,userId).subscribeOn(Schedulers.io()) //网络线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> result) {
                        getUiInterface().showDianzan(result.getData());
                    }
                });
        addSubscription(subscr);
    }
    /**
     * The view is not told the outcome; success only writes a log entry, and only when the payload
     * equals "ok".
     */
    public void del_post( String postId) {
        Subscription subscr = pm.del_post(postId).subscribeOn(Schedulers.io()) //网络线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> result) {
                        if(result.getData().equals("ok")){
                            Log.e("DetailsLog","删除成功");
                        }
                    }
                });
        addSubscription(subscr);
    }

    /**
     * The reply payload is discarded, so the view gets no callback from this request.
     */
    public void sharedCircle(String circleId, String userId) {
        Subscription subscr = pm.sharedCircle(circleId,userId).subscribeOn(Schedulers.io()) //网络线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> result) {
                    }
                });
        addSubscription(subscr);
    }

    /**
     * The toast uses the application context instead of the view, so no callback on the view
     * interface is involved.
     */
    public void sharedThemes(String themeId) {
        Subscription subscr = pm.sharedThemes(themeId).subscribeOn(Schedulers.io()) //网络线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> result) {
                        CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "分享成功", Toast.LENGTH_LONG).show();
                    }
                });
        addSubscription(subscr);
    }

    /**
     * All ten string arguments are forwarded in the same order. On success the view gets
     * showProfileUpdated with no payload.
     */
    public void PushCircleList(String postType, String postContext, String postImage, String postVideo, String videoId, String postAddress, String latitude, String longitude, String tagIds,String isAnonymous) {
        Subscription subscr = pm.PushCircleList(postType,postContext,postImage,postVideo,videoId,postAddress,latitude,longitude,tagIds,isAnonymous).subscribeOn(Schedulers.io()) //网络线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> result) {
                        getUiInterface().showProfileUpdated();
                    }
                });
        addSubscription(subscr);
    }


    /**
     * The UploadInfo payload is split into three strings for the view: upload auth, upload address
     * and video id, in that order. The view's getUploadInfo is a callback, not another request.
     */
    public void GetUploadInfo(String title) {
        Subscription subscr = pm.GetUploadInfo(title)
                .subscribeOn(Schedulers.io()) //网络线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(new BaseObserver<BaseResponse<UploadInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UploadInfo> result) {
                        getUiInterface().getUploadInfo(result.getData().getUploadAuth(),result.getData().getUploadAddress(),result.getData().getVideoId());
                    }
                });
        addSubscription(subscr);
    }

    /**
     * This method and publishComment call SourceFactory.create() for each request, whereas the
     * other ten use a presenter field.
     */
    public void commentIsAnonymous(String mediaId,String clubType){
        Subscription subscribe = SourceFactory.create().commentIsAnonymous(mediaId, clubType).subscribeOn(Schedulers.io())               // 网络线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> result) {
                        getUiInterface().commentIsAnonymous(result.getData());
                    }
                });
        addSubscription(subscribe);
    }
    /**
     * The seven arguments go to the request in the order given, and the returned Anonymous object
     * is passed to the view unchanged.
     */
    public void publishComment(String mediaId,String comment,String userId,String isAnonymous,String userNick,String userSex,String age){
        Subscription subscribe = SourceFactory.create().publishComment(mediaId, comment, userId, isAnonymous, userNick, userSex, age).subscribeOn(Schedulers.io())               // 网络线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Anonymous>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Anonymous> result) {
                        getUiInterface().publishComment(result.getData());
                    }
                });
        addSubscription(subscribe);
    }

    /**
     * position is final so that both callbacks can pass it back to showUploadPath. This lets the
     * view match each result to the upload that started it when several images are uploading at
     * once.
     */
    public void uploadPostsImage(String filePath, final int position) {
        Subscription subscribe = pm.uploadPostsImage(filePath).subscribeOn(Schedulers.io())               // 网络线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> result) {
                        getUiInterface().showUploadPath(result.getData(),position);
                    }

                    // The base error handling runs first. The view then gets an empty url for the
                    // same position, so a failed upload still reaches showUploadPath.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //错误info
                        getUiInterface().showUploadPath("",position);
                    }
                });
        addSubscription(subscribe);
    }
}
