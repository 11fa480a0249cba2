/*
 * Base fragment for a live room with co-host video slots: it wires the chat input, horn (laba)
 * broadcasts, sharing, gift and entrance animations, and two message channels. Room events reach
 * the field handler from SealAppContext, and handleMessage dispatches each by its what code to the
 * chat list, an animation queue or the hosting MixRoomActivity. Outgoing chat is serialized with
 * Gson and goes over the bound WebSocketService while it reports connected, otherwise through the
 * RongIM chat room. RoomPresenter results return through the RoomUiInterface callbacks. Subclasses
 * answer the abstract getters, which initViews reads right after parseArguments; onDestroyView
 * releases queues, the service binding and the chat room.
 */
package com.pridatra.show.ui.presentation.ui.room.mixroom;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.SealAppContext;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LiveBanner;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.MyPackerLabaInfo;
import com.pridatra.show.ui.data.bean.OrderPhoneEntity;
import com.pridatra.show.ui.data.bean.ServerInfo;
import com.pridatra.show.ui.data.bean.VoiceMsg;
import com.pridatra.show.ui.data.bean.VoiceStatus;
import com.pridatra.show.ui.data.bean.gift.SendGiftAction;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.room.LiveRoomInfo;
import com.pridatra.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.pridatra.show.ui.data.bean.websocket.NoticeSystemMsg;
import com.pridatra.show.ui.data.bean.websocket.RoomPublicMsg;
import com.pridatra.show.ui.data.bean.websocket.SendGiftMsg;
import com.pridatra.show.ui.data.bean.websocket.ShareMsg;
import com.pridatra.show.ui.data.bean.websocket.SystemExit;
import com.pridatra.show.ui.data.bean.websocket.SystemFollow;
import com.pridatra.show.ui.data.bean.websocket.SystemLabaMsg;
import com.pridatra.show.ui.data.bean.websocket.SystemMsg;
import com.pridatra.show.ui.data.bean.websocket.SystemWelcome;
import com.pridatra.show.ui.data.bean.websocket.UserPublicMsg;
import com.pridatra.show.ui.data.bean.websocket.WsOfficialMsg;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.data.websocket.WebSocketService;
import com.pridatra.show.ui.data.websocket.WsListener;
import com.pridatra.show.ui.data.websocket.WsObjectPool;
import com.pridatra.show.ui.db.DbUtil;
import com.pridatra.show.ui.db.GiftEntity;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.login.PhoneBindingActivity;
import com.pridatra.show.ui.presentation.ui.main.backpacker.MyPackerActivity;
import com.pridatra.show.ui.presentation.ui.main.index.HomeFragmentHandler;
import com.pridatra.show.ui.presentation.ui.main.otheruser.ReportActivity;
import com.pridatra.show.ui.presentation.ui.room.RoomPresenter;
import com.pridatra.show.ui.presentation.ui.room.RoomUiInterface;
import com.pridatra.show.ui.presentation.ui.room.bigman.UserServiceDialog;
import com.pridatra.show.ui.presentation.ui.room.pubmsg.ChatListAdapter;
import com.pridatra.show.ui.presentation.ui.widget.ClearChatDialog;
import com.pridatra.show.ui.presentation.ui.widget.UserInformationDialog;
import com.pridatra.show.ui.presentation.ui.widget.VoiceSureDialog;
import com.pridatra.show.ui.presentation.ui.widget.dialog.BuyBiglabaDialog;
import com.pridatra.show.ui.presentation.ui.widget.dialog.DealToolsDialog;
import com.pridatra.show.ui.presentation.ui.widget.room.RoomBannerView;
import com.pridatra.show.ui.presentation.ui.widget.room.flake.FlakeView;
import com.pridatra.show.ui.presentation.ui.widget.room.gift.GiftLottieAnimQueue;
import com.pridatra.show.ui.presentation.ui.widget.room.gift.GiftLottiePlayerView;
import com.pridatra.show.ui.presentation.ui.widget.room.gift.GiftNoticeAnimQueue;
import com.pridatra.show.ui.presentation.ui.widget.room.gift.GiftNoticePlayerView;
import com.pridatra.show.ui.presentation.ui.widget.room.gift.GiftSvgaAnimQueue;
import com.pridatra.show.ui.presentation.ui.widget.room.gift.GiftSvgaPlayerView;
import com.pridatra.show.ui.presentation.ui.widget.room.gift.IAnimController;
import com.pridatra.show.ui.presentation.ui.widget.room.gift.IGiftAnimPlayer;
import com.pridatra.show.ui.presentation.ui.widget.room.gift.LabaAnimController;
import com.pridatra.show.ui.presentation.ui.widget.room.gift.LabaNoticeAnimQueue;
import com.pridatra.show.ui.presentation.ui.widget.room.gift.LabaNoticePlayerView;
import com.pridatra.show.ui.presentation.ui.widget.room.gift.LocalAnimQueue;
import com.pridatra.show.ui.presentation.ui.widget.room.gift.NoticeAnimQueue;
import com.pridatra.show.ui.presentation.ui.widget.room.gift.NoticePlayerView;
import com.pridatra.show.ui.presentation.ui.widget.room.gift.VipAnimController;
import com.pridatra.show.ui.presentation.ui.widget.room.gift.VipAnimPlayer;
import com.pridatra.show.ui.presentation.ui.widget.room.gift.VipAnimQueue;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.GlideUtils;
import com.pridatra.show.ui.util.PicUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.pridatra.show.ui.util.share.ShareSdkUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Implements Handler.Callback so the handler field delivers SealAppContext events to
 * handleMessage, HasInputLayout so the activity can reach the chat bar, and RoomUiInterface for
 * presenter results. Throughout, getRoomType() == 2 selects the anchor-side behaviour: kick and
 * gag are allowed, the anchor's own welcome is not listed, and horn notices only show a prompt.
 * Other room types get the viewer behaviour, such as the follow button and the follow timer.
 */
@NBSInstrumented
public abstract class MixRoomFragment extends BaseFragment implements MixRoomActivity.HasInputLayout, Handler.Callback, RoomUiInterface {

    protected TextView tvGuildName;
    protected TextView tvUserid;
    protected TextView tvUserName;
    protected TextView tvOnlineCount;

    /**
     * Shows the anchor's balance with a "票" suffix; handleMessage case 4 rewrites it from each
     * gift message addressed to this room's anchor.
     */
    protected TextView tvGold;
    private TextView mChargeTv;
    protected SimpleDraweeView draweeAnchor;

    protected RoomBannerView roomBannerView;
    /**
     * Side length in pixels of the three square video panels, set once in initViews from the
     * screen width.
     */
    protected int viewWH;
    protected ImageView image_room_laba_url;
    protected ImageView image_lianmai_head;
    protected TextView tvLianmaiHead;
    protected ImageView image_room_is_close, ima_user_vip;
    protected RelativeLayout rl_room_laba, llHeader;
    private String shareUrl;
    private String shareTitle, shareContent, shareAvatar;
    protected TXCloudVideoView textureView, textureView_one, textureView_two;

    protected View shareLayout;
    private TextView btn_cancel;
    private LinearLayout mQQ, mWechat, mWeibo, mWechatCircle;

    /**
     * 底部工具栏
     **/

    protected LinearLayout llGuildBar;

    protected LinearLayout llOperationBar;
    private LinearLayout llChatBar;

    protected ImageButton imgbtnCamera;

    /**
     * Every message shown in the room's chat list enters through addMessage on this adapter,
     * mostly from handleMessage.
     */
    public ChatListAdapter chatListAdapter;
    // 观众广场消息展示
    protected ListView chatListView;
    // 聊天列表容器
    protected LinearLayout chat_all_content;

    private EditText edtChatContent;
    protected TextView btnSendChat;
    protected TextView btnBuyLaba;
    protected ImageView room_laba_chat, image_user_follow_one, image_user_follow_two;
    protected LabaAnimController labaAnimController;
    /**
     * Each controller below wraps one player view as a queue: enqueue adds an item, and removeAll
     * in onDestroyView drops what is pending. The lottie and svga queues take a source plus a
     * mode, 1 for a cached local file path and 2 for a remote URL, as chosen in handleMessage
     * cases 4 and 5.
     */
    protected VipAnimController lottieAnimController;
    /**
     * Info for the two co-host slots; the follow buttons read the uid from these, so they must be
     * set before those buttons can be tapped.
     */
    protected SystemWelcome mixUserOneInfo, mixUserTwoInfo;
    protected MixPlayerOtherInfo mixPlayerOtherInfo;
    protected LoginInfo loginInfo;
    protected LiveRoomInfo anchorInfo;
    /**
     * Sent with every public chat message, and compared with "1" in starUser to decide whether the
     * follow button turns into the fan-club icon.
     */
    protected String fans_exists;
    protected VipAnimController vipAnimController;
    protected VipAnimController giftNoticeAnimController;
    protected VipAnimController noticeAnimController;
    protected VipAnimController svgaAnimController;
    protected View play_click_view;
    protected RelativeLayout mRoot, mRoot_move, rl_mix_pk;
    protected IAnimController localGiftController;
    private UserInformationDialog dialog;
    protected VoiceSureDialog mVoiceSureDialog;
    /**
     * Six parallel slots, where index n serves giftEffect position n: a container added to mRoot,
     * the FlakeView currently inside it, its CountDownTimer, and a flag that is true while that
     * timer runs. The flag decides whether a repeat gift adds flakes to the live view or builds a
     * fresh view.
     */
    private LinearLayout gift_container1, gift_container2, gift_container3, gift_container4, gift_container5, gift_container6;
    private FlakeView flakeView1, flakeView2, flakeView3, flakeView4, flakeView5, flakeView6;
    private FlakeView[] flakeViewArray;
    protected ImageView room_svc;
    private CountDownTimer countDownTimer1, countDownTimer2, countDownTimer3, countDownTimer4, countDownTimer5, countDownTimer6;
    private boolean isCountDownTimer1, isCountDownTimer2, isCountDownTimer3, isCountDownTimer4, isCountDownTimer5, isCountDownTimer6;
    protected ImageView image_user_one, image_user_two, room_guanzhu, room_rank, room_total_rank;
    protected RelativeLayout rl_user_content_one, rl_user_content_two, rl_anchor_info;
    protected RelativeLayout rl_user_one, rl_user_two;
    /**
     * True while the chat list has been slid off to the right by a swipe on play_click_view; it
     * decides which direction the next swipe may move it.
     */
    private boolean isHideMove = false;
    protected boolean mIsCaling = false;
    protected TextView tv_user_name_one, tv_user_name_two;
    /**
     * WebSocket room id from getWsRoomId. It is used for the socket login, horn sends, kick and
     * gag requests, and the same-room check on horn notices.
     */
    private String mRoomId;
    /**
     * Flag string from the subclass. It is passed to selectChatRoom, and handleMessage case 11
     * acts only when it equals "0".
     */
    private String mIs_oneself;
    protected UserServiceDialog mUserServiceDialog;
    protected int width;
    private RoomPresenter mPresenter;
    /**
     * Copy of getRoomType() taken in initViews and handed to every user-info dialog opened from
     * the chat list or horn notices.
     */
    private int RoomDialog;

    /**
     * True while the input is in horn mode. In that mode the length limit is 30, the buy button is
     * visible, and the send button goes through the horn send or purchase dialogs instead of
     * public chat.
     */
    private boolean isSelectLaba = false;

    /**
     * Cancelled in starUser when a viewer (room type 1) follows the room owner.
     */
    protected CountDownTimer startFollowTimer;

    /**
     * Current input limit: 100 characters for normal chat and 30 in horn mode. It is switched by
     * the horn icon, labaClick and hindLaba, and is enforced both by the TextWatcher and by the
     * send filter.
     */
    private int sendMaxLength = 100;

    /**
     * Shared serializer for outgoing public messages and for echoed socket messages.
     */
    public Gson gson;
    /**
     * Picks the transport in sendPublicMsg. It stays false until the socket listener reports
     * completion and drops back to false on a socket error.
     */
    private boolean isWebSocket;

    /**
     * Built with this fragment as its callback, so messages run on the looper of the thread that
     * constructs the fragment. It is registered with SealAppContext in initViews and removed only
     * once quitChatRoom answers.
     */
    private Handler handler = new Handler(this);

    /**
     * Null until onServiceConnected runs. sendPublicMsg touches it only when isWebSocket is true,
     * and only listeners registered after the connection can set that flag.
     */
    protected WebSocketService wsService;

    /**
     * Default fan level attached to outgoing chat when nothing else has been assigned.
     */
    protected String fans_level = "1";

    /**
     * Runs in a fixed order: window input mode, event handler registration, presenter, arguments,
     * view lookups, click streams, animation queues, chat list, service binding, then panel
     * sizing. The presenter is created before any view callback can call it, and the WebSocket
     * binding comes after chatListAdapter exists so that socket traffic has somewhere to land.
     */
    @Override
    protected void initViews(View view) {
        /** 设置软件盘自动顶起视图 **/
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // From this point SealAppContext can post room events to handleMessage; the matching
        // removal is deferred to the quitChatRoom callbacks in onDestroyView.
        SealAppContext.addEventHandler(handler);
        gson = new Gson();
        mPresenter = new RoomPresenter(this);

        // parseArguments runs before the abstract getters below, so subclasses can answer them
        // from the parsed bundle.
        parseArguments(getArguments());
        // Snapshot of the stored login; later level and VIP changes are written into it and saved
        // back through LocalDataManager.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        mIs_oneself = getis_oneself();
        mRoomId = getWsRoomId();
        RoomDialog = getRoomType();

        llChatBar = (LinearLayout) $(view, R.id.room_ll_chat_bar);
        llOperationBar = (LinearLayout) $(view, R.id.room_ll_operation_bar);
        llGuildBar = (LinearLayout) $(view, R.id.room_coin_guild);
        llHeader = (RelativeLayout) $(view, R.id.room_header);
        mRankLay = (LinearLayout) $(view, R.id.room_coin_rank_lay);
        mRoot = (RelativeLayout) $(view, R.id.room_fragment_root);
        rl_mix_pk = (RelativeLayout) $(view, R.id.rl_mix_pk);
        mRoot_move = (RelativeLayout) $(view, R.id.room_move_layout);
        play_click_view = $(view, R.id.play_click_view);

        draweeAnchor = (SimpleDraweeView) $(view, R.id.img_user_avatar);

        tvGold = (TextView) $(view, R.id.txt_gold_count);
        mChargeTv = (TextView) $(view, R.id.layout_gift_charge_tv);
        shareLayout = $(view, R.id.room_ll_share);
        roomBannerView = (RoomBannerView) $(view, R.id.room_banner_view);
        rl_room_laba = (RelativeLayout) $(view, R.id.rl_room_laba);
        image_room_laba_url = (ImageView) $(view, R.id.image_room_laba_url);
        image_room_is_close = (ImageView) $(view, R.id.image_room_is_close);
        image_lianmai_head = (ImageView) $(view, R.id.image_lianmai_head);
        tvLianmaiHead = (TextView) $(view, R.id.tv_lianmai_head);
        // The share buttons are looked up inside shareLayout rather than the root view, so they
        // must live in that sub-layout.
        btn_cancel = (TextView) shareLayout.findViewById(R.id.btn_cancel);

        mQQ = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_qq);
        mWechat = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_wechat);
        mWechatCircle = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_circle);
        mWeibo = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_weibo);

        room_laba_chat = (ImageView) $(view, R.id.room_laba_chat);
        edtChatContent = (EditText) $(view, R.id.room_edt_chat);
        btnSendChat = (TextView) $(view, R.id.room_btn_send);
        btnBuyLaba = (TextView) $(view, R.id.room_btn_laba);
        rl_anchor_info = (RelativeLayout) $(view, R.id.rl_anchor_info);
        rl_user_one = (RelativeLayout) $(view, R.id.rl_user_one);
        rl_user_two = (RelativeLayout) $(view, R.id.rl_user_two);
        rl_user_content_one = (RelativeLayout) $(view, R.id.rl_user_content_one);
        rl_user_content_two = (RelativeLayout) $(view, R.id.rl_user_content_two);

        tv_user_name_one = (TextView) $(view, R.id.tv_user_name_one);
        tv_user_name_two = (TextView) $(view, R.id.tv_user_name_two);
        image_user_follow_one = (ImageView) $(view, R.id.image_user_follow_one);
        image_user_follow_two = (ImageView) $(view, R.id.image_user_follow_two);
        image_user_one = (ImageView) $(view, R.id.image_user_one);
        image_user_two = (ImageView) $(view, R.id.image_user_two);

        textureView = (TXCloudVideoView) $(view, R.id.textureView);
        textureView_one = (TXCloudVideoView) $(view, R.id.textureView_one);
        textureView_two = (TXCloudVideoView) $(view, R.id.textureView_two);
        /**底部操作条**/
        rl_mix_pk.setVisibility(View.VISIBLE);
        // 发送聊天消息
        RxView.clicks(btnSendChat).throttleFirst(50, TimeUnit.MILLISECONDS).filter(new Func1<Void, Boolean>() {
            // Filter stage of the send-button stream, which only takes the first click in each 50
            // ms. Empty text is dropped silently, and text longer than sendMaxLength is dropped
            // with a toast. In horn mode, for example, a 31-character draft is refused and 30
            // passes. The check counts the untrimmed text; the trimmed text is what gets sent.
            @Override
            public Boolean call(Void aVoid) {
                if (TextUtils.isEmpty(edtChatContent.getText().toString())) {
                    return false;
                } else {
                    if (edtChatContent.length() > sendMaxLength) {
                        toastShort("最多能输入" + sendMaxLength + "个字");
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }).subscribe(new Action1<Void>() {
            // Only clicks that pass the filter arrive here. In horn mode, anchorInfo's remaining
            // horn count picks the dialog, so anchorInfo must already be set by updatemLabaDate.
            // Plain mode hands the text to sendPublicMsg. Either way the input bar closes
            // immediately after, without waiting for any dialog answer.
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "liveroom_sendchat");
                final String sendChatInfo = edtChatContent.getText().toString().trim();
                if (isSelectLaba) {
                    // The horn count is a numeric string. An empty value or "0" falls to the
                    // purchase branch; for example "2" opens the send dialog in content mode 4,
                    // with the count in its text.
                    if (!TextUtils.isEmpty(anchorInfo.getHorn_send_count()) && Integer.parseInt(anchorInfo.getHorn_send_count()) >= 1) {
                        BuyBiglabaDialog buyBiglabaDialog = new BuyBiglabaDialog(getContext());
                        buyBiglabaDialog.setiCallBack(new BuyBiglabaDialog.ICallBack() {
                            @Override
                            public void onCancelClick() {

                            }

                            @Override
                            public void onSureClick() {
                                // Confirming spends one horn from the stock; the presenter reports
                                // the outcome through sengLabaReady.
                                mPresenter.sendLaba(loginInfo.getUserId(), getRoomUserId(), "1", anchorInfo.getHorn_coin(), sendChatInfo, mRoomId);
                            }
                        });

                        buyBiglabaDialog.show();
                        String room_live_laba_pay = getString(R.string.room_live_laba_pay);
                        String laba_buy_frue = getString(R.string.laba_buy_frue, anchorInfo.getHorn_send_count());
                        buyBiglabaDialog.updateContent(4, room_live_laba_pay, laba_buy_frue);
                    } else {
                        BuyBiglabaDialog buyBiglabaDialog = new BuyBiglabaDialog(getContext());
                        buyBiglabaDialog.setiCallBack(new BuyBiglabaDialog.ICallBack() {
                            @Override
                            public void onCancelClick() {

                            }

                            @Override
                            public void onSureClick() {
                                // The stored total balance is checked against the horn price
                                // parsed as a long. For example, a balance of 50 against a price
                                // of "100" opens the low-balance dialog that leads to the wallet,
                                // while 100 or more calls buyBigHorn, whose result comes back in
                                // showMyLabaData.
                                if (loginInfo.getTotalBalance() < Long.parseLong(anchorInfo.getHorn_coin())) {
                                    String contect = getContext().getResources().getString(R.string.room_live_gift_money);
                                    ClearChatDialog chatDialog = new ClearChatDialog(getContext(), contect, 15);
                                    chatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                                        @Override
                                        public void onClick() {
                                            ActivityJumper.jumpTomeWallet(getActivity());
                                        }
                                    });
                                    chatDialog.show();
                                } else {
                                    mPresenter.buyBigHorn(anchorInfo.getHorn_coin());
                                }
                            }
                        });

                        buyBiglabaDialog.show();
                        String laba_buy_one = getString(R.string.laba_buy_one);
                        String laba_buy_two = getString(R.string.laba_buy_two, anchorInfo.getHorn_coin(), anchorInfo.getHorn_send_count());
                        buyBiglabaDialog.updateContent(2, laba_buy_one, laba_buy_two);
                    }
                } else {
                    sendPublicMsg(sendChatInfo);
                }

                // Hides the keyboard and chat bar as soon as the send is handled; an open horn
                // dialog stays on screen.
                showInputLayout(false);
            }
        });

        // Toggles horn mode. A second tap leaves it through hindLaba. Entering sets the
        // 30-character limit, selects the icon, shows the buy button and puts the horn price and
        // remaining count in the hint, which reads anchorInfo without a null check, unlike
        // labaClick.
        RxView.clicks(room_laba_chat).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (isSelectLaba) {
                    hindLaba();
                } else {
                    isSelectLaba = true;
                    sendMaxLength = 30;
                    room_laba_chat.setSelected(true);
                    btnBuyLaba.setVisibility(View.VISIBLE);
                    edtChatContent.setHint(anchorInfo.getHorn_coin() + "熊盾/次（剩余" + anchorInfo.getHorn_send_count() + "次）");
                }
            }
        });

        // Always opens the purchase dialog, whatever the remaining count. Confirming calls
        // buyBigHorn directly, without the balance check used on the send path.
        RxView.clicks(btnBuyLaba).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                BuyBiglabaDialog buyBiglabaDialog = new BuyBiglabaDialog(getContext());
                buyBiglabaDialog.setiCallBack(new BuyBiglabaDialog.ICallBack() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onSureClick() {
                        mPresenter.buyBigHorn(anchorInfo.getHorn_coin());
                    }
                });

                buyBiglabaDialog.show();
                String laba_buy_one = getString(R.string.laba_buy_one);
                String laba_buy_two = getString(R.string.laba_buy_two, anchorInfo.getHorn_coin(), anchorInfo.getHorn_send_count());
                buyBiglabaDialog.updateContent(2, laba_buy_one, laba_buy_two);

            }
        });

        edtChatContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trims over-long input back to the limit and moves the cursor to the end. The
                // setText call re-enters this watcher, but the second pass is within the limit, so
                // it stops there. For example, pasting 35 characters in horn mode leaves the first
                // 30 and shows a toast.
                if (s.toString().trim().length() > sendMaxLength) {
                    edtChatContent.setText(s.toString().substring(0, sendMaxLength));
                    edtChatContent.setSelection(sendMaxLength);
                    toastShort("最多能输入" + sendMaxLength + "个字");
                }
                // The send button turns orange for any non-empty text, including whitespace only,
                // and gray when empty; the send filter still drops empty text.
                if (!TextUtils.isEmpty(s))
                    btnSendChat.setTextColor(getResources().getColor(R.color.rgb_FF8800));
                else
                    btnSendChat.setTextColor(getResources().getColor(R.color.rgb_999999));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edtChatContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes Enter key events so the field never acts on Enter; sending happens only
                // through btnSendChat.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });


        // 进入输入聊天消息编辑
        RxView.clicks((RelativeLayout) $(view, R.id.room_imgbtn_public_chat)).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            // Tapping the public chat entry opens the input bar with the keyboard.
            @Override
            public void call(Void aVoid) {
                showInputLayout(true);
            }
        });

        //初始化礼物效果
        flakeViewArray = new FlakeView[]{flakeView1, flakeView2, flakeView3, flakeView4, flakeView5, flakeView6};

        // Six identical overlay containers are appended to mRoot in order, one for each giftEffect
        // position. Because they are added last, they draw above the views already in mRoot.
        List<View> container_gift = new ArrayList<>();

        gift_container1 = (LinearLayout) View.inflate(getActivity(), R.layout.room_gift_container, null);
        gift_container2 = (LinearLayout) View.inflate(getActivity(), R.layout.room_gift_container, null);
        gift_container3 = (LinearLayout) View.inflate(getActivity(), R.layout.room_gift_container, null);
        gift_container4 = (LinearLayout) View.inflate(getActivity(), R.layout.room_gift_container, null);
        gift_container5 = (LinearLayout) View.inflate(getActivity(), R.layout.room_gift_container, null);
        gift_container6 = (LinearLayout) View.inflate(getActivity(), R.layout.room_gift_container, null);

        container_gift.add(gift_container1);
        container_gift.add(gift_container2);
        container_gift.add(gift_container3);
        container_gift.add(gift_container4);
        container_gift.add(gift_container5);
        container_gift.add(gift_container6);

        for (View view1 : container_gift) {//遍历的方式，添加预留礼物特效动画层
            mRoot.addView(view1);
        }

        //用户等级动画
        VipAnimPlayer vipAnimPlayer = (VipAnimPlayer) $(view, R.id.chat_vip_anim);
        // Queue for the entrance animation of VIP or high-level users, fed by handleMessage case
        // 5.
        vipAnimController = new VipAnimQueue(vipAnimPlayer);
        //礼物Svga动画
        GiftSvgaPlayerView giftSvgaPlayerView = (GiftSvgaPlayerView) $(view, R.id.room_svga_anim);
        svgaAnimController = new GiftSvgaAnimQueue(giftSvgaPlayerView);

        //全站礼物通知
        GiftNoticePlayerView giftNoticePlayerView = (GiftNoticePlayerView) $(view, R.id.room_gift_notice_anim);
        giftNoticeAnimController = new GiftNoticeAnimQueue(giftNoticePlayerView);

        NoticePlayerView noticePlayerView = (NoticePlayerView) $(view, R.id.room_notice_anim);
        noticeAnimController = new NoticeAnimQueue(noticePlayerView);
        //全站喇叭通知
        LabaNoticePlayerView labaNoticePlayerView = (LabaNoticePlayerView) $(view, R.id.room_laba_notice_anim);
        // Click handling for a scrolling horn notice. On the anchor side it only shows a prompt
        // through KickoutLiveRoom. For a viewer, a notice from the current room shows another
        // prompt, and a notice from another room asks for confirmation before jumping to that
        // room.
        LabaNoticeAnimQueue.LabaNoticeInterface labaNoticeInterface = new LabaNoticeAnimQueue.LabaNoticeInterface() {
            @Override
            public void setOnClickItem(String useruid, String curroomnum) {
                if (getRoomType() == 2) {//主播端只提示
                    ((MixRoomActivity) getActivity()).KickoutLiveRoom(2, getResources().getString(R.string.room_laba_live));
                } else {
                    // curroomnum is compared with this fragment's WebSocket room id, so both must
                    // use the same numbering.
                    if (mRoomId.equals(curroomnum)) {//就在当前直播间
                        ((MixRoomActivity) getActivity()).KickoutLiveRoom(2, getResources().getString(R.string.room_laba_user_one));
                    } else {//弹出提示框，确认后跳转到对应直播间
                        String content = getContext().getResources().getString(R.string.room_laba_user_two);
                        ClearChatDialog chatDialog = new ClearChatDialog(getContext(), content, 2);
                        chatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                            @Override
                            public void onClick() {
                                HotAnchorSummary hotAnchorSummary = new HotAnchorSummary(useruid, curroomnum);
                                ActivityJumper.JumpToMixLive(getActivity(), hotAnchorSummary);
                            }
                        });
                        chatDialog.show();
                    }
                }
            }

            @Override
            public void setOnClickPhoto(String useruid) {
                // Tapping the sender's photo in a horn notice opens the same user dialog as the
                // chat list does.
                showUserInfoDialog(useruid, RoomDialog);
            }
        };
        labaAnimController = new LabaNoticeAnimQueue(labaNoticePlayerView, labaNoticeInterface);
        //座驾特效(Lottie动画)
        GiftLottiePlayerView giftLottiePlayerView = (GiftLottiePlayerView) $(view, R.id.room_lottie_anim);
        lottieAnimController = new GiftLottieAnimQueue(giftLottiePlayerView);

        LinearLayout barGift = (LinearLayout) $(view, R.id.room_ll_gift_bar);
        // 本地礼物动画控制器
        if (barGift != null) {
            List<IGiftAnimPlayer> giftAnimPlayers = new ArrayList<>();
            int childCount = barGift.getChildCount();
            for (int i = 0; i < childCount; i++) {
                IGiftAnimPlayer player = (IGiftAnimPlayer) barGift.getChildAt(i);
                giftAnimPlayers.add(player);
            }
            localGiftController = new LocalAnimQueue(giftAnimPlayers);
        }

        /**直播间分享**/
        RxView.clicks($(view, R.id.room_imgbtn_share)).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Records the share event with the analytics agent before showing the share sheet.
                MobclickAgent.onEvent(getActivity(), "liveroom_share");
                showShareLayout(getActivity());
            }
        });

        /**消息的展示**/
        chat_all_content = (LinearLayout) $(view, R.id.chat_all_content);
        chatListView = (ListView) $(view, R.id.chat_listview);
        // The adapter is given the ListView too, so it can manage scrolling alongside its data.
        chatListAdapter = new ChatListAdapter(getActivity(), chatListView);
        chatListView.setAdapter(chatListAdapter);
        //底部操作栏
        initAudienceBar(view);
        //获取WebSocket的长连接
        initWebSocket();

        // 连麦窗口的尺寸随屏幕宽度变化
        // This is converted from dp to px for the density of the current screen. It is not read
        // again in this method.
        double marginTop = PixelUtil.dp2px(getContext(), 10f);
        // Panel sizing: the side is width / 2.142857142857143, roughly 7/15 of the screen, and the
        // margins are width / 37.5 and width / 75, each truncated by intValue. On a 1080 px wide
        // screen the side is about 504 px, the side margins 28 px and the top margins 14 px. Both
        // co-host panels get the same square as the anchor panel.
        width = DvAppUtil.getAndroidWidth(getActivity());
        viewWH = new Double(width / 2.142857142857143).intValue();
        RelativeLayout.LayoutParams rl_anchor_infoParams = (RelativeLayout.LayoutParams) rl_anchor_info.getLayoutParams();
        rl_anchor_infoParams.width = viewWH;
        rl_anchor_infoParams.height = viewWH;
        rl_anchor_info.setLayoutParams(rl_anchor_infoParams);

        RelativeLayout.LayoutParams rl_user_oneParams = (RelativeLayout.LayoutParams) rl_user_one.getLayoutParams();
        rl_user_oneParams.width = viewWH;
        rl_user_oneParams.height = viewWH;
        rl_user_oneParams.leftMargin = new Double(width / 37.5).intValue();
        rl_user_oneParams.topMargin = new Double(width / 75.0).intValue();
        rl_user_one.setLayoutParams(rl_user_oneParams);

        RelativeLayout.LayoutParams rl_user_twoParams = (RelativeLayout.LayoutParams) rl_user_two.getLayoutParams();
        rl_user_twoParams.width = viewWH;
        rl_user_twoParams.height = viewWH;
        rl_user_twoParams.rightMargin = new Double(width / 37.5).intValue();
        rl_user_twoParams.topMargin = new Double(width / 75.0).intValue();
        rl_user_two.setLayoutParams(rl_user_twoParams);

        // 聊天列表左右滑动
        play_click_view.setOnTouchListener(new View.OnTouchListener() {
            // Horizontal swipes on the transparent click layer slide the chat list off to the
            // right or back. The down position is remembered in touchMoveX, and up or cancel
            // compare the finger's travel against a fixed 122 px threshold.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int move = 122;// 滑动距离阈值（像素）
                // Returning true on down is what makes later up and cancel events of the same
                // gesture reach this listener. A down also closes the share and input panels via
                // onRootClickAction, but only when the stored current room number differs from
                // this room's socket id.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchMoveX = (int) event.getX();
                    if (!LocalDataManager.getInstance().getLoginInfo().getCurrentRoomNum().equals(getWsRoomId())) {
                        onRootClickAction();
                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Cancel is handled exactly like up, so a swipe whose gesture is taken over by
                    // a parent still toggles the chat list.
                    if (touchMoveX > (event.getX() + move) && isHideMove) {
                        ObjectAnimator move2 = ObjectAnimator.ofFloat(chat_all_content, "X", mRoot_move.getWidth(), 0);
                        move2.setDuration(1000).start();
                        isHideMove = false;
                        return true;
                    }
                    if (touchMoveX < (event.getX() - move) && !isHideMove) {
                        ObjectAnimator move1 = ObjectAnimator.ofFloat(chat_all_content, "X", 0, mRoot_move.getWidth());
                        move1.setDuration(1000).start();
                        isHideMove = true;
                        return true;
                    }
                    return false;

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Example: a down at x = 100 and an up at x = 300 gives 100 < 300 - 122 = 178,
                    // so a visible list slides from X 0 to the root's width over 1 s. The reverse
                    // swipe brings it back only while it is hidden.
                    if (touchMoveX > (event.getX() + move) && isHideMove) {
                        ObjectAnimator move2 = ObjectAnimator.ofFloat(chat_all_content, "X", mRoot_move.getWidth(), 0);
                        move2.setDuration(1000).start();
                        isHideMove = false;
                        return true;
                    }
                    if (touchMoveX < (event.getX() - move) && !isHideMove) {
                        ObjectAnimator move1 = ObjectAnimator.ofFloat(chat_all_content, "X", 0, mRoot_move.getWidth());
                        move1.setDuration(1000).start();
                        isHideMove = true;
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
        // Marks the first co-host as followed locally, asks the presenter to follow that uid, and
        // hides the button. The clicks are throttled to 200 ms to stop double requests.
        RxView.clicks(image_user_follow_one).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mixUserOneInfo.setIsfollow("1");
                mPresenter.starUser(mixUserOneInfo.getUid());
                image_user_follow_one.setVisibility(View.GONE);
            }
        });

        RxView.clicks(image_user_follow_two).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mixUserTwoInfo.setIsfollow("1");
                mPresenter.starUser(mixUserTwoInfo.getUid());
                image_user_follow_two.setVisibility(View.GONE);
            }
        });

        //聊天列表的点击事件，弹出对应的用户信息提示框
        chatListAdapter.setOnItemClickListener(new ChatListAdapter.OnItemClickListener() {
            // Resolves the sender id per message type: public chat, gift, welcome, share and
            // follow messages each keep it in a different getter. Other message types and null ids
            // are ignored.
            @Override
            public void onItemClick(int position, RoomPublicMsg msg) {
                MobclickAgent.onEvent(getActivity(), "liveroom_open_user_info");
                if (msg instanceof UserPublicMsg) {
                    UserPublicMsg userPublicMsg = (UserPublicMsg) msg;
                    if (userPublicMsg.getFrom_user_id() != null) {
                        showUserInfoDialog(userPublicMsg.getFrom_user_id(), RoomDialog);
                    }
                } else if (msg instanceof SendGiftMsg) {
                    SendGiftMsg sendGiftMsg = (SendGiftMsg) msg;
                    if (sendGiftMsg.getFromUserId() != null) {
                        showUserInfoDialog(sendGiftMsg.getFromUserId(), RoomDialog);
                    }
                } else if (msg instanceof SystemWelcome) {
                    SystemWelcome systemWelcome = (SystemWelcome) msg;
                    if (systemWelcome.getId() != null) {
                        showUserInfoDialog(systemWelcome.getId(), RoomDialog);
                    }
                } else if (msg instanceof ShareMsg) {
                    ShareMsg shareMsg = (ShareMsg) msg;
                    if (shareMsg.getUid() != null) {
                        showUserInfoDialog(shareMsg.getUid(), RoomDialog);
                    }
                } else if (msg instanceof SystemFollow) {
                    SystemFollow systemFollow = (SystemFollow) msg;
                    if (systemFollow.getUid() != null) {
                        showUserInfoDialog(systemFollow.getUid(), RoomDialog);
                    }
                }
            }
        });

    }


    /**
     * X position of the last ACTION_DOWN on play_click_view, in pixels relative to that view.
     */
    private int touchMoveX;


    /**
     * 加入融云聊天室
     *
     * @param roomId
     */
    public void joinChatRoom(final String roomId) {
        // On success, the presenter's selectChatRoom leads to chatroominfo, which tells the
        // activity that joining finished. Blacklist rejection and being kicked both close the room
        // through the activity, with codes 1 and 3; any other error only shows a toast.
        SealAppContext.joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {

            @Override
            public void onSuccess() {
                mPresenter.selectChatRoom(getRoomUserId(), mRoomId, mIs_oneself);
            }

            @Override
            public void onError(RongIMClient.ErrorCode arg0) {
                switch (arg0) {
                    case REJECTED_BY_BLACKLIST:
                        ((MixRoomActivity) getActivity()).KickoutLiveRoom(1, getResources().getString(R.string.room_live_blacklist));
                        break;
                    case KICKED_FROM_CHATROOM:
                        ((MixRoomActivity) getActivity()).KickoutLiveRoom(3, getResources().getString(R.string.room_live_exit));
                        break;
                    default:
                        toastShort("加入聊天室失败！");
                        break;
                }
            }
        });
    }

    /**
     * 分享的时候初始化分享数据
     *
     * @param userid
     */
    public void initShareCrrangement(String userid, String url, String name, String title) {
        // Builds the share texts. The anchor side uses only the room title, while a viewer's text
        // also names the anchor. The share URL comes from a string resource template filled with a
        // base address and the user id, and the avatar path is wrapped by SourceFactory.
        if (getRoomType() == 2) {
            shareTitle = "我正在熊悦直播" + title + ",风里雨里直播间等你！";
            shareContent = "男神直播，颜艺俱佳，速来围观哦~";
        } else {
            shareTitle = "我正在熊悦围观@" + name + "直播" + title + "，这条gai上最靓的仔!";
            shareContent = "男神直播，颜艺俱佳，速来围观哦~";
        }
        shareUrl = getString(R.string.share_room_url, "https://share.example/", userid);
        shareAvatar = SourceFactory.wrapUcloudPath(url);
        //QQ分享
        RxView.clicks(mQQ).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ShareSdkUtil.sharePlatform(getActivity(), QQ.NAME, 3, shareTitle, shareContent, shareAvatar, shareUrl, 2);
                hideShareLayout();
            }
        });

        //取消分享
        RxView.clicks(btn_cancel).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                hideShareLayout();
            }
        });

        //微信分享
        RxView.clicks(mWechat).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ShareSdkUtil.sharePlatform(getActivity(), Wechat.NAME, 3, shareTitle, shareContent, shareAvatar, shareUrl, 2);
                hideShareLayout();
            }
        });


        //朋友圈分享
        RxView.clicks(mWechatCircle).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // WeChat Moments and Weibo pass shareTitle as both title and text, while QQ and
                // WeChat pass shareContent as the text.
                ShareSdkUtil.sharePlatform(getActivity(), WechatMoments.NAME, 3, shareTitle, shareTitle, shareAvatar, shareUrl, 2);
                hideShareLayout();
            }
        });

        //微博分享
        RxView.clicks(mWeibo).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ShareSdkUtil.sharePlatform(getActivity(), SinaWeibo.NAME, 3, shareTitle, shareTitle, shareAvatar, shareUrl, 2);
                hideShareLayout();
            }
        });
    }

    // websocket连接
    private ServiceConnection wsConnection = new ServiceConnection() {
        // Once bound, the service first gets a login request for this room id, and then the
        // listeners are registered. That order is needed because initWsListeners dereferences
        // wsService, which is null until this point.
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            WebSocketService.ServiceBinder binder = (WebSocketService.ServiceBinder) iBinder;
            wsService = binder.getService();
            // 登录websocket任务
            wsService.sendRequest(WsObjectPool.newLoginRequest(mRoomId));
            initWsListeners();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    /**
     * Dispatches SealAppContext events by their what code. Most codes cast msg.obj to a fixed bean
     * type, so a code must always carry that type. Many branches call MixRoomActivity methods, so
     * the fragment must be hosted by that activity. It always returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // When the echoed message is the current user's own, the input box is cleared, so
                // the draft disappears only once the server has relayed it. Case 16 does the same.
                UserPublicMsg userPublicMsg = (UserPublicMsg) msg.obj;
                if (userPublicMsg.getFrom_user_id().equals(loginInfo.getUserId())) {
                    edtChatContent.setText("");
                }
                chatListAdapter.addMessage(userPublicMsg);
                break;
            case 3://官方消息
                // Official and system messages (case 8) are listed only when their uid is the
                // current user.
                WsOfficialMsg wsOfficialMsg = (WsOfficialMsg) msg.obj;
                if (wsOfficialMsg.getUid().equals(loginInfo.getUserId())) {
                    chatListAdapter.addMessage(wsOfficialMsg);
                }
                break;
            case 4://礼物的发送的逻辑
                SendGiftMsg sendGiftMsg = (SendGiftMsg) msg.obj;
                chatListAdapter.addMessage(sendGiftMsg);
                // The animation type string picks one of the six flake effects: kiss 1, heartShow
                // 2, blueRose 3, coin 4, kingBrick 5, diamond 6. Any other value shows no flake
                // effect, but the rest of the gift handling still runs.
                String giftAnimetionType = sendGiftMsg.getGiftAnimetionType();
                if (giftAnimetionType.equals("kiss")) {
                    giftEffect(1);
                } else if (giftAnimetionType.equals("heartShow")) {
                    giftEffect(2);
                } else if (giftAnimetionType.equals("blueRose")) {
                    giftEffect(3);
                } else if (giftAnimetionType.equals("coin")) {
                    giftEffect(4);
                } else if (giftAnimetionType.equals("kingBrick")) {
                    giftEffect(5);
                } else if (giftAnimetionType.equals("diamond")) {
                    giftEffect(6);
                }
                // For gifts to this room's anchor, the balance label and level badge are
                // refreshed. On the anchor side the new level is also saved into the stored login.
                if (sendGiftMsg.getAnchorUid().equals(anchorInfo.getUid())) {
                    tvGold.setText(sendGiftMsg.getAnchorBalance() + "票");
                    int anchor_level = Integer.parseInt(sendGiftMsg.getAnchorLevel());
                    if (getActivity() != null) {
                        room_rank.setImageResource(PicUtil.getLevelImageId(getActivity(), anchor_level));
                    }
                    if (getRoomType() == 2) {
                        loginInfo.setEmceelevel(sendGiftMsg.getAnchorLevel());
                        LocalDataManager.getInstance().saveLoginInfo(loginInfo);
                    }
                }
                // When the sender is the current user and the message carries a level, that level
                // is written into the stored login, so later chat messages go out with it.
                if (!TextUtils.isEmpty(sendGiftMsg.getLevel())) {
                    if (loginInfo.getUserId().equals(sendGiftMsg.getFromUserId())) {
                        loginInfo.setEmceelevel(sendGiftMsg.getLevel());
                        LocalDataManager.getInstance().saveLoginInfo(loginInfo);
                    }
                }
                localGiftController.enqueue(adapter(sendGiftMsg));


                // Uses the cached SVGA file when the database has an entry whose path/name file
                // can be opened (mode 1). It falls back to streaming the gift URL (mode 2) when
                // the entry, its path or name, or the file is missing.
                if (!TextUtils.isEmpty(sendGiftMsg.getGiftUrl())) {
                    GiftEntity entity = DbUtil.getInstance(getActivity()).getGiftEntity(sendGiftMsg.getGift_id(), sendGiftMsg.getGiftUrl());
                    if (entity != null && !TextUtils.isEmpty(entity.getFilePath()) && !TextUtils.isEmpty(entity.getFileName())) {
                        if (isFileInput(entity.getFilePath() + "/" + entity.getFileName())) {
                            svgaAnimController.enqueue(entity.getFilePath() + "/" + entity.getFileName(), 1);
                        } else {
                            svgaAnimController.enqueue(sendGiftMsg.getGiftUrl(), 2);
                        }
                    } else {
                        svgaAnimController.enqueue(sendGiftMsg.getGiftUrl(), 2);
                    }

                }
                break;
            case 5://欢迎消息与座驾动画
                SystemWelcome systemWelcome = (SystemWelcome) msg.obj;
                // Updates the online count. The anchor side skips its own welcome and forwards
                // every other welcome to the activity as publish update 1; viewers list every
                // welcome.
                tvOnlineCount.setText(systemWelcome.getAudiencenum() + "人在线");
                if (getRoomType() == 2) {
                    if (!systemWelcome.getId().equals(loginInfo.getUserId())) {
                        chatListAdapter.addMessage(systemWelcome);
                        ((MixRoomActivity) getActivity()).updatePublishInfo(1, systemWelcome);
                    }
                } else {
                    chatListAdapter.addMessage(systemWelcome);
                }

                // Entrances by the room owner get no effects. Others get the VIP animation when
                // is_vip is "1" or the parsed level is above 30, so level 31 qualifies and 30 does
                // not. A mount URL is resolved to a local file or remote URL the same way as gift
                // SVGA files.
                if (!getRoomUserId().equals(systemWelcome.getId())) {
                    if (systemWelcome.getIs_vip().equals("1") || ChatListAdapter.parseLevel(systemWelcome.getLevel()) > 30) {
                        vipAnimController.enqueue(systemWelcome);
                    }
                    if (!TextUtils.isEmpty(systemWelcome.getMounts_url())) {
                        GiftEntity entity = DbUtil.getInstance(getActivity()).getGiftEntity(systemWelcome.getGift_id(), systemWelcome.getMounts_url());
                        if (entity != null && !TextUtils.isEmpty(entity.getFilePath()) && !TextUtils.isEmpty(entity.getFileName())) {
                            if (isFileInput(entity.getFilePath() + "/" + entity.getFileName())) {
                                lottieAnimController.enqueue(entity.getFilePath() + "/" + entity.getFileName(), 1);
                            } else {
                                lottieAnimController.enqueue(systemWelcome.getMounts_url(), 2);
                            }
                        } else {
                            lottieAnimController.enqueue(systemWelcome.getMounts_url(), 2);
                        }

                    }
                }
                break;
            case 7://用户退出，更新在线人数
                SystemExit systemExit = (SystemExit) msg.obj;
                tvOnlineCount.setText(systemExit.getAudiencenum() + "人在线");
                break;
            case 8://系统消息
                SystemMsg systemMsg = (SystemMsg) msg.obj;
                if (systemMsg.getUid().equals(loginInfo.getUserId())) {
                    chatListAdapter.addMessage(systemMsg);
                }
                break;
            case 9://关注的消息
                SystemFollow systemFollow = (SystemFollow) msg.obj;
                chatListAdapter.addMessage(systemFollow);

                break;
            case 10://分享出去的消息
                ShareMsg shareMsg = (ShareMsg) msg.obj;
                chatListAdapter.addMessage(shareMsg);
                break;
            case 11://账号在其他地方登录，退出直播间
                // The exit caused by a login from another device is triggered only when the flag
                // is "0", and is told whether this is room type 1.
                if (mIs_oneself.equals("0")) {
                    if (getActivity() != null) {
                        ((MixRoomActivity) getActivity()).UserExitAction(getRoomType() == 1);
                    }
                }
                break;
            case 12://用户退出直播间的消息
                SystemExit systemExit1 = (SystemExit) msg.obj;
                tvOnlineCount.setText(systemExit1.getAudiencenum() + "人在线");
                chatListAdapter.addMessage(systemExit1);
                break;
            case 13:
                ((MixRoomActivity) getActivity()).KickoutLiveRoom(1, getResources().getString(R.string.room_live_exit));
                break;
            case 14:
                SystemMsg systemOpenLiveMsg = (SystemMsg) msg.obj;
                ((MixRoomActivity) getActivity()).KickoutLiveRoom(2, systemOpenLiveMsg.getContent());
                break;
            case 15:
                SystemMsg systemCloseLiveMsg = (SystemMsg) msg.obj;
                ((MixRoomActivity) getActivity()).KickoutLiveRoom(1, systemCloseLiveMsg.getContent());
                break;
            case 16:
                UserPublicMsg userPublicMsg1 = (UserPublicMsg) msg.obj;
                if (userPublicMsg1.getFrom_user_id().equals(loginInfo.getUserId())) {
                    edtChatContent.setText("");
                }
                chatListAdapter.addMessage(userPublicMsg1);
                break;
            case 19:
                SystemExit systemExit2 = (SystemExit) msg.obj;
                chatListAdapter.addMessage(systemExit2);
                break;
            case 20://禁言
                ((MixRoomActivity) getActivity()).KickoutLiveRoom(2, getResources().getString(R.string.room_live_shutup));
                break;
            // Horn, site-wide gift and site-wide notice messages are only queued for their banner
            // animations and are not added to the chat list.
            case 27://全频道喇叭通知
                SystemLabaMsg systemLabaMsg = (SystemLabaMsg) msg.obj;
                labaAnimController.enqueue(systemLabaMsg);
                break;
            case 17://全站礼物通知动画
                NoticeSystemMsg giftSystemMsg = (NoticeSystemMsg) msg.obj;
                giftNoticeAnimController.enqueue(giftSystemMsg);
                break;
            case 18://全站通知动画
                NoticeSystemMsg noticeSystemGiftMsg = (NoticeSystemMsg) msg.obj;
                noticeAnimController.enqueue(noticeSystemGiftMsg);
                break;
            case 26://踢出直播间
                ((MixRoomActivity) getActivity()).KickoutLiveRoom(1, getResources().getString(R.string.room_live_black));
                break;
            // The co-host and position codes below are passed to MixRoomActivity unchanged; codes
            // 30 and 31 both end in mikeDown.
            case 28:
                SystemWelcome position1 = (SystemWelcome) msg.obj;
                ((MixRoomActivity) getActivity()).updatePublishInfo(2, position1);
                break;
            case 29://连麦
                SystemWelcome anchor = (SystemWelcome) msg.obj;
                ((MixRoomActivity) getActivity()).mikeMix(anchor);
                break;
            case 30:
            case 31:
                SystemWelcome other1 = (SystemWelcome) msg.obj;
                ((MixRoomActivity) getActivity()).mikeDown(other1);
                break;
            case 32:
                SystemWelcome system = (SystemWelcome) msg.obj;
                ((MixRoomActivity) getActivity()).updatePlayerInfo(1, system);
                break;
            case 33:
                SystemWelcome position = (SystemWelcome) msg.obj;
                ((MixRoomActivity) getActivity()).updatePublishInfo(3, position);
                break;
            case 34:
                SystemWelcome position_time_out = (SystemWelcome) msg.obj;
                ((MixRoomActivity) getActivity()).updatePublishInfo(4, position_time_out);
                break;
            case 44:
                SystemWelcome position_other_close = (SystemWelcome) msg.obj;
                ((MixRoomActivity) getActivity()).updatePublishInfo(5, position_other_close);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Copies the sender and gift fields of a gift message into the action object used by the local
     * gift bar animation; gift_count becomes the combo count.
     */
    private SendGiftAction adapter(SendGiftMsg msg) {
        SendGiftAction action = new SendGiftAction();
        action.setAvatar(msg.getFromUserAvatar());
        action.setFromUid(msg.getFromUserId());
        action.setCombo(msg.getGift_count());
        action.setNickname(msg.getFromUserName());
        action.setGiftIcon(msg.getGiftIcon());
        action.setGiftName(msg.getGiftName());
        action.setGiftNameTemp(msg.getGiftNameTemp());
        return action;
    }

    /**
     * Closes the share sheet and input, hides the chat bar, and makes sure the chat list is
     * visible again.
     */
    protected void onRootClickAction() {
        hideShareLayout();
        showInputLayout(false);
        llChatBar.setVisibility(View.GONE);
        chat_all_content.setVisibility(View.VISIBLE);
    }


    /**
     * Teardown order: pause the flake views, clear every animation queue, unbind and shut down the
     * socket service, leave the chat room, then cancel presenter tasks. The event handler is
     * removed in both quitChatRoom callbacks, so it is detached whichever way the quit ends,
     * though only after that answer arrives.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        /** silent destroy these flake views */
        for (FlakeView flakeView : flakeViewArray) {
            if (flakeView != null) {
                flakeView.pause();
            }
        }

        /** remove inroom animators */
        if (localGiftController != null) {
            localGiftController.removeAll();
        }

        if (vipAnimController != null) {
            vipAnimController.removeAll();
        }

        if (noticeAnimController != null) {
            noticeAnimController.removeAll();
        }
        if (giftNoticeAnimController != null) {
            giftNoticeAnimController.removeAll();
        }
        if (svgaAnimController != null) {
            svgaAnimController.removeAll();
        }

        if (labaAnimController != null) {
            labaAnimController.removeAll();
        }

        if (lottieAnimController != null) {
            lottieAnimController.removeAll();
        }
        // 解绑websocket服务
        if (wsConnection != null) {
            getActivity().unbindService(wsConnection);
        }
        // 关闭websocket
        if (wsService != null)
            wsService.prepareShutdown();

        SealAppContext.quitChatRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                SealAppContext.removeEventHandler(handler);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                SealAppContext.removeEventHandler(handler);
            }
        });
        mPresenter.unsubscribeTasks();
    }

    private HomeFragmentHandler homeFragmentHandler;

    /**
     * Asks the presenter for the room banners; the result arrives in showBanner.
     */
    protected void getbanner(String id) {
        mPresenter.getbanner(id);

    }


    /**
     * Finds the header and toolbar views. The anchor side gets the anchor button and fan-club
     * icon, with the follow view's visibility left as the layout set it. Viewers get the lift
     * button and follow icon, and that view is made visible.
     */
    private void initAudienceBar(View view) {

        tvUserid = (TextView) $(view, R.id.room_tv_live_user_id);
        tvUserName = (TextView) $(view, R.id.room_tv_label_user_name);
        tvGuildName = (TextView) $(view, R.id.room_tv_live_guild_name);
        tvOnlineCount = (TextView) $(view, R.id.room_tv_live_user_count);
        room_guanzhu = (ImageView) $(view, R.id.room_live_guanzhu);//关注
        room_svc = (ImageView) $(view, R.id.image_svc);//客服图标
        ima_user_vip = (ImageView) $(view, R.id.ima_user_vip);//vip图标
        room_rank = (ImageView) $(view, R.id.ima_room_rank);//等级
        room_total_rank = (ImageView) $(view, R.id.room_image_rank);//直播间贡献榜
        imgbtnCamera = (ImageButton) $(view, R.id.room_imgbtn_flash);
        if (getRoomType() == 2) {
            imgbtnCamera.setBackgroundResource(R.drawable.icon_room_anchor_btn);
            room_guanzhu.setBackgroundResource(R.drawable.icon_create_fans);
        } else {
            imgbtnCamera.setBackgroundResource(R.drawable.ic_room_popup_lift);
            room_guanzhu.setBackgroundResource(R.drawable.room_live_guanzhu);
            room_guanzhu.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Show: reveals the chat bar, slides the header out only if it was visible, focuses the field,
     * asks for the keyboard and hides the operation bar. Hide: restores the operation bar, slides
     * the header back in only if it was hidden, hides the chat bar and dismisses the keyboard.
     */
    @Override
    public void showInputLayout(boolean show) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            llChatBar.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                if (llHeader.getVisibility() == View.VISIBLE) {
                    Animation in1 = AnimationUtils.loadAnimation(getActivity(), R.anim.top_out);
                    llHeader.startAnimation(in1);
                }

            }
            llHeader.setVisibility(View.INVISIBLE);
            if (inputMethodManager != null) {
                edtChatContent.requestFocus();
                inputMethodManager.showSoftInput(edtChatContent, InputMethodManager.SHOW_IMPLICIT);
            }
            llOperationBar.setVisibility(View.INVISIBLE);
        } else {
            llOperationBar.setVisibility(View.VISIBLE);
            if (llHeader.getVisibility() == View.GONE || llHeader.getVisibility() == View.INVISIBLE) {
                llHeader.setVisibility(View.VISIBLE);
                if (getActivity() != null) {
                    Animation in1 = AnimationUtils.loadAnimation(getActivity(), R.anim.top_in);
                    llHeader.startAnimation(in1);
                }
            }

            llChatBar.setVisibility(View.INVISIBLE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(edtChatContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * The activity uses this through HasInputLayout to reach the chat bar.
     */
    @Override
    public ViewGroup getInputLayout() {
        return llChatBar;
    }

    //用户信息弹出框
    protected void showUserInfoDialog(@NonNull String uid, final int roomType) {
        if (TextUtils.isEmpty(uid)) {
            toastShort("错误的用户ID");
            return;
        }
        dialog = new UserInformationDialog(getActivity());
        dialog.setUserId(getRoomUserId(), uid, roomType);
        dialog.setKickListener(new UserInformationDialog.Onlistener() {
            int type = roomType;

            @Override
            public void onDeal(final String uid) {
                final DealToolsDialog toolsDialog = new DealToolsDialog(getActivity());
                toolsDialog.setRoomType(type);
                toolsDialog.setListerner(new DealToolsDialog.Onlistener() {
                    @Override
                    public void onReport() {
                        getContext().startActivity(ReportActivity.createIntent(getContext(), uid));
                    }

                    @Override
                    public void onKick() {
                        // Kick and gag reach the presenter only on the anchor side; other room
                        // types return without doing anything.
                        if (getRoomType() == 2) {
                            MobclickAgent.onEvent(getActivity(), "live_room_shotoff");
                            mPresenter.selectOutRoom(uid, mRoomId);
                        } else {
                            return;
                        }
                    }

                    @Override
                    public void onGag() {
                        if (getRoomType() == 2) {
                            MobclickAgent.onEvent(getActivity(), "live_room_gag");
                            mPresenter.addGagUser(uid, mRoomId);
                        } else {
                            return;
                        }

                    }
                });
                toolsDialog.show();
            }

            //取消关注
            @Override
            public void unStarUser(String uid) {

                // Unfollowing the room owner shows the follow icon again and records is_attention
                // "0"; other uids are ignored.
                if (uid.equals(getRoomUserId())) {
                    room_guanzhu.setVisibility(View.VISIBLE);
                    room_guanzhu.setBackgroundResource(R.drawable.room_live_guanzhu);
                    anchorInfo.setIs_attention("0");
                } else {
                    return;
                }

            }

            //关注
            @Override
            public void starUser(String uid) {
                // Following the room owner hides the follow icon and records is_attention "1". For
                // a viewer it also stops startFollowTimer. If fans_exists is "1", the same view
                // comes back as the fan-club icon.
                if (uid.equals(getRoomUserId())) {
                    room_guanzhu.setVisibility(View.GONE);
                    anchorInfo.setIs_attention("1");
                    if (getRoomType() == 1) {
                        if (startFollowTimer != null) {
                            startFollowTimer.cancel();
                        }
                    }
                    if (fans_exists.equals("1")) {
                        room_guanzhu.setVisibility(View.VISIBLE);
                        room_guanzhu.setBackgroundResource(R.drawable.icon_create_fans);
                    }
                } else {
                    return;
                }
            }

            @Override
            public void clicStarUser() {

            }

            // Booking goes through is_bindingPhone on the presenter, which answers in
            // is_bindingPhone below. Voice chat cannot start from inside the room, and the toast
            // differs when the service belongs to the room owner.
            @Override
            public void onClickYoiService(String serviceName, String serviceRrice, String serviceId) {
                MobclickAgent.onEvent(getActivity(), "room_user_dialog_service");
                //弹出预约服务对话框
                mUserServiceDialog = new UserServiceDialog(getActivity());
                mUserServiceDialog.setUserDate(serviceName, serviceRrice, serviceId);
                mUserServiceDialog.setOnItemClickListener(new UserServiceDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(String userId) {
                        MobclickAgent.onEvent(getActivity(), "room_user_yuyue_service");
                        mPresenter.is_bindingPhone(loginInfo.getUserId(), userId);
                    }

                    @Override
                    public void onVoiceChat(ServerInfo serverInfo) {
                        if (getRoomUserId().equals(serverInfo.getF_uid())) {
                            toastShort("达人正在直播，请稍后再试");
                        } else {
                            toastShort("请退出直播间后再试");
                        }
                    }
                });
                mUserServiceDialog.show();
            }
        });
        dialog.show();
    }

    //初始化喇叭蒙层
    protected void updatemLabaDate(LiveRoomInfo bannerdata) {
        // Stores the room info as anchorInfo, the source of horn price and count for every horn
        // flow. An empty horn image hides the overlay. is_force_show "1" hides its close button,
        // so the overlay can't be dismissed.
        anchorInfo = bannerdata;
        if (TextUtils.isEmpty(anchorInfo.getHorn_image())) {
            rl_room_laba.setVisibility(View.GONE);
        } else {
            rl_room_laba.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(getContext(), anchorInfo.getHorn_image(), image_room_laba_url);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.set_scale_animation_play);
            rl_room_laba.setAnimation(animation);
            if (anchorInfo.getIs_force_show().equals("1")) {
                image_room_is_close.setVisibility(View.GONE);
            } else {
                image_room_is_close.setVisibility(View.VISIBLE);
            }
        }

        // The close button stops the scale animation and hides the overlay. A new click
        // subscription is added on every call to this method.
        RxView.clicks(image_room_is_close).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                rl_room_laba.clearAnimation();
                rl_room_laba.setVisibility(View.GONE);
            }
        });//点击关闭喇叭蒙层
    }

    /**
     * Leaves horn mode: the limit returns to 100, the buy button is hidden, the icon is deselected
     * and the hint is cleared. The draft text is kept.
     */
    public void hindLaba() {
        isSelectLaba = false;
        sendMaxLength = 100;
        btnBuyLaba.setVisibility(View.GONE);
        room_laba_chat.setSelected(false);
        edtChatContent.setHint("");
    }

    //预约信息提交的确认
    @Override
    public void is_bindingPhone(OrderPhoneEntity iscompleted, String useruid) {
        if (iscompleted != null) {
            if ("1".equals(iscompleted.getIs_bindingPhone())) {
                startActivity(PhoneBindingActivity.createIntent(getActivity(), loginInfo.getUserId(), "9"));//跳转到绑定手机号界面
            } else {
                if ("0".equals(iscompleted.getNoCompleteOrder())) {
                    ActivityJumper.jumpToPlaceOrder(getActivity(), useruid);
                } else {//订单未完成
                    toastShort("您的订单尚未完成，请完成后在预约");
                }
            }
        }
    }

    //踢出直播间，对应的显示
    @Override
    public void showdate() {
        toastShort("踢出成功");
    }

    @Override
    public void showGag(String message) {
        toastShort(message);
    }

    @Override
    public void chatroominfo(LoginInfo data) {
        // Copies the VIP flag and level from the chat-room lookup into the stored login before the
        // activity is told joining succeeded, so the first messages carry the right level.
        loginInfo.setIs_vip(data.getIs_vip());
        loginInfo.setEmceelevel(data.getLevel());
        LocalDataManager.getInstance().saveLoginInfo(loginInfo);
        ((MixRoomActivity) getActivity()).joinChatRoomSuccess();
    }

    @Override
    public void showBanner(List<LiveBanner> datas) {
        // An empty list leaves the banner hidden. Otherwise a new HomeFragmentHandler bound to
        // this fragment shows the data and posts message 5 after 3000 ms; onPagerChange advances
        // one page.
        if (datas.size() > 0) {
            homeFragmentHandler = new HomeFragmentHandler();
            homeFragmentHandler.setMixRoomContext(this);
            roomBannerView.setVisibility(View.VISIBLE);
            roomBannerView.setData(datas);
            homeFragmentHandler.sendEmptyMessageDelayed(5, 3000);
        }
    }


    public void onPagerChange() {//轮播图
        roomBannerView.showNextPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes pending message 5 so the banner does not advance while paused; onResume posts it
        // again with the same 3000 ms delay.
        if (homeFragmentHandler != null) {
            homeFragmentHandler.removeMessages(5);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开启轮播图
        if (homeFragmentHandler != null) {
            homeFragmentHandler.sendEmptyMessageDelayed(5, 3000);
        }
    }


    public void labaClick() {
        // Opens the input directly in horn mode. The hint is filled only when anchorInfo is
        // already known, so this is safe to call before updatemLabaDate.
        showInputLayout(true);
        isSelectLaba = true;
        sendMaxLength = 30;
        btnBuyLaba.setVisibility(View.VISIBLE);
        room_laba_chat.setSelected(true);
        if (anchorInfo != null) {
            edtChatContent.setHint(anchorInfo.getHorn_coin() + "熊盾/次（剩余" + anchorInfo.getHorn_send_count() + "次）");
        }
    }

    public void updateLaba(String horn_send_count) {
        // Stores the new remaining horn count and refreshes the hint with it; anchorInfo must
        // already be set.
        anchorInfo.setHorn_send_count(horn_send_count);
        edtChatContent.setHint(anchorInfo.getHorn_coin() + "熊盾/次（剩余" + anchorInfo.getHorn_send_count() + "次）");
    }

    //送礼特效

    private void giftEffect(int position) {
        // Each position keeps one flake view and one timer. If the timer is running, the gift adds
        // flakes to the live view (3, 5, 8, 9, 10, 15 for positions 1 to 6). Otherwise a new view
        // starts with 5, 8, 10, 12, 15 or 20 flakes. The timer lasts 8 s for positions 1 and 2, 10
        // s for 3 and 4 and 12 s for 5 and 6, and clears the container when it finishes.
        if (position == 1) {
            if (isCountDownTimer1) {
                flakeView1.addFlakes(3);
            } else {
                flakeView1 = new FlakeView(getActivity(), R.drawable.gift_effect_1, 5, "1礼物");
                gift_container1.addView(flakeView1);
            }
            // Cancelling and restarting makes every repeat gift extend the effect to a full
            // period. For example, a kiss at 0 s and another at 5 s keep position 1 alive until 13
            // s.
            if (countDownTimer1 != null) {
                countDownTimer1.cancel();
                countDownTimer1.start();
                isCountDownTimer1 = true;
            } else {
                // The timer is created once per position and reused. onFinish empties the
                // container and clears the flag, so the next gift builds a new view.
                countDownTimer1 = new CountDownTimer(8000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        gift_container1.removeAllViews();
                        countDownTimer1.cancel();
                        isCountDownTimer1 = false;
                    }
                };
                countDownTimer1.start();
                isCountDownTimer1 = true;

            }

        } else if (position == 2) {
            if (isCountDownTimer2) {
                flakeView2.addFlakes(5);
            } else {
                flakeView2 = new FlakeView(getActivity(), R.drawable.gift_effect_2, 8, "2礼物");
                gift_container2.addView(flakeView2);
            }
            if (countDownTimer2 != null) {
                countDownTimer2.cancel();
                countDownTimer2.start();
                isCountDownTimer2 = true;
            } else {
                countDownTimer2 = new CountDownTimer(8000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        gift_container2.removeAllViews();
                        countDownTimer2.cancel();
                        isCountDownTimer2 = false;
                    }
                };
                countDownTimer2.start();
                isCountDownTimer2 = true;
            }
        } else if (position == 3) {
            if (isCountDownTimer3) {
                flakeView3.addFlakes(8);
            } else {
                flakeView3 = new FlakeView(getActivity(), R.drawable.gift_effect_3, 10, "3礼物");
                gift_container3.addView(flakeView3);
            }
            if (countDownTimer3 != null) {
                countDownTimer3.cancel();
                countDownTimer3.start();
                isCountDownTimer3 = true;
            } else {
                countDownTimer3 = new CountDownTimer(10000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        gift_container3.removeAllViews();
                        countDownTimer3.cancel();
                        isCountDownTimer3 = false;
                    }
                };
                countDownTimer3.start();
                isCountDownTimer3 = true;
            }
        } else if (position == 4) {
            if (isCountDownTimer4) {
                flakeView4.addFlakes(9);
            } else {
                flakeView4 = new FlakeView(getActivity(), R.drawable.gift_effect_4, 12, "4礼物");
                gift_container4.addView(flakeView4);
            }
            if (countDownTimer4 != null) {
                countDownTimer4.cancel();
                countDownTimer4.start();
                isCountDownTimer4 = true;
            } else {
                countDownTimer4 = new CountDownTimer(10000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        gift_container4.removeAllViews();
                        countDownTimer4.cancel();
                        isCountDownTimer4 = false;
                    }
                };
                countDownTimer4.start();
                isCountDownTimer4 = true;
            }
        } else if (position == 5) {
            if (isCountDownTimer5) {
                flakeView5.addFlakes(10);
            } else {
                flakeView5 = new FlakeView(getActivity(), R.drawable.gift_effect_5, 15, "5礼物");
                gift_container5.addView(flakeView5);
            }
            if (countDownTimer5 != null) {
                countDownTimer5.cancel();
                countDownTimer5.start();
                isCountDownTimer5 = true;
            } else {
                countDownTimer5 = new CountDownTimer(12000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        gift_container5.removeAllViews();
                        countDownTimer5.cancel();
                        isCountDownTimer5 = false;
                    }
                };
                countDownTimer5.start();
                isCountDownTimer5 = true;
            }
        } else if (position == 6) {
            if (isCountDownTimer6) {
                flakeView6.addFlakes(15);
            } else {
                flakeView6 = new FlakeView(getActivity(), R.drawable.gift_effect_6, 20, "6礼物");
                gift_container6.addView(flakeView6);
            }
            if (countDownTimer6 != null) {
                countDownTimer6.cancel();
                countDownTimer6.start();
                isCountDownTimer6 = true;
            } else {
                countDownTimer6 = new CountDownTimer(12000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        gift_container6.removeAllViews();
                        countDownTimer6.cancel();
                        isCountDownTimer6 = false;
                    }
                };
                countDownTimer6.start();
                isCountDownTimer6 = true;

            }
        }
    }

    /**
     * websocket连接
     */
    private void initWebSocket() {
        // 绑定websocket的service
        getActivity().bindService(WebSocketService.createIntent(getActivity()), wsConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Tracks socket state for sendPublicMsg and registers the SendPubMsg listener, which must run
     * after wsService is set. Each public message the socket relays is serialized again and
     * forwarded into the RongIM chat room. The sender's own input is cleared when the relayed
     * message is theirs.
     */
    protected void initWsListeners() {
        wsService.OnWebSocketLitener(new WebSocketService.WebSocketListener() {
            @Override
            public void onWebSocketCompleted() {
                //记录websocket是否连接成功
                isWebSocket = true;
            }

            @Override
            public void onWebSocketError() {
                isWebSocket = false;
            }
        });
        WsListener msgListener = new WsListener<UserPublicMsg>() {
            @Override
            public void handleData(UserPublicMsg userPublicMsg) {
                if (userPublicMsg.getFrom_user_id().equals(loginInfo.getUserId())) {
                    edtChatContent.setText("");
                }
                String text;
                // Both branches produce Gson JSON; the second routes through the NBS
                // instrumentation wrapper.
                if (!(gson instanceof Gson)) {
                    text = gson.toJson(userPublicMsg);
                } else {
                    text = NBSGsonInstrumentation.toJson(gson, userPublicMsg);
                }
                TextMessage content = new TextMessage(text);
                SealAppContext.sendMessage(content);
            }
        };
        wsService.registerListener("SendPubMsg", msgListener);
    }


    /**
     * Shows the share sheet and slides it up from the bottom; hideShareLayout hides it without an
     * animation.
     */
    protected void showShareLayout(Context context) {
        //显示分享表格
        shareLayout.setVisibility(View.VISIBLE);
        Animation in = AnimationUtils.loadAnimation(context, R.anim.room_buttom_in);
        shareLayout.startAnimation(in);
    }

    protected void hideShareLayout() {
        //隐藏分享表格
        shareLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Plays the same bottom slide-in on any view given by a subclass.
     */
    protected void showAnimIn(View view) {
        Animation in1 = AnimationUtils.loadAnimation(getActivity(), R.anim.room_buttom_in);
        view.startAnimation(in1);
    }


    /**
     * A non-null status reports why a call can't start. Statuses "1" to "8" map to: blocked by the
     * host, service closed, host is live, host is in a call, host offline, low balance (with a
     * wallet dialog), host being invited, and no phone bound. Unknown codes do nothing. A null
     * status opens the confirm dialog, which calls sureUserVoiceCall on the presenter.
     */
    @Override
    public void invitationVoiceCall(VoiceStatus voiceStatus, final UserInfo userInfo) {//邀请语音通话
        if (voiceStatus != null) {
            if ("1".equals(voiceStatus.getStatus())) {
                toastShort("您已被达人拉黑");
            } else if ("2".equals(voiceStatus.getStatus())) {
                toastShort("达人服务已关闭");
            } else if ("3".equals(voiceStatus.getStatus())) {
                toastShort("达人直播中，请稍后再试");
            } else if ("4".equals(voiceStatus.getStatus())) {
                toastShort("达人正在通话中 (正在通话)");
            } else if ("5".equals(voiceStatus.getStatus())) {
                toastShort("当前达人不在线");
            } else if ("6".equals(voiceStatus.getStatus())) {
                ClearChatDialog chatDialog = new ClearChatDialog(getActivity(), "熊盾余额不足，充值后立即通话~", 8);
                chatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                    @Override
                    public void onClick() {
                        ActivityJumper.jumpTomeWallet(getActivity());
                    }
                });
                chatDialog.show();
            } else if ("7".equals(voiceStatus.getStatus())) {
                toastShort("达人正在通话中 (正在邀请中)");
            } else if ("8".equals(voiceStatus.getStatus())) {
                toastShort("未绑定手机号");
            }
        } else {
            // Only one confirm dialog at a time: if the previous one is still showing, the request
            // is ignored.
            if (mVoiceSureDialog != null) {
                if (mVoiceSureDialog.isShowing()) {
                    return;
                }
            }
            mVoiceSureDialog = new VoiceSureDialog(getActivity(), userInfo);
            mVoiceSureDialog.setiCallBack(new VoiceSureDialog.ICallBack() {
                @Override
                public void onClick(UserInfo userInfo) {
                    mPresenter.sureUserVoiceCall(userInfo.getUid(), userInfo);
                }
            });
            mVoiceSureDialog.show();
        }
    }

    @Override
    public void sureUserVoiceCall(UserInfo userInfo) {
        // Copies the target user's avatar, ids, name and coin rate, plus the current user id, into
        // a VoiceMsg and opens the voice chat screen with it in mode 0.
        VoiceMsg msg = new VoiceMsg();
        msg.setAli_avatar(userInfo.getAvatar());
        msg.setF_uid(userInfo.getId());
        msg.setNickname(userInfo.getNickname());
        msg.setSendUserUid(LocalDataManager.getInstance().getLoginInfo().getUserId());
        msg.setAndroidCoin(userInfo.getCoin());
        msg.setF_id(userInfo.getF_id());
        ActivityJumper.jumpToVoiceChat(getActivity(), msg, 0);
    }

    @Override
    public void sengLabaReady(int type, String balance, String data, String message) {
        // Type 1 means the horn was sent. It leaves horn mode, clears the input, stores the
        // remaining count, updates the balance in the activity, and also posts the text as an
        // ordinary public message. Type 2 shows the low-balance dialog leading to the wallet;
        // other types are ignored.
        if (type == 1) {
            hindLaba();
            edtChatContent.setText("");
            anchorInfo.setHorn_send_count(data);
            ((MixRoomActivity) getActivity()).updatePlayerCoin(balance);
            sendPublicMsg(message);
        } else if (type == 2) {
            String contect = getContext().getResources().getString(R.string.room_live_gift_money) + "？";
            ClearChatDialog chatDialog = new ClearChatDialog(getContext(), contect, 15);
            chatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                @Override
                public void onClick() {
                    ActivityJumper.jumpTomeWallet(getActivity());
                }
            });
            chatDialog.show();
        }
    }

    @Override
    public void showMyLabaData(int type, final MyPackerLabaInfo myPackerLabaInfo) {
        // Type 1 follows a successful horn purchase: it stores the new count and balance and shows
        // the result dialog in mode 3, whose cancel button opens the backpack screen. Type 2 shows
        // the low-balance dialog.
        if (type == 1) {
            anchorInfo.setHorn_send_count(myPackerLabaInfo.getHorn_count());
            ((MixRoomActivity) getActivity()).updatePlayerCoin(myPackerLabaInfo.getCoin());
            BuyBiglabaDialog buyBiglabaDialog = new BuyBiglabaDialog(getContext());
            buyBiglabaDialog.setiCallBack(new BuyBiglabaDialog.ICallBack() {
                @Override
                public void onCancelClick() {
                    startActivity(MyPackerActivity.createIntent(getActivity()));
                }

                @Override
                public void onSureClick() {

                }
            });

            buyBiglabaDialog.show();
            String laba_buy_three = getString(R.string.laba_buy_three, myPackerLabaInfo.getHorn_count());
            buyBiglabaDialog.updateContent(3, laba_buy_three, "");

        } else if (type == 2) {
            String contect = getResources().getString(R.string.room_live_gift_money);
            ClearChatDialog chatDialog = new ClearChatDialog(getContext(), contect, 15);
            chatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                @Override
                public void onClick() {
                    ActivityJumper.jumpTomeWallet(getContext());
                }
            });
            chatDialog.show();
        }
    }

    protected void sendPublicMsg(String sendChatInfo) {
        // Builds a SendPubMsg from the stored login, with fan data from the fields and level "1"
        // when no level is stored. It sends the same JSON over the socket when connected, or as a
        // RongIM text message otherwise. The socket path comes back through the listener in
        // initWsListeners.
        UserPublicMsg msg = new UserPublicMsg();
        msg.setType("SendPubMsg");
        msg.setFromClientName(loginInfo.getNickname());
        msg.setFrom_user_id(loginInfo.getUserId());
        msg.setContent(sendChatInfo);
        msg.setAli_avatar(loginInfo.getAvatar());
        msg.setIs_vip(loginInfo.getIs_vip());
        msg.setFans_exists(fans_exists);
        msg.setFans_level(fans_level);
        if (TextUtils.isEmpty(loginInfo.getEmceelevel())) {
            msg.setLevel("1");
        } else {
            msg.setLevel(loginInfo.getEmceelevel());
        }
        String content;
        if (!(gson instanceof Gson)) {
            content = gson.toJson(msg);
        } else {
            content = NBSGsonInstrumentation.toJson(gson, msg);
        }
        final TextMessage textMessage = new TextMessage(content);

        if (isWebSocket) {
            wsService.sendRequest(content);
        } else {
            SealAppContext.sendMessage(textMessage);
        }

    }

    /**
     * Returns true only when the file exists and can be opened for reading. A missing file, or an
     * open failure such as missing permission, gives false, which makes callers fall back to the
     * remote URL.
     */
    private boolean isFileInput(String filePath) {
        FileInputStream is;
        File wareFile = new File(filePath);
        if (wareFile.exists()) {
            try {
                is = new FileInputStream(wareFile);
            } catch (FileNotFoundException e) {
                is = null;
                e.printStackTrace();
            }
        } else {
            is = null;
        }
        return is != null;
    }


    //获取粉丝榜
    protected void loadFansList(String useruid) {
        // The three fan-list helpers simply forward to RoomPresenter, so subclasses reach those
        // requests without holding the presenter.
        mPresenter.loadFansList(useruid);
    }

    protected void appFansList(String useruid, int type) {
        mPresenter.appFansList(useruid, type);
    }

    protected void anchorFansInfo(String useruid) {
        mPresenter.anchorFansInfo(useruid);
    }


    /**
     * Called first in initViews with the fragment's arguments bundle, before any abstract getter
     * below is read.
     */
    protected abstract void parseArguments(Bundle arguments);

    /**
     * Flag string passed to selectChatRoom; handleMessage case 11 acts only when it is "0".
     */
    protected abstract String getis_oneself();

    /**
     * Room type for this screen: 2 selects the anchor-side behaviour and 1 the viewer-specific
     * steps; it is read again on many event paths, not only in initViews.
     */
    protected abstract int getRoomType();

    /**
     * User id of the room owner; it is compared with sender ids to skip owner effects and to tie
     * follow changes to the header.
     */
    protected abstract String getRoomUserId();

    /**
     * Room id for the WebSocket login and room requests; it is also compared with the stored
     * current room number on touch.
     */
    protected abstract String getWsRoomId();

    protected LinearLayout mRankLay;


}
