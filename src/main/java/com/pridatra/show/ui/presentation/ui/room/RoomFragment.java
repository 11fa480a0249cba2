/*
 * Runs the shared user interface of a live-streaming room for both the anchor side (room type 2)
 * and the viewer side. initViews binds the header, chat bar, share sheet, horn-message mode, six
 * gift-effect slots, the animation queues and the PK score panel to the layout. Room events arrive
 * as Messages on a Handler registered with SealAppContext, and handleMessage dispatches each one
 * by its what code. Outgoing public chat goes through the bound WebSocketService while the socket
 * reports success, and through the IM chat room otherwise. RoomPresenter does the network calls
 * and answers through the RoomUiInterface callbacks. Subclasses supply the room id, owner id, room
 * type and identity through abstract hooks.
 */
package com.pridatra.show.ui.presentation.ui.room;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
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
import com.pridatra.show.ui.data.bean.websocket.NoticeSystemMsg;
import com.pridatra.show.ui.data.bean.websocket.RoomPublicMsg;
import com.pridatra.show.ui.data.bean.websocket.SendGiftMsg;
import com.pridatra.show.ui.data.bean.websocket.ShareMsg;
import com.pridatra.show.ui.data.bean.websocket.SystemExit;
import com.pridatra.show.ui.data.bean.websocket.SystemFollow;
import com.pridatra.show.ui.data.bean.websocket.SystemLabaMsg;
import com.pridatra.show.ui.data.bean.websocket.SystemMsg;
import com.pridatra.show.ui.data.bean.websocket.SystemPkMsg;
import com.pridatra.show.ui.data.bean.websocket.SystemWelcome;
import com.pridatra.show.ui.data.bean.websocket.UserPublicMsg;
import com.pridatra.show.ui.data.bean.websocket.WsOfficialMsg;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.data.websocket.PkOfficialMsg;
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
import com.pridatra.show.ui.presentation.ui.widget.room.pk.PkLeftPlayerView;
import com.pridatra.show.ui.presentation.ui.widget.room.pk.PkRightPlayerView;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.GlideUtils;
import com.pridatra.show.ui.util.PicUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.pridatra.show.ui.util.share.ShareSdkUtil;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Implements Handler.Callback, so the Handler built over this fragment sends each posted event to
 * handleMessage. It implements RoomActivity.HasInputLayout so the activity can reach the chat bar
 * through getInputLayout. A subclass must implement the five abstract hooks, and it drives the PK
 * panel through initPkInfo, startPk, stopPk and updateZhanli. initViews has to run before the
 * other methods, because it creates the presenter, the animation queues and most of the views they
 * touch.
 */
@NBSInstrumented
public abstract class RoomFragment extends BaseFragment  implements RoomActivity.HasInputLayout,
        Handler.Callback,RoomUiInterface {

    protected RelativeLayout llHeader;
    protected LinearLayout mRankLay;
    /**
     * Its clicks pass through a filter in initViews that drops empty text and text longer than
     * sendMaxLength before anything is sent.
     */
    protected TextView btnSendChat;//发送消息
    protected LinearLayout llOperationBar;

    protected SimpleDraweeView draweeAnchor;
    protected TextView tvUserid;
    protected TextView tvUserName;
    protected TextView tvOnlineCount;
    protected TextView tvGuildName;
    protected TextView tvGold;
    protected LinearLayout llGuildBar;
    /**
     * On the anchor side this button shows the fan-club icon. On the viewer side it is the follow
     * button, and the follow and unfollow callbacks of the user dialog toggle it.
     */
    protected ImageView room_guanzhu;//关注按钮
    protected ImageButton imgbtnCamera;
    protected ImageView ima_user_vip;
    protected ImageView room_rank, room_total_rank;
    protected ImageView room_svc;//语音
    protected RelativeLayout mRoot;
    protected RelativeLayout rl_room_laba;//小喇叭
    protected ImageView image_room_laba_url;//小喇叭图标
    protected LinearLayout chat_all_content;
    /**
     * Its selected state tracks isSelectLaba. labaClick and the toggle in initViews select it, and
     * hindLaba clears it.
     */
    protected ImageView room_laba_chat;//喇叭模式开关
    protected  ImageView image_room_is_close;


    private LinearLayout llChatBar;
    protected ListView chatListView;
    /**
     * Every chat-type event from handleMessage is appended here. Its item clicks open the user
     * dialog for whichever sender id the clicked message type carries.
     */
    public ChatListAdapter chatListAdapter;

    protected RoomBannerView roomBannerView;
    /**
     * Serializes UserPublicMsg objects to the JSON text that sendPublicMsg and the SendPubMsg
     * socket listener send.
     */
    public Gson gson;
    /**
     * Filled by initShareCrrangement. The share click handlers read these fields when the click
     * happens, so a later call to initShareCrrangement changes what an existing subscription
     * shares.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareAvatar;
    private View shareLayout;
    private LinearLayout mWechat;
    private LinearLayout mWechatCircle;
    private LinearLayout mWeibo;
    private LinearLayout mQQ;
    private TextView btn_cancel;


    /**
     * Each controller below wraps one player view and queues one kind of animation. onDestroyView
     * calls removeAll on every controller that is not null.
     */
    protected LabaAnimController labaAnimController;
    protected VipAnimController vipAnimController;
    /**
     * The svga and lottie queues take a path and a mode. Mode 1 means a local file path taken from
     * the gift database, and mode 2 means the remote URL from the message.
     */
    protected VipAnimController svgaAnimController;
    protected VipAnimController lottieAnimController;
    protected VipAnimController noticeAnimController;
    protected VipAnimController giftNoticeAnimController;

    /**
     * Stays null when the layout has no room_ll_gift_bar. handleMessage event 4 still enqueues on
     * it, so a layout used with gifts must contain that bar.
     */
    protected IAnimController localGiftController;
    protected LoginInfo loginInfo;
    /**
     * Created only when showBanner receives a non-empty list. onPause and onResume cancel and
     * reschedule its message 5.
     */
    private HomeFragmentHandler homeFragmentHandler;
    protected RelativeLayout mRoot_move;
    protected View play_click_view;
    /**
     * X position of the last ACTION_DOWN on play_click_view. It is compared with the position at
     * ACTION_UP or ACTION_CANCEL to detect a horizontal swipe.
     */
    private int touchMoveX;
    /**
     * True while mRoot_move has been slid off to the right. Only a left swipe brings it back, and
     * only a right swipe while this is false hides it.
     */
    private boolean isHideMove = false;

    protected String connectVideoUid;
    protected TextView btnBuyLaba;
    /**
     * Built with this fragment as its callback, so messages posted to it reach handleMessage.
     * initViews registers it with SealAppContext, and onDestroyView removes it.
     */
    private Handler handler = new Handler(this);

    protected RelativeLayout rl_pk_start;
    protected RelativeLayout rl_pk_congtent;
    private ProgressBar pk_progress_bar;
    private TextView tv_pk_zhanli_one;
    private TextView tv_pk_zhanli_two;
    /**
     * When this is true at onDestroyView, the IM chat room is quit first and the handler is
     * unregistered inside the quit callback.
     */
    protected boolean isStart;
    protected boolean mIsCaling = false;
    protected int duration = 0;
    /**
     * Cancelled when a viewer in a room of type 1 follows the room owner from the user dialog.
     */
    protected CountDownTimer startFollowTimer;
    /**
     * The current PK's data, stored by initPkInfo. startPk, getTime and the close-button dialog
     * read its uid, pid, sender and end times, so it must be set before any of them runs during a
     * PK.
     */
    protected SystemPkMsg mSystemPkMsg;
    protected VoiceSureDialog mVoiceSureDialog;
    private RelativeLayout rl_mix_pk;//pk混合容器
    private ImageView tv_pk_status;
    private LottieAnimationView lottie_pk_vs;
    /**
     * PK phase: 0 means no PK, 1 means the PK runs until pk_endtime, and 2 means the phase that
     * runs until pk_interact_endtime. getTime moves the phase from 1 to 2, and stopPk resets it to
     * 0.
     */
    protected int pkStutas;
    private LinearLayout ll_pk_jieguo;
    private TextView tv_pk_time;
    protected ImageView image_pk_start_time;
    protected UserServiceDialog mUserServiceDialog;
    private PkLeftPlayerView room_pk_left_anim;
    private PkRightPlayerView room_pk_right_anim;
    /**
     * Screen width in pixels. initViews uses it to place the PK score bar below the video area.
     */
    protected int width;
    private TextView tv_lianmai_head;
    protected ImageView inage_lianmai_head;
    private RelativeLayout rl_pk_mvp;//MVP
    private ImageView image_pk_mvp;
    private ImageView image_pk_mvp_bj;//MVP 背景 区分是杀 还是MVP
    private LottieAnimationView lottie_pk_mvp;
    private LottieAnimationView lottie_pk_sha;
    private ImageView image_pk_jieguo_one;
    private ImageView image_pk_jieguo_two;
    /**
     * MvpUid and ShaUid are set while the MVP or first-kill panel plays, and they are reset to ""
     * when that animation reaches its end. Clicks on the panels open a user dialog only while the
     * matching id is non-empty.
     */
    private String MvpUid;
    private String ShaUid;

    /**
     * fans_exists and fans_level are copied into every public message. fans_exists "1" also makes
     * the follow button switch to the fan-club icon after the viewer follows the owner.
     */
    protected String fans_exists ="0";//粉丝团是否存在
    protected String fans_level = "1";//粉丝团等级
    /**
     * Holds the most recent user-information dialog. Each showUserInfoDialog call replaces it.
     */
    private UserInformationDialog dialog;

    /**
     * Setup order matters here. The presenter and the parsed arguments come first, then the view
     * lookups. initAudienceBar assigns room_total_rank before its click subscription. The
     * websocket binds only after mRoomId is known, because onServiceConnected logs in with it.
     */
    @Override
    protected void initViews(View view) {
        // Starts with the keyboard hidden. ADJUST_RESIZE shrinks the window when the keyboard
        // opens, so the chat bar stays above the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Registers the Handler with SealAppContext. onDestroyView removes it again, either at
        // once or after the chat room has been quit.
        SealAppContext.addEventHandler(handler);//注册HandleMessage

        gson = new Gson();
        mPresenter = new RoomPresenter(this);
        // Runs before getis_oneself, getWsRoomId and getRoomType on the next lines, so those
        // subclass hooks can read whatever the subclass parsed from the arguments.
        parseArguments(getArguments());
        loginInfo = LocalDataManager.getInstance().getLoginInfo();//用户登录信息
        mIs_oneself = getis_oneself();
        // mRoomId must be set before initWebSocket runs further down, because the service
        // connection sends the login request with this id.
        mRoomId = getWsRoomId();
        // Caches the room type once. The cached value is passed to every showUserInfoDialog call
        // made from this class.
        RoomDialog = getRoomType();
        llChatBar = (LinearLayout) $(view, R.id.room_ll_chat_bar);
        llOperationBar = (LinearLayout) $(view, R.id.room_ll_operation_bar);
        llGuildBar = (LinearLayout) $(view, R.id.room_coin_guild);
        llHeader = (RelativeLayout) $(view,R.id.room_header);
        mRankLay = (LinearLayout)$(view,R.id.room_coin_rank_lay);
        mRoot = (RelativeLayout) $(view, R.id.room_fragment_root);
        rl_pk_start = (RelativeLayout) $(view, R.id.rl_pk_start);//PK进度条
        pk_progress_bar = (ProgressBar) $(view, R.id.pk_progress_bar);
        rl_pk_congtent= (RelativeLayout) $(view,R.id.rl_pk_congtent);
        tv_pk_zhanli_one = (TextView) $(view, R.id.tv_pk_zhanli_one);//主播战力
        tv_pk_zhanli_two = (TextView) $(view, R.id.tv_pk_zhanli_two);//竞争者战力
        mRoot_move = (RelativeLayout)$(view,R.id.room_move_layout);
        play_click_view = $(view,R.id.play_click_view);
        draweeAnchor = (SimpleDraweeView) $(view, R.id.img_user_avatar);
        tvGold = (TextView) $(view,R.id.txt_gold_count);
        // The share sheet's buttons are looked up inside this view below, and initShareCrrangement
        // subscribes to them later.
        shareLayout=$(view,R.id.room_ll_share);
        roomBannerView = (RoomBannerView) $(view,R.id.room_banner_view);

        rl_mix_pk = (RelativeLayout) $(view, R.id.rl_mix_pk);//PK混合容器
        lottie_pk_vs = (LottieAnimationView) $(view, R.id.lottie_pk_vs);//PK开始左右动画
        tv_pk_status = (ImageView) $(view, R.id.tv_pk_status);//PK状态 开始，胜利，失败，平局
        rl_pk_mvp = (RelativeLayout) $(view, R.id.rl_pk_mvp);//谁是mvp
        image_pk_mvp = (ImageView) $(view, R.id.image_pk_mvp);//谁是mvp 头像
        image_pk_mvp_bj = (ImageView) $(view, R.id.image_pk_mvp_bj);//展示面板背景 mvp 杀
        lottie_pk_mvp = (LottieAnimationView) $(view, R.id.lottie_pk_mvp);//mvp 光效
        lottie_pk_sha = (LottieAnimationView) $(view, R.id.lottie_pk_sha);//首杀 光效
        image_pk_jieguo_one = (ImageView) $(view, R.id.image_pk_jieguo_one);//PK 我方结果
        image_pk_jieguo_two = (ImageView) $(view, R.id.image_pk_jieguo_two);//PK 对方结果
        ll_pk_jieguo = (LinearLayout) $(view, R.id.ll_pk_jieguo);//pk 结果容器
        tv_pk_time = (TextView) $(view, R.id.tv_pk_time);//PK结束倒计时
        image_pk_start_time = (ImageView) $(view, R.id.image_pk_start_time);//PK结束倒计时最后10秒倒计时
        room_pk_left_anim = (PkLeftPlayerView) $(view, R.id.room_pk_left_anim);//pk双方PK开始
        room_pk_right_anim = (PkRightPlayerView) $(view, R.id.room_pk_right_anim);//pk双方PK 开始
        tv_lianmai_head = (TextView) $(view, R.id.tv_lianmai_head);//非PK阶段 PK 小图标
        inage_lianmai_head = (ImageView) $(view, R.id.image_lianmai_head);//非PK阶段 PK 小图标
        rl_room_laba = (RelativeLayout) $(view, R.id.rl_room_laba);//小喇叭
        image_room_laba_url= (ImageView) $(view, R.id.image_room_laba_url);//小喇叭图标
        image_room_is_close = (ImageView) $(view, R.id.image_room_is_close);//喇叭关闭按钮

        btn_cancel = (TextView) shareLayout.findViewById(R.id.btn_cancel);
        mQQ = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_qq);
        mWechat = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_wechat);
        mWechatCircle = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_circle);
        mWeibo = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_weibo);

        room_laba_chat = (ImageView) $(view,R.id.room_laba_chat);//用户聊天-喇叭模式开关
        edtChatContent = (EditText) $(view, R.id.room_edt_chat);//用户聊天-编辑框
        btnSendChat = (TextView) $(view, R.id.room_btn_send);//用户聊天-发送按钮
        btnBuyLaba = (TextView) $(view, R.id.room_btn_laba);//用户聊天-购买喇叭
        view_anchor_one = $(view,R.id.view_anchor_one);
        view_anchor_two = $(view,R.id.view_anchor_two);
        width = DvAppUtil.getAndroidWidth(getActivity());
        // Only the anchor side shows the mixed PK container and uses the PK status icon on the
        // small co-host badge. Every other room type hides the container.
        if (getRoomType() == 2) {
            rl_mix_pk.setVisibility(View.VISIBLE);
            tv_lianmai_head.setVisibility(View.GONE);
            inage_lianmai_head.setBackgroundResource(R.drawable.icon_pk_status);
        } else {
            rl_mix_pk.setVisibility(View.GONE);
        }
        // The VS lottie is hidden when the left PK entrance animation reports that it has
        // finished.
        room_pk_left_anim.setiCallBack(new PkLeftPlayerView.setOnCliceListener() {
            @Override
            public void showAnimationEnd() {
                lottie_pk_vs.setVisibility(View.GONE);
            }
        });
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_pk_start.getLayoutParams();
        // The top margin is 143dp plus three quarters of the width, minus 140dp. Example on a
        // 1080px-wide screen at density 3: 1080/2 is 540 (integer division), 540 × 1.5 gives 810,
        // and 810 − 420 + 429 gives 819px.
        params.topMargin = PixelUtil.dp2px(getContext(), 143) + ((int) (width / 2 * 1.5) - PixelUtil.dp2px(getContext(), 140));
        rl_pk_start.setLayoutParams(params);
        // Returns true only for a hardware Enter key event, which consumes it so it does not add a
        // new line. IME actions that arrive with a null KeyEvent return false.
        edtChatContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        // throttleFirst lets only the first click in each 50ms window through, which stops a
        // double tap from running the action twice. The same guard is used on every RxView click
        // in this class.
        RxView.clicks($(view,R.id.room_imgbtn_public_chat))
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showInputLayout(true);
                    }
                });





        //预加载
        List<View> giftViewList = new ArrayList<>();
        // Holds six FlakeView references. onDestroyView pauses whichever entries are not null.
        flakeViewArray = new FlakeView[]{flakeView1,flakeView2,flakeView3,flakeView4,flakeView5,flakeView6};
        // Six containers are inflated without a parent and then added to mRoot. giftEffect(n)
        // draws only into gift_container n.
        gift_container1 = (LinearLayout) View.inflate(getActivity(), R.layout.room_gift_container, null);
        gift_container2 = (LinearLayout) View.inflate(getActivity(), R.layout.room_gift_container, null);
        gift_container3 = (LinearLayout) View.inflate(getActivity(), R.layout.room_gift_container, null);
        gift_container4 = (LinearLayout) View.inflate(getActivity(), R.layout.room_gift_container, null);
        gift_container5 = (LinearLayout) View.inflate(getActivity(), R.layout.room_gift_container, null);
        gift_container6 = (LinearLayout) View.inflate(getActivity(), R.layout.room_gift_container, null);
        giftViewList.add(gift_container1);
        giftViewList.add(gift_container2);
        giftViewList.add(gift_container3);
        giftViewList.add(gift_container4);
        giftViewList.add(gift_container5);
        giftViewList.add(gift_container6);
        // The containers are added in list order, so in mRoot a later container draws above an
        // earlier one.
        for (View v : giftViewList) {
            mRoot.addView(v);
        }

        VipAnimPlayer vipPlayer = (VipAnimPlayer) $(view,R.id.chat_vip_anim);
        vipAnimController = new VipAnimQueue(vipPlayer);

        GiftSvgaPlayerView svgaPlayerView = (GiftSvgaPlayerView) $(view,R.id.room_svga_anim);
        svgaAnimController = new GiftSvgaAnimQueue(svgaPlayerView);

        GiftNoticePlayerView giftNoticePlayerView = (GiftNoticePlayerView) $(view,R.id.room_gift_notice_anim);
        giftNoticeAnimController = new GiftNoticeAnimQueue(giftNoticePlayerView);

        NoticePlayerView noticePlayerView = (NoticePlayerView) $(view,R.id.room_notice_anim);
        noticeAnimController = new NoticeAnimQueue(noticePlayerView);

        LabaNoticePlayerView labaNoticePlayerView = (LabaNoticePlayerView) $(view,R.id.room_laba_notice_anim);
        // The horn-notice queue takes a callback for taps on a notice's item and on its avatar.
        labaAnimController = new LabaNoticeAnimQueue(labaNoticePlayerView, new LabaNoticeAnimQueue.LabaNoticeInterface() {
            @Override
            public void setOnClickItem(String userId, String curroomnum) {
                // On the anchor side, tapping any horn notice goes to RoomActivity.KickoutLiveRoom
                // with the live-side string, and the app never switches rooms.
                if (getRoomType() == 2) {
                    ((RoomActivity)getActivity()).KickoutLiveRoom(2, getResources().getString(R.string.room_laba_live));//主播端
                } else {//
                    // A viewer tapping a notice from this same room gets the same KickoutLiveRoom
                    // call. A notice from another room asks for confirmation first, and then opens
                    // that room through ActivityJumper.JumpToLive.
                    if (mRoomId.equals(curroomnum)) {
                        ((RoomActivity)getActivity()).KickoutLiveRoom(2, getResources().getString(R.string.room_laba_user_one));//直播间的，直接关闭喇叭消息
                    } else {
                        final ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_laba_user_two), 2);
                        clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                            @Override
                            public void onClick() {
                                // The summary holds only the sender's id and the room number taken
                                // from the notice.
                                HotAnchorSummary hotAnchorSummary = new HotAnchorSummary(userId, curroomnum);
                                ActivityJumper.JumpToLive(getActivity(), hotAnchorSummary);
                            }
                        });
                        clearChatDialog.show();
                    }
                }
            }

            @Override
            public void setOnClickPhoto(String userId) {//弹出用户信息消息
                // Opens the user card for the notice's sender, using the cached room type.
                showUserInfoDialog(userId,RoomDialog);
            }
        });

        GiftLottiePlayerView lottiePlayerView = (GiftLottiePlayerView) $(view,R.id.room_lottie_anim);
        lottieAnimController = new GiftLottieAnimQueue(lottiePlayerView);

        // Every child of room_ll_gift_bar is cast to IGiftAnimPlayer. A child that does not
        // implement it throws ClassCastException here.
        LinearLayout giftContainer = (LinearLayout) $(view, R.id.room_ll_gift_bar);
        if(giftContainer!=null){
            List<IGiftAnimPlayer> allGiftPlayers = new ArrayList<>();
            int playerCount = giftContainer.getChildCount();
            for(int i=0;i<playerCount;i++){
                IGiftAnimPlayer player = (IGiftAnimPlayer) giftContainer.getChildAt(i);
                allGiftPlayers.add(player);
            }

            // The list keeps the child order of the bar.
            localGiftController = new LocalAnimQueue(allGiftPlayers);
        }

        //消息列表
        chat_all_content = (LinearLayout) $(view, R.id.chat_all_content);
        // The adapter receives the ListView itself as well as being set on it.
        chatListView = (ListView) $(view, R.id.chat_listview);
        chatListAdapter = new ChatListAdapter(getActivity(), chatListView);
        chatListView.setAdapter(chatListAdapter);
        //初始化主播、观众都需要的UI
        initAudienceBar(view);
        // Subscribes the close button.
        subscribeCloseBtn(view);
        // Binds WebSocketService. Logging in and registering listeners happen later, in
        // onServiceConnected.
        initWebSocket();

        RxView.clicks(btnSendChat)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        // Blank input is dropped without a message. Input longer than
                        // sendMaxLength shows a toast and is dropped. Example: in horn mode the
                        // limit is 30, so 31 characters are rejected and the text stays in the
                        // box.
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
                })
                .subscribe(new Action1<Void>() {
                    // Handles an accepted send. In horn mode it opens a confirm or buy dialog.
                    // Otherwise it sends a public message at once. In both cases it then closes
                    // the chat bar.
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(),"liveroom_sendchat");
                        // The text is trimmed here. The length check in the filter above counted
                        // the untrimmed text.
                        String sendChatInfo = edtChatContent.getText().toString().trim();
                        if (isSelectLaba) {
                            // Horn mode with at least one horn left: horn_send_count is parsed as
                            // an int, and a confirm dialog appears before the horn message goes to
                            // the presenter.
                            if (!TextUtils.isEmpty(mLiveRoomInfo.getHorn_send_count()) && Integer.parseInt(mLiveRoomInfo.getHorn_send_count()) >= 1) {//已经购买了，直接发送消息
                                final BuyBiglabaDialog buyBiglabaDialog = new BuyBiglabaDialog(getContext());
                                buyBiglabaDialog.setiCallBack(new BuyBiglabaDialog.ICallBack() {
                                    @Override
                                    public void onSureClick() {//发送喇叭消息
                                        // Sends the horn message with the sender, the room owner,
                                        // a count of "1", the horn price, the text captured at
                                        // click time and the room id. sengLabaReady handles a
                                        // result of type 1 or type 2.
                                        mPresenter.sendLaba(loginInfo.getUserId(),  getRoomUserId(), "1", mLiveRoomInfo.getHorn_coin(), sendChatInfo, mRoomId);
                                    }

                                    @Override
                                    public void onCancelClick() {
                                    }
                                });
                                buyBiglabaDialog.show();
                                String content = getString(R.string.room_live_laba_pay);
                                // updateContent is called after show, with layout mode 4 and the
                                // remaining count.
                                buyBiglabaDialog.updateContent(4, content, getString(R.string.laba_buy_frue, mLiveRoomInfo.getHorn_send_count()));
                            } else {//剩余次数不足，购买喇叭
                                final BuyBiglabaDialog buyBiglabaDialog = new BuyBiglabaDialog(getContext());
                                buyBiglabaDialog.setiCallBack(new BuyBiglabaDialog.ICallBack() {
                                    @Override
                                    public void onSureClick() {
                                        // No horns left: the balance is compared with horn_coin
                                        // parsed as a long. A balance that is too low opens a
                                        // recharge prompt instead of buying.
                                        if (loginInfo.getTotalBalance() < Long.parseLong(mLiveRoomInfo.getHorn_coin())) {
                                            final ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(),
                                                    getContext().getResources().getString(R.string.room_live_gift_money), 15);
                                            clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                                                @Override
                                                public void onClick() {//充值
                                                    ActivityJumper.jumpTomeWallet(getActivity());
                                                }
                                            });
                                            clearChatDialog.show();
                                        } else {//购买
                                            // Enough balance, so the presenter buys a horn at
                                            // horn_coin. The text is not sent here.
                                            mPresenter.buyBigHorn( mLiveRoomInfo.getHorn_coin());
                                        }
                                    }

                                    @Override
                                    public void onCancelClick() {
                                    }
                                });
                                buyBiglabaDialog.show();

                                buyBiglabaDialog.updateContent(2, getString(R.string.laba_buy_one),
                                        getString(R.string.laba_buy_two, mLiveRoomInfo.getHorn_coin(), mLiveRoomInfo.getHorn_send_count()));
                            }
                        } else {//公屏发送消息
                            // Normal mode: the message goes straight to the public screen through
                            // sendPublicMsg.
                            sendPublicMsg(sendChatInfo);
                        }
                        // Closes the chat bar and the keyboard after every accepted send, even
                        // when only a dialog was opened.
                        showInputLayout(false);
                    }
                });

        // Toggles horn mode. Turning it on lowers the length limit to 30 and shows the price and
        // the remaining count as the hint. Turning it off goes through hindLaba, which restores
        // 100.
        RxView.clicks(room_laba_chat)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (isSelectLaba) {
                            hindLaba();
                        } else {
                            isSelectLaba = true;
                            sendMaxLength = 30;
                            room_laba_chat.setSelected(true);
                            btnBuyLaba.setVisibility(View.VISIBLE);
                            edtChatContent.setHint(mLiveRoomInfo.getHorn_coin() + "熊盾/次（剩余" + mLiveRoomInfo.getHorn_send_count() + "次）");
                        }
                    }
                });

        edtChatContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the trimmed length but cuts the raw text to sendMaxLength characters.
                // Example: with limit 30, a 31st character cuts the text to 30 and puts the cursor
                // at the end. setText fires this listener again, but the length is then 30, so it
                // does not repeat.
                if(s.toString().trim().length()>sendMaxLength){
                    edtChatContent.setText(s.toString().substring(0,sendMaxLength));
                    edtChatContent.setSelection(sendMaxLength);
                    toastShort("最多能输入" + sendMaxLength + "个字");
                }

                // The send button turns orange when there is any text and grey when the box is
                // empty.
                if (!TextUtils.isEmpty(s)) {
                    btnSendChat.setTextColor(getResources().getColor(R.color.rgb_FF8800));
                } else {
                    btnSendChat.setTextColor(getResources().getColor(R.color.rgb_999999));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //购买大喇叭
        RxView.clicks(btnBuyLaba)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    // This button always opens the buy dialog, whatever the remaining horn count.
                    @Override
                    public void call(Void aVoid) {
                        final BuyBiglabaDialog buyBiglabaDialog = new BuyBiglabaDialog(getContext());
                        buyBiglabaDialog.setiCallBack(new BuyBiglabaDialog.ICallBack() {
                            @Override
                            public void onSureClick() {
                                mPresenter.buyBigHorn(mLiveRoomInfo.getHorn_coin());
                            }

                            @Override
                            public void onCancelClick() {
                            }
                        });
                        buyBiglabaDialog.show();
                        buyBiglabaDialog.updateContent(2, getString(R.string.laba_buy_one),
                                getString(R.string.laba_buy_two, mLiveRoomInfo.getHorn_coin(), mLiveRoomInfo.getHorn_send_count()));
                    }
                });

        //用户界面分享按钮click
        RxView.clicks($(view,R.id.room_imgbtn_share))
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    // Logs an analytics event, then slides the share sheet in from the bottom.
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(),"liveroom_share");
                        showShareLayout(getActivity());
                    }
                });

        // room_total_rank is assigned in initAudienceBar, which runs earlier in this method.
        // Subscribing before that call would pass null to RxView.clicks.
        RxView.clicks(room_total_rank)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "room_rank");
                        ActivityJumper.JumpToRanking(getActivity());//跳入排行榜界面
                    }
                });


        // A tap on the video area closes the share sheet and the chat bar. A horizontal swipe of
        // more than 122px slides the overlay mRoot_move off to the right or back again over 1
        // second.
        play_click_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true on ACTION_DOWN keeps the rest of the gesture on this view, so UP
                // or CANCEL arrives here.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchMoveX = (int) event.getX();
                    onRootClickAction();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // ACTION_CANCEL is checked the same way as ACTION_UP, so a swipe still counts
                    // when a parent takes over the gesture.
                    if (touchMoveX > event.getX() + 122 && isHideMove) {
                        // Animates the X property from the overlay's width back to 0, which
                        // returns it to the screen.
                        ObjectAnimator anim = ObjectAnimator.ofFloat(mRoot_move, "X", mRoot_move.getWidth(), 0).setDuration(1000);
                        anim.start();
                        isHideMove = false;
                        return true;
                    } else if (touchMoveX < event.getX() - 122 && !isHideMove) {
                        ObjectAnimator anim = ObjectAnimator.ofFloat(mRoot_move, "X", 0, mRoot_move.getWidth()).setDuration(1000);
                        anim.start();
                        isHideMove = true;
                        return true;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    // Example: down at x=500 and up at x=300. Since 500 > 300 + 122 and the
                    // overlay is hidden, it slides back in. Down at 300 and up at 500 while it is
                    // shown slides it out.
                    if (touchMoveX > event.getX() + 122 && isHideMove) {

                        ObjectAnimator anim = ObjectAnimator.ofFloat(mRoot_move, "X", mRoot_move.getWidth(), 0).setDuration(1000);
                        anim.start();
                        isHideMove = false;
                        return true;
                    } else if (touchMoveX < event.getX() - 122 && !isHideMove) {

                        ObjectAnimator anim = ObjectAnimator.ofFloat(mRoot_move, "X", 0, mRoot_move.getWidth()).setDuration(1000);
                        anim.start();
                        isHideMove = true;
                        return true;
                    }

                }
                // Moves smaller than 122px, or moves in the direction that matches the current
                // state, are not consumed.
                return false;
            }

        });
        //根据消息内容得到用户的ID
        chatListAdapter.setOnItemClickListener(new ChatListAdapter.OnItemClickListener() {
            // Each clickable message type stores the sender id under a different getter. Types not
            // listed, and null ids, open nothing.
            @Override
            public void onItemClick(int position, RoomPublicMsg msg) {
                MobclickAgent.onEvent(getActivity(), "liveroom_open_user_info");
                if (msg instanceof UserPublicMsg) {//公屏消息
                    UserPublicMsg _msg = (UserPublicMsg) msg;
                    if (_msg.getFrom_user_id() != null) {//打开发布该公屏消息的用户信息
                        showUserInfoDialog(_msg.getFrom_user_id(),RoomDialog);
                    }
                } else if (msg instanceof SendGiftMsg) {//送礼信息
                    SendGiftMsg sendGiftMsg = (SendGiftMsg) msg;
                    if (sendGiftMsg.getFromUserId() != null) {
                        showUserInfoDialog(sendGiftMsg.getFromUserId(),RoomDialog);
                    }
                } else if (msg instanceof SystemWelcome) {//欢迎
                    SystemWelcome systemWelcome = (SystemWelcome) msg;
                    if (systemWelcome.getId() != null) {
                        showUserInfoDialog(systemWelcome.getId(),RoomDialog);
                    }
                } else if (msg instanceof ShareMsg) {//分享
                    ShareMsg shareMsg = (ShareMsg) msg;
                    if (shareMsg.getUid() != null) {
                        showUserInfoDialog(shareMsg.getUid(),RoomDialog);
                    }
                } else if (msg instanceof SystemFollow) {//关注
                    SystemFollow systemFollow = (SystemFollow) msg;
                    if (systemFollow.getUid() != null) {
                        showUserInfoDialog(systemFollow.getUid(),RoomDialog);
                    }
                }

            }
        });



        // The MVP panel opens the MVP's user card only while MvpUid is non-empty. The same rule
        // applies to the first-kill panel below with ShaUid.
        RxView.clicks(lottie_pk_mvp)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!TextUtils.isEmpty(MvpUid)) {
                            showUserInfoDialog(MvpUid,RoomDialog);
                        }
                    }
                });

        RxView.clicks(lottie_pk_sha)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!TextUtils.isEmpty(ShaUid)) {
                            showUserInfoDialog(ShaUid,RoomDialog);
                        }
                    }
                });



    }



    /**
     * Called first in initViews with the fragment's arguments, before any other hook is read.
     */
    protected abstract void parseArguments(Bundle arguments);

    /**
     * 2 selects the anchor-side behaviour everywhere in this class: PK handling, kick and mute,
     * share text and the close flow. 1 is tested only when following cancels startFollowTimer. Any
     * value other than 2 is treated as a viewer.
     */
    protected abstract int getRoomType();


    /**
     * Read once into mRoomId. It is used for the websocket login, the chat-room query, kick and
     * mute requests, and the same-room test on horn notices.
     */
    protected abstract String getWsRoomId();

    /**
     * The room owner's id. It is called each time it is needed, not cached. Event user ids and
     * dialog user ids are compared against it.
     */
    protected abstract String getRoomUserId();

    /**
     * Read once into mIs_oneself. It is passed to selectChatRoom, and handleMessage event 11 acts
     * only when it is "0".
     */
    protected abstract String getis_oneself();

    private String mRoomId;//房间ID
    private String mIs_oneself;//身份标识，0 为观众
    /**
     * Copy of getRoomType, passed along to the user-information dialogs.
     */
    private int RoomDialog;


    /**
     * 100 characters in normal chat and 30 in horn mode. It is enforced both in onTextChanged and
     * in the send filter.
     */
    private int sendMaxLength=100;
    private boolean isSelectLaba = false;//是否选择放大喇叭
    private EditText edtChatContent;//聊天栏信息编辑框
    protected View view_anchor_one;
    protected View view_anchor_two;

    /**
     * One container per gift-effect slot. giftEffect fills a container, and the slot's timer
     * empties it again.
     */
    private LinearLayout gift_container1;
    private LinearLayout gift_container2;
    private LinearLayout gift_container3;
    private LinearLayout gift_container4;
    private LinearLayout gift_container5;
    private LinearLayout gift_container6;
    /**
     * Created on demand by giftEffect when its slot is idle. While the slot's timer runs, the same
     * view gets extra flakes instead.
     */
    private FlakeView flakeView1;
    private FlakeView flakeView2;
    private FlakeView flakeView3;
    private FlakeView flakeView4;
    private FlakeView flakeView5;
    private FlakeView flakeView6;
    /**
     * One timer per slot. Each gift of that slot cancels and restarts it, so the effect lasts the
     * full duration after the most recent gift.
     */
    private CountDownTimer countDownTimer1;
    private CountDownTimer countDownTimer2;
    private CountDownTimer countDownTimer3;
    private CountDownTimer countDownTimer4;
    private CountDownTimer countDownTimer5;
    private CountDownTimer countDownTimer6;
    /**
     * True from the start of a slot's timer until its onFinish. While true, giftEffect adds flakes
     * to the existing view instead of creating a new one.
     */
    private boolean isCountDownTimer1 = false;
    private boolean isCountDownTimer2 = false;
    private boolean isCountDownTimer3 = false;
    private boolean isCountDownTimer4 = false;
    private boolean isCountDownTimer5 = false;
    private boolean isCountDownTimer6 = false;

    /**
     * Joins the IM chat room for roomId. On success it asks the presenter for the chat-room state
     * using the owner id, mRoomId and the identity flag. Known error codes close the room through
     * RoomActivity.
     */
    public void joinChatRoom(final String roomId){
        // The -1 is passed to SealAppContext.joinChatRoom unchanged.
        SealAppContext.joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                mPresenter.selectChatRoom(getRoomUserId(),mRoomId,mIs_oneself);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                switch (errorCode) {
                    case REJECTED_BY_BLACKLIST:
                        ((RoomActivity)getActivity()).KickoutLiveRoom(1, getResources().getString(R.string.room_live_blacklist));//黑名单
                        break;
                    case KICKED_FROM_CHATROOM://被踢出聊天室
                        ((RoomActivity)getActivity()).KickoutLiveRoom(3, getResources().getString(R.string.room_live_exit));
                        break;
                    // Any other error only shows a toast. Nothing retries the join.
                    default:
                        toastShort("加入聊天室失败！");
                        break;
                }
            }
        });
    }
    /**
     * Builds the share title and text, which differ between the anchor side and the viewer side,
     * the room URL from a string resource, and the wrapped avatar path. Then it subscribes the
     * four share targets and the cancel button. Each call adds another set of click subscriptions.
     */
    public void initShareCrrangement(String roomUid,String avatar,String nickname,String liveTitle){
        if(getRoomType() == 2){//主播

            shareTitle="我正在熊悦直播"+liveTitle+",风里雨里直播间等你！";
            shareContent="男神直播，颜艺俱佳，速来围观哦~";

        }else{//用户
            shareTitle="我正在熊悦围观@"+nickname+"直播"+liveTitle+"，这条gai上最靓的仔!";
            shareContent="男神直播，颜艺俱佳，速来围观哦~";
        }
        // The URL is formatted from the share_room_url resource with a base address and the room
        // owner's uid.
        shareUrl = getString(R.string.share_room_url,"https://live.example/" ,roomUid);
        shareAvatar = SourceFactory.wrapUcloudPath(avatar);
        RxView.clicks(mQQ)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Every share target closes the share sheet right after the share call.
                        ShareSdkUtil.sharePlatform(getActivity(), QQ.NAME, 3, shareTitle, shareContent, shareAvatar, shareUrl, 2);
                        hideShareLayout();
                    }
                });
        RxView.clicks(btn_cancel)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        hideShareLayout();
                    }
                });
        RxView.clicks(mWechat)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ShareSdkUtil.sharePlatform(getActivity(), Wechat.NAME, 3, shareTitle, shareContent, shareAvatar, shareUrl, 2);
                        hideShareLayout();
                    }
                });
        RxView.clicks(mWechatCircle)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // WeChat Moments and Weibo receive shareTitle in both the title slot and
                        // the text slot. QQ and WeChat friends receive shareContent as the text.
                        ShareSdkUtil.sharePlatform(getActivity(), WechatMoments.NAME, 3, shareTitle, shareTitle, shareAvatar, shareUrl, 2);
                        hideShareLayout();
                    }
                });
        RxView.clicks(mWeibo)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ShareSdkUtil.sharePlatform(getActivity(), SinaWeibo.NAME, 3, shareTitle, shareTitle, shareAvatar, shareUrl, 2);
                        hideShareLayout();
                    }
                });
    }

    /**
     * Each case casts message.obj to the type that its what code carries, so an event posted with
     * a different object type throws ClassCastException. Codes that are not listed are ignored.
     */
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // Event 20 and events 13, 26, 14 and 15 all end up in RoomActivity.KickoutLiveRoom.
            // They differ only in the mode number and the text passed.
            case 20://禁言
                ((RoomActivity)getActivity()).KickoutLiveRoom(2, getResources().getString(R.string.room_live_shutup));
                break;
            case 1:
            case 16:
                // Events 1 and 16 both carry a UserPublicMsg. When the sender is the current user,
                // the echo clears the input box.
                UserPublicMsg userPublicMsg = (UserPublicMsg) message.obj;
                if (userPublicMsg.getFrom_user_id().equals(loginInfo.getUserId())) {
                    edtChatContent.setText("");
                }
                chatListAdapter.addMessage(userPublicMsg);
                break;
            case 3:
                // Events 3 and 8 are shown only when their uid is the current user's, so other
                // viewers' private notices are skipped.
                WsOfficialMsg wsOfficialMsg = (WsOfficialMsg) message.obj;
                if(wsOfficialMsg.getUid().equals(loginInfo.getUserId())){
                    chatListAdapter.addMessage(wsOfficialMsg);
                }
                break;
            case 8:
                SystemMsg systemMsg = (SystemMsg) message.obj;
                if(systemMsg.getUid().equals(loginInfo.getUserId())){
                    chatListAdapter.addMessage(systemMsg);
                }
                break;
            case 26://直播间用户被拉黑
                ((RoomActivity)getActivity()).KickoutLiveRoom(1, getResources().getString(R.string.room_live_black));
                break;
            // Only a viewer (identity "0") with an attached activity reacts. The room-type test
            // passes true for type 1.
            case 11:
                if(mIs_oneself.equals("0") && getActivity() != null){
                    ((RoomActivity)getActivity()).UserExitAction(getRoomType()==1);
                }
                break;
            case 13://被踢出直播间
                ((RoomActivity)getActivity()).KickoutLiveRoom(1, getResources().getString(R.string.room_live_exit));
                break;
            // Event 12 updates the online count and adds a chat line. Event 7 updates only the
            // count, and event 19 only adds the line.
            case 12:
                SystemExit systemExitAl = (SystemExit) message.obj;
                tvOnlineCount.setText(systemExitAl.getAudiencenum() + "人在线");
                chatListAdapter.addMessage(systemExitAl);
                break;
            case 7://直播间在线人数
                SystemExit systemExit = (SystemExit) message.obj;
                tvOnlineCount.setText(systemExit.getAudiencenum() + "人在线");
                break;
            // A user arrival: it updates the online count, adds the welcome line, and may queue a
            // VIP entrance and a mount animation.
            case 5://用户进入直播间
                SystemWelcome systemWelcome = (SystemWelcome) message.obj;
                tvOnlineCount.setText(systemWelcome.getAudiencenum() + "人在线");
                // The anchor side does not show its own welcome line. Viewers see every welcome,
                // their own included.
                if(getRoomType() == 2){
                    if(!systemWelcome.getId().equals(loginInfo.getUserId())){
                        chatListAdapter.addMessage(systemWelcome);
                    }
                }else{
                    chatListAdapter.addMessage(systemWelcome);
                }

                // The room owner's own arrival never triggers the entrance animations.
                if(!getRoomUserId().equals(systemWelcome.getId())){
                    // A VIP flag of "1" or a parsed level above 30 queues the VIP entrance.
                    // Example: level 31 plays it, and level 30 without VIP does not.
                    if(systemWelcome.getIs_vip().equals("1") || ChatListAdapter.parseLevel(systemWelcome.getLevel()) > 30){
                        vipAnimController.enqueue(systemWelcome);
                    }
                    if(!TextUtils.isEmpty(systemWelcome.getMounts_url())){
                        // The gift database is looked up by gift id and mount URL. A local copy is
                        // used (mode 1) only if the entry has a path and name and the file opens.
                        // Otherwise the URL is queued with mode 2.
                        GiftEntity giftEntity = DbUtil.getInstance(getActivity()).getGiftEntity(systemWelcome.getGift_id(),systemWelcome.getMounts_url());
                        if(giftEntity != null && !TextUtils.isEmpty(giftEntity.getFilePath()) && !TextUtils.isEmpty(giftEntity.getFileName())){
                            if(isFileInput(giftEntity.getFilePath()+"/"+giftEntity.getFileName())){
                                lottieAnimController.enqueue(giftEntity.getFilePath()+"/"+giftEntity.getFileName(),1);
                            }else{
                                lottieAnimController.enqueue(systemWelcome.getMounts_url(),2);
                            }
                        }else{
                            lottieAnimController.enqueue(systemWelcome.getMounts_url(),2);
                        }
                    }
                }
                break;
            // A gift event adds a chat line, starts the matching flake effect, updates the
            // anchor's balance and level, and queues the gift-bar, full-screen and PK animations.
            case 4://礼物动画
                SendGiftMsg sendGiftMsg = (SendGiftMsg) message.obj;
                chatListAdapter.addMessage(sendGiftMsg);
                // Six animation-type strings map to effect slots 1 to 6. Any other type draws no
                // flakes.
                if(sendGiftMsg.getGiftAnimetionType().equals("kiss")){//效果
                   giftEffect(1);
                }else if(sendGiftMsg.getGiftAnimetionType().equals("heartShow")){  //效果
                   giftEffect(2);
                }else if(sendGiftMsg.getGiftAnimetionType().equals("blueRose")){ //效果
                   giftEffect(3);
                }else if(sendGiftMsg.getGiftAnimetionType().equals("coin")){  //效果
                   giftEffect(4);
                }else if(sendGiftMsg.getGiftAnimetionType().equals("kingBrick")){  //效果
                   giftEffect(5);
                }else if(sendGiftMsg.getGiftAnimetionType().equals("diamond")){  //效果
                   giftEffect(6);
                }
                // The anchor's balance label is replaced with the value from every gift event.
                tvGold.setText(sendGiftMsg.getAnchorBalance()+"票");
                // A non-empty anchor level changes the rank icon. On the anchor side the level is
                // also saved into the stored login info.
                if(!TextUtils.isEmpty(sendGiftMsg.getAnchorLevel())){
                    int anchorLevel = Integer.parseInt(sendGiftMsg.getAnchorLevel());
                    if (getActivity() != null) {
                        room_rank.setImageResource(PicUtil.getLevelImageId(getActivity(),anchorLevel));
                    }
                    if(getRoomType() == 2){
                        loginInfo.setEmceelevel(sendGiftMsg.getAnchorLevel());
                        LocalDataManager.getInstance().saveLoginInfo(loginInfo);
                    }
                }

                // When the sender is the current user, the sender's level is stored in emceelevel,
                // which sendPublicMsg later sends as the message level.
                if(!TextUtils.isEmpty(sendGiftMsg.getLevel())){
                    if(loginInfo.getUserId().equals(sendGiftMsg.getFromUserId())){
                        loginInfo.setEmceelevel(sendGiftMsg.getLevel());
                        LocalDataManager.getInstance().saveLoginInfo(loginInfo);
                    }
                }

                // Every gift also goes to the local gift bar as a SendGiftAction.
                localGiftController.enqueue(adapter(sendGiftMsg));
                // The full-screen animation uses the same choice as mounts: a cached file that
                // opens (mode 1), or else the gift URL (mode 2).
                if (!TextUtils.isEmpty(sendGiftMsg.getGiftUrl())) {
                    GiftEntity giftEntity = DbUtil.getInstance(getActivity()).getGiftEntity(sendGiftMsg.getGift_id(),sendGiftMsg.getGiftUrl());
                    if(giftEntity != null && !TextUtils.isEmpty(giftEntity.getFilePath()) && !TextUtils.isEmpty(giftEntity.getFileName())){
                        if(isFileInput(giftEntity.getFilePath()+"/"+giftEntity.getFileName())){
                            svgaAnimController.enqueue(giftEntity.getFilePath()+"/"+giftEntity.getFileName(),1);
                        }else{
                            svgaAnimController.enqueue(sendGiftMsg.getGiftUrl(),2);
                        }
                    }else {
                        svgaAnimController.enqueue(sendGiftMsg.getGiftUrl(),2);
                    }

                }
                showShousha(sendGiftMsg);
                // Both scores are parsed as doubles, so each gift event must carry numeric uscore
                // and tscore values.
                updateZhanli(Double.parseDouble(sendGiftMsg.getUscore()),Double.parseDouble(sendGiftMsg.getTscore()));
                break;
            case 9:
                SystemFollow systemFollow = (SystemFollow) message.obj;
                chatListAdapter.addMessage(systemFollow);
                break;
            case 10:
                ShareMsg shareMsg = (ShareMsg) message.obj;
                chatListAdapter.addMessage(shareMsg);
                break;
            // Events 14 and 15 pass the server's own text to KickoutLiveRoom, with modes 2 and 1.
            case 14:

                SystemMsg systemMsgShutup = (SystemMsg) message.obj;
                ((RoomActivity)getActivity()).KickoutLiveRoom(2, systemMsgShutup.getContent());
                break;
            // Event 17 goes to the gift-notice queue and event 18 to the general notice queue.
            // Event 27 goes to the horn queue.
            case 17:
                NoticeSystemMsg noticeSystemMsg = (NoticeSystemMsg) message.obj;
                giftNoticeAnimController.enqueue(noticeSystemMsg);
                break;
            case 18:
                NoticeSystemMsg notice = (NoticeSystemMsg) message.obj;
                noticeAnimController.enqueue(notice);
                break;
            case 19:
                SystemExit exit = (SystemExit) message.obj;
                chatListAdapter.addMessage(exit);
                break;
            case 27:
                SystemLabaMsg labaMsg = (SystemLabaMsg) message.obj;
                labaAnimController.enqueue(labaMsg);
                break;
            case 15:
                SystemMsg systemKickout = (SystemMsg) message.obj;
                ((RoomActivity)getActivity()).KickoutLiveRoom(1, systemKickout.getContent());//踢出
                break;
            // Events 35, 36, 37 and 42 are forwarded to RoomActivity.noticePkAnchor as phases 1,
            // 2, 3 and 4.
            case 35:
                final SystemPkMsg pre_start_pk = (SystemPkMsg) message.obj;
                ((RoomActivity)getActivity()).noticePkAnchor(1,pre_start_pk);//PK准备期
                break;
            case 36:
                final SystemPkMsg start_pk = (SystemPkMsg) message.obj;
                ((RoomActivity)getActivity()).noticePkAnchor(2,start_pk);//PK开始
                break;
            case 37:
                final SystemPkMsg haogan = (SystemPkMsg) message.obj;
                ((RoomActivity)getActivity()).noticePkAnchor(3,haogan);//PK 好感值
                break;
            // Event 38 is a PK gift. It updates only the first-kill panel and the score bar, with
            // no chat line or gift animation.
            case 38:
                final SendGiftMsg sendPkGiftMsg = (SendGiftMsg) message.obj;
                showShousha(sendPkGiftMsg);
                updateZhanli(Double.parseDouble(sendPkGiftMsg.getUscore()), Double.parseDouble(sendPkGiftMsg.getTscore()));
                break;
            case 39://pk信息
                final SystemPkMsg pkHuDong = (SystemPkMsg) message.obj;
                pkHudong(pkHuDong);
                break;
            case 40:
                PkOfficialMsg pkOfficialMsg = (PkOfficialMsg) message.obj;
                chatListAdapter.addMessage(pkOfficialMsg);
                break;
            // Event 41 is shown as a toast only on the anchor side.
            case 41:
                if (getRoomType() == 2) {
                    SystemPkMsg pkChengRong = (SystemPkMsg) message.obj;
                    toastShort(pkChengRong.getContent());
                }
                break;
            case 42:
                final SystemPkMsg endPk = (SystemPkMsg) message.obj;
                ((RoomActivity)getActivity()).noticePkAnchor(4,endPk);//PK 结束，展示结果
                break;
        }
        // Returning false lets the Handler also run its own handleMessage, which this plain
        // Handler leaves empty.
        return false;
    }

    /**
     * Copies the sender, avatar, combo count and gift name and icon fields into the object the
     * local gift bar queue plays.
     */
    private SendGiftAction adapter(SendGiftMsg sendGiftMsg) {
        SendGiftAction sendGiftAction = new SendGiftAction();
        sendGiftAction.setAvatar(sendGiftMsg.getFromUserAvatar());
        sendGiftAction.setFromUid(sendGiftMsg.getFromUserId());
        sendGiftAction.setCombo(sendGiftMsg.getGift_count());
        sendGiftAction.setNickname(sendGiftMsg.getFromUserName());
        sendGiftAction.setGiftIcon(sendGiftMsg.getGiftIcon());
        sendGiftAction.setGiftName(sendGiftMsg.getGiftName());
        sendGiftAction.setGiftNameTemp(sendGiftMsg.getGiftNameTemp());
        return sendGiftAction;
    }

    /**
     * Called on every tap of the video area. It closes the share sheet, the chat bar and the
     * keyboard, and shows the chat list again.
     */
    protected void onRootClickAction() {
        hideShareLayout();
        showInputLayout(false);
        llChatBar.setVisibility(View.GONE);
        chat_all_content.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pauses any flake views that are not null, then empties every animation queue, so nothing
        // keeps playing into detached views.
        for (FlakeView flakeView : flakeViewArray) {
            if(flakeView!=null){
                flakeView.pause();
            }
        }

        if(localGiftController != null){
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
        if(svgaAnimController != null){
            svgaAnimController.removeAll();
        }
        if(labaAnimController != null){
            labaAnimController.removeAll();
        }
        if(lottieAnimController != null){
            lottieAnimController.removeAll();
        }

        // Unbinds from the socket service, then calls prepareShutdown on the reference kept from
        // onServiceConnected, if a connection happened.
        if(wsConnection!=null){
            getActivity().unbindService(wsConnection);
        }
        if(wsService != null){
            wsService.prepareShutdown();
        }
        // Stops the PK countdown and drops the runnable.
        stopTimer();

        // The handler is removed in both callbacks, so events keep arriving until the quit
        // finishes, whether it succeeds or fails.
        if (isStart) {//退出房间，从IM中kickout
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
        } else {
            SealAppContext.removeEventHandler(handler);
        }
        // Presenter work is cancelled last, after the handler and the socket are detached.
        mPresenter.unsubscribeTasks();
    }

    protected void getbanner(String userId) {
        mPresenter.getbanner(userId);
    }

    /**
     * Closes the room. A viewer goes through userClickCloseLive. The anchor exits at once when
     * there is no PK, and asks for confirmation during a PK.
     */
    private void subscribeCloseBtn(View view){
        RxView.clicks($(view,R.id.room_imgbtn_close))
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "liveroom_close");
                        if (getRoomType() == 2) {//退出时
                            // pkStutas 0 means no PK is running, so the anchor exits directly.
                            if (pkStutas == 0) { ((RoomActivity)getActivity()).exitLiveRoom(true);
                            } else {
                                String tips ="";
                                // Phase 2 and phase 1 each get their own warning text in the
                                // confirmation dialog.
                                if (pkStutas == 2) {
                                     tips =getResources().getString(R.string.back_room_pk_end_five);
                                } else {
                                     tips = getResources().getString(R.string.back_room_pk_end_three);
                                }
                                final ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), tips, 0);
                                clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                                    @Override
                                    public void onClick() {
                                        // Confirming ends the PK with code "3" in phase 2 and "1"
                                        // otherwise, then exits without the flag passed on the
                                        // direct path. getTime uses "2" when the PK time runs out
                                        // and "3" when phase 2 ends.
                                        if (pkStutas == 2) {
                                            mPresenter.endPk(loginInfo.getUserId(),mSystemPkMsg.getUid(), mSystemPkMsg.getPid(), "3");
                                        } else {
                                            mPresenter.endPk(loginInfo.getUserId(),mSystemPkMsg.getUid(), mSystemPkMsg.getPid(), "1");
                                        }
                                        ((RoomActivity)getActivity()).exitLiveRoom(false);
                                    }
                                });
                                clearChatDialog.show();

                            }
                        }else{
                            ((RoomActivity)getActivity()).userClickCloseLive();
                        }
                    }
                });
    }

    /**
     * Looks up the header controls. The anchor side gets the anchor camera button and the fan-club
     * icon. Viewers get the lift button and a visible follow button.
     */
    private void initAudienceBar(View view) {
        tvUserid = (TextView) $(view, R.id.room_tv_live_user_id);
        tvUserName = (TextView) $(view, R.id.room_tv_label_user_name);
        tvGuildName = (TextView) $(view, R.id.room_tv_live_guild_name);
        tvOnlineCount = (TextView) $(view, R.id.room_tv_live_user_count);
        room_guanzhu = (ImageView) $(view, R.id.room_live_guanzhu);
        room_svc = (ImageView) $(view,R.id.image_svc);//语音
        ima_user_vip = (ImageView)$(view,R.id.ima_user_vip);
        room_rank = (ImageView)$(view,R.id.ima_room_rank);
        room_total_rank = (ImageView)$(view,R.id.room_image_rank);//总排行
        imgbtnCamera = (ImageButton) $(view, R.id.room_imgbtn_flash);
        if(getRoomType() == 2){
            imgbtnCamera.setBackgroundResource(R.drawable.icon_room_anchor_btn);
            room_guanzhu.setBackgroundResource(R.drawable.icon_create_fans);
        }else{
            imgbtnCamera.setBackgroundResource(R.drawable.ic_room_popup_lift);
            room_guanzhu.setBackgroundResource(R.drawable.room_live_guanzhu);
            room_guanzhu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows or hides the chat bar together with the keyboard, and swaps it with the header and the
     * operation bar. Tapping the video area, sending, and the public-chat button all come through
     * here.
     */
    @Override
    public void showInputLayout(boolean isShow) {
        InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (isShow) {
            llChatBar.setVisibility(View.VISIBLE);
            // The slide-out animation plays only if the header is currently visible. It is then
            // set INVISIBLE, which keeps its place in the layout.
            if (getActivity() != null && llHeader.getVisibility() == View.VISIBLE) {
                Animation topOut = android.view.animation.AnimationUtils.loadAnimation(getActivity(), R.anim.top_out);
                llHeader.startAnimation(topOut);
            }

            llHeader.setVisibility(View.INVISIBLE);

            // The edit box takes focus before showSoftInput, because the keyboard attaches to the
            // focused view.
            if (manager != null) {
                edtChatContent.requestFocus();
                manager.showSoftInput(edtChatContent, InputMethodManager.SHOW_IMPLICIT);
            }

            llOperationBar.setVisibility(View.INVISIBLE);
        } else {//添加动画效果
            llOperationBar.setVisibility(View.VISIBLE);
            // The header is restored, with the slide-in animation, only when it was hidden, so
            // repeated hide calls do not replay the animation.
            if (llHeader.getVisibility() == View.GONE || llHeader.getVisibility() == View.INVISIBLE) {
                llHeader.setVisibility(View.VISIBLE);
                if (getActivity() != null) {
                    Animation topIn = android.view.animation.AnimationUtils.loadAnimation(getActivity(), R.anim.top_in);
                    llHeader.startAnimation(topIn);
                }
            }
            // The bar becomes INVISIBLE, and the keyboard is closed using the edit box's window
            // token.
            llChatBar.setVisibility(View.INVISIBLE);

            if (manager != null)
                manager.hideSoftInputFromWindow(edtChatContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public ViewGroup getInputLayout() {
        return llChatBar;
    }

    //根据用户的ID显示用户详细 信息
    protected void showUserInfoDialog(@NonNull final String userId,final int roomType) {
        // Opens the user-information dialog for userId. An empty id shows an error toast and opens
        // nothing. The dialog's callbacks handle report, kick, mute, follow and unfollow, and
        // voice-service requests.
        if(TextUtils.isEmpty(userId)){
            toastShort("错误的用户ID");
            return;
        }
       dialog = new UserInformationDialog(getActivity());
        dialog.setUserId(getRoomUserId(),userId,roomType);
        // These listeners close over userId and roomType from this call. onDeal gets its own
        // userId argument, which the report, kick and mute actions below use.
        dialog.setKickListener(new UserInformationDialog.Onlistener() {
            @Override
            public void onDeal(String userId) {
                DealToolsDialog dealToolsDialog = new DealToolsDialog(getActivity());
                dealToolsDialog.setRoomType(roomType);
                dealToolsDialog.setListerner(new DealToolsDialog.Onlistener() {
                    @Override
                    public void onReport() {
                        getContext().startActivity(ReportActivity.createIntent(getContext(),userId));
                    }

                    @Override
                    public void onKick() {
                        // Kick and mute are sent only on the anchor side, even though the tools
                        // dialog is also told the room type.
                        if(getRoomType() == 2){
                            MobclickAgent.onEvent(getActivity(), "live_room_shotoff");
                            mPresenter.selectOutRoom(userId,mRoomId);
                        }
                    }

                    @Override
                    public void onGag() {
                        if(getRoomType() == 2){
                            MobclickAgent.onEvent(getActivity(), "live_room_gag");
                            mPresenter.addGagUser(userId,mRoomId);
                        }
                    }
                });
                dealToolsDialog.show();
            }

            @Override
            public void clicStarUser() {
                ((RoomActivity)getActivity()).upadatePublishManagerPause();
            }

            //取消关注用户
            @Override
            public void unStarUser(String uid) {
                // Only unfollowing the room owner matters here. The follow button reappears and
                // the room info records the room as not followed.
                if(uid.equals(getRoomUserId())){
                    room_guanzhu.setVisibility(View.VISIBLE);
                    mLiveRoomInfo.setIs_attention("0");
                    room_guanzhu.setBackgroundResource(R.drawable.room_live_guanzhu);
                }

            }
            //用户关注用户
            @Override
            public void starUser(String uid) {
                // Following the owner hides the follow button. A fan-club icon replaces it when
                // fans_exists is "1". On the viewer side of type 1 the follow reminder timer is
                // cancelled.
                if(uid.equals(getRoomUserId())){
                    room_guanzhu.setVisibility(View.GONE);
                    if(getRoomType() == 1) {
                        if (startFollowTimer != null) {
                            startFollowTimer.cancel();
                        }
                    }
                    mLiveRoomInfo.setIs_attention("1");
                    if(fans_exists.equals("1")){
                        room_guanzhu.setVisibility(View.VISIBLE);
                        room_guanzhu.setBackgroundResource(R.drawable.icon_create_fans);
                    }
                }
            }
            //语音咨询
            @Override
            public void onClickYoiService(final String uid, String path, String name) {
                MobclickAgent.onEvent(getActivity(), "room_user_dialog_service");
                // mUserServiceDialog is replaced each time. Booking asks the presenter to check
                // phone binding for that uid.
                mUserServiceDialog = new UserServiceDialog(getActivity());
                mUserServiceDialog.setUserDate(uid, path, name);
                mUserServiceDialog.setOnItemClickListener(new UserServiceDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(String uid) {
                        MobclickAgent.onEvent(getActivity(), "room_user_yuyue_service");
                        mPresenter.is_bindingPhone(loginInfo.getUserId(),uid);
                    }

                    @Override
                    public void onVoiceChat(ServerInfo serverInfo) {
                        // A voice chat cannot start from inside a room. The toast only differs
                        // depending on whether the target is this room's owner.
                        if(getRoomUserId().equals(serverInfo.getF_uid())){
                            toastShort("达人正在直播，请稍后再试");
                        }else{
                            toastShort("请退出直播间后再试");
                        }
                    }
                });
                mUserServiceDialog.show();
            }

        });
       dialog.show();
    }

    //喇叭
    protected void updatemLabaDate(LiveRoomInfo mLiveRoomInfo) {
        // Keeps the LiveRoomInfo that every horn feature reads: price, remaining count, icon and
        // force-show flag. An empty horn image hides the horn entry.
        this.mLiveRoomInfo = mLiveRoomInfo;
        if (TextUtils.isEmpty(mLiveRoomInfo.getHorn_image())) {//显示直播间的大喇叭图标
            rl_room_laba.setVisibility(View.GONE);
        } else {
            rl_room_laba.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(getContext(),mLiveRoomInfo.getHorn_image(),image_room_laba_url);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.set_scale_animation_play);
            rl_room_laba.setAnimation(animation);
            // is_force_show "1" hides the close button, so the horn entry stays visible. The flag
            // must not be null.
            if (mLiveRoomInfo.getIs_force_show().equals("1")){//禁止关闭
                image_room_is_close.setVisibility(View.GONE);
            }else{
                image_room_is_close.setVisibility(View.VISIBLE);
            }
        }
        // The close button clears the pulse animation and hides the horn entry. Each call of this
        // method adds another subscription.
        RxView.clicks(image_room_is_close)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        rl_room_laba.clearAnimation();
                        rl_room_laba.setVisibility(View.GONE);
                    }
                });

    }



    /**
     * Opens the chat bar already in horn mode. Unlike the toggle, it checks that room info exists
     * before writing the price hint.
     */
    public void labaClick() {//切换到大喇叭发送模式
        showInputLayout(true);
        isSelectLaba = true;
        sendMaxLength = 30;
        btnBuyLaba.setVisibility(View.VISIBLE);
        room_laba_chat.setSelected(true);
        if (mLiveRoomInfo != null) {
            edtChatContent.setHint(mLiveRoomInfo.getHorn_coin() + "熊盾/次（剩余" + mLiveRoomInfo.getHorn_send_count() + "次）");
        }

    }

    //隐藏大喇叭按钮
    public void hindLaba() {
        // Leaves horn mode: the limit goes back to 100, the buy button is hidden and the hint is
        // cleared.
        isSelectLaba = false;
        sendMaxLength=100;
        btnBuyLaba.setVisibility(View.GONE);
        room_laba_chat.setSelected(false);
        edtChatContent.setHint("");
    }

    /**
     * 是否绑定手机号，跳转到预约界面
     *
     * @param entity
     */
    @Override
    public void is_bindingPhone(OrderPhoneEntity entity,String uid) {
        // A null entity does nothing. "1" sends the user to bind a phone. Otherwise the booking
        // page opens only when no order is left unfinished.
        if (entity != null) {
            if ("1".equals(entity.getIs_bindingPhone())) {//1 没有绑定
                startActivity(PhoneBindingActivity.createIntent(getActivity(), loginInfo.getUserId(),"9"));
            } else {
                if ("0".equals(entity.getNoCompleteOrder())) {//0 订单已全部完成
                    ActivityJumper.jumpToPlaceOrder(getActivity(), uid);
                } else {
                    toastShort("您的订单尚未完成，请完成后在预约");
                }
            }
        }
    }

    /**
     * 踢出成功回调
     */
    @Override
    public void showdate() {
        toastShort("踢出成功");
    }

    /**
     * 加禁言成功回调
     */
    @Override
    public void showGag(String jieyu) {
        toastShort(jieyu);
    }

    @Override
    public void chatroominfo(LoginInfo loginInfo) {//更新VIP和会员等级
        // Copies only the VIP flag and the level, stored as emceelevel, into the stored login info
        // and saves it.
        this.loginInfo.setIs_vip(loginInfo.getIs_vip());
        this.loginInfo.setEmceelevel(loginInfo.getLevel());
        LocalDataManager.getInstance().saveLoginInfo(this.loginInfo);
    }

    @Override
    public void showBanner(List<LiveBanner> obj) {
        // An empty list leaves the banner hidden. Otherwise paging starts with message 5 sent to
        // the new handler after 3 seconds.
        if (obj.size() > 0) {
            homeFragmentHandler = new HomeFragmentHandler();
            homeFragmentHandler.setRoomContext(this);
            roomBannerView.setVisibility(View.VISIBLE);
            roomBannerView.setData(obj);
            homeFragmentHandler.sendEmptyMessageDelayed(5,3 * 1000L);
        }
    }

    /**
     * Moves the banner to its next page.
     */
    public void onPagerChange() {
        roomBannerView.showNextPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(homeFragmentHandler!=null){
            // Removes the pending page-change message while the fragment is paused. onResume
            // schedules it again after 3 seconds, if showBanner ever ran.
            homeFragmentHandler.removeMessages(5);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(homeFragmentHandler!=null){
            homeFragmentHandler.sendEmptyMessageDelayed(5,3 * 1000L);
        }
    }



    public void updateLaba(String horn_send_count) {
        // Stores the new remaining horn count and rewrites the hint. mLiveRoomInfo must already be
        // set.
        mLiveRoomInfo.setHorn_send_count(horn_send_count);
        edtChatContent.setHint(mLiveRoomInfo.getHorn_coin() + "熊盾/次（剩余" + mLiveRoomInfo.getHorn_send_count() + "次）");
    }
    /**
     * Starts or boosts the flake effect in slot 1 to 6. Example for slot 1: the first gift adds a
     * new FlakeView built with 5 and starts an 8-second timer. Another slot-1 gift within those 8
     * seconds adds 3 flakes and restarts the timer from 8 seconds.
     */
    private void giftEffect(int giftEffect){
        if (giftEffect == 1) {//效果 1;
            if (isCountDownTimer1) {
                flakeView1.addFlakes(3);
            } else {
                flakeView1 = new FlakeView(getActivity(),R.drawable.gift_effect_1,5,"1礼物");
                gift_container1.addView(flakeView1);
            }
            if (countDownTimer1 != null) {
                countDownTimer1.cancel();
                countDownTimer1.start();
                isCountDownTimer1 = true;
            } else {
                // 7 × 1000 + 1000 gives 8000ms, ticking every second with an empty onTick. Slots 3
                // and 4 use 10000ms, and slots 5 and 6 use 12000ms.
                countDownTimer1 = new CountDownTimer(7 * 1000L + 1000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }
                    @Override
                    public void onFinish() {
                        // When the timer ends, the slot's container is emptied and the flag is
                        // cleared, so the next gift builds a fresh FlakeView.
                        gift_container1.removeAllViews();
                        countDownTimer1.cancel();
                        isCountDownTimer1 = false;
                    }
                };
                countDownTimer1.start();
                isCountDownTimer1 = true;
            }
        } else if (giftEffect == 2) {//效果 2;
            if (isCountDownTimer2) {
                flakeView2.addFlakes(5);
            } else {
                flakeView2 = new FlakeView(getActivity(),R.drawable.gift_effect_2,8,"2礼物");
                gift_container2.addView(flakeView2);
            }
            if (countDownTimer2 != null) {
                countDownTimer2.cancel();
                countDownTimer2.start();
                isCountDownTimer2 = true;
            } else {
                countDownTimer2 = new CountDownTimer(7 * 1000L + 1000, 1000) {
                    @Override
                    public void onTick(long l) {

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
        } else if (giftEffect == 3) {//效果 3;
            if (isCountDownTimer3) {
                flakeView3.addFlakes(8);
            } else {
                flakeView3 = new FlakeView(getActivity(),R.drawable.gift_effect_3,10,"3礼物");
                gift_container3.addView(flakeView3);
            }
            if (countDownTimer3 != null) {
                countDownTimer3.cancel();
                countDownTimer3.start();
                isCountDownTimer3 = true;
            } else {
                countDownTimer3 = new CountDownTimer(7 * 1000L + 3000, 1000) {
                    @Override
                    public void onTick(long l) {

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
        } else if (giftEffect == 4) {//效果 4;
            if (isCountDownTimer4) {
                flakeView4.addFlakes(9);
            } else {
                flakeView4 = new FlakeView(getActivity(),R.drawable.gift_effect_4,12,"4礼物");
                gift_container4.addView(flakeView4);
            }
            if (countDownTimer4 != null) {
                countDownTimer4.cancel();
                countDownTimer4.start();
                isCountDownTimer4 = true;
            } else {
                countDownTimer4 = new CountDownTimer(7 * 1000L + 3000, 1000) {
                    @Override
                    public void onTick(long l) {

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
        } else if (giftEffect == 5) {//效果 5;
            if (isCountDownTimer5) {
                flakeView5.addFlakes(10);
            } else {
                flakeView5 = new FlakeView(getActivity(),R.drawable.gift_effect_5,15,"5礼物");
                gift_container5.addView(flakeView5);
            }
            if (countDownTimer5 != null) {
                countDownTimer5.cancel();
                countDownTimer5.start();
                isCountDownTimer5 = true;
            } else {
                countDownTimer5 = new CountDownTimer(9 * 1000L + 3000, 1000) {
                    @Override
                    public void onTick(long l) {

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
        } else if (giftEffect == 6) {//效果 6;
            if (isCountDownTimer6) {
                flakeView6.addFlakes(15);
            } else {
                flakeView6 = new FlakeView(getActivity(),R.drawable.gift_effect_6,20,"6礼物");
                gift_container6.addView(flakeView6);
            }
            if (countDownTimer6 != null) {
                countDownTimer6.cancel();
                countDownTimer6.start();
                isCountDownTimer6 = true;
            } else {
                countDownTimer6 = new CountDownTimer(9 * 1000L + 3000, 1000) {
                    @Override
                    public void onTick(long l) {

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


    private void initWebSocket(){
        // BIND_AUTO_CREATE starts the service if needed. The connection callback runs later, so
        // wsService stays null until then.
        getActivity().bindService(WebSocketService.createIntent(getActivity()),wsConnection, Context.BIND_AUTO_CREATE);
    }

    protected WebSocketService wsService;

    /**
     * Created with the fragment, so it exists before initViews binds with it.
     */
    private ServiceConnection wsConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            WebSocketService.ServiceBinder binder = (WebSocketService.ServiceBinder)service;
            wsService = binder.getService();
            // The login request for mRoomId goes out as soon as the binder arrives, before the
            // listeners are registered.
            wsService.sendRequest(WsObjectPool.newLoginRequest(mRoomId));//连接成功后发送login请求
            initWsListeners();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };





    /**
     * Needs a connected wsService. In this class it runs from onServiceConnected.
     */
    protected void initWsListeners() {
        wsService.OnWebSocketLitener(new WebSocketService.WebSocketListener() {
            @Override
            public void onWebSocketCompleted() {
                // isWebSocket starts false and follows these two callbacks. sendPublicMsg uses it
                // to choose between the socket and the IM chat room.
                isWebSocket = true;
            }

            @Override
            public void onWebSocketError() {
                isWebSocket = false;
            }
        });
        // Public messages echoed by the socket are sent on to the IM chat room as a TextMessage.
        // The current user's own echo also clears the input box.
        WsListener sendPublicMessageWsListener = new WsListener<UserPublicMsg>() {
            @Override
            public void handleData(UserPublicMsg data) {
                if(data.getFrom_user_id().equals(loginInfo.getUserId())){
                    edtChatContent.setText("");
                }
                String content = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, data) : gson.toJson(data);
                TextMessage textMessage = new TextMessage(content);
                SealAppContext.sendMessage(textMessage);
            }
        };
        wsService.registerListener("SendPubMsg",sendPublicMessageWsListener);

    }



    //websocket
    private boolean isWebSocket;

    /**
     * Set by updatemLabaDate. The horn send, buy and toggle paths read it, and startPk reads the
     * nickname from it.
     */
    protected LiveRoomInfo mLiveRoomInfo;

    protected void showAnimIn(View view) {
        // Slides the given view in with the bottom-in animation.
        view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.room_buttom_in));
    }


    private FlakeView[] flakeViewArray;



    protected void showShareLayout(Context context) {
        // Makes the share sheet visible, then plays the bottom-in animation on it.
        shareLayout.setVisibility(View.VISIBLE);
        Animation roomButtomIn = AnimationUtils.loadAnimation(context, R.anim.room_buttom_in);//动画飘起
        shareLayout.startAnimation(roomButtomIn);
    }

    protected void hideShareLayout(){
        // INVISIBLE keeps the sheet's space in the layout. Every share action and every video-area
        // tap call this.
        shareLayout.setVisibility(View.INVISIBLE);//隐藏显示分享
    }

    private RoomPresenter mPresenter;

    @Override
    public void invitationVoiceCall(VoiceStatus entity, UserInfo obj) {

        // A non-null status means the call cannot go ahead. Each status from "1" to "8" shows its
        // own message, and "6" offers a recharge.
        if (entity != null) {
            if ("1".equals(entity.getStatus())) {
                toastShort("您已被达人拉黑");
            } else if ("2".equals(entity.getStatus())) {
                toastShort("达人服务已关闭");
            } else if ("3".equals(entity.getStatus())) {
                toastShort("达人直播中，请稍后再试");
            } else if ("4".equals(entity.getStatus())) {
                toastShort("达人正在通话中 (正在通话)");
            } else if ("5".equals(entity.getStatus())) {
                toastShort("当前达人不在线");
            } else if ("6".equals(entity.getStatus())) {
                final ClearChatDialog clearChatDialog = new ClearChatDialog(getActivity(), "熊盾余额不足，充值后立即通话~", 8);
                clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                    @Override
                    public void onClick() {
                        ActivityJumper.jumpTomeWallet(getActivity());//去充值
                    }
                });
                clearChatDialog.show();
            } else if ("7".equals(entity.getStatus())) {
                toastShort("达人正在通话中 (正在邀请中)");
            } else if ("8".equals(entity.getStatus())) {
                toastShort("未绑定手机号");
            }
        } else {
            // With no status, a confirm dialog opens, unless one is already showing, so repeated
            // answers do not stack dialogs.
            if (mVoiceSureDialog != null) {
                if (mVoiceSureDialog.isShowing()) {
                    return;
                }
            }
            mVoiceSureDialog = new VoiceSureDialog(getActivity(), obj);
            mVoiceSureDialog.setiCallBack(new VoiceSureDialog.ICallBack() {
                @Override
                public void onClick(UserInfo msg) {
                    // Confirming asks the presenter to start the call with the chosen user's uid.
                    mPresenter.sureUserVoiceCall(msg.getUid(),msg);
                }
            });
            mVoiceSureDialog.show();

        }
    }

    @Override
    public void sureUserVoiceCall(UserInfo msg) {
        VoiceMsg voiceMsg = new VoiceMsg();
        voiceMsg.setAli_avatar(msg.getAvatar());
        voiceMsg.setF_uid(msg.getId());
        voiceMsg.setNickname(msg.getNickname());
        // The sender id is read fresh from LocalDataManager rather than from the loginInfo field.
        voiceMsg.setSendUserUid(LocalDataManager.getInstance().getLoginInfo().getUserId());
        voiceMsg.setAndroidCoin(msg.getCoin());
        voiceMsg.setF_id(msg.getF_id());
        ActivityJumper.jumpToVoiceChat(getActivity(),voiceMsg,0);//达人掉起语音通话
    }

    /**
     *购买大喇叭后，直接发送，就显示该信息
     */
    @Override
    public void sengLabaReady(int type, String coin, String horn_send_count, String content) {
        // Type 1 means the horn message went through: horn mode ends, the box is cleared, the
        // count and the balance are updated, and the same text is posted to the public screen.
        // Type 2 offers a recharge.
        if(type == 1){
            hindLaba();
            edtChatContent.setText("");
            mLiveRoomInfo.setHorn_send_count(horn_send_count);
            ((RoomActivity)getActivity()).updatePlayerCoin(coin);
            sendPublicMsg(content);//公屏
        }else if(type == 2){
            final ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(),
                    getContext().getResources().getString(R.string.room_live_gift_money)+"？", 15);
            clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                @Override
                public void onClick() {//充值
                    ActivityJumper.jumpTomeWallet(getActivity());
                }
            });
            clearChatDialog.show();
        }
    }




    @Override
    public void showMyLabaData(int type, MyPackerLabaInfo info) {
        // Type 1 means a horn was bought: the count, hint and balance are updated, and a dialog is
        // shown whose cancel button opens the backpack. Type 2 offers a recharge.
        if(type == 1){
            mLiveRoomInfo.setHorn_send_count(info.getHorn_count());
            edtChatContent.setHint(mLiveRoomInfo.getHorn_coin() + "熊盾/次（剩余" + mLiveRoomInfo.getHorn_send_count() + "次）");
            ((RoomActivity)getActivity()).updatePlayerCoin(info.getCoin());
            final BuyBiglabaDialog buyBiglabaDialog = new BuyBiglabaDialog(getContext());
            buyBiglabaDialog.setiCallBack(new BuyBiglabaDialog.ICallBack() {
                @Override
                public void onSureClick() {

                }
                @Override
                public void onCancelClick() {
                    //跳转到背包界面
                    startActivity(MyPackerActivity.createIntent(getActivity()));
                }
            });
            buyBiglabaDialog.show();
            buyBiglabaDialog.updateContent(3, getString(R.string.laba_buy_three,info.getHorn_count()),"");
        }else if(type == 2){//提示充值
            final ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(),
                    getResources().getString(R.string.room_live_gift_money), 15);
            clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                @Override
                public void onClick() {//充值
                    ActivityJumper.jumpTomeWallet(getContext());
                }
            });
            clearChatDialog.show();
        }
    }

    /**
     * Shows the PK result: a tie, a win or a loss from our side's score against the opponent's, an
     * animation that moves both result badges, and the MVP panel when an MVP exists.
     */
    public void pkHudong(SystemPkMsg pkHuDong) {
        int mPkHaoGan ;
        int mPkFanChang ;
        // A missing score counts as 0. Example: uscore "120" and tscore "80" mark our side as
        // winner. Equal strings show a tie.
        int luck_score = pkHuDong != null && !TextUtils.isEmpty(pkHuDong.getUscore()) ? Integer.parseInt(pkHuDong.getUscore()) : 0;
        int oppluck_score = pkHuDong != null && !TextUtils.isEmpty(pkHuDong.getTscore()) ? Integer.parseInt(pkHuDong.getTscore()) : 0;
        mPkHaoGan = luck_score;
        mPkFanChang = oppluck_score;
        ll_pk_jieguo.setVisibility(View.VISIBLE);
        if (mPkHaoGan == mPkFanChang) {//平
            tv_pk_status.setBackgroundResource(R.drawable.icon_pk_status_three);
            image_pk_jieguo_one.setBackgroundResource(R.drawable.icon_pk_end_ping);
            image_pk_jieguo_two.setBackgroundResource(R.drawable.icon_pk_end_ping);
        } else if (mPkHaoGan > mPkFanChang) {//胜
            tv_pk_status.setBackgroundResource(R.drawable.icon_pk_status_two);
            image_pk_jieguo_one.setBackgroundResource(R.drawable.icon_pk_end_win);
            image_pk_jieguo_two.setBackgroundResource(R.drawable.icon_pk_end_loser);
        } else if (mPkHaoGan < mPkFanChang) {//负
            tv_pk_status.setBackgroundResource(R.drawable.icon_pk_status_two);
            image_pk_jieguo_one.setBackgroundResource(R.drawable.icon_pk_end_loser);
            image_pk_jieguo_two.setBackgroundResource(R.drawable.icon_pk_end_win);
        }
        // Moves both badges 60dp right and 60dp down over 2 seconds. They share one Animation
        // instance, so they move together.
        final Animation a = new TranslateAnimation(0, PixelUtil.dp2px(getContext(), 60),
                0, PixelUtil.dp2px(getContext(), 60));
        a.setDuration(2000);
        a.setFillEnabled(true); //使其可以填充效果从而不回到原地
        a.setFillAfter(true); //不回到起始位置
        image_pk_jieguo_one.setAnimation(a);//开始动画
        image_pk_jieguo_two.setAnimation(a);//开始动画
        a.startNow();
        // An MVP is shown only when its uid is non-empty and not "0".
        if (!TextUtils.isEmpty(pkHuDong.getMvp_uid()) && !("0".equals(pkHuDong.getMvp_uid()))) {
            MvpUid = pkHuDong.getMvp_uid();
            rl_pk_mvp.setVisibility(View.VISIBLE);
            lottie_pk_mvp.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(SourceFactory.wrapPathToUcloudUri(pkHuDong.getMvp_avatar()))
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .placeholder(R.drawable.ic_default_head_small)
                    .error(R.drawable.ic_default_head_small)
                    .into(image_pk_mvp);
            image_pk_mvp_bj.setBackgroundResource(R.drawable.icon_pk_lottie_mvp);
            lottie_pk_mvp.playAnimation();
            // When the lottie reaches fraction 1, the panel is hidden and MvpUid is reset to "",
            // which switches off the click handler. Each call adds another listener.
            lottie_pk_mvp.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (valueAnimator.getAnimatedFraction() == 1) {//动画播放结束
                        MvpUid = "";
                        rl_pk_mvp.setVisibility(View.GONE);
                        lottie_pk_mvp.setVisibility(View.GONE);
                    }
                }
            });
        }
    }





    //开始PK动画，开始倒计时
    public void startPk() {
        // Plays the PK entrance: our avatar and nickname on the left, the opponent from
        // mSystemPkMsg on the right. Then it starts the countdown. initPkInfo must have run first.
        String luck_avatar ="";
        if(mLiveRoomInfo != null && mLiveRoomInfo.getAvatar() != null){
            luck_avatar = mLiveRoomInfo.getAvatar();
        }
        room_pk_left_anim.startAnim(luck_avatar,
               mLiveRoomInfo.getNickname());
        room_pk_right_anim.startAnim(mSystemPkMsg.getAli_avatar(), mSystemPkMsg.getNickname());
        lottie_pk_vs.setVisibility(View.VISIBLE);
        rl_pk_congtent.setVisibility(View.VISIBLE);
        lottie_pk_vs.useHardwareAcceleration(true);
        lottie_pk_vs.playAnimation();//开始播放PK动画
        // The countdown runnable first runs 500ms after the entrance starts, then every second.
        mHandler.postDelayed(mRunnable, 500);//开启倒计时
    }


    public void stopPk() {//停止PK
        // Resets the PK to its idle state: phase 0, panels hidden, both scores 0, the bar at an
        // even 50, the first status icon, and no countdown.
        pkStutas = 0;
        rl_pk_congtent.setVisibility(View.GONE);
        ll_pk_jieguo.setVisibility(View.GONE);
        tv_pk_zhanli_one.setText("我方 " + 0);
        tv_pk_zhanli_two.setText(0 + " 对方");
        pk_progress_bar.setProgress(50);
        tv_pk_status.setBackgroundResource(R.drawable.icon_pk_status_one);
        image_pk_start_time.setBackgroundResource(R.color.black_trans_00);
        image_pk_start_time.setVisibility(View.GONE);
        mHandler.removeCallbacks(mRunnable);
    }

    /**
     * Sets the bar to our share of the total score, kept between 5% and 95%. Example: 30 against
     * 70 gives 0.3, which is 30. 1 against 99 gives 0.01, which is raised to 5.
     */
    protected void updateZhanli(double luck_score, double oppluck_score) {//更新PK好感值
        // When both scores are 0 or less, the method returns before dividing, so 0/0 never
        // happens.
        if(luck_score <= 0 && oppluck_score <= 0)return;
        double zhanli = (luck_score) / (luck_score + oppluck_score);
        if (zhanli <= 0.05) {
            zhanli = 0.05;
        } else if (zhanli >= 0.95) {
            zhanli = 0.95;
        }
        // The labels show the scores cut to whole numbers. Example: 12.9 shows as 12.
        tv_pk_zhanli_one.setText("我方 " + new Double(luck_score).intValue());
        tv_pk_zhanli_two.setText(new Double(oppluck_score).intValue() + " " + "对方");
        pk_progress_bar.setProgress((int) (zhanli * 100));
    }

    private void showShousha(SendGiftMsg sendPkGiftMsg) {
        // Only a gift flagged as the first kill (value 1) shows the panel with the sender's
        // avatar. ShaUid is cleared when the animation ends, in the same way as for the MVP.
        if(sendPkGiftMsg.getIs_first_kill() == 1){
            ShaUid= sendPkGiftMsg.getFromUserId();
            rl_pk_mvp.setVisibility(View.VISIBLE);
            lottie_pk_sha.setVisibility(View.VISIBLE);
            image_pk_mvp_bj.setBackgroundResource(R.drawable.icon_pk_lottie_sha);
            Glide.with(getContext())
                    .load(SourceFactory.wrapPathToUcloudUri(sendPkGiftMsg.getAli_avatar()))
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .placeholder(R.drawable.ic_default_head_small)
                    .error(R.drawable.ic_default_head_small)
                    .into(image_pk_mvp);
            lottie_pk_sha.playAnimation();
            lottie_pk_sha.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (valueAnimator.getAnimatedFraction() == 1) {//动画播放结束
                         ShaUid = "";
                        rl_pk_mvp.setVisibility(View.GONE);
                        lottie_pk_sha.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    protected void initPkInfo(int is_pk, SystemPkMsg systemPkMsg) {
        // Phase 1 takes pk_endtime and phase 2 takes pk_interact_endtime as endTime, in seconds
        // since the epoch. Any other phase keeps the previous endTime.
        pkStutas = is_pk;
        mSystemPkMsg = systemPkMsg;
        if(pkStutas==1){//开始
            endTime=Long.parseLong(mSystemPkMsg.getPk_endtime());
        }else if(pkStutas==2){//惩罚
            endTime=Long.parseLong(mSystemPkMsg.getPk_interact_endtime());
        }
    }

    private void stopTimer(){
        // The runnable is removed from the queue and then set to null.
        mHandler.removeCallbacks(mRunnable);
        mRunnable = null;
    }

    //pk 定时器
    private Handler mHandler = new Handler();
    /**
     * The countdown runs on its own Handler, separate from the event handler that handleMessage
     * serves.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The next tick is scheduled before getTime runs, so the removeCallbacks inside
            // getTime cancels that tick when the phase ends.
            mHandler.postDelayed(this, 1000);
            tv_pk_time.setText(getTime());
        }
    };
    /**
     * Seconds since the epoch. getTime compares it with currentTimeMillis / 1000.
     */
    private long endTime = 0;



    public String getTime() {
        // Returns the remaining time as mm:ss and moves the PK forward when it runs out. Phase 1
        // shows the last-seconds image under 10 seconds.
        int time;
        //剩余秒数
        time = (int) (endTime - System.currentTimeMillis() / 1000);
        if(pkStutas == 1){
            // In the last seconds of phase 1, the image for the current second is shown. Example:
            // 7 seconds left loads pk_time_7.
            if(time < 10){//pk期间，最后10秒
                daojiEnd(time);
            }
        }
        if(time <= 0){
            // When phase 1 runs out, the countdown switches to pk_interact_endtime and phase 2 and
            // keeps ticking.
            if(pkStutas == 1){//PK期间
                image_pk_start_time.setBackgroundResource(R.color.black_trans_00);
                image_pk_start_time.setVisibility(View.GONE);
                endTime = Long.parseLong(mSystemPkMsg.getPk_interact_endtime());
                pkStutas = 2;
                if(getRoomType() == 2){
                    // Only the anchor who sent the PK invitation reports the end to the server, so
                    // both rooms do not report the same PK.
                    if(loginInfo.getUserId().equals(mSystemPkMsg.getSenduid())){
                        mPresenter.endPk(loginInfo.getUserId(),mSystemPkMsg.getUid(), mSystemPkMsg.getPid(), "2");
                    }
                }
            }else if(pkStutas == 2){//惩罚期间
                if(getRoomType() == 2){
                    if(loginInfo.getUserId().equals(mSystemPkMsg.getSenduid())){
                        mPresenter.endPk(loginInfo.getUserId(),mSystemPkMsg.getUid(), mSystemPkMsg.getPid(), "3");
                    }
                }
                // At the end of phase 2 the already scheduled tick is cancelled, so the label
                // stays at 00:00.
                mHandler.removeCallbacks(mRunnable);
            }
            return "00:00";
        }else{
            //转换成分秒
            int minute = time / 60;
            // Example: 125 seconds left gives 2 minutes and 5 seconds, shown as "02:05".
            int second = time % 60;
            String data = String.format("%02d", minute)+
                    ":" +
                    String.format("%02d", second);
            return data;
        }
    }

    private void daojiEnd(int time) {
        // Shows the countdown image for the given number of seconds.
        image_pk_start_time.setVisibility(View.VISIBLE);
        image_pk_start_time.setBackgroundResource(getLevelImageId(getContext(),time));
    }

    private void sendPublicMsg(String content) {//发送公屏消息(主播/用户)
        // Builds the public-chat message from the stored login info and the fan-club fields. The
        // socket is used when it reported success, and the IM chat room otherwise.
        UserPublicMsg userPublicMsg = new UserPublicMsg();
        userPublicMsg.setType("SendPubMsg");
        userPublicMsg.setFromClientName(loginInfo.getNickname());
        userPublicMsg.setFrom_user_id(loginInfo.getUserId());
        userPublicMsg.setContent(content);
        userPublicMsg.setAli_avatar(loginInfo.getAvatar());
        userPublicMsg.setIs_vip(loginInfo.getIs_vip());
        // An empty level is sent as "1".
        if(TextUtils.isEmpty(loginInfo.getEmceelevel())){
            userPublicMsg.setLevel("1");
        }else{
            userPublicMsg.setLevel(loginInfo.getEmceelevel());
        }
        userPublicMsg.setIs_vip(loginInfo.getIs_vip());

        userPublicMsg.setFans_level(fans_level);
        userPublicMsg.setFans_exists(fans_exists);
        String message = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, userPublicMsg) : gson.toJson(userPublicMsg);
        TextMessage textMessage = new TextMessage(message);
        // The same JSON is sent either way. The IM path wraps it in a TextMessage.
        if(isWebSocket){
            wsService.sendRequest(message);
        }else {
            SealAppContext.sendMessage(textMessage);
        }
    }

    private boolean isFileInput(String path){
        // Returns true only when the file exists and can be opened for reading.
        File file = new File(path);
        FileInputStream inputStream = null;
        if (file.exists()) {
            try {
                inputStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return inputStream != null;
    }

    public int getLevelImageId(Context context, int lvl){
        // Finds the drawable named pk_time_ followed by the number. getIdentifier returns 0 when
        // no drawable of that name exists.
        return context.getResources().getIdentifier("pk_time_" + lvl, "drawable",
                context.getPackageName());
    }

    /**
     * These three methods pass the room id straight to the presenter. appFansList also passes the
     * room type.
     */
    protected void loadFansList(String roomId){
        mPresenter.loadFansList(roomId);
    }

    protected void appFansList(String roomId,int livrRoomType){
        mPresenter.appFansList(roomId,livrRoomType);
    }

    protected void anchorFansInfo(String roomId){
        mPresenter.anchorFansInfo(roomId);
    }

}
