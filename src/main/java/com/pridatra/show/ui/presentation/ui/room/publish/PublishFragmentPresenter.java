/*
 * Turns the anchor's live actions (PublishFragment and PublishMixFragment) into AnchorManager and
 * MeFragmentManager requests, with results sent to PublishFragmentUiInterface. Several unrelated
 * results share the getAnchorConnectVideoAuth callback, told apart by its first value: 1 the PK
 * rules with their status, 2 a PK invitation sent, 3 or 4 a seat's follow state, 5 the fan club
 * rules. Both PK record calls go through the private pkJilu, which passes its type back so first
 * pages and later pages can be told apart. Switches, PK answers and the start of the live go
 * through send and return nothing to the UI.
 */
package com.pridatra.show.ui.presentation.ui.room.publish;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.PushStreamInfo;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.room.LiveRoomInfo;
import com.pridatra.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.pridatra.show.ui.data.bean.room.RoomLianmai;
import com.pridatra.show.ui.data.bean.room.RoomPkInfo;
import com.pridatra.show.ui.data.bean.room.RoomPkJiluBean;
import com.pridatra.show.ui.data.bean.room.SendUidbean;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

/**
 * Presenter of the anchor's live (PublishFragment, PublishMixFragment): the room, its stream and cover, the
 * start of the live, the fan club and mic-link switches, PK invitations and their records, and the guests'
 * follow state in a multi-guest room.
 */
public class PublishFragmentPresenter extends BasePresenter<PublishFragmentUiInterface> {

    /**
     * Made once per presenter and shared by all its requests.
     */
    private final AnchorManager anchorManager = new AnchorManager();
    private final MeFragmentManager meManager = new MeFragmentManager();

    public PublishFragmentPresenter(PublishFragmentUiInterface uiInterface) {
        super(uiInterface);
    }

    public void createChatRoom(String uid) {
        // Sent through send; the UI is not told whether the room was created.
        send(anchorManager.createChatRoom(uid));
    }

    public void getLiveUserInfo(String uid) {
        addSubscription(anchorManager.getLiveUserInfo(uid)
                .compose(BasePresenter.<BaseResponse<LiveRoomInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<LiveRoomInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<LiveRoomInfo> response) {
                        // The room info goes to the UI without a type, unlike the viewer's
                        // presenter.
                        getUiInterface().getLiveUserInfo(response.getData());
                    }
                }));
    }

    /** A new stream of my room. */
    public void generatePushStreaming() {
        // The room number is read at call time from the stored login, so getLoginInfo must be set
        // by then or this throws.
        addSubscription(anchorManager.generatePushStreaming(LocalDataManager.getInstance().getLoginInfo().getCurrentRoomNum())
                .compose(BasePresenter.<BaseResponse<PushStreamInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<PushStreamInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PushStreamInfo> response) {
                        // Only the stream id reaches the UI; the rest of PushStreamInfo is
                        // dropped, and missing data throws here.
                        getUiInterface().onPushStreamReady(response.getData().getTx_stream_id());
                    }
                }));
    }

    /** roomTag: the kind of live, "1" one anchor, "3" or "4" a multi-guest room. */
    public void startLive(String uid, String roomTag, String title, String position) {
        // Sent through send, so the UI does not learn whether the live has started.
        send(anchorManager.startLive(uid, roomTag, title, position));
    }

    public void post_Uid(String uid) {
        send(anchorManager.sendPlayuid(uid));
    }

    public void getMixOtherInfo(String keys) {
        addSubscription(anchorManager.getMixOtherInfo(keys)
                .compose(BasePresenter.<BaseResponse<MixPlayerOtherInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<MixPlayerOtherInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<MixPlayerOtherInfo> response) {
                        getUiInterface().getMixOtherInfo(response.getData());
                    }
                }));
    }

    /** Uploads the cropped cover at path; the UI gets its url. */
    public void uploadRoomPic(String path) {
        addSubscription(anchorManager.uploadRoomPic(path)
                .compose(BasePresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // The uploaded cover's url goes to the UI as returned.
                        getUiInterface().uploadRoomPic(response.getData());
                    }
                }));
    }

    public void anchorOpenFans() {
        send(anchorManager.anchorOpenFans());
    }

    public void anchorCloseFans() {
        send(anchorManager.anchorCloseFans());
    }

    /** status "1" lets other anchors invite me to a PK / viewers ask for a mic-link, "0" does not. */
    public void setAnchorConnectVideoAuth(String uid, String status) {
        send(anchorManager.setAnchorConnectVideoAuth(uid, status));
    }

    /** The first page of my PK record (type 1). */
    public void loadPkJilu(String uid) {
        // Always type 1 with page 1, so the UI can tell the first load from later pages.
        pkJilu(1, uid, 1);
    }

    /** A further page of my PK record (type 2). */
    public void appPkJilu(String uid, int page) {
        // The caller picks the page; for example appPkJilu(uid, 2) ends in loadPkJilu(2, data) on
        // the UI.
        pkJilu(2, uid, page);
    }

    private void pkJilu(final int type, String uid, int page) {
        // type is only echoed back; the request itself carries just uid and page.
        addSubscription(anchorManager.loadPkJilu(uid, page)
                .compose(BasePresenter.<BaseResponse<RoomPkJiluBean>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<RoomPkJiluBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<RoomPkJiluBean> response) {
                        getUiInterface().loadPkJilu(type, response.getData());
                    }
                }));
    }

    /** The PK rules (1). */
    public void getPkGz() {
        addSubscription(anchorManager.getPkGz()
                .compose(BasePresenter.<BaseResponse<RoomLianmai>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<RoomLianmai>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<RoomLianmai> response) {
                        // Code 1 carries the rules text and their status from the RoomLianmai;
                        // missing data throws here.
                        getUiInterface().getAnchorConnectVideoAuth(1, response.getData().getContent(), response.getData().getStatus());
                    }
                }));
    }

    /** The live anchors among my friends, free for a PK. */
    public void getFriendPk(String uid) {
        addSubscription(anchorManager.getFriendPk(uid)
                .compose(BasePresenter.<BaseResponse<List<RoomPkInfo>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<List<RoomPkInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<RoomPkInfo>> response) {
                        // The list of anchors goes to the UI as delivered.
                        getUiInterface().getFriendPk(response.getData());
                    }
                }));
    }

    /** Invites anchor pid to a PK; the UI is told the invitation went out (2). */
    public void sendPk(String uid, String pid) {
        addSubscription(anchorManager.sendPk(uid, pid)
                .compose(BasePresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // Code 2 carries the server's reply as the second value; the third is
                        // empty.
                        getUiInterface().getAnchorConnectVideoAuth(2, response.getData(), "");
                    }
                }));
    }

    /** Invites every live anchor (one-key PK). */
    public void sendAllPk(String uid) {
        // Both one-key PK calls go through send and report nothing to the UI.
        send(anchorManager.sendAllPk(uid));
    }

    public void cancelAllPk(String uid) {
        send(anchorManager.cancelAllPk(uid));
    }

    /** Answers the PK invitation of anchor pid: "1" accepts, "2" refuses. */
    public void anchorPkUser(String uid, String pid, String answer, String platform) {
        // Sent through send with no answer to the UI; platform is passed on unchanged.
        send(anchorManager.anchorPkUser(uid, pid, answer, platform));
    }

    /** flag "1" quits the PK, "2" ends its time, "3" ends the punishment. */
    public void endPk(String uid, String otherUid, String pkId, String flag) {
        send(anchorManager.endPk(uid, otherUid, pkId, flag));
    }

    /** The fan club's rules (5). */
    public void getExplainStr() {
        addSubscription(anchorManager.getExplainStr()
                .compose(BasePresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // Code 5 shares the connect-video callback, with the rules text as the
                        // second value.
                        getUiInterface().getAnchorConnectVideoAuth(5, response.getData(), "");
                    }
                }));
    }

    /** Whether I follow guest uid: type ("1" or "0"), type 3 and 4 being the two seats. */
    public void isFollow(final int type, String uid) {
        addSubscription(meManager.getUserInfo(uid)
                .compose(BasePresenter.<BaseResponse<UserInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        getUiInterface().getAnchorConnectVideoAuth(type, response.getData().getIsAttention() == UserInfo.IS_ATTENTION ? "1" : "0", "");
                    }
                }));
    }
}
