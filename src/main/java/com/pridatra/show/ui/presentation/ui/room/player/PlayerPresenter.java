/*
 * Turns the viewer room's actions (PlayerFragment and PlayerMixFragment) into requests to the
 * anchor, gift and user managers. Requests whose answer the UI needs subscribe a BaseObserver and
 * hand the data to a PlayerUiInterface callback, often the shared onSuccess with a number that
 * says what the result is: 1 the balance after a mount, 2 a mic request, 3 or 4 a follow state, 5
 * the fan club rules, 6 joining the club. The other requests go through send and report nothing.
 * Paid actions share one rule: code 2 reaches the UI as onDataFailure(2), and any other code gets
 * the base handling.
 */
package com.pridatra.show.ui.presentation.ui.room.player;

import android.text.TextUtils;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.gift.Gift;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.room.LiveRoomInfo;
import com.pridatra.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.pridatra.show.ui.data.bean.room.RoomLianmai;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.domain.GiftManager;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

/**
 * Presenter of the viewer's live room (PlayerFragment): the room's info and stream, gifts and
 * mounts, following the anchor, the fan club and sharing.
 */
public class PlayerPresenter extends BasePresenter<PlayerUiInterface> {

    /** The failure code of a payment the balance does not cover. */
    private static final int CODE_NO_MONEY = 2;

    /**
     * Made once per presenter and shared by all its requests.
     */
    private final AnchorManager anchorManager = new AnchorManager();
    private final GiftManager giftManager = new GiftManager();
    private final MeFragmentManager meManager = new MeFragmentManager();

    public PlayerPresenter(PlayerUiInterface uiInterface) {
        super(uiInterface);
    }

    /** type 1: entering the room; type 2: the heartbeat after a playing error. */
    public void getLiveUserInfo(final int type, String uid) {
        // type is final so the callback can pass it back and the UI can tell a room entry from a
        // heartbeat.
        addSubscription(anchorManager.getLiveUserInfo(uid)
                .compose(BasePresenter.<BaseResponse<LiveRoomInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<LiveRoomInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<LiveRoomInfo> response) {
                        getUiInterface().getLiveUserInfo(type, response.getData());
                    }
                }));
    }

    /** The play url of the room's live stream; an empty url means the room is not live. */
    public void loadPlaybackUrl(String roomNum) {
        addSubscription(anchorManager.getPlaybackUrl(roomNum)
                .compose(BasePresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // A null or empty url is dropped without a callback, so the UI hears
                        // nothing for a room that is not live.
                        if (!TextUtils.isEmpty(response.getData())) {
                            getUiInterface().onPlaybackReady(response.getData());
                        }
                    }
                }));
    }

    public void getAnchorConnectVideoAuth(final int type, String anchorId) {
        addSubscription(anchorManager.getAnchorConnectVideoAuth(anchorId)
                .compose(BasePresenter.<BaseResponse<RoomLianmai>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<RoomLianmai>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<RoomLianmai> response) {
                        // type is echoed back unchanged with the link settings.
                        getUiInterface().getAnchorConnectVideoAuth(type, response.getData());
                    }
                }));
    }

    public void getUserApplicationConnectVideo(int type, String uid, String anchorId, String ratio) {
        // Sent through send with no result to the UI; note that the manager takes anchorId before
        // uid.
        send(anchorManager.getUserApplicationConnectVideo(anchorId, uid, ratio));
    }

    public void getUserCancelConnectVideo(int type, String uid, String anchorId) {
        send(anchorManager.getUserCancelConnectVideo(anchorId, uid));
    }

    /** The balance after a gift goes to the UI; a balance too low for the gift is failure 2. */
    private BaseObserver<BaseResponse<UserInfo>> giftObserver() {
        // Each gift call gets a new observer from here, so the four gift methods share one success
        // path and one failure path.
        return new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<UserInfo> response) {
                // When there is no data, the balance update is skipped instead of throwing.
                if (response.getData() != null) {
                    getUiInterface().getCoinbalance(response.getData().getCoinBalance());
                }
            }

            @Override
            protected void onDataFailure(BaseResponse<UserInfo> response) {
                // Example: a response with code 2 becomes onDataFailure(2) on the UI; a response
                // with code 3 goes to BaseObserver's own failure handling.
                if (response.getCode() == CODE_NO_MONEY) {
                    getUiInterface().onDataFailure(CODE_NO_MONEY);
                } else {
                    super.onDataFailure(response);
                }
            }
        };
    }

    public void sendGift(String uid, String anchorId, String giftId) {
        addSubscription(giftManager.sendGift(uid, anchorId, giftId)
                .compose(BasePresenter.<BaseResponse<UserInfo>>applyAsySchedulers())
                .subscribe(giftObserver()));
    }

    /** In a mix room the fourth value is the room the gift is shown in. */
    public void sendGift(String uid, String anchorId, String giftId, String roomNum) {
        // Same as the three-value form, with roomNum passed on to GiftManager.
        addSubscription(giftManager.sendGift(uid, anchorId, giftId, roomNum)
                .compose(BasePresenter.<BaseResponse<UserInfo>>applyAsySchedulers())
                .subscribe(giftObserver()));
    }

    public void sendTqGift(String uid, String anchorId, String giftId) {
        addSubscription(giftManager.sendTqGift(uid, anchorId, giftId)
                .compose(BasePresenter.<BaseResponse<UserInfo>>applyAsySchedulers())
                .subscribe(giftObserver()));
    }

    public void sendTqGift(String uid, String anchorId, String giftId, String roomNum) {
        addSubscription(giftManager.sendTqGift(uid, anchorId, giftId, roomNum)
                .compose(BasePresenter.<BaseResponse<UserInfo>>applyAsySchedulers())
                .subscribe(giftObserver()));
    }

    /** Buys a mount for month months; the UI gets the balance left (success 1). */
    public void buyZuoji(final String uid, String anchorId, String month, String money, String mountId) {
        // The Gift in a successful response is not used; the balance comes from a second request.
        addSubscription(giftManager.buyZuoji(uid, anchorId, month, money, mountId)
                .compose(BasePresenter.<BaseResponse<Gift>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Gift>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Gift> response) {
                        // Starts the second request; it is registered with addSubscription on its
                        // own, so unsubscribing the presenter covers both steps.
                        loadBalanceAfterPurchase(uid);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Gift> response) {
                        if (response.getCode() == CODE_NO_MONEY) {
                            getUiInterface().onDataFailure(CODE_NO_MONEY);
                        } else {
                            super.onDataFailure(response);
                        }
                    }
                }));
    }

    private void loadBalanceAfterPurchase(String uid) {
        addSubscription(meManager.getUserInfo(uid)
                .compose(BasePresenter.<BaseResponse<UserInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        // The third value is empty, and getData is used without a null check.
                        getUiInterface().onSuccess(1, response.getData().getCoinBalance(), "");
                    }
                }));
    }

    /** The fan club's rules (success 5). */
    public void getExplainStr() {
        addSubscription(anchorManager.getExplainStr()
                .compose(BasePresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // The rules text goes out as the second value of onSuccess(5).
                        getUiInterface().onSuccess(5, response.getData(), "");
                    }
                }));
    }

    /** Joins the anchor's fan club (success 6). */
    public void userAddFans(String anchorId) {
        addSubscription(anchorManager.userAddFans(anchorId)
                .compose(BasePresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().onSuccess(6, response.getData(), "");
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> response) {
                        // The same code-2 rule as gifts and mounts applies to joining the club.
                        if (response.getCode() == CODE_NO_MONEY) {
                            getUiInterface().onDataFailure(CODE_NO_MONEY);
                        } else {
                            super.onDataFailure(response);
                        }
                    }
                }));
    }

    public void starUser(String uid) {
        // Both follow calls parse uid with Integer.valueOf, which throws on a non-numeric value
        // before sending.
        send(meManager.starUsr(Integer.valueOf(uid)));
    }

    public void unStarUser(String uid) {
        send(meManager.unStarUsr(Integer.valueOf(uid)));
    }

    /** A share of the room through shareway; the room hears of it. */
    public void sendShare(String uid, String shareway, String musicId, String sign, String roomNum) {
        send(anchorManager.sendShare(uid, roomNum, shareway, musicId, sign));
    }

    public void sendShare(String anchorId) {
        send(anchorManager.sendShare(anchorId));
    }

    // ------------------------------------------------------------------ the multi-guest room (PlayerMixFragment)

    /** status "1" applies for the mic of anchorId, "2" withdraws; success 2 with the status and the balance. */
    public void mixAsk(String anchorId, final String status) {
        // status is not sent with the request; the same mixAsk call serves both cases, and status
        // only labels the callback. Example: mixAsk(id, "2") succeeding gives onSuccess(2, "2",
        // balance).
        addSubscription(anchorManager.mixAsk(anchorId)
                .compose(BasePresenter.<BaseResponse<UserInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        getUiInterface().onSuccess(2, status, response.getData().getCoinBalance());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<UserInfo> response) {
                        if (response.getCode() == CODE_NO_MONEY) {
                            getUiInterface().onDataFailure(CODE_NO_MONEY);
                        } else {
                            super.onDataFailure(response);
                        }
                    }
                }));
    }

    /** Whether I follow guest uid: success type ("1" or "0"), type 3 and 4 being the two seats. */
    public void isFollow(final int type, String uid) {
        addSubscription(meManager.getUserInfo(uid)
                .compose(BasePresenter.<BaseResponse<UserInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        getUiInterface().onSuccess(type, response.getData().getIsAttention() == UserInfo.IS_ATTENTION ? "1" : "0", "");
                    }
                }));
    }

    public void mikeUp(String anchorId) {
        send(anchorManager.mikeUp(anchorId));
    }

    /**
     * Takes the channel id, not the anchor id, as upSuccess does.
     */
    public void mikeDown(String channelId) {
        send(anchorManager.mikeDown(channelId));
    }

    public void askRefuse(String anchorId) {
        send(anchorManager.askRefuse(anchorId));
    }

    public void upSuccess(String channelId) {
        send(anchorManager.upSuccess(channelId));
    }

    public void getMixOtherInfo(String keys) {
        // keys is passed on as given, and the whole result goes to getMixOtherInfo on the UI.
        addSubscription(anchorManager.getMixOtherInfo(keys)
                .compose(BasePresenter.<BaseResponse<MixPlayerOtherInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<MixPlayerOtherInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<MixPlayerOtherInfo> response) {
                        getUiInterface().getMixOtherInfo(response.getData());
                    }
                }));
    }
}
