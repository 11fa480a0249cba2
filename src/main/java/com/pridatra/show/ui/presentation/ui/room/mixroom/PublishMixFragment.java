/*
 * Runs the broadcaster side of a mixed co-host live room. When the view is created, it wires the
 * click handlers and starts the local camera and microphone through a TRTCCloudManager. It then
 * enters the TRTC room and plays a short countdown. A successful room entry tells the presenter to
 * start the live session. The first local audio frame triggers a cloud transcoding layout that
 * puts the anchor on top and up to two co-hosts below it, and that layout is rebuilt each time a
 * co-host joins (mikeMix) or leaves (mikeDown). The inherited fields mixUserOneInfo and
 * mixUserTwoInfo hold the two seats and drive both the mixed stream and the seat widgets, while a
 * server-supplied close time drives a timer that ends the room once no co-host is on.
 */
package com.pridatra.show.ui.presentation.ui.room.mixroom;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.room.LiveRoomInfo;
import com.pridatra.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.pridatra.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.pridatra.show.ui.data.bean.room.RoomPkInfo;
import com.pridatra.show.ui.data.bean.room.RoomPkJiluBean;
import com.pridatra.show.ui.data.bean.websocket.SystemWelcome;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.data.sharedpreference.PrefsHelper;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.room.publish.PublishFragmentPresenter;
import com.pridatra.show.ui.presentation.ui.room.publish.PublishFragmentUiInterface;
import com.pridatra.show.ui.presentation.ui.room.trtc.GenerateTestUserSig;
import com.pridatra.show.ui.presentation.ui.room.trtc.TRTCCloudManager;
import com.pridatra.show.ui.presentation.ui.room.trtc.TRTCCloudManagerListener;
import com.pridatra.show.ui.presentation.ui.widget.ClearChatDialog;
import com.pridatra.show.ui.presentation.ui.widget.popupwindow.PublishFansPopup;
import com.pridatra.show.ui.presentation.ui.widget.popupwindow.PublishToolPopup;
import com.pridatra.show.ui.presentation.ui.widget.popupwindow.RoomGuizePopup;
import com.pridatra.show.ui.presentation.ui.widget.popupwindow.RoomMeiyanPopup;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.Event.EventRoom;
import com.pridatra.show.ui.util.PicUtil;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 主播端
 */

public class PublishMixFragment extends MixRoomFragment implements PublishFragmentUiInterface{

    // 腾讯云 TRTC SDKAppID
    private static final int TRTC_SDK_APP_ID = 0;
    // 腾讯云直播 appId
    private static final int LIVE_APP_ID = 0;
    // 腾讯云直播 bizId
    private static final int LIVE_BIZ_ID = 0;

    private boolean mIsTorchOn = false; //闪光灯是否打开
    private boolean mIsImageOn = true; //图像是否镜像
    private boolean mBeautiful = true; //是否打开美颜
    private boolean mCamera = true; //false使用后置摄像头，true使用前置摄像头
    /**
     * Passed to presenter.startLive as a string once room entry succeeds, so 5 is sent as "5".
     */
    private int roomTag;
    private String mTitle;
    private String mCity;
    /**
     * Guard for startStreaming: it starts at 1 and is bumped to 2 on the first call, so the
     * countdown subscription is created at most once per fragment instance.
     */
    private int Countdown = 1;
    private TextView tvPublishCountDown;
    /**
     * Read only by the filter in prepareExit; the TRTC manager is destroyed there only while this
     * is true.
     */
    private boolean isStart;
    private PublishToolPopup popupWindowCamera;

    private RoomMeiyanPopup roomMeiyanPopup;

    private PublishFragmentPresenter presenter;

    /**
     * Sets the fields directly instead of through an arguments Bundle, so parseArguments has
     * nothing to read. Passing camera as false makes publishStream switch to the rear camera
     * before the preview starts, and streamJsonStrFromServer becomes the TRTC stream id.
     */
    public static PublishMixFragment newInstance(int roomType,String streamJsonStrFromServer,int roomTag,String title,String city,boolean camera){
        PublishMixFragment enterLiveRoomFragment = new PublishMixFragment();
        enterLiveRoomFragment.roomType = roomType;
        enterLiveRoomFragment.roomTag = roomTag;
        enterLiveRoomFragment.mTitle = title;
        enterLiveRoomFragment.mCity = city;
        enterLiveRoomFragment.mCamera = camera;
        enterLiveRoomFragment.streamJsonStrFromServer = streamJsonStrFromServer;
        return enterLiveRoomFragment;
    }






    @Override
    protected int getLayoutId() {
        return R.layout.frag_room_mix_publish;
    }

    @Override
    protected void parseArguments(Bundle arguments) {

    }

    @Override
    protected int getRoomType(){
        return roomType;
    }


    private LinearLayout room_mix_apply;
    private ViewPager viewPager;
    private SlidingTabLayout customTabLayout;
    private MixApplyViewPagerAdapter adapter;
    private View mRoomOwner;
    /**
     * super.initViews must run first because every view used here, such as tvUserid, textureView
     * and the seat layouts, is bound by the parent. The presenter is created before publishStream
     * because the room-entry callback calls it. The adapter must exist before
     * updateCloudMixtureParams reads its co-host count.
     */
    protected void initViews(View v) {
        super.initViews(v);

        EventBus.getDefault().register(this);
        tvUserid.setText("熊悦ID: "+loginInfo.getUserId());
        tvUserName.setText((loginInfo).getNickname());
        tvOnlineCount.setText(String.valueOf(0)+"人");
        room_mix_apply= (LinearLayout) $(v,R.id.room_mix_apply);
        tvPublishCountDown=(TextView) $(v,R.id.room_live_publish_tv_countdown);
        customTabLayout=(SlidingTabLayout) v.findViewById(R.id.tabLayout);
        viewPager=(ViewPager) v.findViewById(R.id.viewpager);
        final String photo = (loginInfo).getAvatar();

        PrefsHelper.savePreferredRoomType(2);
        if(!TextUtils.isEmpty(photo))
            draweeAnchor.setImageURI(SourceFactory.wrapPathToUri(photo));


        // A tap on the room background runs the parent's root action and also collapses the
        // co-host request panel.
        RxView.clicks(mRoot_move).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onRootClickAction();
                room_mix_apply.setVisibility(View.GONE);
            }
        });

        mRoomOwner=$(v,R.id.room_owner);
        // throttleFirst passes the first tap and drops any repeat tap within the next 50 ms; the
        // same guard is used on the other buttons below.
        RxView.clicks(mRoomOwner).throttleFirst(50,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showUserInfoDialog(loginInfo.getUserId(),getRoomType());
            }
        });
        //连麦弹窗
        RxView.clicks(image_lianmai_head).throttleFirst(50,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(),"liveroom_wait_lianmai");
                // The invite button only opens the request panel with the slide-in animation and
                // logs an analytics event; closing it is left to the background tap and the other
                // buttons.
                room_mix_apply.setVisibility(View.VISIBLE);
                showAnimIn(room_mix_apply);


            }
        });

        //切换摄像头
        RxView.clicks(imgbtnCamera).throttleFirst(50,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The first tap builds the popup. Each tap shows it if
                // it is hidden.
                if(popupWindowCamera==null) {
                    initPopupWindowCamera();
                }
                if(!popupWindowCamera.isShowing()){
                        popupWindowCamera.show();
                }
            }
        });
        //喇叭
        RxView.clicks(rl_room_laba).throttleFirst(50,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                // Each tap first closes whichever overlay is open, the request panel before the
                // share layout. The button's own action runs only when both are hidden, and the
                // same three-step order repeats on the seat, ranking and close buttons.
                if(room_mix_apply.getVisibility()==View.VISIBLE){
                    room_mix_apply.setVisibility(View.GONE);
                }
                else if(shareLayout.getVisibility()==View.VISIBLE){
                    shareLayout.setVisibility(View.GONE);
                }else {
                    labaClick();
                }



            }
        });
        //关注
        RxView.clicks(room_guanzhu).throttleFirst(50,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Opens the anchor's own fan details, using the logged-in user id because on this
                // side the viewer is the room owner.
                anchorFansInfo(loginInfo.getUserId());
            }
        });

        RxView.clicks(rl_user_one).throttleFirst(50,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A filled seat shows that co-host's user card. An empty seat behaves like the
                // invite button: it closes an open overlay or opens the request panel.
                if(mixUserOneInfo!=null){
                    showUserInfoDialog(mixUserOneInfo.getUid(),getRoomType());
                }else {
                    if(room_mix_apply.getVisibility()==View.VISIBLE){
                        room_mix_apply.setVisibility(View.GONE);
                    }
                    else if(shareLayout.getVisibility()==View.VISIBLE){
                        shareLayout.setVisibility(View.GONE);
                    }else {
                        room_mix_apply.setVisibility(View.VISIBLE);
                        showAnimIn(room_mix_apply);
                    }
                }


            }
        });

        RxView.clicks(rl_user_two).throttleFirst(50,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Same handling as seat one, but for the second seat and mixUserTwoInfo.
                if(mixUserTwoInfo!=null){
                    showUserInfoDialog(mixUserTwoInfo.getUid(),getRoomType());
                }else {
                    if(room_mix_apply.getVisibility()==View.VISIBLE){
                        room_mix_apply.setVisibility(View.GONE);
                    }
                    else if(shareLayout.getVisibility()==View.VISIBLE){
                        shareLayout.setVisibility(View.GONE);
                    }else {
                        room_mix_apply.setVisibility(View.VISIBLE);
                        showAnimIn(room_mix_apply);
                    }
                }


            }
        });


        RxView.clicks(room_total_rank).throttleFirst(50,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(),"room_rank");

                if(room_mix_apply.getVisibility()==View.VISIBLE){
                    room_mix_apply.setVisibility(View.GONE);
                }
                else if(shareLayout.getVisibility()==View.VISIBLE){
                    shareLayout.setVisibility(View.GONE);
                }else {
                    ActivityJumper.JumpToRanking(getActivity());
                }


            }
        });

        RxView.clicks($(v,R.id.room_imgbtn_close)).throttleFirst(50,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // When no overlay is open, this asks the hosting MixRoomActivity to leave. The
                // flag passed is false for room type 1 and true for every other type.
                MobclickAgent.onEvent(getActivity(),"liveroom_close");

                if(room_mix_apply.getVisibility()==View.VISIBLE){
                    room_mix_apply.setVisibility(View.GONE);
                }
                else if(shareLayout.getVisibility()==View.VISIBLE){
                    shareLayout.setVisibility(View.GONE);
                }else {
                    ((MixRoomActivity) getActivity()).exitLiveRoom(!(getRoomType() == 1));
                }


            }
        });

        presenter=new PublishFragmentPresenter(this);
        // Requests the anchor's level, earnings and profile, which are shown through the
        // getLiveUserInfo override below.
        presenter.getLiveUserInfo(loginInfo.getUserId());
        tvLianmaiHead.setText("邀请");

        publishStream();
        adapter = new MixApplyViewPagerAdapter(getChildFragmentManager(),getContext());
        // The invite badge shows the number of pending users when there is at least one, so 2
        // shows "2"; with 0 it falls back to the invite text.
        adapter.setOnClickListener(new MixApplyViewPagerAdapter.setOnClickInterface() {
            @Override
            public void OnMikeUpClick() {
                if(adapter.getMixUserNum()>=1) {
                    tvLianmaiHead.setText(""+adapter.getMixUserNum());
                                }else{
                    tvLianmaiHead.setText("邀请");
                                }
            }
        });
        viewPager.setAdapter(adapter);
        customTabLayout.setViewPager(viewPager);

        // The countdown runs alongside the TRTC start-up already begun in publishStream, and the
        // close time requested next creates endMixTimer.
        startStreaming();
        presenter.getMixOtherInfo("close_time");
    }

    /**
     * The chat socket room is the logged-in user's current room number, because the anchor owns
     * the room; publishStream joins it through joinChatRoom.
     */
    @Override
    protected String getWsRoomId() {
        return LocalDataManager.getInstance().getLoginInfo().getCurrentRoomNum();
    }

    @Override
    protected String getRoomUserId() {
        return LocalDataManager.getInstance().getLoginInfo().getUserId();
    }

    /**
     * greenrobot EventBus delivers EventRoom posts here because of the register call in initViews;
     * only the "laba" index is acted on, and other indexes are ignored.
     */
    public void onEvent(final EventRoom eventRoom) {
        if(eventRoom.getIndex().equals("laba"))
            updateLaba(eventRoom.getMessage());

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed())
            countdownSubscription.unsubscribe();
        if(endMixTimer!=null){
            endMixTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
        TRTCFinish();
        presenter.unsubscribeTasks();
    }

    private String streamJsonStrFromServer;
    private TRTCCloud mTRTCCloud;
    private TRTCCloudManager mTRTCCloudManager;
    private TRTCCloudDef.TRTCParams mTRTCParams;
    private int roomType;

    /**
     * 第一步，推流
     */
    protected void publishStream() {
        // Order matters: the manager is built and given its listener before any media starts, and
        // the camera is switched only when the rear one was requested, since the front one is the
        // default. Audio and preview start before enterRoom, so the stream is live on entry. The
        // numeric room id is Integer.parseInt of the user id, so a non-numeric id throws
        // NumberFormatException, and that same id is later used as roomId for the co-hosts in the
        // mix.
        mTRTCCloud = TRTCCloud.sharedInstance(getActivity());

        // 初始化 TRTCParams
        mTRTCParams = new TRTCCloudDef.TRTCParams(TRTC_SDK_APP_ID, loginInfo.getUserId(),
                GenerateTestUserSig.genTestUserSig(loginInfo.getUserId()), Integer.parseInt(loginInfo.getUserId()), "", "");
        mTRTCParams.role        = TRTCCloudDef.TRTCRoleAnchor;
        mTRTCParams.streamId    = streamJsonStrFromServer;
        mTRTCCloudManager=new TRTCCloudManager(getContext(),mTRTCCloud,mTRTCParams,1,loginInfo.getTx_beauty());
        mTRTCCloudManager.initMixTRTCManager();
        mTRTCCloudManager.setTRTCListener(trtcCloudListener);
        if(!mCamera)mTRTCCloudManager.switchCamera();
        mTRTCCloudManager.startLocalAudio();
        mTRTCCloudManager.setLocalPreviewView(textureView);
        mTRTCCloudManager.startLocalPreview();
        mTRTCCloudManager.enterRoom();
        room_total_rank.setVisibility(View.VISIBLE);
        getbanner(loginInfo.getUserId());
        joinChatRoom(getWsRoomId());
    }
    /**
     * Stops cloud mixing while mTRTCCloud is still alive, then destroys the manager and the shared
     * TRTC instance. Nulling the field afterwards makes a second call skip all teardown.
     */
    public void TRTCFinish(){
        if(mTRTCCloudManager!=null){
            stopCloudMixture();
            mTRTCCloudManager.destroy();
            TRTCCloud.destroySharedInstance();
        }
        mTRTCCloudManager=null;
    }

    /**
     * Only onEnterRoom, onUserVideoAvailable and onSendFirstLocalAudioFrame do anything; every
     * other callback is deliberately empty.
     */
    private TRTCCloudManagerListener trtcCloudListener=new TRTCCloudManagerListener() {
        @Override
        public void onError(int i, String s, Bundle bundle) {

        }

        @Override
        public void onEnterRoom(long l) {
            // TRTC reports a non-negative value when room entry succeeded and a negative error
            // code when it failed. Only success starts the live session on the server and posts
            // the user id.
            if (l >= 0) {
                presenter.startLive((loginInfo).getUserId(), roomTag + "", mTitle, mCity);
                presenter.post_Uid(loginInfo.getUserId());
            }
        }

        @Override
        public void onConnectOtherRoom(String s, int i, String s1) {

        }

        @Override
        public void onDisConnectOtherRoom(int i, String s) {

        }

        @Override
        public void onExitRoom(int i) {

        }

        @Override
        public void onAudioEffectFinished(int i, int i1) {

        }

        @Override
        public void onUserEnter(String s) {

        }

        @Override
        public void onUserExit(String s, int i) {

        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> arrayList, int i) {

        }

        @Override
        public void onUserSubStreamAvailable(String s, boolean b) {

        }

        @Override
        public void onUserAudioAvailable(String s, boolean b) {

        }

        @Override
        public void onUserVideoAvailable(String s, boolean b) {
            Log.e("_________","_________onUserVideoAvailable: "+s);
        }

        @Override
        public void onFirstVideoFrame(String s, int i, int i1, int i2) {

        }

        @Override
        public void onSendFirstLocalAudioFrame() {
            // The first mix layout is sent only once the anchor is actually publishing audio;
            // after that, mikeMix and mikeDown resend it.
            updateCloudMixtureParams();
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {

        }

        @Override
        public void onStatistics(TRTCStatistics trtcStatistics) {

        }

        @Override
        public void onRecvSEIMsg(String s, byte[] bytes) {

        }

        @Override
        public void onRecvCustomCmdMsg(String s, int i, int i1, byte[] bytes) {

        }
    };
    //混流信息设置
    public void updateCloudMixtureParams() {
        // Builds a 375x375 canvas with every tile 175x175. The anchor sits at x=200/2=100, y=0,
        // covering 100–275 by 0–175. Seat one sits at (10,180), covering 10–185 by 180–355, and
        // seat two sits at (190,180), covering 190–365. Bitrate and frame rate come from tx_beauty
        // when set, otherwise 400 and 15. A non-numeric setting throws NumberFormatException.
        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
        config.appId = LIVE_APP_ID; // 填写腾讯云直播 appId
        config.bizId = LIVE_BIZ_ID; // 填写腾讯云直播 bizId
        config.videoWidth = 375;
        config.videoHeight = 375;
        config.videoGOP = 1;
        if(loginInfo.getTx_beauty()!=null&&!TextUtils.isEmpty(loginInfo.getTx_beauty().getSanmBitrate())){
            config.videoBitrate = Integer.parseInt(loginInfo.getTx_beauty().getSanmBitrate());
        }else {
            config.videoBitrate = 400;
        }
        if(loginInfo.getTx_beauty()!=null&&!TextUtils.isEmpty(loginInfo.getTx_beauty().getSanmFps())){
            config.videoFramerate = Integer.parseInt(loginInfo.getTx_beauty().getSanmFps());
        }else {
            config.videoFramerate = 15;
        }
        config.audioSampleRate = 48000;
        config.audioBitrate = 64;
        config.audioChannels = 1;
        config.backgroundColor = 0x110D1C;

        TRTCCloudDef.TRTCMixUser mainTefencent = new TRTCCloudDef.TRTCMixUser();
        mainTefencent.userId = loginInfo.getUserId();
        mainTefencent.zOrder = 1;
        mainTefencent.x = 200/2;
        mainTefencent.y = 0;
        mainTefencent.width = 175;
        mainTefencent.height = 175;

        config.mixUsers = new ArrayList<>();
        config.mixUsers.add(mainTefencent);


        mTRTCCloud.startRemoteView(loginInfo.getUserId(),textureView);

        // A filled seat swaps its placeholder image for the video view, starts pulling that
        // co-host's video and adds them to the mix. The mix roomId is the anchor's user id, which
        // matches the numeric room entered in publishStream.
        if(mixUserOneInfo!=null){
            image_user_one.setVisibility(View.GONE);
            rl_user_content_one.setVisibility(View.VISIBLE);
            mTRTCCloud.startRemoteView(mixUserOneInfo.getUid(),textureView_one);
            TRTCCloudDef.TRTCMixUser mteTefencent = new TRTCCloudDef.TRTCMixUser();
            mteTefencent.roomId = loginInfo.getUserId();
            mteTefencent.userId = mixUserOneInfo.getUid();
            mteTefencent.zOrder = 2;
            mteTefencent.x = 10;
            mteTefencent.y = 180;
            mteTefencent.width = 175;
            mteTefencent.height = 175;
            config.mixUsers.add(mteTefencent);

        }

        if(mixUserTwoInfo!=null){
            image_user_two.setVisibility(View.GONE);
            rl_user_content_two.setVisibility(View.VISIBLE);
            mTRTCCloud.startRemoteView(mixUserTwoInfo.getUid(),textureView_two);
            TRTCCloudDef.TRTCMixUser mteTefencent = new TRTCCloudDef.TRTCMixUser();
            mteTefencent.roomId = loginInfo.getUserId();
            mteTefencent.userId = mixUserTwoInfo.getUid();
            mteTefencent.zOrder = 3;
            mteTefencent.x = 190;
            mteTefencent.y = 180;
            mteTefencent.width = 175;
            mteTefencent.height = 175;
            config.mixUsers.add(mteTefencent);
        }

        // i counts the tiles in the mix: 1 is the anchor alone, 2 is one seat filled and 3 is both
        // seats filled. Only a full room hides the invite badge and shows the two-seat icon.
        int i = config.mixUsers.size();
        if(i==3){
            image_lianmai_head.setBackgroundResource(R.drawable.icon_mix_status_two);
            tvLianmaiHead.setVisibility(View.GONE);
        }else {
            image_lianmai_head.setBackgroundResource(R.drawable.icon_mix_status_one);
            tvLianmaiHead.setVisibility(View.VISIBLE);
            if(adapter.getMixUserNum()>=1) {
                tvLianmaiHead.setText(""+adapter.getMixUserNum());
            }else{
                tvLianmaiHead.setText("邀请");
            }

        }
        // When the anchor is alone again, cancel followed by start restarts the close timer from
        // its full duration. With close_time "300", the room ends 300 s after the last co-host
        // leaves, while mikeMix cancels the timer whenever someone joins.
        if(i==1&&endMixTimer!=null){
            endMixTimer.cancel();
            endMixTimer.start();
        }

        // Each call sends a whole new layout that replaces the previous one, so a seat left out is
        // dropped from the mixed stream.
        mTRTCCloud.setMixTranscodingConfig(config);

    }

    public void stopCloudMixture() {
        // Passing null to setMixTranscodingConfig stops cloud mixing; TRTCFinish calls this before
        // destroying the TRTC instance.
        mTRTCCloud.setMixTranscodingConfig(null);
    }

    /**
     * Once set, this suppresses the per-user "ended" toast in mikeDown while the room is being
     * torn down.
     */
    private boolean mExitRoom = false; //是否离开房间
    public void prepareExit() {
        mExitRoom = true;
        Observable.just(isStart)
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        // The filter reads the field isStart when the subscription runs, not the
                        // value captured by just(). The destroy then runs on an io thread and
                        // leaves mTRTCCloudManager non-null.
                        return isStart;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if(mTRTCCloudManager!=null) {
                            mTRTCCloudManager.destroy();
                        }
                    }
                });
    }


    private Subscription countdownSubscription;

    /**
     * Dispatches chat-room notices by position code. Codes 1, 2 and 5 go to adapter.userJoinRoom,
     * and 2 also refreshes the badge count. Code 3 calls askDown and refreshes the badge or the
     * invite text, code 4 calls askRefuse, and any other code is ignored.
     */
    public void updatePublishInfo(int position, final SystemWelcome systemWelcome) {
        if(position==1) {
            adapter.userJoinRoom(position,systemWelcome);
        }else if(position==2){
            adapter.userJoinRoom(position,systemWelcome);
            tvLianmaiHead.setText(""+adapter.getMixUserNum());
        }else if(position==3){

            adapter.askDown(systemWelcome);
            if(adapter.getMixUserNum()>=1) {
                tvLianmaiHead.setText(""+adapter.getMixUserNum());
            }else{
                tvLianmaiHead.setText("邀请");
            }
        }else if(position==4){
            adapter.askRefuse(systemWelcome);
        }else if(position==5){
            adapter.userJoinRoom(position,systemWelcome);
        }
    }

    /**
     * Built only in getMixOtherInfo when a close time arrives, so it stays null until then and
     * every use of it checks for null.
     */
    private CountDownTimer endMixTimer;

    //上麦
    public void mikeMix(final SystemWelcome systemWelcome) {
        // Hides the request panel, passes the notice to the adapter with code 3 and pauses the
        // close timer. Position "1" or "2" picks the seat; any other value leaves both seats
        // unchanged, but the mix is still rebuilt.
        room_mix_apply.setVisibility(View.GONE);
        adapter.userJoinRoom(3,systemWelcome);
        if(endMixTimer!=null){
            endMixTimer.cancel();
        }

        if(systemWelcome.getPosition().equals("1")){
            mixUserOneInfo=systemWelcome;

            tv_user_name_one.setText(systemWelcome.getNickname());
            // The type 3 passed here, and the type 4 for seat two, match the branches in
            // getAnchorConnectVideoAuth that show or hide each seat's follow icon.
            presenter.isFollow(3,mixUserOneInfo.getUid());
        }else if(systemWelcome.getPosition().equals("2")){
            mixUserTwoInfo=systemWelcome;
            tv_user_name_two.setText(systemWelcome.getNickname());
            presenter.isFollow(4,mixUserTwoInfo.getUid());
        }
        updateCloudMixtureParams();

    }

    //下麦
    public void mikeDown(SystemWelcome systemWelcome){

        // Clears the seat named by position, restores its placeholder and rebuilds the mix. If
        // that leaves the anchor alone, updateCloudMixtureParams restarts the close timer.
        adapter.userJoinRoom(4,systemWelcome);

        if(systemWelcome.getPosition().equals("1")){
            mixUserOneInfo=null;
            image_user_one.setVisibility(View.VISIBLE);
            rl_user_content_one.setVisibility(View.GONE);

        }else if(systemWelcome.getPosition().equals("2")){
            mixUserTwoInfo=null;
            image_user_two.setVisibility(View.VISIBLE);
            rl_user_content_two.setVisibility(View.GONE);
        }

        // The departure toast is skipped once prepareExit has run, so leaving the room does not
        // produce a toast for each co-host.
        if(!mExitRoom)
            toastShort(systemWelcome.getNickname()+"结束上麦");
        updateCloudMixtureParams();

    }



    /**
     * Built lazily on the first tools tap. Each toggle flips its own flag, applies it through
     * mTRTCCloudManager and pushes the new state back to the popup so its icons match.
     */
    private void initPopupWindowCamera() {
        popupWindowCamera = new PublishToolPopup(getActivity(), new PublishToolPopup.OnSelectListener() {
            @Override
            public void onFlashSelected() {
                if(!mIsTorchOn){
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
                // Mirroring changes both the local preview (mode 1 or 2) and the encoded stream
                // together, so the anchor and the viewers see the same orientation.
                if(mIsImageOn){
                    mTRTCCloudManager.setLocalViewMirror(1);
                    mTRTCCloudManager.enableVideoEncMirror(true);
                } else {
                    mTRTCCloudManager.setLocalViewMirror(2);
                    mTRTCCloudManager.enableVideoEncMirror(false);
                }
                popupWindowCamera.updateImage(mIsImageOn);
            }

            @Override
            public void onLianmaiSelected(String openRoomTab) {

            }
        });
        popupWindowCamera.updateLianmai();

        // Seeds the popup with the camera chosen in newInstance, so a rear-camera start shows the
        // right state on the first open.
        popupWindowCamera.updateCamera(mCamera);
    }

    private RoomGuizePopup roomFansGuizePopup;
    private PublishFansPopup mPublishFansPopup;

    /**
     * The popup and its callback are created once and reused, and later calls only show it if
     * hidden. The "One" sliders pass 0 as the first argument and the "Two" sliders pass 1.
     */
    private void showMeiyanPopup() {
        if(roomMeiyanPopup==null) {
            roomMeiyanPopup = new RoomMeiyanPopup(getActivity());

            roomMeiyanPopup.setRoomMeiyanCallback(new RoomMeiyanPopup.MeiyanCallback() {
                @Override
                public void onTypeeChanged(int value) {
                    // The popup can outlive the manager, because TRTCFinish sets it to null, so
                    // every callback checks for null first.
                    if (mTRTCCloudManager != null)
                        mTRTCCloudManager.setBeautifyType(value);
                }

                @Override
                public void onOneOneChanged(int value) {
                    if (mTRTCCloudManager != null)
                        mTRTCCloudManager.setBeautyLevel(0, value);
                }

                @Override
                public void onOneTwoChanged(int value) {
                    if (mTRTCCloudManager != null)
                        mTRTCCloudManager.setWhitenessLevel(0, value);
                }

                @Override
                public void onOneThreeChanged(int value) {
                    if (mTRTCCloudManager != null)
                        mTRTCCloudManager.setRuddyLevel(0, value);
                }

                @Override
                public void onTwoOneChanged(int value) {
                    if (mTRTCCloudManager != null)
                        mTRTCCloudManager.setBeautyLevel(1, value);
                }

                @Override
                public void onTwoTwoChanged(int value) {
                    if (mTRTCCloudManager != null)
                        mTRTCCloudManager.setWhitenessLevel(1, value);
                }

                @Override
                public void onTwoThreeChanged(int value) {
                    if (mTRTCCloudManager != null)
                        mTRTCCloudManager.setRuddyLevel(1, value);
                }

                @Override
                public void onDisessCallback() {

                }
            });
        }
        if(!roomMeiyanPopup.isShowing())
            roomMeiyanPopup.show();
    }
    /**
     * 第二步 开始推流 显示倒计时
     */
    protected void startStreaming() {
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.create_room_count_down);
        if (Countdown == 1) {
            Countdown++;
            // Ticks arrive at 0.5 s, 1.5 s, 2.5 s and so on. Ticks 0, 1 and 2 show 3, 2 and 1,
            // restarting the animation each time. Tick 3 at 3.5 s hides the label and ends the
            // subscription, so onDestroyView finds it already null.
            countdownSubscription = Observable.interval(500, 1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long count) {
                            if (count <= 2) {
                                tvPublishCountDown.setText(String.valueOf(3 - count));
                                tvPublishCountDown.clearAnimation();
                                tvPublishCountDown.startAnimation(animation);
                            } else {
                                countdownSubscription.unsubscribe();
                                countdownSubscription = null;
                                tvPublishCountDown.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
        }

    }


    // 更新等级，经验值信息等
    @Override
    public void getLiveUserInfo(LiveRoomInfo model) {
        // The share tag is wrapped in brackets, so "aa" becomes "【aa】". The share picture is the
        // poster when one is set, otherwise the avatar.
        updatemLabaDate(model);
        String tag="aa";
        if(!TextUtils.isEmpty(tag))
            tag="【"+tag+"】";
        String photo;
        if(!TextUtils.isEmpty(model.getPoster()))
           photo = model.getPoster();
        else
            photo = model.getAvatar();
        initShareCrrangement(model.getCurroomnum(),photo,loginInfo.getNickname(),tag);
        tvGold.setText(model.getEarnbean()+"票");
        if(TextUtils.isEmpty(model.getFamilyname())){
            llGuildBar.setVisibility(View.GONE);
        }else {
            tvGuildName.setText(model.getFamilyname());
        }
        // The VIP badge and the room_svc icon are shown only when their fields are exactly "1".
        // The level is parsed to an int to look up its image.
        if(model.getVip().equals("1")){
            ima_user_vip.setVisibility(View.VISIBLE);
        }else {
            ima_user_vip.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(model.getLevel())) {
            int level=Integer.parseInt(model.getLevel());
            room_rank.setImageResource(PicUtil.getLevelImageId(getContext(),level));
        }
        if(model.getIs_Aman().equals("1")){
            room_svc.setVisibility(View.VISIBLE);
        }else {
            room_svc.setVisibility(View.GONE);
        }
    }
    /**
     * Stores the new balance in the cached login info and saves it, so other screens read the
     * updated figure.
     */
    public void getCoinbalance(String goods_price) {
        //更新钱包余额
        if(!TextUtils.isEmpty(goods_price)) {
            loginInfo.setTotalBalance(Long.parseLong(goods_price));
            LocalDataManager.getInstance().saveLoginInfo(loginInfo);
        }
    }

    /**
     * For types 3 and 4, extra "1" hides the follow icon of seat one or two and any other value
     * shows it. Type 5 builds the rules popup from extra and keeps it, so later fan-popup taps
     * reuse it without another request.
     */
    @Override
    public void getAnchorConnectVideoAuth(int type, String extra, String extra1) {
        if(type==3) {
            if (extra.equals("1")) {
                image_user_follow_one.setVisibility(View.GONE);
            } else {
                image_user_follow_one.setVisibility(View.VISIBLE);
            }
        }else if(type==4) {
            if (extra.equals("1")) {
                image_user_follow_two.setVisibility(View.GONE);
            } else {
                image_user_follow_two.setVisibility(View.VISIBLE);
            }
        }else if(type==5){
            roomFansGuizePopup = new RoomGuizePopup(getContext(), 2,extra);
            roomFansGuizePopup.show();
        }
    }

    @Override
    public void getMixOtherInfo(MixPlayerOtherInfo mixPlayerOtherInfo) {
        this.mixPlayerOtherInfo = mixPlayerOtherInfo;
        if(!TextUtils.isEmpty(this.mixPlayerOtherInfo.getClose_time())){
            // close_time is in seconds and is multiplied by 1000 as an int, so "300" gives 300000
            // ms. A value above 2147483 overflows before it is widened to long.
            endMixTimer = new CountDownTimer(Integer.parseInt(mixPlayerOtherInfo.getClose_time()) * 1000, 1000) {
                @Override
                public void onTick(long l) {
                }
                @Override
                public void onFinish() {
                    ((MixRoomActivity) getActivity()).showRoomEndInfoDialog();
                    ClearChatDialog clearChatDialog= new ClearChatDialog(getContext(),getResources().getString(R.string.room_mix_end_tip),1);
                    clearChatDialog.show();
                }
            };

            endMixTimer.start();
        }
    }

    @Override
    public void getFriendPk(List<RoomPkInfo> roomPkInfo) {

    }

    @Override
    public void getFansList(int type, List<RoomAnchorInfoFansInfo> roomAnchorInfoList) {
        // Type 1 replaces the fan list and type 2 appends a page. mPublishFansPopup must already
        // exist, which getAnchorFansInfo ensures.
        if(type==1) {
            mPublishFansPopup.updateDate(roomAnchorInfoList);
        }else if(type==2){
            mPublishFansPopup.appDate(roomAnchorInfoList);
        }
    }

    @Override
    public void getAnchorFansInfo(RoomAnchorInfoFansInfo roomAnchorInfoFansInfo) {
        // The popup is built on first use. Later calls reload page one of the fans, refresh the
        // header info and show the popup if it is hidden.
        if(mPublishFansPopup==null) {
            mPublishFansPopup = new PublishFansPopup(getActivity(), true, new PublishFansPopup.setOnCliceListener() {
                @Override
                public void isOpenFansSelected() {
                    // The first tap on the fans-rule button fetches the rules text, which arrives
                    // as type 5 in getAnchorConnectVideoAuth; later taps reshow the kept popup.
                    if(roomFansGuizePopup==null) presenter.getExplainStr();
                    else if(!roomFansGuizePopup.isShowing())
                        roomFansGuizePopup.show();
                }

                @Override
                public void LoadMoreBeginSelected(int next) {
                    appFansList(loginInfo.getUserId(), next);

                }

                @Override
                public void onRefreshBeginSelected() {
                    loadFansList(loginInfo.getUserId());
                }
            });
        }
        loadFansList(loginInfo.getUserId());
        mPublishFansPopup.updateInfo(roomAnchorInfoFansInfo);
        if(!mPublishFansPopup.isShowing())
            mPublishFansPopup.show();
    }

    private void startMixStream() {

    }


    @Override
    public void uploadRoomPic(String extra) {

    }

    @Override
    public void onPushStreamReady(String s) {

    }


    @Override
    protected String getis_oneself() {
        return "1";
    }

    @Override
    public void loadPkJilu(int startPage, RoomPkJiluBean roomPkJiluBean) {

    }
}
