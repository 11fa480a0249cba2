/*
 * Loads and acts on another user's profile screen. Each public method starts one request through
 * MeFragmentManager or SourceFactory.create(), runs it on an RxJava IO thread, handles the reply
 * on the Android main thread and registers the subscription with addSubscription. Results reach
 * the screen in one of three ways: direct calls on the OtherUserInterface held in mIme,
 * FollowResult or ResultCode events posted to an EventBus, or only the base observer's handling.
 * Three page counters carry paging state between calls: the photo and latest-news counters are
 * reset by their initial-load method and advanced by their load-more method.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser.presenter;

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
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;
import com.pridatra.show.ui.presentation.ui.main.me.PlayBackBean;
import com.pridatra.show.ui.presentation.ui.main.otheruser.OtherUserInterface;

import io.rong.eventbus.EventBus;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OtherUserPresenter extends BasePresenter {

    /**
     * Circle-list page counter. It starts at 1, PullOtehrCircleList reads it, and
     * getMoreCircleList advances it only when a page of data arrives.
     */
    private int page = 1 ;
    /**
     * Next latest-news page to request. getLatestNewsData sets it to 1, and each successful
     * latest-news load moves it one page on, so after the first load succeeds it holds 2.
     */
    private int latestNewsPage = 1;
    /**
     * Photo page last requested. getUserDataAndPhoto resets it to 1, and getMorePhotoData raises
     * it before each request, so the first load-more asks for page 2.
     */
    private int photoPage = 1;
    private MeFragmentManager mManager;
    /**
     * Typed copy of the view. The class extends the raw BasePresenter, so getUiInterface() does
     * not expose the OtherUserInterface callbacks this presenter needs.
     */
    private OtherUserInterface mIme;

    /**
     * The view goes to BasePresenter and is also kept in mIme. Each presenter builds its own
     * MeFragmentManager.
     */
    public OtherUserPresenter(OtherUserInterface iInterface) {
        super(iInterface);
        mIme = iInterface;
        mManager = new MeFragmentManager();
    }

    /**
     * Follows the user and, on success, posts a FollowResult of type "1" on the io.rong.eventbus
     * bus instead of calling the view. userId must parse as an int, because Integer.parseInt
     * throws NumberFormatException for null or non-numeric text before any request starts.
     */
    public void starUser(final String userId) {
        addSubscription(mManager.starUsr(Integer.parseInt(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        FollowResult item = new FollowResult();
                        item.setUserId(userId);
                        item.setType("1");
                        EventBus.getDefault().post(item);
                    }
                }));
    }

    /**
     * Both ids are sent as strings without parsing. Success is not reported to the view.
     */
    public void silFollow(String userId, String followId) {
        addSubscription(mManager.silFollow(userId, followId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                    }
                }));
    }

    /**
     * Sends the share status for a dynamic. Success is not reported to the view.
     */
    public void sharedCircle(String dynamicId, String shareStatus) {
        addSubscription(mManager.sharedCircle(dynamicId, shareStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                    }
                }));
    }

    /**
     * Counterpart of starUser with the same parse rule for userId. Success posts a FollowResult of
     * type "2", so listeners can tell an unfollow from a follow.
     */
    public void unStarUser(final String userId) {
        addSubscription(mManager.unStarUsr(Integer.parseInt(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        FollowResult item = new FollowResult();
                        item.setUserId(userId);
                        item.setType("2");
                        EventBus.getDefault().post(item);
                    }
                }));
    }

    public void showPlayBackInfo(String userId) {
        addSubscription(mManager.showPlayBackInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PlayBackBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PlayBackBean> response) {
                    }
                }));
    }

    /**
     * 关注黑名单
     *
     * @param userId	被关注用的id
     * @param followId	关注用户的id
     */
    public void addChatBlack(String userId, String followId) {
        // Goes to the repository through SourceFactory.create() instead of mManager. Success is
        // not reported to the view.
        addSubscription(SourceFactory.create().AddChatBlack(userId, followId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                    }
                }));
    }

    /**
     * 移出黑名单
     * @param userId	被关注用的id
     * @param followId	关注用户的id
     */
    public void removeBlacklist(String userId,String followId) {
        // Reverses addChatBlack for the same pair of ids. Nothing is passed to the view on
        // success.
        addSubscription(SourceFactory.create().removeBlacklist( userId, followId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                    }
                }));
    }

    public void onlikeButton(String c_id, String userId){

        addSubscription(mManager.onlikeButton(c_id, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                    }
                }));
    }

    public void del_post(String circle_id){

        addSubscription(mManager.del_post(circle_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // Only a reply whose data equals "ok" is logged. The view gets no callback
                        // either way.
                        if(response.getData().equals("ok")){
                            Log.e("devlog", "删除成功");
                        }
                    }
                }));
    }

    /**
     * On success, posts a ResultCode with REFRESH_OTHERUSER. Type "1" sets msgCount to 100 and any
     * other value sets 0. type is captured by the anonymous observer, so it must stay effectively
     * final.
     */
    public void topDynamic(String cir_id,String type) {
        addSubscription(mManager.topDynamic(cir_id,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        ResultCode resultCode = new ResultCode();
                        resultCode.setCode(ResultCode.REFRESH_OTHERUSER);
                        if(type.equals("1")){
                            resultCode.setMsgCount(100);
                        }else{
                            resultCode.setMsgCount(0);
                        }
                        // This is de.greenrobot.event.EventBus, a different bus class from the
                        // io.rong.eventbus one used for FollowResult. Listeners must register on
                        // this bus to receive the refresh.
                        de.greenrobot.event.EventBus.getDefault().post(resultCode);

                    }


                    @Override
                    protected void onDataFailure(BaseResponse<Object> response) {
                        // Codes 2 and 3 skip the superclass failure handling and reach the view
                        // through thumbUpLikeYouCallBack as text, so code 3 arrives as "3". Any
                        // other code takes the default path.
                        if(response.getCode() == 2 || response.getCode() == 3){
                            mIme.thumbUpLikeYouCallBack(response.getCode() + "");
                        }else{
                            super.onDataFailure(response);
                        }
                    }
                }));
    }

    /**
     * Requests the page currently held in page, which getMoreCircleList advances.
     */
    public void PullOtehrCircleList(String userId) {
        addSubscription(mManager.PullOtehrCircleList(userId,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<DynamicListBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<DynamicListBean>> response) {
                    }
                }));
    }
    public void getMoreCircleList(String userId) {
        // Asks for the page after the current one, so page 1 requests page 2. The counter moves
        // only when data comes back, so a failed call or a call with null data leaves page
        // unchanged for a retry.
        addSubscription(mManager.PullOtehrCircleList(userId,page+1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<DynamicListBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<DynamicListBean>> response) {
                        if(response.getData() != null && response.getData() != null){
                            page++;
                        }
                    }
                }));
    }

    /**
     * Initial profile load. It resets photoPage to 1 and fetches user data with the first photo
     * page, using type "1". The view gets the OtherUserBean, or null after an error, so its
     * callback must treat null as a failed load.
     */
    public void getUserDataAndPhoto(String userId){
        photoPage =1;
        addSubscription(mManager.getUserAndPhotoData(userId,"1",photoPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OtherUserBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<OtherUserBean> response) {
                        mIme.getUserDataAndPhotoCallBack(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so the base error handling still happens
                        // before the view is told.
                        super.onError(e);
                        mIme.getUserDataAndPhotoCallBack(null);
                    }
                }));
    }

    /**
     * Moves photoPage forward before the request, so after getUserDataAndPhoto the first call asks
     * for page 2 and the next for page 3. The counter is not moved back on error. The view gets
     * null when the request fails.
     */
    public void getMorePhotoData(String userId){
        photoPage++;
        addSubscription(mManager.getUserAndPhotoData(userId,"1",photoPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OtherUserBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<OtherUserBean> response) {
                        mIme.getMorePhotoDataCallBack(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mIme.getMorePhotoDataCallBack(null);
                    }
                }));
    }

    /**
     * Initial latest-news load with type "2". It resets latestNewsPage to 1, requests page 1 and,
     * on success, hands the LatestNewsBean to the view and then advances the counter to 2. Errors
     * send null.
     */
    public void getLatestNewsData(String userId){
        latestNewsPage = 1;
        addSubscription(mManager.getLatestNewsData(userId,"2",latestNewsPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LatestNewsBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<LatestNewsBean> response) {
                        mIme.getLatestNewsDataCallBack(response.getData());
                        // The increment runs only on success and after the callback, so a failed
                        // load leaves the same page to be requested again.
                        latestNewsPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mIme.getLatestNewsDataCallBack(null);
                    }
                }));
    }

    public void getMoreLatestNewsData(String userId){
        // Requests latestNewsPage as it stands, which is already the next unfetched page, e.g. 2
        // after the initial load. Success moves it to 3, and failure leaves it at 2 so a retry
        // asks for the same page.
        addSubscription(mManager.getLatestNewsData(userId,"2",latestNewsPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LatestNewsBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<LatestNewsBean> response) {
                        mIme.getMoreLatestNewsDataCallBack(response.getData());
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
     * Passes the response message, not the data, to thumbUpLikeYouCallBack. This is the same
     * callback topDynamic uses for codes 2 and 3.
     */
    public void thumbUpLikeYouClick(String userId){
        addSubscription(mManager.thumbUpLikeYouClick(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        mIme.thumbUpLikeYouCallBack(response.getMsg());
                    }
                }));
    }


    /**
     * Reply ids and the anonymous flag are passed through unchanged. The returned Anonymous data
     * goes to the view's publishComment.
     */
    public void publishComment(String c_id,String user_id,String commentContent,String rUserId,String reply_id ,String replyCommentId,String anonymous) {
        addSubscription(SourceFactory.create().publishComment(c_id,user_id,commentContent,rUserId,reply_id ,replyCommentId,anonymous)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Anonymous>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Anonymous> response) {
                        mIme.publishComment(response.getData());
                    }
                }));

    }
    /*用户是否为匿名状态*/
    public void commentIsAnonymous(String c_id, String u_id) {
        // Forwards the server's string data unchanged to the view's commentIsAnonymous.
        addSubscription(SourceFactory.create().commentIsAnonymous(c_id, u_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        mIme.commentIsAnonymous(response.getData());
                    }
                }));

    }

    /**
     * Reports the outcome as a status code: 0 on success and -1 on error, after the base error
     * handling has run.
     */
    public void deleteDynamic(String c_id, String user_id){
        addSubscription(SourceFactory.create().deleteDynamic(c_id, user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        mIme.deleteDynamicCallBack(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mIme.deleteDynamicCallBack(-1);
                    }
                }));
    }
    /*获取服务信息*/
    public void getServerInfoList(String type, String uid) {
        // The middle argument is the fixed string "4"; only type and uid come from the caller.
        addSubscription(SourceFactory.create().getServerInfoList(type,"4",uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServerInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServerInfo>> response) {
                        mIme.getServerInfoList(response.getData());
                    }
                }));

    }
    /*相册投诉*/
    public void AlbumReport(String c_id, String user_id,String reason_id,String describe,String source ,String type) {

        // Sends the report fields unchanged and passes the response data to deleteDynamicCallBack.
        addSubscription(SourceFactory.create().AlbumReport(c_id, user_id, reason_id, describe, source, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        mIme.deleteDynamicCallBack(response.getData());
                    }
                }));
    }
    /*判断主播是否绑定手机*/
    public void is_bindingPhone(String u_id, String f_id) {
        addSubscription(SourceFactory.create().is_bindingPhone(u_id,f_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OrderPhoneEntity>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<OrderPhoneEntity> response) {
                        // f_id is handed back with the result, so the view receives the id it
                        // asked about alongside the OrderPhoneEntity.
                        mIme.is_bindingPhone(response.getData(),f_id);
                    }
                }));
    }


    /**
     * 邀请对方语音聊天
     */
    public void invitationVoiceCall(String userId, String anchorId, final UserInfo rUserInfo) {
        // The view receives the VoiceStatus and rUserInfo on success and also on data failure,
        // after the base handling. Its invitationVoiceCall must therefore inspect the status and
        // cope with whatever data a failed reply carries.
        addSubscription(SourceFactory.create().invitationVoiceCall(userId, anchorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VoiceStatus>>(getUiInterface()){
                    @Override
                    public void onSuccess(BaseResponse<VoiceStatus> response) {
                        mIme.invitationVoiceCall(response.getData(),rUserInfo);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VoiceStatus> response) {
                        super.onDataFailure(response);
                        mIme.invitationVoiceCall(response.getData(),rUserInfo);
                    }
                }));
    }

    /**
     * 用户确认主播邀请连麦
     */
    public void sureUserVoiceCall(String userId, String anchorId, final UserInfo rUserInfo) {
        // On success the view is told only through rUserInfo, and the response data is ignored. A
        // data failure gets only the base handling and no view callback.
        addSubscription(SourceFactory.create().sureUserVoiceCall(userId, anchorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VoiceStatus>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VoiceStatus> response) {
                        mIme.sureUserVoiceCall(rUserInfo);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VoiceStatus> response) {
                        super.onDataFailure(response);
                    }
                }));
    }

}
