/*
 * Screen-side presenter for a live room: each public method starts one network request, from
 * AnchorManager, SourceFactory or MeFragmentManager, runs it on the io scheduler, delivers the
 * answer on the Android main thread, and registers the subscription with the base presenter
 * through addSubscription. Results go back to the view through RoomUiInterface callbacks. Some
 * handlers call the view through the room field and others through getUiInterface(). The methods
 * share no state except the single AnchorManager and the view reference, so they can be called in
 * any order and several requests may be in flight at once.
 */
package com.pridatra.show.ui.presentation.ui.room;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.LiveBanner;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.MyPackerLabaInfo;
import com.pridatra.show.ui.data.bean.OrderPhoneEntity;
import com.pridatra.show.ui.data.bean.VoiceStatus;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.room.LiveRoomInfo;
import com.pridatra.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomPresenter extends BasePresenter<RoomUiInterface> {

    /**
     * One manager serves every anchor-side request of this presenter; it is created once with the
     * presenter.
     */
    private AnchorManager anchorManager=new AnchorManager();
    /**
     * Holds the same view object that the constructor passes to the base class; several success
     * handlers call it directly instead of going through getUiInterface().
     */
    private RoomUiInterface room;

    public RoomPresenter(RoomUiInterface uiInterface) {
        super(uiInterface);
        room=uiInterface;
    }

    public void selectChatRoom(String user_id,String chat_id,String anchor_id){
        addSubscription(anchorManager.selectChatRoom(user_id,chat_id,anchor_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LoginInfo>>(getUiInterface()) {

                    // Passes the LoginInfo payload of the answer straight to the view; no null
                    // check is made here.
                    @Override
                    public void onSuccess(BaseResponse<LoginInfo> response) {
                        room.chatroominfo(response.getData());
                    }
                }));
    }

    public void selectOutRoom(String user_id,String anchor_id){
        addSubscription(anchorManager.selectOutRoom(user_id,anchor_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    // The answer body is ignored; any success only tells the view to refresh
                    // through showdate().
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        room.showdate();
                    }
                }));
    }

    public void addGagUser(String f_id,String chat_video_id){
        addSubscription(anchorManager.addGagUser(f_id,chat_video_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {

                    // The confirmation text shown on success is fixed in the code, not taken from
                    // the server.
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        room.showGag("禁言成功");
                    }
                    // Only a failure whose code is 1 shows the server message; for any other code
                    // this override calls nothing on the view and does not call super.
                    @Override
                    protected void onDataFailure(BaseResponse<Object> response) {
                        if (response.getCode()==1){
                            room.showGag(response.getMsg());
                        }
                    }
                }));
    }

    public void getbanner(String roomid){
        addSubscription(SourceFactory.create().getRoomBanner(roomid)
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<LiveBanner>>>(getUiInterface()) {
                    // The banner list is forwarded as received, so the view gets whatever the
                    // server sent, including an empty list.
                    @Override
                    public void onSuccess(BaseResponse<List<LiveBanner>> response) {
                        getUiInterface().showBanner(response.getData());
                    }
                }));
    }

    public void getCloseConnectVideo(String f_id,String chat_id){
        addSubscription(anchorManager.getCloseConnectVideo(f_id,chat_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {

                    // Success needs no view update; failures are left to BaseObserver's own
                    // handling.
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {

                    }
                }));
    }

    public void is_bindingPhone(String user_id,String f_id){
        addSubscription(SourceFactory.create().is_bindingPhone(user_id,f_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OrderPhoneEntity>>(getUiInterface()) {

                    // The caller's f_id is passed back with the answer, because the answer payload
                    // alone does not carry it.
                    @Override
                    public void onSuccess(BaseResponse<OrderPhoneEntity> response) {
                        getUiInterface().is_bindingPhone(response.getData(),f_id);
                    }
                }));
    }

    public void invitationVoiceCall(String user_id, String anchor_id,UserInfo userInfo){
        addSubscription(SourceFactory.create().invitationVoiceCall(user_id,anchor_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VoiceStatus>>(getUiInterface()) {

                    // The view gets the same callback on success and on data failure, so it must
                    // read the VoiceStatus payload to tell the two apart.
                    @Override
                    public void onSuccess(BaseResponse<VoiceStatus> response) {
                        getUiInterface().invitationVoiceCall(response.getData(),userInfo);
                    }

                    // super runs first so BaseObserver's usual failure handling still happens,
                    // then the payload, which may be null on a failure, goes to the view together
                    // with the caller's UserInfo.
                    @Override
                    protected void onDataFailure(BaseResponse<VoiceStatus> response) {
                        super.onDataFailure(response);
                        getUiInterface().invitationVoiceCall(response.getData(),userInfo);
                    }
                }));
    }

    public void sureUserVoiceCall(String voiceConnectId,UserInfo userInfo){
        // Only the f_id of userInfo is sent to the server; the whole object is kept by the closure
        // and handed back to the view on success.
        addSubscription(SourceFactory.create().sureUserVoiceCall(voiceConnectId,userInfo.getF_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VoiceStatus>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<VoiceStatus> response) {
                        getUiInterface().sureUserVoiceCall(userInfo);
                    }
                }));
    }

    public void sendLaba(String mUserId,String mLiveUserId,String mLabaContent,String useLabaId,String mLabaColor,String mLabaContour){
        addSubscription(anchorManager.sendLaba(mUserId,mLiveUserId,mLabaContent,useLabaId,mLabaColor,mLabaContour)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LiveRoomInfo>>(getUiInterface()) {

                    // Type 1 marks success; the three strings come from the returned LiveRoomInfo,
                    // namely coin income, horn send count and content, in that argument order.
                    @Override
                    public void onSuccess(BaseResponse<LiveRoomInfo> response) {
                        getUiInterface().sengLabaReady(1,response.getData().getCoinIncome(),response.getData().getHorn_send_count(),response.getData().getContent());
                    }
                    // Type 2 with empty strings is reported when the answer's code says the coins
                    // are short (2). Any other failure shows the server message instead.
                    @Override
                    protected void onDataFailure(BaseResponse<LiveRoomInfo> response) {
                        if (response.getCode() == 2){
                            getUiInterface().sengLabaReady(2,"","","");
                        }else {
                            getUiInterface().showDataException(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * Type 1 is reported on success, type 2 on a failure whose payload status is "1"; any other
     * failure shows the server message.
     */
    public void buyBigHorn(String user_id){
        addSubscription(SourceFactory.create().buyBigHorn(user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MyPackerLabaInfo>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<MyPackerLabaInfo> response) {
                        // A success with no payload is dropped without telling the view.
                        if (response!=null&&response.getData()!=null){
                            getUiInterface().showMyLabaData(1,response.getData());
                        }
                    }
                    @Override
                    protected void onDataFailure(BaseResponse<MyPackerLabaInfo> response) {
                        // The null check comes first so a failure without a payload falls through
                        // to the message branch instead of calling getStatus().
                        if (response.getData()!=null&&"1".equals(response.getData().getStatus())){
                            getUiInterface().showMyLabaData(2,response.getData());
                        }else {
                            getUiInterface().showDataException(response.getMsg());
                        }

                    }
                }));
    }

    public void endPk(String user_id,String chat_video_id,String despk_chat_video_id,String result_flag){
        addSubscription(anchorManager.endPk(user_id,chat_video_id,despk_chat_video_id,result_flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    // The result of ending the PK is not shown; only BaseObserver's default
                    // handling applies.
                    @Override
                    public void onSuccess(BaseResponse<String> response) {

                    }
                }));
    }

    public void starUser(String f_id){
        // f_id must be a decimal integer string: Integer.parseInt throws NumberFormatException
        // before any request is made, for example on "" or "12a".
        addSubscription(new MeFragmentManager().starUsr(Integer.parseInt(f_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {

                    }
                }));
    }

    public void mikeDown(String f_id){
        addSubscription(anchorManager.mikeDown(f_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    // Nothing is shown on success; the view is expected to update the mic state
                    // itself.
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {

                    }
                }));
    }

    /**
     * Always asks for page 1 and reports it as type 1, so the view can tell a fresh load from the
     * type 2 pages of appFansList.
     */
    public void loadFansList(String anchor_id){
        addSubscription(anchorManager.getFansList(anchor_id,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<RoomAnchorInfoFansInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<RoomAnchorInfoFansInfo>> response) {
                        room.getFansList(1,response.getData());
                    }
                }));
    }

    /**
     * Same request as loadFansList for any page, reported as type 2; the page number is not passed
     * back, so the caller tracks it.
     */
    public void appFansList(String anchor_id,int page){
        addSubscription(anchorManager.getFansList(anchor_id,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<RoomAnchorInfoFansInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<RoomAnchorInfoFansInfo>> response) {
                        room.getFansList(2,response.getData());
                    }
                }));
    }

    public void anchorFansInfo(String anchor_id){
        addSubscription(anchorManager.anchorFansInfo(anchor_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<RoomAnchorInfoFansInfo>>(getUiInterface()) {
                    // The fan info payload goes to the view unchanged, null included.
                    @Override
                    public void onSuccess(BaseResponse<RoomAnchorInfoFansInfo> response) {
                        room.getAnchorFansInfo(response.getData());
                    }
                }));
    }


}
