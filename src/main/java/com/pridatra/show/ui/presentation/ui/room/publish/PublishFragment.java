/*
 * Runs the anchor's side of a live room, from the setup screen through broadcasting and
 * anchor-versus-anchor PK matches. initViews wires the setup overlay (CreateRoomView) and the live
 * controls, asks the presenter for anchor info and a push stream id, and starts the local TRTC
 * camera preview. Starting in place runs startStreaming's 3-2-1 countdown; its end posts
 * MSG_START_STREAMING, and mHandler then calls startLive, joins the chat room and starts TRTC
 * publishing. Mixed mode releases TRTC and hands the title, position, camera and stream id to
 * MixRoomActivity instead. Presenter results come back through the PublishFragmentUiInterface
 * callbacks, which share liveRoomInfo, streamJsonStrFromServer and the inherited isStart and
 * pkStutas flags, and noticePkAnchor drives the PK states from server messages.
 */
package com.pridatra.show.ui.presentation.ui.room.publish;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.room.LiveRoomInfo;
import com.pridatra.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.pridatra.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.pridatra.show.ui.data.bean.room.RoomPkInfo;
import com.pridatra.show.ui.data.bean.room.RoomPkJiluBean;
import com.pridatra.show.ui.data.bean.websocket.SystemPkMsg;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.data.sharedpreference.PrefsHelper;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.photoselect.ImageUploadPopup;
import com.pridatra.show.ui.presentation.ui.room.RoomActivity;
import com.pridatra.show.ui.presentation.ui.room.RoomFragment;
import com.pridatra.show.ui.presentation.ui.room.create.CreateRoomView;
import com.pridatra.show.ui.presentation.ui.room.mixroom.MixRoomActivity;
import com.pridatra.show.ui.presentation.ui.room.trtc.GenerateTestUserSig;
import com.pridatra.show.ui.presentation.ui.room.trtc.TRTCCloudManager;
import com.pridatra.show.ui.presentation.ui.widget.ClearChatDialog;
import com.pridatra.show.ui.presentation.ui.widget.CustomToast;
import com.pridatra.show.ui.presentation.ui.widget.dialog.PublishPkAskDialog;
import com.pridatra.show.ui.presentation.ui.widget.dialog.PublishSendPkDialog;
import com.pridatra.show.ui.presentation.ui.widget.popupwindow.PublishFansPopup;
import com.pridatra.show.ui.presentation.ui.widget.popupwindow.PublishPkFriendPopup;
import com.pridatra.show.ui.presentation.ui.widget.popupwindow.PublishPkJiluPopup;
import com.pridatra.show.ui.presentation.ui.widget.popupwindow.PublishPkPopup;
import com.pridatra.show.ui.presentation.ui.widget.popupwindow.PublishToolPopup;
import com.pridatra.show.ui.presentation.ui.widget.popupwindow.RoomGuizePopup;
import com.pridatra.show.ui.presentation.ui.widget.popupwindow.RoomMeiyanPopup;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.CropHelper;
import com.pridatra.show.ui.util.Event.EventRoom;
import com.pridatra.show.ui.util.PermissionUtils;
import com.pridatra.show.ui.util.PicUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.pridatra.show.ui.util.SharedPreferencesUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Also serves as its own listener for the image source popup, the crop helper and popup dismissal,
 * so photo picking and cropping for the room cover both end in this class.
 */
public class PublishFragment extends RoomFragment implements PublishFragmentUiInterface,
        PopupWindow.OnDismissListener, ImageUploadPopup.OnSelectListener, CropHelper.OnImageCroppedListener ,ActivityCompat.OnRequestPermissionsResultCallback{

    /**
     * The only message code mHandler acts on; startStreaming's countdown sends it once the count
     * reaches zero.
     */
    protected static final int MSG_START_STREAMING = 0;                   //开始推流

    protected static final int MSG_STOP_STREAMING = 1;                    //停止推流

    /**
     * Built lazily on the first camera-button tap, where initPopupWindowCamera also shows it;
     * later taps only reshow it.
     */
    private PublishToolPopup popupWindowCamera;

    private PublishFragmentPresenter presenter;                         //P层

    /**
     * Bundle key written by createArgs and read in initViews to seed streamJsonStrFromServer.
     */
    private static final String ARG_PUSH_ADDRESS = "addr";            // arg key: push address

    public static final int REQUSET = 10;
    public static final int RESULT_OK = 20;

    private ProgressDialog mProgressDialog;                             //加载框

    private CreateRoomView mCreateRoomView;                            //开播界面布局

    private RelativeLayout rl_room_layout;

    private TextView tvPublishCountDown;                                //开播倒计时

    /**
     * Holds the Rx interval that drives the pre-live 3-2-1 display; it is set to null when the
     * count ends and unsubscribed in onDestroyView if still running.
     */
    private Subscription countdownSubscription;                         //倒计时器

    /**
     * Gate for the countdown: it starts at 1 and the first startStreaming call raises it to 2, so
     * later calls on the same instance skip the countdown.
     */
    private int Countdown = 1;                                          //倒计时

    /**
     * Stream id used for publishing; it starts from the fragment arguments and is replaced
     * whenever onPushStreamReady delivers a new one, then goes to startPublishing or
     * MixRoomActivity.
     */
    private String streamJsonStrFromServer;                             //开播地址

    /**
     * Stays null until the getLiveUserInfo callback arrives; the PK switch, fans toggle and tool
     * popups read it directly, so they assume it has been loaded.
     */
    private LiveRoomInfo liveRoomInfo;                                   //主播信息

    /**
     * Filled from loginInfo in initViews; showRank checks user_id for null before using it.
     */
    public String user_id = null, user_token = null;                    //登陆用户的Id和Token

    /**
     * Starts true and flips on every switchCamera call from either the setup view or the tool
     * popup, so it tracks the number of switches; it is passed to MixRoomActivity and to the tool
     * popup's camera state.
     */
    private boolean mCamera = true;                                    //前后置摄像头

    /**
     * Local record of the flashlight state last requested through openFlashlight, used to choose
     * the next toggle.
     */
    private boolean mIsTorchOn = false;                                //闪光灯

    /**
     * Starts true and flips on each mirror toggle; both the local preview mirror and encoder
     * mirror are set from it.
     */
    private boolean mIsImageOn = true;                                 //镜像

    private View mRoomOwner;                                            //房间拥者头像

    /**
     * Passed as the second argument to every showUserInfoDialog call in this class.
     */
    private int PublishDialog = 2;                                      //开播房间类型

    private ImageUploadPopup uploadWindow;

    /**
     * Static so the static onPublishActivityResult can forward activity results to it; it is
     * replaced on every initViews call and is null before the first one.
     */
    private static CropHelper cropHelper;

    private boolean mBeautiful = true;                                 //是否开启美颜

    /**
     * mTitle is updated by the setup view callbacks; mPicCover is set only after a successful
     * cover upload and then wins over the server poster in getLiveUserInfo.
     */
    private String mTitle = "" , mPicCover = "";                       //房间名字、和封面

    private RelativeLayout rl_textureview_pk;                           //PK布局

    private TXCloudVideoView textureview_pk;                                 //对主播视频流

    private PublishSendPkDialog publishSendPkPopup;                     //发送PK

    /**
     * Both activity fields are static and set in newInstance, so newInstance must run before the
     * view is created, and a later newInstance call replaces them for every instance.
     */
    private static BaseActivity mBaseActivity;

    private static Activity mActivity;

    private TXCloudVideoView textureView;                                   //本地主播视频流

    /**
     * Set to true only in showRank, just before jumping to another screen.
     */
    public boolean isCameraManagerPause;

    /**
     * Saved when a PK starts and read by the opponent-avatar and end-PK clicks for the opponent's
     * uid and PK id.
     */
    private SystemPkMsg systemPkMsg;                                    //连麦信息

    private PublishPkPopup publishPkPopup;                              //PK的popup

    private PublishPkJiluPopup publishPkJiluPopup;                        //PK记录

    private PublishPkFriendPopup publishPkFriendPopup;                     //PK好友

    private int PAGER_JSON;

    private PublishPkAskDialog publishPkAskDialog;                          //主播PK请求弹窗

    /**
     * Created on the first PK start and then reused: each new PK cancels and restarts it.
     */
    private CountDownTimer startPkTimer;                               //倒计时 3 2 1

    private RoomGuizePopup roomPkGuizePopup;                           //PK规则

    private RoomGuizePopup roomFansGuizePopup;                         //房间粉丝规则

    private PublishFansPopup mPublishFansPopup;                        //粉丝团

    /**
     * Tick counter for startPkTimer; reset to 0 before each PK start and in onFinish so each run
     * counts 1 to 4.
     */
    private int Timer = 0;                                             //开始PK倒计时标识

    private RoomMeiyanPopup roomMeiyanPopup;                           //美颜

    /**
     * The TRTC manager, engine and params are created together in publishStream; TRTCFinish and
     * TRTCFinish2 set the manager to null, which the beauty callbacks check for.
     */
    private TRTCCloudManager mTRTCCloudManager;

    private TRTCCloud mTRTCCloud;

    private TRTCCloudDef.TRTCParams mTRTCParams;

    /**
     * Stores the two activities in static fields before creating the fragment, then attaches the
     * given arguments, which are expected to come from createArgs.
     */
    public static PublishFragment newInstance(BaseActivity baseActivity, Activity activity, @NonNull Bundle args) {
        mBaseActivity = baseActivity;
        mActivity = activity;
        PublishFragment fragment = new PublishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Packs the push address under ARG_PUSH_ADDRESS; initViews reads it back and treats an empty
     * value as a network failure.
     */
    public static Bundle createArgs(@NonNull String pushAddress) {
        Bundle args = new Bundle();
        args.putString(ARG_PUSH_ADDRESS, pushAddress);
        return args;
    }

    //倒计时结束后开始推流
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only MSG_START_STREAMING is handled; the countdown sets isStart to true in the same
            // main-thread call that sends the message, so by the time the looper delivers it the
            // isStart check passes.
            switch (msg.what) {
                case MSG_START_STREAMING:

                    if (isStart) {

                        // When the setup view's isShowCity flag is true, an empty position
                        // replaces the stored one before it is sent to startLive.
                        if (mCreateRoomView.isShowCity) {
                            p_position = "";
                        }

                        //开播接口
                        presenter.startLive(loginInfo.getUserId(), "1", mTitle, p_position);

                        // From here the room is live: the rank view is shown, the banner and chat
                        // room are loaded, and TRTC publishes under the stream id last received
                        // from the server before entering the room.
                        room_total_rank.setVisibility(View.VISIBLE);

                        //获取banner
                        getbanner(user_id);

                        //加入聊天室
                        joinChatRoom(getWsRoomId());

                        // Uses whichever stream id is current: the argument value, or the newer
                        // one from onPushStreamReady if the anchor regenerated it.
                        mTRTCCloudManager.startPublishing(streamJsonStrFromServer);

                        mTRTCCloudManager.enterRoom();
                    }
                    break;

            }
        }
    };

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // Registration is paired with the unregister in onDestroyView; while registered,
        // onEvent(EventRoom) receives room events.
        EventBus.getDefault().register(this);

        // The presenter has to exist before any of the presenter calls below and before its
        // callbacks arrive.
        presenter = new PublishFragmentPresenter(this);

        //创建房间View
        mCreateRoomView = (CreateRoomView) $(view, R.id.room_create_view);
        // The setup overlay is initialised with the static activity stored by newInstance.
        mCreateRoomView.CreateRoomInit(mActivity);

        presenter.createChatRoom(loginInfo.getUserId());
        // Records room type 1 as the preferred type each time this screen opens.
        PrefsHelper.savePreferredRoomType(1);

        //获取定位
        setLoction();

        //主播头像
        String avatargroup = loginInfo.getAvatar();
        // The avatar is only set when the login info has one; otherwise the view keeps its default
        // image.
        if (!TextUtils.isEmpty(avatargroup)) {
            draweeAnchor.setImageURI(SourceFactory.wrapPathToUri(avatargroup));
        }

        user_id = loginInfo.getUserId();
        user_token = loginInfo.getToken();

        tvUserid.setText("惊豹官传ID: " + user_id);

        tvUserName.setText(loginInfo.getNickname());

        tvOnlineCount.setText("0人");

        // This fragment is the popup's select and dismiss listener: camera or album picks go to
        // cropHelper, and the cropped result returns through onImageCropped.
        uploadWindow = new ImageUploadPopup(getContext());
        uploadWindow.setOnSelectListener(this);
        uploadWindow.setOnDismissListener(this);
        cropHelper = new CropHelper(mBaseActivity, getActivity(), this);

        //获取主播信息
        presenter.getLiveUserInfo(user_id);

        //获取推流地址
        presenter.generatePushStreaming();

        //开播界面
        rl_room_layout = (RelativeLayout) $(view, R.id.rl_room_layout);

        // Text view that shows 3, 2, 1 during the pre-live countdown and is hidden once it ends.
        tvPublishCountDown = (TextView) $(view, R.id.room_live_publish_tv_countdown);

        //点击摄像头
        RxView.clicks(imgbtnCamera).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // getRoomType always returns 2 in this class, so the tool popup opens on every tap
                // here.
                if (getRoomType() == 2) {

                    MobclickAgent.onEvent(mActivity, "live_room_function");
                    // The first tap builds the popup, and initPopupWindowCamera shows it; later
                    // taps only reshow it if it is hidden.
                    if (popupWindowCamera == null) {
                        initPopupWindowCamera();
                    } else if (!popupWindowCamera.isShowing()) {
                        popupWindowCamera.show();
                    }
                }

            }
        });

        //点击喇叭
        RxView.clicks(rl_room_laba).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                labaClick();

            }
        });


        //点击房间的覆盖布局
        RxView.clicks(mCreateRoomView).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            // The empty subscriber still installs a click listener, which makes the overlay
            // clickable so taps on it are consumed instead of reaching the live views beneath.
            @Override
            public void call(Void aVoid) {
            }
        });

        //点击认证
        RxView.clicks(room_svc).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "room_service_identification");

                // Opens the anchor's own profile screen.
                ActivityJumper.JumpYoiToOtherUser(getActivity(), loginInfo.getUserId());
            }
        });

        //创建房间UI逻辑
        mCreateRoomView.setCreateRoomCallback(new CreateRoomView.Callback() {
            // Request code 8 is the one mPermissionGrant answers by showing the image source
            // popup.
            @Override
            public void onPhotoClick() {
                //上传房间头像

                PermissionUtils.requestPermission(mActivity, 8, mPermissionGrant);

            }

            @Override
            public void getPushAddressClick() {

                //生成推流地址
                showProgressDialog("开播准备中...");
                // The spinner stays until onPushStreamReady dismisses it with the new stream id.
                presenter.generatePushStreaming();

            }

            @Override
            public void enterLiveRoomClick(String title, int pushType, int shareway) {

                mTitle = title;

                //pushType: 1. 推流模式开播 2. 混流模式开播
                if (pushType == 1) {

                    // Push mode stays in this fragment and runs the countdown flow.
                    startStreaming();

                } else if (pushType == 2) {
                    // Mixed mode releases this fragment's TRTC engine first, then passes title,
                    // position, share choice, camera state and stream id to MixRoomActivity and
                    // finishes the host activity.
                    TRTCFinish2();
                    if (mCreateRoomView.isShowCity) {
                        p_position = "";
                    }
                    startActivity(MixRoomActivity.createIntent(getActivity(), 2, mTitle, p_position, shareway, mCamera, streamJsonStrFromServer));

                    getActivity().finish();
                }

            }

            @Override
            public void callBackTitle(String title) {
                //房间标题
                mTitle = title;
            }

            @Override
            public void callCameraClick() {
                //切换摄像头
                mCamera = !mCamera;
                // Only the camera flag and TRTC camera change here; the tool popup is updated with
                // the flag the next time it is built or toggled.
                mTRTCCloudManager.switchCamera();
            }

            // The comma-separated keys name the fields getMixOtherInfo reads from the reply.
            @Override
            public void isMixLive() {
                //检查混流开播条件
                presenter.getMixOtherInfo("check_up,check_switch,text_switch,text_check_up");
            }

            @Override
            public void onMeiyanClick() {

                //点击美颜
                if (mCreateRoomView.getVisibility() == View.VISIBLE){
                    // The setup overlay and its popups are hidden while the beauty panel is open;
                    // the panel's dismiss callback brings them back if the room has not gone live.
                    mCreateRoomView.setVisibility(View.GONE);
                    mCreateRoomView.hindPopupWindow();
                    showMeiyanPopup();
                }

            }

            @Override
            public void isOpenCloseFans(String status) {

                //房间粉丝团
                liveRoomInfo.setFans_status(status);

                // Any status other than "1" is treated as closing the fans club; the local room
                // info is updated before the server call.
                if (status.equals("1")) {
                    //打开
                    presenter.anchorOpenFans();
                } else {
                    //关闭
                    presenter.anchorCloseFans();
                }

            }
        });

        //房间贡献榜 （人气榜）
        if (mRankLay != null) {
            RxView.clicks(mRankLay).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    MobclickAgent.onEvent(getActivity(), "liveroom_fans_rank");
                    // Opens the watch screen for the anchor's own user id.
                    showRank();
                }
            });
        }

        //主播
        textureView = (TXCloudVideoView) $(view, R.id.textureView);
        textureview_pk = (TXCloudVideoView) $(view, R.id.textureview_pk);
        rl_textureview_pk = (RelativeLayout) $(view, R.id.rl_textureview_pk);

        //推流
        publishStream();
        //开播地址
        streamJsonStrFromServer = getArguments().getString(ARG_PUSH_ADDRESS);

        // An empty stream id means the push address request failed, so the host RoomActivity is
        // asked to leave the room with a network message; the local preview has already been
        // started by this point.
        if (TextUtils.isEmpty(streamJsonStrFromServer)) {
            ((RoomActivity) getActivity()).KickoutLiveRoom(1, "当前网络异常,请重新开播!");
        }

        //点击房主头像
        mRoomOwner = $(view, R.id.room_owner);
        RxView.clicks(mRoomOwner).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                showUserInfoDialog(loginInfo.getUserId(), PublishDialog);

            }
        });

        //点击PK我方头像
        RxView.clicks(view_anchor_one).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                // The anchor's own avatar in the PK layout only responds while a PK is active
                // (pkStutas not 0).
                if (pkStutas != 0) {

                    showUserInfoDialog(loginInfo.getUserId(), PublishDialog);

                }

            }
        });

        //点击PK对方头像
        RxView.clicks(textureview_pk).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                if (pkStutas != 0) {

                    // The opponent's uid comes from the message saved when the PK started.
                    showUserInfoDialog(systemPkMsg.getUid(), PublishDialog);

                }

            }
        });


        //点击玩法标志
        RxView.clicks(inage_lianmai_head).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                // During a PK the icon ends it after a confirmation; state 2 shows a different
                // prompt and sends end code "3", any other active state sends "1".
                if (pkStutas != 0) {
                    String msg = "";
                    if (pkStutas == 2) {
                        msg = getResources().getString(R.string.back_room_pk_end_two);
                    } else {
                        msg = getResources().getString(R.string.back_room_pk_end_one);
                    }

                    ClearChatDialog dialog = new ClearChatDialog(getContext(), msg, 0);
                    dialog.setiCallBack(new ClearChatDialog.ICallBack() {
                        @Override
                        public void onClick() {

                            if (pkStutas == 2) {
                                presenter.endPk(loginInfo.getUserId(), systemPkMsg.getUid(), systemPkMsg.getPid(), "3");
                            } else {
                                presenter.endPk(loginInfo.getUserId(), systemPkMsg.getUid(), systemPkMsg.getPid(), "1");
                            }

                        }
                    });
                    dialog.show();

                } else {

                    // With no PK running, the icon opens the PK menu popup, built once and then
                    // reshown.
                    if (publishPkPopup != null) {

                        if (!publishPkPopup.isShowing()) {
                            publishPkPopup.show();
                        }

                    } else {

                        publishPkPopup = new PublishPkPopup(getContext(), new PublishPkPopup.setOnCliceListener() {
                            @Override
                            public void isOpenCloseSelected(int type) {

                                // Menu options: 1 loads the PK history, 2 the PK rules, 3 the
                                // friend list, and 4 the send-to-all PK dialog.
                                if (type == 1) {
                                    presenter.loadPkJilu(loginInfo.getUserId());
                                } else if (type == 2) {

                                    if (roomPkGuizePopup == null) {
                                        // roomPkGuizePopup is only created in
                                        // getAnchorConnectVideoAuth with type 1, so until that
                                        // callback runs each tap asks the presenter again.
                                        presenter.getPkGz();
                                    } else if (!roomPkGuizePopup.isShowing()) {
                                        roomPkGuizePopup.show();
                                    }

                                } else if (type == 3) {

                                    //PK 好友
                                    presenter.getFriendPk(loginInfo.getUserId());

                                } else if (type == 4) {

                                    // 一键发送 PK

                                    if (publishSendPkPopup == null) {

                                        // initSendPkPopup shows the dialog itself, so only later
                                        // taps need the show call below.
                                        initSendPkPopup();

                                    } else if (!publishSendPkPopup.isShowing()) {
                                        publishSendPkPopup.show();
                                    }

                                }

                            }
                        });

                        publishPkPopup.show();

                    }

                }
            }
        });

        //点击关注

        RxView.clicks(room_guanzhu).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                // Loads the anchor's fans club info; the popup is built when getAnchorFansInfo
                // receives it.
                anchorFansInfo(user_id);

            }
        });

    }

    //腾讯推流初始化
    protected void publishStream() {

        // Sets up the anchor's TRTC engine and local preview as soon as the view exists, before
        // the anchor chooses to go live.
        mTRTCCloud = TRTCCloud.sharedInstance(getActivity());

        //TRTC SDKAppID
        mTRTCParams = new TRTCCloudDef.TRTCParams(0, loginInfo.getUserId(), GenerateTestUserSig.genTestUserSig(loginInfo.getUserId()),
                Integer.parseInt(loginInfo.getUserId()), "", "");

        // The room id is the login user id parsed as an int, so a non-numeric id or one above
        // 2147483647 throws NumberFormatException here; user "10086" gets room 10086.
        mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor;

        // The manager receives the shared TRTC engine, the anchor params and the login's beauty
        // setting, and everything after this call goes through it.
        mTRTCCloudManager = new TRTCCloudManager(getContext(), mTRTCCloud, mTRTCParams, 1, loginInfo.getTx_beauty());

        mTRTCCloudManager.initTRTCManager();

        mTRTCCloudManager.startLocalAudio();

        // The preview view must be attached before startLocalPreview so frames have somewhere to
        // render.
        mTRTCCloudManager.setLocalPreviewView(textureView);

        mTRTCCloudManager.startLocalPreview();

    }

    //获取拉流地址
    public String getDefaultPlayUrl() {

        // Joins sdkAppId, roomId, userId and "_main" with underscores and URL-encodes the result;
        // for sdkAppId S, room 10086 and user "10086" it gives "S_10086_10086_main". Letters,
        // digits and underscores are unchanged by the encoding, and if encoding fails the
        // unencoded string is returned.
        String playUrl = "";

        playUrl = mTRTCParams.sdkAppId + "_" + mTRTCParams.roomId + "_" + mTRTCParams.userId + "_main";

        try {
            playUrl = URLEncoder.encode(playUrl, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return playUrl;

    }

    /**
     * Position sent to startLive and MixRoomActivity; set by setLoction and blanked when the setup
     * view's isShowCity flag is true.
     */
    private String p_position;

    //获取定位
    public void setLoction() {

        // With no stored location, a fixed default place name is both shown and sent; otherwise
        // the full location string is sent while only the city string is shown.
        String location_str = SharedPreferencesUtils.getLocation(getActivity());
        String city_str = SharedPreferencesUtils.getCity(getActivity());

        if (TextUtils.isEmpty(location_str)) {
            mCreateRoomView.updateLication("火星");
            p_position = "火星";
        } else {
            p_position = location_str;
            mCreateRoomView.updateLication(city_str);
        }

    }

    /**
     * The host activity must forward its onActivityResult here so camera and album results reach
     * the crop helper; cropHelper is null until initViews has run.
     */
    public static void onPublishActivityResult(int requestCode, int resultCode, Intent data) {
        cropHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the send-PK dialog and keeps its connect switch in step with the tool popup's, using
     * liveRoomInfo's allpk_switch as the shared state.
     */
    private void initSendPkPopup() {
        //发送 PK 的弹窗，控制连麦
        publishSendPkPopup = new PublishSendPkDialog(getActivity());
        publishSendPkPopup.setiCallBack(new PublishSendPkDialog.setOnCliceListener() {
            @Override
            public void isOpenCloseSelected(String mType) {

                //是否允许主播参与连麦pk
                presenter.setAnchorConnectVideoAuth(user_id, mType);
                // The local copy is updated along with the server call so both popups start from
                // the new value when they are next built.
                liveRoomInfo.setAllpk_switch(mType);

                if (mType.equals("1")) {
                    publishSendPkPopup.updateLianmai(true);
                } else if (mType.equals("0")) {
                    publishSendPkPopup.updateLianmai(false);
                }

                // The tool popup may not exist yet; when it does, its switch and mType are set to
                // the same value.
                if (popupWindowCamera != null) {
                    popupWindowCamera.mType = mType;

                    if (mType.equals("1")) {
                        popupWindowCamera.updateLianmai(true);
                    } else if (mType.equals("0")) {
                        popupWindowCamera.updateLianmai(false);
                    }

                }

            }

            @Override
            public void sendPKSelected(int type) {

                // Type 1 sends a PK invite to everyone and type 2 withdraws it.
                if (type == 1) {
                    //主播一键 发送，pk 邀请
                    presenter.sendAllPk(loginInfo.getUserId());
                } else if (type == 2) {
                    //主播取消，pk 邀请
                    presenter.cancelAllPk(loginInfo.getUserId());
                }

            }
        });
        publishSendPkPopup.show();
        publishSendPkPopup.mType = liveRoomInfo.getAllpk_switch();
        // Only "0" shows the switch as off; any other stored value shows it on.
        if (liveRoomInfo.getAllpk_switch().equals("0")) {
            publishSendPkPopup.updateLianmai(false);
        } else {
            publishSendPkPopup.updateLianmai(true);
        }

    }

    /**
     * Builds the beauty panel once; its sliders map to TRTC beauty, whiteness and ruddy levels,
     * with the "One" sliders using first argument 0 and the "Two" sliders using 1.
     */
    private void showMeiyanPopup() {
        //美颜

        if (roomMeiyanPopup == null) {

            roomMeiyanPopup = new RoomMeiyanPopup(getActivity());
            roomMeiyanPopup.setRoomMeiyanCallback(new RoomMeiyanPopup.MeiyanCallback() {
                @Override
                public void onDisessCallback() {

                    // The setup overlay returns only before going live; once isStart is set it
                    // stays hidden.
                    if (!isStart){
                        mCreateRoomView.setVisibility(View.VISIBLE);
                        mCreateRoomView.showPopupWindow();
                    }


                }

                @Override
                public void onTypeeChanged(int type) {

                    // Each change is dropped when the TRTC manager has already been released.
                    if (mTRTCCloudManager != null) {
                        mTRTCCloudManager.setBeautifyType(type);
                    }

                }

                @Override
                public void onOneOneChanged(int progress) {

                    if (mTRTCCloudManager != null) {
                        mTRTCCloudManager.setBeautyLevel(0, progress);
                    }

                }

                @Override
                public void onOneTwoChanged(int progress) {
                    if (mTRTCCloudManager != null) {
                        mTRTCCloudManager.setWhitenessLevel(0, progress);
                    }
                }

                @Override
                public void onOneThreeChanged(int progress) {

                    if (mTRTCCloudManager != null) {
                        mTRTCCloudManager.setRuddyLevel(0, progress);
                    }

                }

                @Override
                public void onTwoOneChanged(int progress) {

                    if (mTRTCCloudManager != null) {
                        mTRTCCloudManager.setBeautyLevel(1, progress);
                    }

                }

                @Override
                public void onTwoTwoChanged(int progress) {
                    if (mTRTCCloudManager != null) {
                        mTRTCCloudManager.setWhitenessLevel(1, progress);
                    }
                }

                @Override
                public void onTwoThreeChanged(int progress) {

                    if (mTRTCCloudManager != null) {
                        mTRTCCloudManager.setRuddyLevel(1, progress);
                    }

                }
            });

        }

        // Later calls reuse the same panel and only show it if hidden.
        if (!roomMeiyanPopup.isShowing()) {
            roomMeiyanPopup.show();
        }
    }

    private void showRank() {

        // user_id is set in initViews, so this does nothing only if the view was never
        // initialised.
        if (user_id != null) {

            isCameraManagerPause = true;

            ActivityJumper.jumpToWatch(getActivity(), user_id);

        }

    }

    @Override
    protected String getWsRoomId() {
        // Read from the stored login info each time rather than from the loginInfo field.
        return LocalDataManager.getInstance().getLoginInfo().getCurrentRoomNum();
    }

    @Override
    protected String getRoomUserId() {
        return LocalDataManager.getInstance().getLoginInfo().getUserId();
    }

    /**
     * Called by EventBus for posted EventRoom objects; index "5" starts broadcasting (message "2"
     * for mixed mode, anything else in place) and index "laba" updates the horn text, while other
     * indices are ignored.
     */
    public void onEvent(EventRoom o) {

        if (o.getIndex().equals("5")) {

            if (o.getMessage().equals("2")) {

                TRTCFinish2();

                if (mCreateRoomView.isShowCity) {
                    p_position = "";
                }

                // The share choice arrives as a string here and is parsed to an int, so a
                // non-numeric value throws NumberFormatException.
                startActivity(MixRoomActivity.createIntent(getActivity(), 2, mTitle, p_position, Integer.parseInt(o.getShareway()), mCamera, streamJsonStrFromServer));

                getActivity().finish();
            } else {
                startStreaming();
            }

        } else if (o.getIndex().equals("laba")) {
            updateLaba(o.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the pre-live countdown if the view goes away before it finishes.
        if (this.countdownSubscription != null && !this.countdownSubscription.isUnsubscribed()) {
            this.countdownSubscription.unsubscribe();
        }

        if (mHandler != null) {
            // Clearing the queue before dropping the handler means a pending start message never
            // runs after the view is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        mCreateRoomView.enterLiveRoom();

        EventBus.getDefault().unregister(this);

        // The TRTC engine is released last, after the countdown, handler and event subscriptions
        // that could still touch it.
        TRTCFinish();

        presenter.unsubscribeTasks();
    }

    /**
     * Tears down the manager and the shared engine; the field is always set to null, so a second
     * call does nothing.
     */
    public void TRTCFinish() {
        if (mTRTCCloudManager != null) {
            mTRTCCloudManager.destroy();
            TRTCCloud.destroySharedInstance();
        }
        mTRTCCloudManager = null;
    }

    /**
     * Same teardown using destroy2 on the manager; it is the variant called before handing off to
     * MixRoomActivity.
     */
    public void TRTCFinish2() {
        if (mTRTCCloudManager != null) {
            mTRTCCloudManager.destroy2();
            TRTCCloud.destroySharedInstance();
        }
        mTRTCCloudManager = null;
    }

    /**
     * Builds and shows the live tool popup: flashlight, beauty, camera, mirror and the PK connect
     * switch, which is kept in step with the send-PK dialog.
     */
    private void initPopupWindowCamera() {

        popupWindowCamera = new PublishToolPopup(getActivity(), new PublishToolPopup.OnSelectListener() {
            @Override
            public void onFlashSelected() {//闪光灯

                // The flashlight request is chosen from the stored state, then the state is
                // flipped and shown in the popup.
                if (!mIsTorchOn) {
                    mTRTCCloudManager.openFlashlight(true);
                } else {
                    mTRTCCloudManager.openFlashlight(false);
                }

                mIsTorchOn = !mIsTorchOn;
                popupWindowCamera.updateFlash(mIsTorchOn);
            }

            @Override
            public void onBeautifulSelected() {

                showMeiyanPopup();

            }

            @Override
            public void onCameraSelected() {

                mCamera = !mCamera;
                mTRTCCloudManager.switchCamera();
                popupWindowCamera.updateCamera(mCamera);

            }

            @Override
            public void onImageSelected() {

                mIsImageOn = !mIsImageOn;

                if (mIsImageOn) {
                    // The preview mirror and encoder mirror are set together, so the anchor's view
                    // and the published stream stay the same.
                    mTRTCCloudManager.setLocalViewMirror(TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE);
                    mTRTCCloudManager.enableVideoEncMirror(true);
                } else {
                    mTRTCCloudManager.setLocalViewMirror(TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE);
                    mTRTCCloudManager.enableVideoEncMirror(false);
                }

                popupWindowCamera.updateImage(mIsImageOn);
            }

            @Override
            public void onLianmaiSelected(String type) {

                //是否允许主播参与连麦pk
                presenter.setAnchorConnectVideoAuth(user_id, type);
                liveRoomInfo.setAllpk_switch(type);

                if (type.equals("1")) {
                    popupWindowCamera.updateLianmai(true);
                } else if (type.equals("0")) {
                    popupWindowCamera.updateLianmai(false);
                }


                if (publishSendPkPopup != null) {

                    publishSendPkPopup.mType = type;

                    if (type.equals("1")) {
                        publishSendPkPopup.updateLianmai(true);
                    } else if (type.equals("0")) {
                        publishSendPkPopup.updateLianmai(false);
                    }

                }

            }
        });
        popupWindowCamera.show();
        // The popup's switch state starts from liveRoomInfo, where only "0" shows it as off, and
        // its camera state from mCamera.
        popupWindowCamera.mType = liveRoomInfo.getAllpk_switch();
        if (liveRoomInfo.getAllpk_switch().equals("0")) {
            popupWindowCamera.updateLianmai(false);
        } else {
            popupWindowCamera.updateLianmai(true);
        }
        popupWindowCamera.updateCamera(mCamera);

    }

    /**
     * Destroys the TRTC manager on an io thread only when the broadcast has started; unlike
     * TRTCFinish it leaves the field set and the shared engine in place.
     */
    public void prepareExit() {
        Observable.just(isStart)
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean isConnected) {
                        return isStart;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {


                        if (mTRTCCloudManager != null) {
                            mTRTCCloudManager.destroy();
                        }

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this page to the analytics library each time it resumes.
        MobclickAgent.onPageStart("PublishFragment");

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void showdate() {
    }

    /**
     * Switches the screen from setup to live: clears pending start messages, hides the setup
     * overlay, refreshes room info, marks the host activity as playing, then runs the countdown
     * that triggers the actual start.
     */
    protected void startStreaming() {
        //移除等待推流状态
        mHandler.removeCallbacksAndMessages(null);

        //设置开播状态
        mCreateRoomView.enterLiveRoom();
        mCreateRoomView.setVisibility(View.GONE);

        // Re-applying the room info here rebuilds the share layout with the title chosen on the
        // setup screen.
        if (liveRoomInfo != null) {
            getLiveUserInfo(liveRoomInfo);
        }

        ((RoomActivity) getActivity()).isStartPlay = true;

        MobclickAgent.onEvent(mActivity, "enter_live_room");

        rl_room_layout.setVisibility(View.VISIBLE);

        presenter.post_Uid(loginInfo.getUserId());

        //开播局动画
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.create_room_count_down);

        //显示开播倒计时
        if (Countdown == 1) {
            // Raising the gate first means a second call to startStreaming on the same instance
            // never starts another countdown.
            Countdown++;
            // The first tick comes after 500 ms and then one per second: ticks 0, 1 and 2 at 0.5,
            // 1.5 and 2.5 s show 3, 2 and 1, and tick 3 at 3.5 s ends the countdown.
            countdownSubscription = Observable.interval(500, 1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long countdown) {
                            if (countdown <= 2) {
                                tvPublishCountDown.setText(String.valueOf(3 - countdown));
                                tvPublishCountDown.clearAnimation();
                                tvPublishCountDown.startAnimation(animation);
                            } else {
                                // Unsubscribing inside the tick handler stops further ticks; the
                                // field is then set to null so onDestroyView skips it.
                                countdownSubscription.unsubscribe();

                                countdownSubscription = null;
                                tvPublishCountDown.setVisibility(View.INVISIBLE);
                                mHandler.sendEmptyMessage(MSG_START_STREAMING);
                                isStart = true;
                            }
                        }
                    });


        }
    }

    /**
     * Handles PK messages by type: 1 is an incoming invite, 2 the PK start, 3 the PK end, and 4
     * withdraws an invite; other types are ignored. Inside, systemPkMsg is the parameter, which
     * shadows the field.
     */
    public void noticePkAnchor(int type, SystemPkMsg systemPkMsg) {

        if (type == 1) {

            //主播收到 PK 邀请
            if (publishPkAskDialog == null) {
                publishPkAskDialog = new PublishPkAskDialog(getActivity());
                publishPkAskDialog.setiCallBack(new PublishPkAskDialog.setOnCliceListener() {
                    @Override
                    public void ApplyMixSelected(int type, String pid, String platform, final String nickname) {
                        // Type 1 refuses with code "2" and type 2 accepts with code "1", both for
                        // the invite's pid and platform.
                        if (type == 1) {

                            toastShort("已拒绝" + nickname + "的PK邀请");

                            //拒绝
                            presenter.anchorPkUser(loginInfo.getUserId(), pid, "2", platform);
                        } else if (type == 2) {

                            //同意
                            presenter.anchorPkUser(loginInfo.getUserId(), pid, "1", platform);
                        }
                    }
                });
            }
            publishPkAskDialog.show();
            // The invite dialog is built once and refilled with each new inviter's details.
            publishPkAskDialog.updateApply(systemPkMsg);

        } else if (type == 2) {

            //PK 开始

            pkStutas = 1;

            // Once a PK starts, the send, menu and friend popups are closed so they cannot start
            // another.
            if (publishSendPkPopup != null && publishSendPkPopup.isShowing()) {
                publishSendPkPopup.hindDialog();
                publishSendPkPopup.dismiss();
            }

            if (publishPkPopup != null && publishPkPopup.isShowing()) {
                publishPkPopup.dismiss();
            }

            if (publishPkFriendPopup != null && publishPkFriendPopup.isShowing()) {
                publishPkFriendPopup.dismiss();
            }

            // Timer is reset before the countdown restarts so the ticks show the images from the
            // first one.
            Timer = 0;
            image_pk_start_time.setVisibility(View.VISIBLE);
            if (startPkTimer == null) {
                startPkTimer = startPkTimer();
                startPkTimer.start();
            } else {
                // Cancelling before start makes a repeated start message restart the full four
                // seconds.
                startPkTimer.cancel();
                startPkTimer.start();
            }

            // The message is saved before the avatar and end-PK handlers can read the opponent's
            // uid.
            this.systemPkMsg = systemPkMsg;
            initPkInfo(1, this.systemPkMsg);
            inage_lianmai_head.setBackgroundResource(R.drawable.icon_pk_status_end);

            // The opponent's uid is used for both link arguments; the remote stream renders into
            // the PK view, while the split layout is applied only when startPkTimer finishes.
            mTRTCCloudManager.startLinkMic(systemPkMsg.getUid(), systemPkMsg.getUid());

            mTRTCCloud.startRemoteView(systemPkMsg.getUid(), textureview_pk);

            mTRTCCloudManager.updateCloudPkTureParams(loginInfo.getUserId(), systemPkMsg.getUid());

        } else if (type == 3) {

            //PK 结束了
            stopPk();
            // Restores the single-anchor layout: PK icon reset, opponent view hidden, local view
            // back to full screen.
            inage_lianmai_head.setBackgroundResource(R.drawable.icon_pk_status);
            rl_textureview_pk.setVisibility(View.GONE);
            setOneViewSize(1, textureView);

            // The uid comes from this end message (the parameter), not from the message saved at
            // PK start.
            mTRTCCloud.stopRemoteView(systemPkMsg.getUid());

            mTRTCCloudManager.stopLinkMic();

            mTRTCCloudManager.stopCloudMixture();

        } else if (type == 4) {

            //PK 关闭
            if (publishPkAskDialog != null && publishPkAskDialog.isShowing()) {
                publishPkAskDialog.dismiss();
            }

        }

    }

    @Override
    public void onPushStreamReady(String streams_id) {
        // Closes the spinner shown by the setup view's regenerate action.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        this.streamJsonStrFromServer = streams_id;

        // The setup view receives the new stream id too.
        mCreateRoomView.onPushStreamReady(streams_id);
    }

    @Override
    public void getLiveUserInfo(LiveRoomInfo liveRoomInfo) {

        // Called both as the presenter's result and again from startStreaming to refresh the share
        // details with the current title.
        this.liveRoomInfo = liveRoomInfo;
        updatemLabaDate(this.liveRoomInfo);

        String mTitleCover = mTitle;

        // A non-empty title is wrapped in corner brackets for sharing, so "Hi" becomes "【Hi】"; an
        // empty title stays empty.
        if (!TextUtils.isEmpty(mTitleCover)) {
            mTitleCover = "【" + mTitleCover + "】";
        }

        String poster = "";

        // The share cover comes from the uploaded cover if there is one, else the server poster,
        // else the avatar.
        if (TextUtils.isEmpty(liveRoomInfo.getPoster())) {
            poster = liveRoomInfo.getAvatar();
        } else {
            poster = liveRoomInfo.getPoster();
        }


        if (!TextUtils.isEmpty(mPicCover)) {
            poster = mPicCover;
        }


        //初始化分享布局
        initShareCrrangement(liveRoomInfo.getCurroomnum(), poster, loginInfo.getNickname(), mTitleCover);

        // Shows the anchor's earnings with a unit suffix appended.
        tvGold.setText(liveRoomInfo.getEarnbean() + "票");
        mCreateRoomView.getRoomPic(poster, liveRoomInfo.getFans_admin_status(), liveRoomInfo.getFans_status());

        //粉丝团关注开关后台是否开启
        if (liveRoomInfo.getFans_admin_status().equals("1") && liveRoomInfo.getFans_status().equals("1")) {
            room_guanzhu.setVisibility(View.VISIBLE);
        } else {
            room_guanzhu.setVisibility(View.GONE);
        }

        //家族名字
        if (TextUtils.isEmpty(liveRoomInfo.getFamilyname())) {
            // With no family name the guild bar is hidden; otherwise only its text is set.
            llGuildBar.setVisibility(View.GONE);
        } else {
            tvGuildName.setText(liveRoomInfo.getFamilyname());
        }

        //是否是vip
        if (liveRoomInfo.getVip().equals("1")) {
            ima_user_vip.setVisibility(View.VISIBLE);
        } else {
            ima_user_vip.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(liveRoomInfo.getLevel())) {
            // Level is parsed as an int when present, so a non-numeric value throws
            // NumberFormatException.
            int level = Integer.parseInt(liveRoomInfo.getLevel());
            room_rank.setImageResource(PicUtil.getLevelImageId(getContext(), level));

        }

        //是否是官方
        if (liveRoomInfo.getIs_Aman().equals("1")) {
            // The certification badge is shown only when the flag is exactly "1"; it is also the
            // button that opens the anchor's profile.
            room_svc.setVisibility(View.VISIBLE);
        } else {
            room_svc.setVisibility(View.GONE);
        }
    }

    /**
     * Stores a non-empty balance in the login info and saves it; an empty value is ignored and a
     * non-numeric one throws NumberFormatException.
     */
    public void getCoinbalance(String coinbalance) {

        if (!TextUtils.isEmpty(coinbalance)) {
            loginInfo.setTotalBalance(Long.parseLong(coinbalance));
            LocalDataManager.getInstance().saveLoginInfo(loginInfo);
        }
    }

    @Override
    public void uploadRoomPic(String message) {
        // The uploaded cover becomes mPicCover, which takes priority over the server poster in
        // getLiveUserInfo.
        mPicCover = message;
        mCreateRoomView.updateView(message);
        CustomToast.makeCustomText(mActivity, "上传成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Type 1 shows the PK rules and type 5 the fans club rules, each time in a new popup that
     * replaces the stored one; type 2 confirms an invite and reloads the friend list.
     */
    @Override
    public void getAnchorConnectVideoAuth(int type, String explain_info, String explain_tag) {

        if (type == 1) {

            roomPkGuizePopup = new RoomGuizePopup(getContext(), 1, explain_info);
            roomPkGuizePopup.show();

        } else if (type == 2) {

            //发送邀请
            toastShort("发起成功，等待对方同意");

            presenter.getFriendPk(loginInfo.getUserId());

        } else if (type == 5) {

            roomFansGuizePopup = new RoomGuizePopup(getContext(), 2, explain_info);
            roomFansGuizePopup.show();

        }

    }

    @Override
    public void getMixOtherInfo(MixPlayerOtherInfo obj) {

        // The main switch "0" blocks mixed mode with the server's text; otherwise check_up "1"
        // lets the setup view start publishing, and anything else shows the check text.
        if (obj.getCheck_switch().equals("0")) {
            toastShort(obj.getText_switch());
        } else {

            //总开关打开

            if (obj.getCheck_up().equals("1")) {

                mCreateRoomView.checkAndStartPublish();

            } else {
                toastShort(obj.getText_check_up());
            }

        }

    }

    @Override
    public void loadPkJilu(int typa, RoomPkJiluBean obj) {

        // Built once; pull-to-refresh reloads the first page and loading more asks for the given
        // page.
        if (publishPkJiluPopup == null) {
            publishPkJiluPopup = new PublishPkJiluPopup(getActivity(), new PublishPkJiluPopup.setOnCliceListener() {
                @Override
                public void LoadMoreBeginSelected(int page) {
                    presenter.appPkJilu(loginInfo.getUserId(), page);
                }

                @Override
                public void onRefreshBeginSelected() {
                    presenter.loadPkJilu(loginInfo.getUserId());
                }
            });
        }

        if (!publishPkJiluPopup.isShowing()) {
            publishPkJiluPopup.show();
        }

        // typa 1 replaces the list and typa 2 appends a page; other values only show the popup.
        if (typa == 1) {
            publishPkJiluPopup.updateDate(obj);
        } else if (typa == 2) {
            publishPkJiluPopup.appDate(obj);
        }

    }

    @Override
    public void getFriendPk(List<RoomPkInfo> list) {

        // Tapping a friend sends a PK invite to that friend's pid.
        if (publishPkFriendPopup == null) {
            publishPkFriendPopup = new PublishPkFriendPopup(getContext(), new PublishPkFriendPopup.setOnCliceListener() {
                @Override
                public void sendPk(String pid) {
                    presenter.sendPk(loginInfo.getUserId(), pid);
                }
            });
        }

        if (!publishPkFriendPopup.isShowing()) {
            publishPkFriendPopup.show();
        }

        // The list replaces the popup's contents each time it arrives.
        publishPkFriendPopup.updateDate(list);

    }

    @Override
    public void getAnchorFansInfo(RoomAnchorInfoFansInfo obj) {

        // Built once; its rules button asks for the explanation text until roomFansGuizePopup
        // exists, and its list actions reload or page the fans list.
        if (mPublishFansPopup == null) {

            mPublishFansPopup = new PublishFansPopup(getActivity(), true, new PublishFansPopup.setOnCliceListener() {
                @Override
                public void isOpenFansSelected() {

                    if (roomFansGuizePopup == null) {
                        presenter.getExplainStr();
                    } else if (!roomFansGuizePopup.isShowing()) {
                        roomFansGuizePopup.show();
                    }


                }

                @Override
                public void LoadMoreBeginSelected(int page) {
                    appFansList(user_id, page);
                }

                @Override
                public void onRefreshBeginSelected() {
                    loadFansList(user_id);
                }
            });
        }

        // The popup is created before the list load is requested, so getFansList always finds it
        // built.
        loadFansList(user_id);

        mPublishFansPopup.updateInfo(obj);

        if (!mPublishFansPopup.isShowing()) {
            mPublishFansPopup.show();
        }

    }

    @Override
    public void getFansList(int type, List<RoomAnchorInfoFansInfo> list) {

        if (type == 1) {
            // Type 1 replaces the fans list and type 2 appends a page; getFansList relies on
            // getAnchorFansInfo having built the popup.
            mPublishFansPopup.updateDate(list);
        } else if (type == 2) {
            mPublishFansPopup.appDate(list);
        }

    }

    /**
     * Dismissing the image source popup needs no follow-up.
     */
    @Override
    public void onDismiss() {
    }

    @Override
    public void onImageCropped(Intent result) {
        // Cropped images are handed straight to handleCropResult.
        handleCropResult(result);
    }

    @Override
    public void onCropError(Throwable e) {
        // Any crop error is shown as an upload failure.
        CustomToast.makeCustomText(mActivity, "上传失败", Toast.LENGTH_SHORT).show();
    }

    public void handleCropResult(@NonNull Intent result) {
        // UCrop returns the cropped file's Uri; without one there is nothing to upload, so a toast
        // is shown instead.
        final Uri resultUri = UCrop.getOutput(result);

        if (resultUri != null) {
            updateAvatar(resultUri.getPath());
        } else {

            CustomToast.makeCustomText(mActivity, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onCameraSelected() {
        // The crop helper takes the photo, and the cropped result comes back through
        // onImageCropped.
        cropHelper.getImageFromCamera();
    }

    @Override
    public void onAlbumSelected() {
        cropHelper.getImageFromAlbum();
    }

    /**
     * Shows a spinner, runs presenter.uploadRoomPic on an io thread, then closes the spinner on
     * the main thread once that call returns; the new cover itself arrives later through
     * uploadRoomPic(String).
     */
    private void updateAvatar(String path) {

        showProgressDialog("上传中...");
        Observable.just(path)
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String path) {

                        presenter.uploadRoomPic(path);

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String url) {

                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                    }
                });
    }

    private CountDownTimer startPkTimer() {

        //开始PK倒计时动画
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.create_room_count_down);
        // Four seconds with a one-second interval, so the ticks raise Timer from 1 up to 4 and
        // show the start images in order; only ticks 2 to 4 animate.
        return new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                Timer++;

                if (Timer == 1) {
                    image_pk_start_time.setBackgroundResource(R.drawable.icon_pk_start_time_0);
                } else if (Timer == 2) {
                    image_pk_start_time.setBackgroundResource(R.drawable.icon_pk_start_time_1);
                    image_pk_start_time.clearAnimation();
                    image_pk_start_time.startAnimation(animation);
                } else if (Timer == 3) {
                    image_pk_start_time.setBackgroundResource(R.drawable.icon_pk_start_time_2);
                    image_pk_start_time.clearAnimation();
                    image_pk_start_time.startAnimation(animation);
                } else if (Timer == 4) {
                    image_pk_start_time.setBackgroundResource(R.drawable.icon_pk_start_time_3);
                    image_pk_start_time.clearAnimation();
                    image_pk_start_time.startAnimation(animation);
                }


            }

            @Override
            public void onFinish() {

                // Resets the counter and clears the start image for the next PK.
                Timer = 0;
                image_pk_start_time.setVisibility(View.GONE);
                image_pk_start_time.setBackgroundResource(R.color.black_trans_00);

                // The split layout is applied only if the PK is still active when the countdown
                // ends: local view shrunk, opponent view shown, then sized the same.
                if (pkStutas != 0) {
                    setOneViewSize(2, textureView);
                    rl_textureview_pk.setVisibility(View.VISIBLE);
                    startPk();
                    setTwoViewSize(textureview_pk);
                }

            }
        };
    }

    /**
     * One dialog is reused for every message; it can be dismissed with the back key.
     */
    private void showProgressDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity);
        }
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(message);//设置内容
        mProgressDialog.setIcon(android.R.drawable.btn_star);
        mProgressDialog.setIndeterminate(false);//设置进度条是否为不明确
        mProgressDialog.setCancelable(true);//设置进度条是否可以按退回键取消
        mProgressDialog.show();
    }

    /**
     * Type 1 fills the parent; type 2 sets a half-width view 1.5 times as tall with a 133 dp top
     * margin, so an inherited width of 1080 gives 540 by 810.
     */
    private void setOneViewSize(int type, TextureView v) {

        if (type == 1) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            v.setLayoutParams(layoutParams);
        } else if (type == 2) {
            // The margins are copied from the current params before the new size is applied.
            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(v.getLayoutParams());
            margin.setMargins(0, PixelUtil.dp2px(getContext(), 133), 0, 0);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
            layoutParams.width = width / 2;
            layoutParams.height = (int) ((width / 2) * 1.5);
            v.setLayoutParams(layoutParams);
        }

    }

    /**
     * Same sizing for the TRTC video view, which is the overload the PK code calls.
     */
    private void setOneViewSize(int type, TXCloudVideoView v) {

        if (type == 1) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            v.setLayoutParams(layoutParams);
        } else if (type == 2) {
            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(v.getLayoutParams());
            margin.setMargins(0, PixelUtil.dp2px(getContext(), 133), 0, 0);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
            layoutParams.width = width / 2;
            layoutParams.height = (int) ((width / 2) * 1.5);
            v.setLayoutParams(layoutParams);
        }

    }

    /**
     * Keeps the view's existing RelativeLayout params, so its rules and margins stay, and only
     * sets the half-width size; the cast requires a RelativeLayout parent.
     */
    private void setTwoViewSize(TextureView v) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
        layoutParams.width = width / 2;
        layoutParams.height = (int) ((width / 2) * 1.5);
        v.setLayoutParams(layoutParams);
    }

    /**
     * Sizes the opponent's PK view to match the shrunk local view: half the width and 1.5 times
     * that as height.
     */
    private void setTwoViewSize(TXCloudVideoView v) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
        layoutParams.width = width / 2;
        layoutParams.height = (int) ((width / 2) * 1.5);
        v.setLayoutParams(layoutParams);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frag_room_publish;
    }

    @Override
    protected int getRoomType() {
        // The camera-button handler in initViews checks for this value.
        return 2;
    }

    @Override
    protected String getis_oneself() {
        return "1";
    }

    /**
     * The push address is read in initViews instead, so nothing is parsed here.
     */
    @Override
    protected void parseArguments(Bundle args) {

    }

    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Only request code 8, from the setup view's photo click, opens the image source
            // popup; other codes are ignored.
            switch (requestCode) {
                case 8:

                   uploadWindow.show();

                    break;
            }
        }
    };


}
