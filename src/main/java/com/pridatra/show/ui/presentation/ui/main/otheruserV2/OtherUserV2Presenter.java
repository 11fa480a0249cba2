/*
 * Drives the other-user profile screen's network work. Each public method builds one request
 * through MeFragmentManager, SourceFactory.create() or a new ProfileManager, runs it on the RxJava
 * io scheduler, delivers the result on the Android main thread and registers the subscription with
 * addSubscription. Results go back to the screen through mIme, or as FollowResult and ResultCode
 * events on two distinct EventBus instances. Three page counters keep paging state between calls,
 * so the order of first-load and load-more calls decides which page each request asks for.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruserV2;

import android.util.Log;

import com.pridatra.show.ui.data.bean.Anonymous;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.FollowResult;
import com.pridatra.show.ui.data.bean.OrderPhoneEntity;
import com.pridatra.show.ui.data.bean.ResultCode;
import com.pridatra.show.ui.data.bean.ServerInfo;
import com.pridatra.show.ui.data.bean.VoiceStatus;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.user_otheruser.DynamicListBean;
import com.pridatra.show.ui.data.bean.user_otheruser.LatestNewsBean;
import com.pridatra.show.ui.data.bean.user_otheruser.OtherUserBean;
import com.pridatra.show.ui.data.bean.user_otheruser.UserInforBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.domain.ProfileManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;
import com.pridatra.show.ui.presentation.ui.main.me.PlayBackBean;

import io.rong.eventbus.EventBus;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OtherUserV2Presenter extends BasePresenter {

    /**
     * Created once per presenter and shared by the follow, like, delete, playback, sharing and
     * paging requests; the other calls go to SourceFactory.create() or a fresh ProfileManager
     * instead.
     */
    private MeFragmentManager mManager;
    /**
     * The same object handed to BasePresenter, kept with its OtherUserV2Interface type so handlers
     * can call the screen's own callbacks directly.
     */
    private OtherUserV2Interface mIme;

    /**
     * Base page of the 说说 list: PullOtehrCircleList requests this value without changing it, and
     * getMoreCircleList requests page + 1 and only then advances it.
     */
    private int page = 1;//圈子-说说
    /**
     * Next latest-news page to fetch: getLatestNewsData resets it to 1 and every successful load,
     * first or more, advances it, e.g. first load asks for 1 and leaves 2, the next more call asks
     * for 2 and leaves 3.
     */
    public int latestNewsPage = 1;//圈子-最新动态
    /**
     * Last album page requested: getUserDataAndPhoto resets it to 1 and getMorePhotoData advances
     * it before its request is sent.
     */
    private int photoPage = 1;//相册

    public OtherUserV2Presenter(OtherUserV2Interface mIme) {
        super(mIme);
        this.mIme = mIme;
        this.mManager = new MeFragmentManager();
    }

    //点击关注
    public void starUser(final String userId) {
        // Integer.parseInt runs before any request is built, so a null or non-numeric userId
        // throws NumberFormatException on the caller's thread and nothing is sent.
        addSubscription(mManager.starUsr(Integer.parseInt(userId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        // The follow is broadcast with type "1"; unStarUser posts the same event
                        // class with "2", so listeners tell follow from unfollow by this field.
                        FollowResult followResult = new FollowResult();
                        followResult.setUserId(userId);
                        followResult.setType("1");
                        // Posted on the io.rong EventBus; only subscribers registered on that bus
                        // receive it.
                        EventBus.getDefault().post(followResult);
                    }

                }));
    }

    //静默关注
    public void silFollow(String user_id, String target_user_id) {
        // Success is ignored; failures are left entirely to BaseObserver.
        addSubscription(mManager.silFollow(user_id, target_user_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> stringBaseResponse) {

                    }

                }));
    }

    /**
     * 分享 成功回调接口
     */
    public void sharedCircle(String userId, String dynamicId) {
        // Reports a completed share; the response is not used and the view gets no callback.
        addSubscription(mManager.sharedCircle(userId, dynamicId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {

                    }

                }));
    }

    //点击取消关注
    public void unStarUser(final String userId) {
        // Same parse rule as starUser: a non-numeric userId throws before the request exists.
        addSubscription(mManager.unStarUsr(Integer.parseInt(userId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        FollowResult followResult = new FollowResult();
                        followResult.setUserId(userId);
                        followResult.setType("2");
                        EventBus.getDefault().post(followResult);
                    }

                }));
    }

    public void showPlayBackInfo(String userId) {
        // The PlayBackBean in the response is discarded, so only the request itself and
        // BaseObserver's failure handling take effect.
        addSubscription(mManager.showPlayBackInfo(userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PlayBackBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PlayBackBean> stringBaseResponse) {

                    }

                }));
    }


    public void addChatBlack(String user_id, String black_id) {

        // Blacklists black_id for user_id; like removeBlacklist it gives the view no callback on
        // success.
        addSubscription(SourceFactory.create().AddChatBlack(user_id, black_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {

                    }

                }));
    }

    /**
     * 解除拉黑
     *
     * @param user_id
     * @param black_id
     */
    public void removeBlacklist(String user_id, String black_id) {

        addSubscription(SourceFactory.create().removeBlacklist(user_id, black_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {

                    }

                }));
    }


    //动态点赞
    public void onlikeButton(String user_id, String dynamic_id) {
        // Sends the like for one dynamic; the response string is not read.
        addSubscription(mManager.onlikeButton(user_id, dynamic_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {

                    }

                }));
    }


    public void del_post(String dynamic_id) {
        addSubscription(mManager.del_post(dynamic_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        // Only logs when the response data equals "ok"; the view receives no
                        // callback in either case.
                        if (stringBaseResponse.getData().equals("ok")) {
                            Log.e("devlog", "删除成功");
                        }
                    }


                }));

    }


    public void topDynamic(String user_id, String type) {
        addSubscription(mManager.topDynamic(user_id, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        // The refresh event's msgCount carries the type: "1" gives 100, any other
                        // value gives 0.
                        ResultCode resultCode = new ResultCode();
                        resultCode.setCode(ResultCode.REFRESH_OTHERUSER);
                        if (type.equals("1")) {
                            resultCode.setMsgCount(100);
                        } else {
                            resultCode.setMsgCount(0);
                        }
                        // Posted on greenrobot's EventBus, not the io.rong bus used for follow
                        // events, so only subscribers registered on that bus see the refresh.
                        de.greenrobot.event.EventBus.getDefault().post(resultCode);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> baseResponse) {
                        // Server codes 2 and 3 are handed to the view as the strings "2" or "3"
                        // through thumbUpLikeYouCallBack; any other failure code takes
                        // BaseObserver's default path.
                        if (baseResponse.getCode() == 2 || baseResponse.getCode() == 3)
                            mIme.thumbUpLikeYouCallBack("" + baseResponse.getCode());
                        else
                            super.onDataFailure(baseResponse);
                    }

                }));
    }

    /**
     * 说说列表
     *
     * @param userId
     */
    public void PullOtehrCircleList(final String userId) {
        // page is neither reset nor advanced here; the request asks for whatever value
        // getMoreCircleList has left in it, and the result is not used.
        addSubscription(mManager.PullOtehrCircleList(userId, page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<DynamicListBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<DynamicListBean>> listBaseResponse) {

                    }

                }));
    }

    /**
     * 说说列表
     *
     * @param userId
     */
    public void getMoreCircleList(final String userId) {
        // Asks for page + 1 and advances page only when the response carries data; e.g. with page
        // 1 it fetches 2, and page becomes 2 only on a non-null list.
        addSubscription(mManager.PullOtehrCircleList(userId, page + 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<DynamicListBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<DynamicListBean>> listBaseResponse) {
                        if (listBaseResponse.getData() == null)
                            return;
                        if (listBaseResponse.getData() != null)
                            page++;

                    }

                }));
    }

    /**
     * 个人信息-相册
     *
     * @param userId
     */
    public void getUserDataAndPhoto(String userId) {
        // Reset before the request so this call always fetches album page 1, and the following
        // getMorePhotoData call asks for 2.
        photoPage = 1;
        addSubscription(mManager.getUserAndPhotoData(userId, "1", photoPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OtherUserBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<OtherUserBean> stringBaseResponse) {
                        // The fixed "1" argument and page are passed through to MeFragmentManager;
                        // the view receives the OtherUserBean unchanged.
                        mIme.getUserDataAndPhotoCallBack(stringBaseResponse.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After BaseObserver's own error handling the view is notified with null,
                        // which its callback must accept as the failure signal.
                        mIme.getUserDataAndPhotoCallBack(null);
                    }
                }));
    }

    /**
     * 更多相册的数据
     *
     * @param userId
     */
    public void getMorePhotoData(String userId) {
        // Advanced before the request, so the counter moves even if the call fails; e.g. after a
        // first load (1), two more calls fetch 2 and then 3.
        photoPage += 1;
        addSubscription(mManager.getUserAndPhotoData(userId, "1", photoPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OtherUserBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<OtherUserBean> stringBaseResponse) {
                        mIme.getMorePhotoDataCallBack(stringBaseResponse.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mIme.getMorePhotoDataCallBack(null);
                    }
                }));
    }

    /**
     * 最新动态
     *
     * @param userId
     */
    public void getLatestNewsData(String userId) {
        // Reset so this call always fetches page 1 and its success leaves latestNewsPage at 2 for
        // getMoreLatestNewsData.
        latestNewsPage = 1;
        addSubscription(mManager.getLatestNewsData(userId, "2", latestNewsPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LatestNewsBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<LatestNewsBean> stringBaseResponse) {
                        mIme.getLatestNewsDataCallBack(stringBaseResponse.getData());
                        // Advanced only after the view has been given the data, so a failed load
                        // leaves the counter where it was.
                        latestNewsPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mIme.getLatestNewsDataCallBack(null);
                    }
                }));
    }

    /**
     * 更多最新动态的数据
     *
     * @param userId
     */
    public void getMoreLatestNewsData(String userId) {
        // Requests latestNewsPage as it stands, because the previous success already advanced it;
        // after a failure the next call asks for the same page again.
        addSubscription(mManager.getLatestNewsData(userId, "2", latestNewsPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LatestNewsBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<LatestNewsBean> stringBaseResponse) {
                        mIme.getMoreLatestNewsDataCallBack(stringBaseResponse.getData());
                        latestNewsPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mIme.getMoreLatestNewsDataCallBack(null);
                    }
                }));
    }

    /**
     * 点赞你
     *
     * @param userId
     */
    public void thumbUpLikeYouClick(String userId) {
        addSubscription(mManager.thumbUpLikeYouClick(userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        // The view receives the server's message text, not the response data.
                        mIme.thumbUpLikeYouCallBack(stringBaseResponse.getMsg());
                    }
                }));
    }

    /**
     * 评论接口
     */
    public void publishComment(String dynamicID, String userId, String content, String Anonymous, String parentId, String pic_id, String quote) {

        // All seven arguments are passed straight to SourceFactory; the Anonymous bean in the
        // response goes to the view.
        addSubscription(SourceFactory.create().publishComment(dynamicID, userId, content, Anonymous, parentId, pic_id, quote)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Anonymous>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Anonymous> data) {
                        mIme.publishComment(data.getData());
                    }
                }));

    }


    /**
     * 获取评论匿名状态接口
     */
    public void commentIsAnonymous(String userId, String dynamicId) {
        addSubscription(SourceFactory.create().commentIsAnonymous(userId, dynamicId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> data) {
                        // The anonymous status arrives as a string and is passed to the view
                        // without parsing.
                        mIme.commentIsAnonymous(data.getData());

                    }
                }));
    }

    /**
     * 删除 接口
     */
    public void deleteDynamic(String dynamicID, String userId) {

        addSubscription(SourceFactory.create().deleteDynamic(dynamicID, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        // The view receives 0 on success and -1 when onError fires.
                        mIme.deleteDynamicCallBack(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mIme.deleteDynamicCallBack(-1);
                    }
                }));

    }

    public void getServerInfoList(String userId, String roomId) {
        // The fixed "4" argument is sent along with userId and roomId; the ServerInfo list goes to
        // the view as returned.
        addSubscription(SourceFactory.create().getServerInfoList(userId, "4", roomId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServerInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServerInfo>> data) {
                        mIme.getServerInfoList(data.getData());
                    }
                }));
    }

    public void AlbumReport(String userId, String portrait_id, String reporterId, String reportContent, String type, String photo) {

        addSubscription(SourceFactory.create().AlbumReport(userId, portrait_id, reporterId, reportContent, type, photo)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        // The raw response data goes to deleteDynamicCallBack, the same view
                        // callback deleteDynamic uses with 0 and -1.
                        mIme.deleteDynamicCallBack(data.getData());

                    }
                }));

    }

    public void is_bindingPhone(String to_user_id, final String f_id) {
        addSubscription(SourceFactory.create().is_bindingPhone(to_user_id, f_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OrderPhoneEntity>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<OrderPhoneEntity> data) {
                        // f_id is passed back unchanged alongside the OrderPhoneEntity, letting
                        // the view pair the result with its request.
                        mIme.is_bindingPhone(data.getData(), f_id);
                    }
                }));

    }

    /**
     * 邀请语音
     */
    public void invitationVoiceCall(String voiceUid, String beVoiceUid, final UserInfo pandaIm) {
        addSubscription(SourceFactory.create().invitationVoiceCall(voiceUid, beVoiceUid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VoiceStatus>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VoiceStatus> response) {
                        // The view is called on success here and on a server-side failure below,
                        // both with the caller's UserInfo.
                        mIme.invitationVoiceCall(response.getData(), pandaIm);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VoiceStatus> response) {
                        super.onDataFailure(response);
                        // Runs after BaseObserver's failure handling and passes whatever data the
                        // failed response carries.
                        mIme.invitationVoiceCall(response.getData(), pandaIm);
                    }
                }));

    }

    /**
     * 直接通话语音
     */
    public void sureUserVoiceCall(String voiceUid, String beVoiceUid, final UserInfo pandaIm) {
        addSubscription(SourceFactory.create().sureUserVoiceCall(voiceUid, beVoiceUid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VoiceStatus>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VoiceStatus> response) {
                        // Only the UserInfo the caller supplied is passed on; the VoiceStatus data
                        // is not read.
                        mIme.sureUserVoiceCall(pandaIm);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VoiceStatus> response) {
                        // A server-side failure gets only BaseObserver's handling; the view is not
                        // called.
                        super.onDataFailure(response);
                    }
                }));

    }

    public void getUserInformationData(String user_id) {
        // A new ProfileManager is built for each call and given user_id with the fixed "3"
        // argument; errors reach the view as null.
        addSubscription(new ProfileManager().getUserInformationData(user_id, "3")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserInforBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserInforBean> stringBaseResponse) {
                        mIme.getUserInformationCallBack(stringBaseResponse.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mIme.getUserInformationCallBack(null);
                    }
                }));
    }
}
