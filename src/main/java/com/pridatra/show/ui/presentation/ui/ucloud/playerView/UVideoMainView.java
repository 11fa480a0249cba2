/*
 * Hosts a video player screen: a rotatable VOD player view wrapped by top and bottom control bars,
 * side panels, loading and failure layers, a non-Wi-Fi prompt, a charging layer, an ad container
 * and a scrolling danmu overlay. The host sets a listener, calls init(Activity) and then one of
 * the setVideoPath or switchNextSet methods. Player callbacks registered in initAliyunListeners
 * then drive the seek to seekTopos, play and pause, the loading spinner and completion, and many
 * events are forwarded to the host listener. Panel show and hide and the once-per-second progress
 * refresh go through uiHandler messages, and each notify method first removes a pending message of
 * its own kind. Touches feed an inner GestureDetector that maps vertical drags to volume or
 * brightness and horizontal drags to fast seeking. Shared flags such as isCharging,
 * isPausedByManual, isLoading and isMovieEnd gate the gestures and decide whether the danmu may
 * resume.
 */
package com.pridatra.show.ui.presentation.ui.ucloud.playerView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.DanmuDataBean;
import com.pridatra.show.ui.presentation.ui.main.vip.VipActivity;
import com.pridatra.show.ui.presentation.ui.ucloud.ucloudbase.UBrightnessHelper;
import com.pridatra.show.ui.presentation.ui.ucloud.ucloudbase.UVolumeHelper;
import com.pridatra.show.ui.presentation.ui.ucloud.ucloudwidget.URotateVideoView;
import com.pridatra.show.ui.presentation.ui.ucloud.ucloudwidget.UVerticalProgressView;
import com.pridatra.show.ui.presentation.ui.widget.danmu.MyDanmuLoader;
import com.pridatra.show.ui.presentation.ui.widget.danmu.MyDanmuParser;
import com.pridatra.show.ui.presentation.ui.widget.danmu.MyDanmuView;
import com.pridatra.show.ui.util.PixelUtil;
import com.pridatra.show.ui.util.VodUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Implements UPlayer for the host and acts as the callback for each child panel, so button presses
 * in the bars, panels and ad view all arrive in methods of this class. Those methods then act on
 * the player, on the other panels or on mListener.
 */
public class UVideoMainView extends FrameLayout implements UPlayer, UTopView.Callback, UBottomView.Callback, ULargessView.Callback, UNowifiView.Callback, UChargingView.Callback, UDefinitionView.OnSelectListener, UAdCsjView.Callback {


    public static final String TAG = "UVideoMainView";

    @Bind(R.id.ad_csj_view)
    UAdCsjView mAdCsjView;                  //广告, 穿山甲广告独占
    @Bind(R.id.bottomview)
    UBottomView mBottomView;                //底部控制面板
    @Bind(R.id.topview)
    UTopView mTopView;                      //顶部控制面板
    @Bind(R.id.largessview)
    ULargessView mLargessview;              //礼物面板
    @Bind(R.id.touping)
    UToupingView mToupingview;              //投屏面板
    @Bind(R.id.chargingview)
    UChargingView mChargingview;            //收费查看回看面板
    @Bind(R.id.videoview)
    URotateVideoView mRotateVideoView;      //阿里云短视频播放容器
    @Bind(R.id.volume_view)
    UVerticalProgressView mVolumeView;      //音量调节条
    @Bind(R.id.brightness_view)
    UVerticalProgressView mBrightnessView;  //亮度调节条
    @Bind(R.id.loading)
    View mLoadingView;                      //加载图片
    @Bind(R.id.loading_container)
    View mLoadingContainer;                 //加载容器
    @Bind(R.id.loading_fail)
    View mloading_fail;                     //加载失败
    @Bind(R.id.ll_nowifi)
    UNowifiView mll_nowifi;                 //非WiFi网络播放提示层;
    @Bind(R.id.ll_definition)
    UDefinitionView mDefinitionView;        //切换清晰度面板
    @Bind(R.id.progressview)
    UProgessView mProgressview;              //粗滑动进度条
    @Bind(R.id.video_main_edit_barrage)
    ImageView mEditBarrage;             //弹幕发送按钮
    @Bind(R.id.video_main_view)
    UVideoMainView mVideo_main_view;  //UVideoMainView
    @Bind(R.id.my_danmuview)
    MyDanmuView mDanmuView;      //DanmuView     弹幕控件

    /**
     * Built in the private init(Context); the touch listener feeds every MotionEvent to it.
     */
    private GestureDetector mGestureDetector;       //GestureDetector对象;
    /**
     * Kept as a field so the touch listener can reset its anchor and thresholds through init() on
     * each ACTION_UP.
     */
    private InnerGestureDetector mInnerGestrueDetectoer;    //监听对象
    /**
     * Single host listener set through UVideoMainViewOnClick; many callbacks below call it without
     * a null check, so it has to be set before playback starts.
     */
    private UVideoMainViewOnClickInterface mListener;  //外部监听
    private UVideoMainViewOfflineOnClickInterface mOfflineListener;  //外部监听
    /**
     * Set only by init(Activity); used to finish the screen, start VipActivity, report analytics
     * events and read the screen density for danmu text.
     */
    private Activity mContext;

    protected int mWatchtime;        //是否VIP可观看;-1已付费，0需要付费，1 vip可观看，2任意用户可观看,3，需要登陆才可以观看;
    private String mWatchtype;      //价格;    -1已付费，0需要付费，1 vip可观看，2任意用户可观看,3，需要登陆才可以观看; 其他价格为:50熊猫币;发红包显示;
    private int mType;              //视频类型 0低清，1高清，10：录播，2：下载，3：超清;
    /**
     * True when the last measured width is at least the height; refreshed on every isFullscreen()
     * call.
     */
    private boolean isFullscreen;

    /**
     * Read by dealOnPrepared, which seeks here once the player is prepared; errerReplay and
     * changeUrlQuality overwrite it with the current position.
     */
    private int seekTopos;          //起始播放位置(ms)
    /**
     * Set while the charging layer is shown; it blocks fast seek, tap toggling of the bars,
     * double-tap play and pause, barrage toggling and danmu resume.
     */
    private boolean isCharging = false;
    /**
     * Set by every pause path, including completion, charging and lifecycle pauses, not only by
     * user taps; onResume, onDoubleTap and onDanmuResume read it.
     */
    private boolean isPausedByManual = false;
    /**
     * Duration in ms of the slide animations for the largess, touping and definition panels; the
     * top and bottom bars use a literal 100 instead.
     */
    private int mMenuViewShowOrHideAnimationDuration = 100;

    /**
     * What-codes for uiHandler. Each show/hide pair uses separate codes, so removing a pending
     * show never cancels a pending hide.
     */
    private static final int MSG_SHOW_TOP_AND_BOTTOM_VIEW = 1;
    private static final int MSG_HIDE_TOP_AND_BOTTOM_VIEW = 2;
    private static final int MSG_SHOW_FAST_SEEK_BAR_VIEW = 3;
    private static final int MSG_HIDE_FAST_SEEK_BAR_VIEW = 4;
    private static final int MSG_SHOW_SETTING_TV_VIEW = 5;
    private static final int MSG_HIDE_SETTING_TV_VIEW = 6;
    private static final int MSG_SHOW_SETTING_LARGESS_VIEW = 7;
    private static final int MSG_HIDE_SETTING_LARGESS_VIEW = 8;
    private static final int MSG_SHOW_SETTING_DEFINITION_VIEW = 9;
    private static final int MSG_HIDE_SETTING_DEFINITION_VIEW = 10;
    private static final int MSG_SHOW_LOADING_VIEW = 13;
    private static final int MSG_HIDE_LOADING_VIEW = 14;
    private static final int MSG_UPDATE_PROGRSS = 15;



    //============================= 收集弹幕视频参数 start ============================================
    private boolean isDanmuBarrageOn = true;
    /**
     * Danmu rendering settings built once in initDanmu; addDanmaku also uses its factory to create
     * new entries.
     */
    private DanmakuContext mDanmakuContext;
    private BaseDanmakuParser mParser;
    /**
     * True from the moment doShowLoadingView starts the spinner until doHideLoadingView runs;
     * while it is set, onDanmuResume keeps the danmu paused.
     */
    private boolean isLoading = false;
    //从dialog返回, 需要resume的问题:
    private boolean isPauseOnDialogShow = false;
    /**
     * Set on completion and cleared in dealOnPrepared; in between it blocks onDanmuResume.
     */
    private boolean isMovieEnd = false;

    /**
     * Screen size read in the constructor and on each isFullscreen() call. The gesture code uses
     * the width to split the screen into left and right halves, and uses both values to lock a
     * drag to one axis.
     */
    private int mScreenHeight;
    private int mScreenWidth;

    /**
     * Gap in ms between two progress refreshes while the video plays.
     */
    private static final int UPDATE_PROGRESS_INTERVAL = 1000;

    /**
     * Set by a horizontal drag; on ACTION_UP the touch listener commits the fast-seek position and
     * clears the flag.
     */
    private boolean isFastSeekMode;

    /**
     * Lets switchNextSet register the player listeners only when no setVideoPath call has already
     * done so.
     */
    private boolean isInitAliyun = false;

    /**
     * The value "0" means no URL quality switch is pending; changeUrlQuality stores the target
     * quality and ChangeUrlQualitySuccess sets it back to "0".
     */
    private String finalQuality ="0";           //切换清晰度的临时连接;
    //============================= 收集弹幕视频参数 end ==============================================

    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {

        // Runs on the looper of the thread that built the view, because the Handler is created
        // with no looper argument. Each what-code maps to one do* method, so every delayed panel
        // change lands here.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_TOP_AND_BOTTOM_VIEW:
                    doShowNavigationBar();
                    break;
                case MSG_HIDE_TOP_AND_BOTTOM_VIEW:
                    doHideNavigationBar();
                    break;
                case MSG_SHOW_FAST_SEEK_BAR_VIEW:
                    doShowFastSeekIndexBar();
                    break;
                case MSG_HIDE_FAST_SEEK_BAR_VIEW:
                    doHideFastSeekIndexBar();
                    break;
                case MSG_SHOW_SETTING_TV_VIEW:
                    doShowTvView();
                    break;
                case MSG_HIDE_SETTING_TV_VIEW:
                    doHideTvView();
                    break;
                case MSG_SHOW_SETTING_LARGESS_VIEW:
                    doShowLargessView();
                    break;
                case MSG_HIDE_SETTING_LARGESS_VIEW:
                    doHideLargessView();
                    break;
                case MSG_SHOW_SETTING_DEFINITION_VIEW:
                    doShowDefinitionView();
                    break;
                case MSG_HIDE_SETTING_DEFINITION_VIEW:
                    doHideDefinitionView();
                    break;
                case MSG_SHOW_LOADING_VIEW:
                    doShowLoadingView();
                    break;
                case MSG_HIDE_LOADING_VIEW:
                    doHideLoadingView();
                    break;
                case MSG_UPDATE_PROGRSS: {
                    doUpdateProgress();
                    break;
                }
                default:
                    break;
            }
        }

    };


    /**
     * Host callback used only when a video whose mType is 2 finishes playing.
     */
    public interface UVideoMainViewOfflineOnClickInterface {
        /**
         * 下载视频播放完成的点击事件;
         **/
        void onOfflinvodCompletionClick();
    }

    /**
     * Host callbacks for the buttons, panels and player events that this view does not handle
     * itself; the view only forwards them.
     */
    public interface UVideoMainViewOnClickInterface {

        /**
         * 购买控制面板点击事件;
         *
         * @param price
         */
        void UVideoMainViewTopBuyClick(String price);

        /**
         * 全屏分享控制面板点击事件;
         */
        void UVideoMainViewSharedClick();

        /**
         * 视频播放完成的回调;
         **/
        void UVideoMainViewCompletedClick();

        /**
         * 购买控制面板点击事件;
         *
         * @param price
         */
        void UVideoMainViewChargingBuyClick(String price);

        /**
         * 点击礼物面板事件
         *
         * @param view
         */
        void UVideoMainViewLargessClick(String view);

        /**
         * 点击礼物面板事件
         *
         * @param view
         */
        void UVideoMainViewLargessClick(View view);

        /**
         * 点击投屏面板事件
         *
         * @param view
         */
        void UVideoMainViewTvClick(View view);

        /**
         * 选择清晰度回调;
         *
         * @param url;
         */
        void isVideoMainViewDefinitionSelected(String url);

        /**
         * 选择视频流失败回调;
         */
        void onVideoMainViewDefinitionFail();

        /**
         * 接口错误;点击事件回调;
         *
         * @param quality;
         */
        void onErrerTryAgainClick(String quality);

        /**
         * 回调播放界面;
         */
        public void UVideoMainonPrepared();

        /**
         * 底部控制面板亮度按钮的点击事件;
         */
        public void onBottomViewBrightnessButtonClick();

        /**
         * 全屏界面下, 底部控制面板的下一集按钮点击事件;
         */
        public void onBottomViewNextButtonClick();

        /**
         * 屏幕方向改变回调;
         *
         * @param orientation
         */
        public void onConfigurationChanged(int orientation);


        /**
         * 切换到竖屏时回调;
         */
        public void onConfigurationChange();

        /**
         * 点击发送弹幕按钮,
         */
        public void onDanmuInputDialogClick();

        /**
         * 点击清晰度按钮
         *
         * @param view
         */
        public void onDefinitionViewClick(TextView view);

        /**
         * 广告view需要重新加载
         */
        public void onIsReloadAd();
    }

    /**
     * Attached to the definition panel itself in initListeners. A tap on the panel closes it at
     * once if it is visible; otherwise the tap does nothing.
     */
    View.OnClickListener mDefinitionViewClickListener = new View.OnClickListener() {
        @Override

        public void onClick(View v) {
            if (mDefinitionView == null || mDefinitionView.getVisibility() != View.VISIBLE)
                return;
            notifyHideDefinitionView(0);
        }

    };


    /**
     * Installed on this view by the private init(Context). It passes every event to the
     * GestureDetector first, and then finishes a fast-seek drag when the finger lifts.
     */
    View.OnTouchListener mGestureTouchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean retValue = mGestureDetector.onTouchEvent(event);
            // 获取手势结束, 并且是在粗滑动模式下, 根据当前播放拖动进度条, 设置VideoView的当前位置
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A drag is committed only if the bottom bar holds a position other than -1. The
                // player and the danmu move to the same position, the seek bar hides after 1000
                // ms, and the stored position is cleared for the next drag.
                if (mRotateVideoView != null && isFastSeekMode && mBottomView != null && mBottomView.getLastFastSeekPosition() != -1) {
                    mRotateVideoView.seekTo(mBottomView.getLastFastSeekPosition());
                    setDanmuSeekTo(mBottomView.getLastFastSeekPosition());
                    isFastSeekMode = false;
                    notifyHideFaskSeekIndexBar(1000);
                    mBottomView.notifyUpdateVideoProgressBar(mBottomView.getLastFastSeekPosition());
                    mBottomView.setLastFastSeekPosition(-1);
                }
                // Reset on every lift so that the next gesture starts with no anchor point and
                // with the touch-slop thresholds, which undoes any axis lock set during this drag.
                if (mInnerGestrueDetectoer != null)
                    mInnerGestrueDetectoer.init();
            }
            return retValue;
        }
    };


    /**
     * Stores the host listener; a later call replaces the earlier one.
     */
    public void UVideoMainViewOnClick(UVideoMainViewOnClickInterface listener) {
        mListener = listener;
    }

    public void UVideoMainViewOfflineOnClick(UVideoMainViewOfflineOnClickInterface listener) {
        mOfflineListener = listener;
    }

    /**
     * Public overload called by the host with its Activity; it is separate from the private
     * init(Context) that the constructors call.
     */
    @Override
    public void init(Activity activity) {
        mContext = activity;
    }

    public UVideoMainView(Context context) {
        this(context, null);
    }

    public UVideoMainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so the gesture setup and the screen measurement run however
     * the view is created.
     */
    public UVideoMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Resolves to the private init(Context) because the argument's static type is Context,
        // even when an Activity is passed. mContext stays null until the host calls
        // init(Activity).
        init(context);
    }


    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context) {

        // The detector must exist before the touch listener is set, because the listener
        // dereferences mGestureDetector on every event.
        mInnerGestrueDetectoer = new InnerGestureDetector();
        mGestureDetector = new GestureDetector(getContext(), mInnerGestrueDetectoer);
        setOnTouchListener(mGestureTouchListener);

        // Gives the gesture code a screen width before the first touch and sets the initial
        // isFullscreen value.
        updateScreenWidthAndHeight(context);

    }

    /**
     * VodUtils.getResolution returns the width as first and the height as second. For example,
     * 1920x1080 gives isFullscreen true and 1080x1920 gives false; a square screen also counts as
     * fullscreen because of >=.
     */
    private void updateScreenWidthAndHeight(Context context) {
        Pair<Integer, Integer> pair = VodUtils.getResolution(context);
        mScreenWidth = pair.first;
        mScreenHeight = pair.second;
        isFullscreen = mScreenWidth >= mScreenHeight;
    }

    /**
     * Runs once the layout children exist. The bind must come first, because the helpers, the
     * listeners and the danmu code all read the bound fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadViews();
        initVolumeHelper();
        initBrightnessHelper();
        initListeners();
        initDanmu();
    }


    /**
     * Gives the volume bar its icon and a UVolumeHelper; the vertical-drag handler later calls
     * change() on this bar.
     */
    private void initVolumeHelper() {
        UVolumeHelper volumeHelper = new UVolumeHelper(getContext());
        if (mVolumeView != null) {
            mVolumeView.setIconNormalResId(R.drawable.player_icon_bottomview_volume_button_normal);
            mVolumeView.setHelper(volumeHelper);
        }
    }

    /**
     * Same pattern as initVolumeHelper, for the bar that left-half vertical drags drive.
     */
    private void initBrightnessHelper() {
        UBrightnessHelper brightnessHelper = new UBrightnessHelper(getContext());
        if (mBrightnessView != null) {
            mBrightnessView.setIconNormalResId(R.drawable.player_icon_bottomview_brightness_button_normal);
            mBrightnessView.setHelper(brightnessHelper);
        }
    }

    private void loadViews() {
        ButterKnife.bind(this);
    }

    /**
     * Registers this view as the callback of each child panel that is present. mEditBarrage has no
     * null check; the binder already requires it to exist.
     */
    private void initListeners() {
        if (null != mTopView) {
            mTopView.registerCallback(this);
        }
        if (null != mBottomView) {
            mBottomView.registerCallback(this);
            mBottomView.setPlayerController(this);
        }
        if (null != mLargessview) {
            mLargessview.LargessCallback(this);
        }
        if (null != mll_nowifi) {
            mll_nowifi.registerCallback(this);
        }
        if (null != mDefinitionView) {
            mDefinitionView.setOnClickListener(mDefinitionViewClickListener);
            mDefinitionView.DefinitionCallback(this);
        }
        if (null != mChargingview) {
            mChargingview.ChargingCallback(this);
        }
        if (null != mAdCsjView) {
            mAdCsjView.registerCallback(this);
        }
        // The send-danmu button only notifies the host; nothing is sent from this view.
        mEditBarrage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onDanmuInputDialogClick();
                }
            }
        });

    }

    /**
     * Registers every player callback on mRotateVideoView and records that this was done. Each
     * setVideoPath overload calls it every time, and switchNextSet calls it only the first time.
     */
    private void initAliyunListeners() {
        isInitAliyun = true;

        mRotateVideoView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {

            @Override
            public void onPrepared() {
                // Seeks to the saved start position and starts playback before the host is told
                // the player is prepared.
                dealOnPrepared();
                if (mListener != null) {
                    mListener.UVideoMainonPrepared();
                }
            }
        });

        // The spinner stays up until the first frame starts, not only until preparation ends.
        mRotateVideoView.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                notifyHideLoadingView(0);
            }
        });

        mRotateVideoView.setOnStoppedListner(new IAliyunVodPlayer.OnStoppedListener() {
            @Override
            public void onStopped() {
                // A stop while a URL quality switch is pending (finalQuality not "0") completes
                // that switch; any other stop changes nothing here.
                if (!finalQuality.equals("0"))
                    ChangeUrlQualitySuccess();
            }
        });

        mRotateVideoView.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {

            @Override
            public void onError(int arg0, int arg1, String arg2) {
                // The spinner is hidden for every error first; the buffering codes then show it
                // again.
                notifyHideLoadingView(0);

                // Any code other than 4008, 4014 and 4002 shows the failure layer and hides the
                // bottom bar.
                if (arg0 == 4008 || arg0 == 4014) {    //视频缓冲中;
                    notifyShowLoadingView(0);
                } else if (arg0 == 4002) {  //url地址有错误;
                    // Passes the player's current quality to the host's retry callback.
                    mListener.onErrerTryAgainClick(mRotateVideoView.getCurrentQuality());
                } else {
                    showPlayerToFail();
                }
            }
        });

        mRotateVideoView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {

            @Override
            public void onCompletion() {
                Log.d(TAG, "播放结束 ");
                // Marking the end first keeps onDanmuResume from restarting the danmu until the
                // next prepare.
                isMovieEnd = true;
                mBottomView.isCompleted = true;
                UVideoMainView.this.togglePlayerToPause();
                // Videos with mType 2 report completion to the offline listener and all others to
                // mListener, so the matching listener must be set.
                if (mType == 2) {
                    mOfflineListener.onOfflinvodCompletionClick();
                } else {
                    mListener.UVideoMainViewCompletedClick();
                }
            }
        });

        // Ends the seek: the spinner hides and the bottom bar's inSeek flag is cleared.
        mRotateVideoView.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {

            @Override
            public void onSeekComplete() {
                notifyHideLoadingView(0);
                mBottomView.inSeek = false;
            }
        });

        // Clears the charging and completion flags and restores the pause icon; the charging layer
        // itself is not hidden here.
        mRotateVideoView.setOnRePlayListener(new IAliyunVodPlayer.OnRePlayListener() {
            @Override
            public void onReplaySuccess() {
                isCharging = false;
                mBottomView.isCompleted = false;
                mBottomView.inSeek = false;
                notifyHideLoadingView(0);
                UVideoMainView.this.togglePlayerToReplay();
            }
        });

        mRotateVideoView.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {
                // Called directly rather than through uiHandler. doShowLoadingView sets isLoading,
                // which keeps the danmu paused.
                doShowLoadingView();
                onDanmuPause();
            }

            @Override
            public void onLoadEnd() {
                // Order matters: doHideLoadingView clears isLoading before onDanmuResume checks
                // it; otherwise the danmu would stay paused.
                doHideLoadingView();
                onDanmuResume();
            }

            @Override
            public void onLoadProgress(int i) {
            }
        });

        mRotateVideoView.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener() {


            // The parameter shadows the field finalQuality, so the checks below use the quality
            // the player reports. For example, "SD" becomes definition "2". A value other than HD,
            // SD, LD or FD leaves the shown definition unchanged, although the progress loop
            // restarts and playback resumes either way.
            @Override
            public void onChangeQualitySuccess(String finalQuality) {
                notifyUpdateProgress();
                if (mDefinitionView != null && mDefinitionView.getVisibility() == View.VISIBLE) {
                    notifyHideDefinitionView(0);
                }
                doHideLoadingView();
                togglePlayerToPlay();
                if (finalQuality.equals("HD")) {
                    switchDefintion("1");
                } else if (finalQuality.equals("SD")) {
                    switchDefintion("2");
                } else if (finalQuality.equals("LD")) {
                    switchDefintion("3");
                } else if (finalQuality.equals("FD")) {
                    switchDefintion("4");
                }
            }

            @Override
            public void onChangeQualityFail(int arg0, String arg1) {
                mListener.onVideoMainViewDefinitionFail();
            }
        });

        // The buffer percentage goes straight to the bottom bar.
        mRotateVideoView.setOnBufferingUpdateListener(new IAliyunVodPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int percent) {
                mBottomView.updateBufferingProgress(percent);
            }
        });

    }

    /**
     * Starts a video addressed by path and vid. It stores the watch and price state, sets the
     * player source, registers the player callbacks and keeps seekTopos for dealOnPrepared. The
     * spinner and both bars are requested at once, with no auto-hide.
     */
    @Override
    public void setVideoPath(int mModlen, String videoPath, String vid, String videoTitle, List<String> largessList, int watchTime, String payStatus, int seekTopos, String playDefinitionUrl) {
        mType = mModlen;
        mWatchtime = watchTime;
        mWatchtype = payStatus;
        mBottomView.setDefinition(playDefinitionUrl);
        mRotateVideoView.setVideoPath(videoPath, vid, playDefinitionUrl);
        initAliyunListeners();
        this.seekTopos = seekTopos;    //task data = seekToMs
        mTopView.setTitle(videoTitle);  //直播播放的 播放名 = tasktitle

        mLargessview.init(largessList);


        notifyShowLoadingView(0);
        notifyShowNavigationBar(0);
    }

    /*
     *  单个视频的全视频流播放;
     * */
    @Override
    public void setVideoPath(int mModlen, String videoPath, String videoTitle, List<String> largessList, int watchTime, String payStatus, int seekTopos, String playDefinitionUrl) {

        // Same steps as the vid overload, but the player receives only a path.
        mType = mModlen;
        mWatchtime = watchTime;
        mWatchtype = payStatus;
        mBottomView.setDefinition(playDefinitionUrl);
        mRotateVideoView.setVideoPath(videoPath);
        initAliyunListeners();

        this.seekTopos = seekTopos;    //task data = seekToMs
        mTopView.setTitle(videoTitle);  //直播播放的 播放名 = tasktitle
        mLargessview.init(largessList);


        notifyShowLoadingView(0);
        notifyShowNavigationBar(0);
    }

    /* 单个视频集合的全视频流播放 米大师视频的下一集或视频源的切换;*/
    public void switchNextSet(int mModlen, String videoPath_uid, String videoPath_vid, String videoTitle, List<String> largessList, int watchTime, String payStatus, int seekTopos, String playDefinitionUrl) {


        // Switches to another entry without a fresh setVideoPath. The bars show and auto-hide
        // after 5000 ms, and the progress loop is stopped so the bar does not tick for the old
        // video. The charging layer is dropped, and only after that does the player source change.
        mType = mModlen;
        mWatchtime = watchTime;
        mWatchtype = payStatus;
        mBottomView.setDefinition(playDefinitionUrl);
        this.seekTopos = seekTopos;    //task data = seekToMs
        mTopView.setTitle(videoTitle);  //直播播放的 播放名 = tasktitle
        mLargessview.init(largessList);


        notifyShowLoadingView(0);
        notifyShowNavigationBar(0);
        notifyHideNavigationBar(5000);
        notifyRemoveProgress();  /*使底部的进度条自动回到最开始*/
        hidePlayerToCharging();  /*切换类 = 此视频已购买 */


        mRotateVideoView.switchNextSet(videoPath_uid, videoPath_vid, playDefinitionUrl);
        mBottomView.release();

        // Listeners registered by an earlier setVideoPath are kept; they are added here only if
        // none exist yet.
        if (!isInitAliyun)
            initAliyunListeners();
    }


    /* 单集的全视频流播放 米大师视频的下一集*/
    public void switchNextSet(int mModlen, String videoPath_uid, String videoTitle, List<String> largessList, int watchTime, String payStatus, int seekTopos, String playDefinitionUrl) {


        // Single-path variant of the switch above, with the same order of steps.
        mType = mModlen;
        mWatchtime = watchTime;
        mWatchtype = payStatus;
        mBottomView.setDefinition(playDefinitionUrl);
        this.seekTopos = seekTopos;    //task data = seekToMs
        mTopView.setTitle(videoTitle);  //直播播放的 播放名 = tasktitle
        mLargessview.init(largessList);


        notifyShowLoadingView(0);
        notifyShowNavigationBar(0);
        notifyHideNavigationBar(5000);
        notifyRemoveProgress();  /*使底部的进度条自动回到最开始*/
        hidePlayerToCharging();  /*切换类 = 此视频已购买 */


        mRotateVideoView.switchNextSet(videoPath_uid);
        mBottomView.release();

        if (!isInitAliyun)
            initAliyunListeners();
    }


    /*
     * 米大师单集的全视频流播放;
     * */
    @Override
    public void setVideoPath(int mModlen, String videoPath, String videoTitle, int seekTopos, String playDefinitionUrl) {

        // Plays a video with no watch restriction: mWatchtime -1 makes the top bar show buy view
        // "0", and the price is "0".
        mType = mModlen;
        mWatchtime = -1;
        mWatchtype = "0";
        mBottomView.setDefinition(playDefinitionUrl);

        mRotateVideoView.setVideoPath(videoPath);

        // Puts the player view into landscape layout before the callbacks are registered.
        mRotateVideoView.onConfigurationChanged(Configuration.ORIENTATION_LANDSCAPE);

        initAliyunListeners();
        this.seekTopos = seekTopos;    //task data = seekToMs
        mTopView.setTitle(videoTitle);  //直播播放的 播放名 = tasktitle

        // Unlike the other setVideoPath overloads, no spinner is requested here, and the bars hide
        // again after 5000 ms.
        notifyShowNavigationBar(0);
        notifyHideNavigationBar(5000);


    }

    /**
     * 视频播放错误;  返回信息;
     *
     * @param str
     * @param playDefinitionUrl
     */
    @Override
    public void errerReplay(String str, String str2, String playDefinitionUrl) {
        // Saves the current position so that the seek in dealOnPrepared returns to it.
        seekTopos = getCurrentPosition();
        notifyShowLoadingView(0);
        notifyRemoveProgress();
        UVideoMainView.this.togglePlayerToPause();
        mRotateVideoView.replay();

    }

    /**
     * 设置隐藏状态栏
     */
    @Override
    public void setSystemUIVisible(boolean show) {
        mRotateVideoView.setSystemUIVisible(show);
    }


    /**
     * On a confirmed single tap, hides the bars if the bottom bar is on screen; otherwise shows
     * them if the bottom bar is not visible.
     */
    private void singleTapConfirmed() {
        if (mBottomView != null && mBottomView.isShown()) {
            notifyHideNavigationBar(0);
        } else if (!isNavigationBarShown()) {
            notifyShowNavigationBar(0);
        }
    }

    /**
     * Closes the volume and brightness bars and the largess and touping panels that are currently
     * visible, without animation.
     */
    private void hideVolumeView() {
        if (mVolumeView != null && mVolumeView.getVisibility() == View.VISIBLE) {
            mVolumeView.setVisibility(View.GONE);
        }
        if (mBrightnessView != null && mBrightnessView.getVisibility() == View.VISIBLE) {
            mBrightnessView.setVisibility(View.GONE);
        }
        if (null != mLargessview && mLargessview.getVisibility() == View.VISIBLE) {
            mLargessview.setVisibility(View.GONE);
        }
        if (mToupingview != null && mToupingview.getVisibility() == View.VISIBLE) {
            mToupingview.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLargessViewClick(String str) {
        mListener.UVideoMainViewLargessClick(str);
    }


    /**
     * Retry: logs an analytics event, hides the charging layer, shows the spinner and calls replay
     * on the player.
     */
    @Override
    public boolean onTryAgainClick(View v) {
        MobclickAgent.onEvent(mContext, "vod_movie_tryagain");
        mChargingview.setVisibility(View.GONE);
        notifyShowLoadingView(0);
        mRotateVideoView.replay();
        return false;
    }

    /**
     * Passes the stored price string to the host's buy handler.
     */
    @Override
    public boolean onImmediatelyBuyClick(View v) {
        mListener.UVideoMainViewChargingBuyClick(mWatchtype);
        return false;
    }

    /**
     * In fullscreen, except for mType 2, the back button only rotates the screen; otherwise it
     * finishes the activity. If init(Activity) was never called, mContext is null and the
     * resulting exception is caught and printed.
     */
    @Override
    public boolean onLeftButtonClick(View v) {
        if (isFullscreen() && mType != 2) {
            toggleScreenOrientation();
        } else {
            try {
                mContext.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Ignored while charging. Otherwise it flips the barrage flag and applies it in three places:
     * the send button, the top bar icon and the danmu view.
     */
    @Override
    public void onBarrageButtonClick(View view) {
        if (isCharging)
            return;
        isDanmuBarrageOn = !isDanmuBarrageOn;
        changeDanmuSendBarrageView(isDanmuBarrageOn);
        if (mTopView != null) {
            mTopView.toggleBarrageView(isDanmuBarrageOn);
        }

        if (isDanmuBarrageOn) {
            onDanmuShow();
        } else {
            onDanmuHide();
        }
    }

    /**
     * Finishes the activity from the ad layer; an exception is caught and printed the same way as
     * in onLeftButtonClick.
     */
    @Override
    public void onAdLeftButtonClick() {
        try {
            mContext.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens VipActivity using the activity given to init(Activity).
     */
    @Override
    public void onAdChargingButtonClick() {
        mContext.startActivity(VipActivity.createIntent(mContext));
    }

    private void changeDanmuSendBarrageView(boolean isBarrage) {
        if (isBarrage) {
            mEditBarrage.setVisibility(View.VISIBLE);
        } else {
            mEditBarrage.setVisibility(View.GONE);

        }
    }

    //===================================================

    @Override
    public boolean onSharedButtonClick(View view) {
        mListener.UVideoMainViewSharedClick();
        return false;
    }

    @Override
    public boolean onLargessButtonClick(View v) {
        mListener.UVideoMainViewLargessClick(v);
        return false;
    }


    @Override
    public boolean onChargingButtonClick(View v) {
        mListener.UVideoMainViewTopBuyClick(mWatchtype);
        return false;
    }

    @Override
    public void onTvButtonClick(View v) {
        mListener.UVideoMainViewTvClick(v);

    }

    /**
     * Each definition menu callback forwards a fixed quality string: onLdSelected sends "HD",
     * onCdSelected "SD", onHdSelected "LD" and onBdSelected "FD".
     */
    @Override
    public void onLdSelected() {
        mListener.isVideoMainViewDefinitionSelected("HD");

    }

    @Override
    public void onCdSelected() {
        mListener.isVideoMainViewDefinitionSelected("SD");

    }

    @Override
    public void onHdSelected() {
        mListener.isVideoMainViewDefinitionSelected("LD");

    }

    @Override
    public void onBdSelected() {
        mListener.isVideoMainViewDefinitionSelected("FD");

    }

    @Override
    public void toggleScreenOrientation() {
        if (mRotateVideoView != null) {
            mRotateVideoView.toggleOrientation();
        }
    }

    @Override
    public IAliyunVodPlayer.PlayerState getPlayerState() {

        return mRotateVideoView.getPlaybackState();
    }

    @Override
    public boolean isPlaying() {
        return mRotateVideoView.isPlaying();
    }

    /**
     * Rebuilds the bars for the new orientation. Hiding and then showing forces
     * doShowNavigationBar to redo the bottom bar, whose setup only runs when the bar was not
     * visible. While charging, the stripped charging layout is used instead.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation is read from the resources rather than from newConfig.
        int orientation = getResources().getConfiguration().orientation;


        if (!isCharging) {
            doHideNavigationBar();
            doShowNavigationBar();
        } else {
            doShowChargingNavigationBar();
        }

        // Portrait closes the side panels and hides the danmu, and the host's portrait callback is
        // skipped for mType 2. Landscape shows the danmu again if the barrage flag is on.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mLargessview != null && mLargessview.getVisibility() == View.VISIBLE) {
                mLargessview.setVisibility(View.GONE);
            }
            if (mToupingview != null && mToupingview.getVisibility() == View.VISIBLE) {
                mToupingview.setVisibility(View.GONE);
            }
            if (mDefinitionView != null && mDefinitionView.getVisibility() == View.VISIBLE) {
                notifyHideDefinitionView(0);
            }
            onDanmuHide();

            if (mType != 2) {
                mListener.onConfigurationChange();
            }

        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onDanmuShow();
        }

        // Every orientation change is then passed to the host, the player view and the ad view; a
        // visible ad also asks the host to reload it.
        mListener.onConfigurationChanged(orientation);
        mRotateVideoView.onConfigurationChanged(orientation);
        mAdCsjView.onConfigurationChanged(orientation);
        if (mAdCsjView.getVisibility() == VISIBLE) {
            mListener.onIsReloadAd();
        }

    }

    /**
     * Re-measures the screen on every call, so the result follows the current orientation and also
     * refreshes the width that the gesture code uses.
     */
    @Override
    public boolean isFullscreen() {
        updateScreenWidthAndHeight(getContext());
        return isFullscreen;
    }


    // ----------------------------------------
    // callback when clicked on PlayButton
    // ----------------------------------------
    @Override
    public boolean onPlayButtonClick(View v) {
        if (mRotateVideoView != null) {
            // Started means playing, so the button pauses; any other state, such as Paused or
            // Prepared, starts playback.
            if (mRotateVideoView.getPlaybackState() == IAliyunVodPlayer.PlayerState.Started) {
                togglePlayerToPause();
            } else {
                togglePlayerToPlay();
            }
        }
        return false;
    }

    /**
     * Declining the non-Wi-Fi prompt hides it and leaves the video paused.
     */
    @Override
    public void onCancelClick(View v) {
        mll_nowifi.setVisibility(View.GONE);
        UVideoMainView.this.togglePlayerToPause();
    }

    /**
     * Accepting the prompt hides it and resumes playback through hidePlayerToNowifi.
     */
    @Override
    public void onSureClick(View v) {

        hidePlayerToNowifi();
    }

    /**
     * The common pause path: the player, the play icon and the danmu all pause, and
     * isPausedByManual is set so the danmu will not resume on its own.
     */
    public void togglePlayerToPause() {
        isPausedByManual = true;
        mRotateVideoView.pause();
        mBottomView.togglePlayButtonIcon(R.drawable.player_icon_bottomview_play_button_normal);
        onDanmuPause();

    }

    /**
     * Clears the manual-pause flag before onDanmuResume runs, because that method checks it; the
     * progress loop is not restarted here.
     */
    public void togglePlayerToPlay() {
        isPausedByManual = false;
        mRotateVideoView.start();
        mBottomView.togglePlayButtonIcon(R.drawable.player_icon_bottomview_pause_button_normal);
        onDanmuResume();
    }


    /**
     * Used after a successful replay. The player is not started here; only the bars, the progress
     * loop, the icon and the danmu are brought back.
     */
    public void togglePlayerToReplay() {
        notifyShowNavigationBar(0);
        notifyUpdateProgress();
        isPausedByManual = false;
        mBottomView.togglePlayButtonIcon(R.drawable.player_icon_bottomview_pause_button_normal);
        onDanmuResume();
    }

    /**
     * Called after a purchase: -1 marks the video as paid both here and in the bottom bar, so the
     * top bar shows buy view "0" from then on.
     */
    public void togglePlayerToBuy() {
        mWatchtime = -1;
        mBottomView.watchtime = -1;
        hidePlayerToCharging();
        togglePlayerToPlay();
        doHideNavigationBar();
    }

    /**
     * Shows the failure layer and hides the bottom bar; hidePlayerToFail undoes only the layer.
     */
    public void showPlayerToFail() {
        mloading_fail.setVisibility(View.VISIBLE);
        mBottomView.setVisibility(View.GONE);
    }

    public void hidePlayerToFail() {
        if (mloading_fail.getVisibility() == View.VISIBLE) {
            mloading_fail.setVisibility(View.GONE);
        }

    }

    /**
     * Pauses exactly like togglePlayerToPause and also shows the non-Wi-Fi prompt;
     * hidePlayerToNowifi is the matching resume.
     */
    public void showPlayerToNowifi() {

        isPausedByManual = true;
        mll_nowifi.setVisibility(View.VISIBLE);
        mRotateVideoView.pause();
        mBottomView.togglePlayButtonIcon(R.drawable.player_icon_bottomview_play_button_normal);
        onDanmuPause();

    }

    public void hidePlayerToNowifi() {
        isPausedByManual = false;

        mll_nowifi.setVisibility(View.GONE);
        mRotateVideoView.start();
        mBottomView.togglePlayButtonIcon(R.drawable.player_icon_bottomview_pause_button_normal);
        onDanmuResume();
    }

    /**
     * The spinner is hidden and playback paused before isCharging is set. The charging layer then
     * shows its buy button for the stored price.
     */
    public void showPlayerToCharging() {
        notifyHideLoadingView(0);
        UVideoMainView.this.togglePlayerToPause();
        isCharging = true;
        mChargingview.showChargingImgBtn(mWatchtype);
        mChargingview.setVisibility(View.VISIBLE);

    }

    /**
     * Only the layer and the flag are reset; playback is not resumed here.
     */
    public void hidePlayerToCharging() {

        mChargingview.setVisibility(View.GONE);
        isCharging = false;
    }

    /**
     * Called when the player is prepared. A saved position equal to the duration restarts from 0;
     * for example, seekTopos 120000 on a 120000 ms video starts at 0. The method then seeks,
     * starts the progress loop, plays, and clears the end, completed and inSeek flags.
     */
    public void dealOnPrepared() {
        if (seekTopos == getDuration())
            seekTopos = 0;
        seekTo(seekTopos);
        notifyUpdateProgress();
        togglePlayerToPlay();
        isMovieEnd = false;
        mBottomView.isCompleted = false;
        mBottomView.inSeek = false;
    }

    @Override
    public boolean isInPlaybackState() {
        return mRotateVideoView != null && mRotateVideoView.isPlaying() == true ? true : false;
    }


    /**
     * Converts the player's long milliseconds with intValue, which keeps only the low 32 bits, so
     * values above Integer.MAX_VALUE (about 24.8 days) would wrap. Returns 0 when there is no
     * player view.
     */
    @Override
    public int getDuration() {
        if (mRotateVideoView != null) {
            return new Long(mRotateVideoView.getDuration()).intValue();

        }
        return 0;
    }

    /**
     * Moves the danmu together with the video so that both share the same position.
     */
    @Override
    public void seekTo(int pos) {
        if (mRotateVideoView != null) {
            mRotateVideoView.seekTo(pos);
            setDanmuSeekTo(pos);
        }
    }

    @Override
    public void showNavigationBar(int delay) {
        notifyShowNavigationBar(delay);
    }


    /**
     * @return current position, in ms
     */
    @Override
    public int getCurrentPosition() {
        // Same long-to-int conversion as getDuration.
        if (mRotateVideoView != null) {
            return new Long(mRotateVideoView.getCurrentPosition()).intValue();
        }
        return 0;
    }

    /*
     * ====================
     * Life-cycle handling
     * ====================
     */

    @Override
    public void onStart() {
        // Resumes playback through togglePlayerToPlay, which already clears the manual-pause flag.
        if (null != mRotateVideoView) {
            togglePlayerToPlay();
            isPausedByManual = false;
        }
    }

    /**
     * Pausing here also sets isPausedByManual, so a later onResume does nothing unless something
     * such as onStart has cleared the flag.
     */
    @Override
    public void onPause() {
        if (null != mRotateVideoView) {
            UVideoMainView.this.togglePlayerToPause();
            isPausedByManual = true;
            isFullscreen = isFullscreen();
        }

    }

    /**
     * Acts only when isPausedByManual is clear. Because onPause and onStop set the flag, this runs
     * only after something like onStart's togglePlayerToPlay has cleared it.
     */
    @Override
    public void onResume() {
        if (!isPausedByManual) {
            isPausedByManual = false;
            mRotateVideoView.onResume();
            onDanmuResume();
        }
    }

    /**
     * Stops the player view and pauses the danmu; like onPause, it sets isPausedByManual so
     * onResume will not resume on its own.
     */
    @Override
    public void onStop() {
        if (null != mRotateVideoView) {

            isPausedByManual = true;

            mRotateVideoView.onStop();
            isFullscreen = isFullscreen();
            onDanmuPause();
        }
    }


    @Override
    public void onDestroy() {
        if (null != mRotateVideoView) {
            mRotateVideoView.onDestroy();
        }

        // The danmu view is released and nulled, so the null-checked danmu helpers do nothing
        // afterwards.
        if (mDanmuView != null) {
            mDanmuView.release();
            mDanmuView = null;
        }
        mBottomView.release();
        // Drops all queued messages and posted Runnables, including the progress loop, so nothing
        // runs on the handler after destroy.
        uiHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Turns drags into volume, brightness or fast-seek steps, each measured from a moving anchor
     * point, and turns taps into bar toggling or play and pause.
     */
    class InnerGestureDetector extends GestureDetector.SimpleOnGestureListener {

        /**
         * Anchor point of the current drag; -1 means it is not yet set.
         */
        private float x1 = -1;
        private float y1 = -1;

        /**
         * Overwritten in init() with the system's scaled touch slop before any gesture is handled.
         */
        private int MIN_SLIDE_DISTANCE = 40;


        /**
         * Per-axis thresholds. A drag on one axis raises the other axis's threshold to the full
         * screen size, which locks the gesture until init() runs.
         */
        private int mMinVerticalSlideDistance = MIN_SLIDE_DISTANCE;
        private int mMinHorizontalSlideDistance = MIN_SLIDE_DISTANCE;

        public InnerGestureDetector() {
            super();
            init();
        }

        public void init() {
            x1 = -1;
            y1 = -1;
            MIN_SLIDE_DISTANCE = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            mMinVerticalSlideDistance = MIN_SLIDE_DISTANCE;
            mMinHorizontalSlideDistance = MIN_SLIDE_DISTANCE;
        }

        /**
         * A fling drops the anchor and clears the bottom bar's last seek position.
         */
        @Override
        public boolean onFling(MotionEvent start, MotionEvent move, float velocityX, float velocityY) {
            x1 = -1;
            y1 = -1;
            if (mBottomView != null)
                mBottomView.setLastSeekPosition(-1);
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent event, float distanceX, float distanceY) {
            try {
                // The first scroll of a gesture anchors at its down event e1; after each applied
                // step the anchor moves to the current point.
                if (x1 == -1 || y1 == -1) {
                    x1 = e1.getX();
                    y1 = e1.getY();
                }
                // Moves are measured from the anchor, and a vertical move wins ties: dx 10 with dy
                // -10 counts as vertical.
                int horizantalMove = (int) (event.getX() - x1);
                int verticalMove = (int) (event.getY() - y1);
                // 结果为true则表示为 纵向滑动, 否则为横向滑动
                boolean flag = Math.abs(verticalMove) >= Math.abs(horizantalMove) ? true : false;


                // Example with a 1080 px wide screen and a touch slop of 24: anchor (800, 500) and
                // finger at (805, 470) give dx 5 and dy -30. The move is vertical, 30 > 24 and 800
                // > 540, so the volume bar gets change(true, false).
                if (flag && Math.abs(verticalMove) > mMinVerticalSlideDistance && x1 > mScreenWidth / 2) {    //音量调节
                    mVolumeView.change(verticalMove < 0, false);
                    mBrightnessView.setVisibility(View.GONE);
                    mVolumeView.setVisibility(View.VISIBLE);
                    x1 = event.getX();
                    y1 = event.getY();
                    // Locks the gesture to vertical, because a horizontal move can never exceed
                    // the screen width.
                    mMinHorizontalSlideDistance = mScreenWidth;
                    return true;
                } else if (flag && Math.abs(verticalMove) > mMinVerticalSlideDistance && x1 < mScreenWidth / 2) {   //亮度调整
                    mBrightnessView.change(verticalMove < 0, false);
                    mVolumeView.setVisibility(View.GONE);
                    mBrightnessView.setVisibility(View.VISIBLE);
                    x1 = event.getX();
                    y1 = event.getY();
                    mMinHorizontalSlideDistance = mScreenWidth;
                    return true;
                } else if (mRotateVideoView.isPlaying() && !isCharging && !flag && Math.abs(horizantalMove) > mMinHorizontalSlideDistance) {
                    isFastSeekMode = true;

                    if (!isNavigationBarShown()) {
                        notifyShowNavigationBar(0);
                    }
                    notifyShowFaskSeekIndexBar(0);
                    mBottomView.fastSeek(horizantalMove > 0 ? true : false);
                    x1 = event.getX();
                    y1 = event.getY();
                    // Locks the drag to horizontal for the rest of the gesture.
                    mMinVerticalSlideDistance = mScreenHeight;
                    return true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }


        /**
         * Closes the side panels and, unless charging, toggles the bars; both return paths give
         * the superclass result.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            try {
                UVideoMainView.this.hideVolumeView();
                if (!isCharging)
                    UVideoMainView.this.singleTapConfirmed();
                if (mRotateVideoView != null)
                    if (!mRotateVideoView.isPlaying())
                        return super.onSingleTapConfirmed(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.onSingleTapConfirmed(event);

        }

        /**
         * Flips isPausedByManual first and then applies the matching toggle, which sets the flag
         * to the same value; ignored while charging.
         */
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if (mRotateVideoView != null && !isCharging) {
                isPausedByManual = !isPausedByManual;
                if (isPausedByManual) {
                    UVideoMainView.this.togglePlayerToPause();
                } else {
                    UVideoMainView.this.togglePlayerToPlay();
                }
            }

            return false;
        }
    }


    /* ===============================
     * Visibility-related methods
     * ===============================*/
    /**
     * Returns the visibility status for this view.
     *
     * @return True if the view is visible, false otherwise.
     */

    public boolean isNavigationBarShown() {
        // Uses the bottom bar's own visibility, unlike singleTapConfirmed, which uses isShown and
        // so also depends on the bar's parents.
        return mBottomView != null && mBottomView.getVisibility() == View.VISIBLE;
    }

    /**
     * Notify to show navigation bar after a delay
     *
     * @param delayInMillis delayed time in ms
     */
    public void notifyShowNavigationBar(int delayInMillis) {
        // Removing a pending show first means repeated calls keep only the newest delay. A pending
        // hide has a different code and stays queued: for example, show(0) then hide(5000) shows
        // the bars now and hides them 5 s later.
        uiHandler.removeMessages(MSG_SHOW_TOP_AND_BOTTOM_VIEW);
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_TOP_AND_BOTTOM_VIEW;
        uiHandler.sendMessageDelayed(msg, delayInMillis);
    }

    /**
     * Notify to hide navigation bar after a delay
     *
     * @param delayInMillis delayed time in ms
     */
    public void notifyHideNavigationBar(int delayInMillis) {
        uiHandler.removeMessages(MSG_HIDE_TOP_AND_BOTTOM_VIEW);
        Message msg = Message.obtain();
        msg.what = MSG_HIDE_TOP_AND_BOTTOM_VIEW;
        uiHandler.sendMessageDelayed(msg, delayInMillis);
    }


    public boolean isLargessViewShown() {
        return mLargessview != null && mLargessview.getVisibility() == View.VISIBLE;
    }

    //===============================
    private void doShowLargessView() {
        // Slides in from one panel width to the right over mMenuViewShowOrHideAnimationDuration
        // ms. A panel that is already visible is left alone, so its animation does not restart.
        if (mLargessview != null && mLargessview.getVisibility() != View.VISIBLE) {
            mLargessview.setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 1f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(mMenuViewShowOrHideAnimationDuration);
            mLargessview.startAnimation(animation);
        }
    }

    private void doHideLargessView() {

        if (mLargessview != null) {
            mLargessview.setVisibility(View.GONE);
            // The panel is set to GONE and then given the reverse slide, from 0 to one panel width
            // to the right.
            TranslateAnimation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(mMenuViewShowOrHideAnimationDuration);
            mLargessview.startAnimation(animation);
        }
    }

    /**
     * Same slide pattern as the largess panel, applied to the touping panel.
     */
    private void doShowTvView() {
        if (mToupingview != null && mToupingview.getVisibility() != View.VISIBLE) {
            mToupingview.setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 1f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(mMenuViewShowOrHideAnimationDuration);
            mToupingview.startAnimation(animation);
        }
    }

    private void doHideTvView() {
        if (mToupingview != null) {
            mToupingview.setVisibility(View.GONE);
            TranslateAnimation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(mMenuViewShowOrHideAnimationDuration);
            mToupingview.startAnimation(animation);
        }
    }

    /**
     * Same slide pattern, applied to the definition panel.
     */
    private void doShowDefinitionView() {

        if (mDefinitionView != null && mDefinitionView.getVisibility() != View.VISIBLE) {
            mDefinitionView.setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 1f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(mMenuViewShowOrHideAnimationDuration);
            mDefinitionView.startAnimation(animation);
        }
    }

    private void doHideDefinitionView() {

        // Skips the animation when the panel is already GONE, unlike the largess and touping hide
        // methods, which always run it.
        if (mDefinitionView != null && mDefinitionView.getVisibility() != View.GONE) {
            mDefinitionView.setVisibility(View.GONE);
            TranslateAnimation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(mMenuViewShowOrHideAnimationDuration);
            mDefinitionView.startAnimation(animation);
        }
    }


    //清晰度面板
    public void notifyShowDefinitionView(int delayInMillis) {
        // Same coalescing as notifyShowNavigationBar: only the newest pending request of each code
        // is kept, and the same holds for the largess and touping notify methods below.
        uiHandler.removeMessages(MSG_SHOW_SETTING_DEFINITION_VIEW);
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_SETTING_DEFINITION_VIEW;
        uiHandler.sendMessageDelayed(msg, delayInMillis);
    }

    public void notifyHideDefinitionView(int delayInMillis) {
        uiHandler.removeMessages(MSG_HIDE_SETTING_DEFINITION_VIEW);
        Message msg = Message.obtain();
        msg.what = MSG_HIDE_SETTING_DEFINITION_VIEW;
        uiHandler.sendMessageDelayed(msg, delayInMillis);
    }


    //礼物面板
    public void notifyShowLargessView(int delayInMillis) {
        uiHandler.removeMessages(MSG_SHOW_SETTING_LARGESS_VIEW);
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_SETTING_LARGESS_VIEW;
        uiHandler.sendMessageDelayed(msg, delayInMillis);
    }

    public void notifyHideLargessView(int delayInMillis) {
        uiHandler.removeMessages(MSG_HIDE_SETTING_LARGESS_VIEW);
        Message msg = Message.obtain();
        msg.what = MSG_HIDE_SETTING_LARGESS_VIEW;
        uiHandler.sendMessageDelayed(msg, delayInMillis);
    }

    //投屏面板
    public void notifyShowTvView(int delayInMillis) {
        uiHandler.removeMessages(MSG_SHOW_SETTING_TV_VIEW);
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_SETTING_TV_VIEW;
        uiHandler.sendMessageDelayed(msg, delayInMillis);
    }

    public void notifyHideTvView(int delayInMillis) {
        uiHandler.removeMessages(MSG_HIDE_SETTING_TV_VIEW);
        Message msg = Message.obtain();
        msg.what = MSG_HIDE_SETTING_TV_VIEW;
        uiHandler.sendMessageDelayed(msg, delayInMillis);
    }

    //快速进度条
    public void notifyHideFaskSeekIndexBar(int delayInMillis) {
        // Hide and show of the fast-seek bar use separate codes, so a new show does not cancel a
        // hide the touch listener scheduled 1000 ms ahead.
        uiHandler.removeMessages(MSG_HIDE_FAST_SEEK_BAR_VIEW);
        Message msg = Message.obtain();
        msg.what = MSG_HIDE_FAST_SEEK_BAR_VIEW;
        uiHandler.sendMessageDelayed(msg, delayInMillis);
    }

    public void notifyShowFaskSeekIndexBar(int delayInMillis) {
        uiHandler.removeMessages(MSG_SHOW_FAST_SEEK_BAR_VIEW);
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_FAST_SEEK_BAR_VIEW;
        uiHandler.sendMessageDelayed(msg, delayInMillis);
    }

    /*
     * 显示粗滑动进度条
     * */
    public void doShowFastSeekIndexBar() {
        // Plain visibility switch with no animation.
        if (mProgressview != null) {
            mProgressview.setVisibility(View.VISIBLE);
        }

    }

    /*
     * 隐藏粗滑动进度条
     * */
    public void doHideFastSeekIndexBar() {
        if (mProgressview != null) {
            mProgressview.setVisibility(View.GONE);
        }

    }

    //============  分界线

    public void doShowNavigationBar() {
        // The bottom bar setup runs only when the bar was hidden, and the bar slides up from one
        // bar height below. Fullscreen then shows the next button (not for mType 2) and the
        // definition button (not for mType 10) and hides the brightness button; portrait does the
        // reverse.
        if (null != mBottomView && mBottomView.getVisibility() != View.VISIBLE) {
            mBottomView.setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

            animation.setDuration(100);
            mBottomView.startAnimation(animation);

            if (isFullscreen()) {
                if (mType != 2)
                    mBottomView.mPlayNextButton.setVisibility(View.VISIBLE);
                if (mType != 10)     // 对直播中的录播视频没有切换清晰度的功能;

                    mBottomView.mDefinition.setVisibility(View.VISIBLE);
                mBottomView.mBrightnessImgBtn.setVisibility(View.GONE);

            } else {
                mBottomView.mPlayNextButton.setVisibility(View.GONE);
                mBottomView.mDefinition.setVisibility(View.GONE);
                mBottomView.mBrightnessImgBtn.setVisibility(View.VISIBLE);
            }
        }

        // The top bar is always made visible. Buy view "0" is shown for a paid video (mWatchtime
        // -1); otherwise the stored price is shown.
        if (null != mTopView) {
            mTopView.setVisibility(View.VISIBLE);

            if (mWatchtime == -1) {
                mTopView.updateBuyView("0");
            } else {
                mTopView.updateBuyView(mWatchtype);
            }
            // In the fullscreen top bar, except for mType 2, the barrage and share buttons show,
            // the TV button hides and the send button follows the barrage flag. The largess button
            // shows only for types other than 2 and 10, and the bar slides down from one bar
            // height above.
            if (isFullscreen()) {
                if (mType != 2) {
                    mTopView.mBarrageBtn.setVisibility(View.VISIBLE);
                    mTopView.mSharedImgBtn.setVisibility(View.VISIBLE);
                    mTopView.mTvImgBtn.setVisibility(View.GONE);
                    changeDanmuSendBarrageView(isDanmuBarrageOn);
                }
                if (mType != 10 && mType != 2)
                    mTopView.mLargessImgBtn.setVisibility(View.VISIBLE);

                mTopView.mTopviewBj.setVisibility(View.VISIBLE);
                mTopView.topview_view.setVisibility(View.VISIBLE);  //阴影
                mTopView.tv_topview_title.setVisibility(View.VISIBLE); //顶部标题
                TranslateAnimation animation = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, -1f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

                animation.setDuration(100);
                mTopView.startAnimation(animation);
            } else {
                // Portrait keeps only a bare top bar: every optional button and the send button
                // are hidden.
                mTopView.mTopviewBj.setVisibility(View.GONE);//背景图
                mTopView.topview_view.setVisibility(View.GONE); //阴影
                mTopView.mSharedImgBtn.setVisibility(View.GONE);
                mTopView.mTvImgBtn.setVisibility(View.GONE);
                mTopView.mBarrageBtn.setVisibility(View.GONE);
                mTopView.mLargessImgBtn.setVisibility(View.GONE);
                mTopView.tv_topview_title.setVisibility(View.GONE); //顶部标题
                mEditBarrage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The bottom bar slides down by its own height and becomes GONE.
     */
    public void doHideNavigationBar() {
        if (null != mBottomView && mBottomView.getVisibility() == View.VISIBLE) {
            TranslateAnimation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f);

            animation.setDuration(100);
            mBottomView.startAnimation(animation);
            mBottomView.setVisibility(View.GONE);
        }

        if (null != mTopView && mTopView.getVisibility() == View.VISIBLE) {
            // Buy view "0" is shown for a paid video or while charging; otherwise the price is
            // shown.
            if (mWatchtime == -1) {
                mTopView.updateBuyView("0");
            } else if (isCharging) {
                mTopView.updateBuyView("0");
            } else {
                mTopView.updateBuyView(mWatchtype);
            }

            // Fullscreen hides the top bar with an upward slide; portrait keeps it visible but
            // strips its optional buttons.
            if (isFullscreen()) {
                mTopView.setVisibility(View.GONE);
                TranslateAnimation animation = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, -1.0f);

                animation.setDuration(100);
                mTopView.startAnimation(animation);
            } else {
                mTopView.setVisibility(View.VISIBLE);
                mTopView.mTopviewBj.setVisibility(View.GONE);//背景图
                mTopView.topview_view.setVisibility(View.GONE);//阴影
                mTopView.mSharedImgBtn.setVisibility(View.GONE);
                mTopView.mTvImgBtn.setVisibility(View.GONE);
                mTopView.mBarrageBtn.setVisibility(View.GONE);
                mTopView.mLargessImgBtn.setVisibility(View.GONE);
                mTopView.tv_topview_title.setVisibility(View.GONE);

                changeDanmuSendBarrageView(isDanmuBarrageOn);
            }

        }

        // Runs after both branches, so the send button is hidden whenever the bars are hidden.
        if (mEditBarrage.getVisibility() == VISIBLE) {
            mEditBarrage.setVisibility(View.GONE);
        }

    }

    /**
     * Layout used while charging. The bottom bar hides; if the top bar is visible, it keeps only
     * buy view "0", and the next, definition and send buttons are hidden too.
     */
    public void doShowChargingNavigationBar() {
        if (null != mBottomView && mBottomView.getVisibility() == View.VISIBLE) {
            TranslateAnimation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f);

            animation.setDuration(100);
            mBottomView.startAnimation(animation);
            mBottomView.setVisibility(View.GONE);
        }

        if (null != mTopView && mTopView.getVisibility() == View.VISIBLE) {
            mTopView.updateBuyView("0");
            mTopView.mTopviewBj.setVisibility(View.GONE);//背景图
            mTopView.topview_view.setVisibility(View.GONE);//阴影
            mTopView.mSharedImgBtn.setVisibility(View.GONE);
            mTopView.mTvImgBtn.setVisibility(View.GONE);
            mTopView.mBarrageBtn.setVisibility(View.GONE);
            mTopView.mLargessImgBtn.setVisibility(View.GONE);
            mTopView.tv_topview_title.setVisibility(View.GONE);
            mBottomView.mPlayNextButton.setVisibility(View.GONE);
            mBottomView.mDefinition.setVisibility(View.GONE);
            mEditBarrage.setVisibility(View.GONE);
        }

    }


    /*
     * 加载过程相关处理
     */


    private void notifyShowLoadingView(int delayInMillis) {
        // Coalesces like the other notify methods: a queued show is replaced by this one.
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_LOADING_VIEW;
        uiHandler.removeMessages(MSG_SHOW_LOADING_VIEW);
        uiHandler.sendMessageDelayed(msg, delayInMillis);
    }

    private void notifyHideLoadingView(int delayInMillis) {
        Message msg = Message.obtain();
        msg.what = MSG_HIDE_LOADING_VIEW;
        uiHandler.removeMessages(MSG_HIDE_LOADING_VIEW);
        uiHandler.sendMessageDelayed(msg, delayInMillis);
    }

    /**
     * Starts only from GONE, so an INVISIBLE container or one already showing is left alone. It
     * sets isLoading, which holds the danmu paused, and spins the icon about its center once per
     * 2000 ms without end.
     */
    private void doShowLoadingView() {
        if (mLoadingContainer != null && mLoadingContainer.getVisibility() == View.GONE) {
            if (mLoadingView == null)
                return;
            isLoading = true;
            mLoadingContainer.setVisibility(View.VISIBLE);
            RotateAnimation rotate = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, .5f);
            rotate.setDuration(2000L);
            rotate.setRepeatMode(Animation.RESTART);
            rotate.setRepeatCount(RotateAnimation.INFINITE);

            mLoadingView.startAnimation(rotate);
        }
    }

    /**
     * Clears isLoading even when the views are missing, so a spinner that cannot be shown never
     * holds the danmu back.
     */
    private void doHideLoadingView() {
        isLoading = false;
        if (mLoadingContainer != null && mLoadingView != null) {
            mLoadingView.clearAnimation();
            mLoadingContainer.setVisibility(View.GONE);
        }
    }


    /**
     * One tick of the progress loop. While playing, it sends the position, the duration and
     * mWatchtime to the bottom bar and posts the next tick 1000 ms later. The first tick that
     * finds the player not playing posts nothing, which ends the loop until notifyUpdateProgress
     * is called again.
     */
    private void doUpdateProgress() {
        if (mRotateVideoView != null && mRotateVideoView.isPlaying()) {
            long currentPostion = mRotateVideoView.getCurrentPosition();
            long duration = mRotateVideoView.getDuration();
            if (mBottomView != null) {
                mBottomView.onPositionChanaged(new Long(currentPostion).intValue(), new Long(duration).intValue(), mWatchtime);
            }
            // The next tick is a posted Runnable, not a MSG_UPDATE_PROGRSS message; when it runs,
            // it queues a new message.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyUpdateProgress();
                }
            }, UPDATE_PROGRESS_INTERVAL);
        }
    }

    /**
     * Starts a tick at once; removing any queued tick first keeps only one message of this code in
     * the queue.
     */
    private void notifyUpdateProgress() {
        Message msg = Message.obtain();
        msg.what = MSG_UPDATE_PROGRSS;

        uiHandler.removeMessages(msg.what);
        uiHandler.sendMessage(msg);
    }


    /**
     * Cancels a queued tick message; a Runnable already posted by doUpdateProgress is removed only
     * by onDestroy.
     */
    private void notifyRemoveProgress() {
        Message msg = Message.obtain();
        msg.what = MSG_UPDATE_PROGRSS;

        uiHandler.removeMessages(msg.what);
    }

    // ===================================================== 横向决定 start      =======================

    @Override
    public boolean onBrightnessButtonClick(View v) {
        // The bottom bar's brightness button, which is shown only in portrait, notifies the host
        // and then rotates the screen.
        mListener.onBottomViewBrightnessButtonClick();
        toggleScreenOrientation();
        return false;
    }


    @Override
    public void onNextButtonClick() {
        mListener.onBottomViewNextButtonClick();
    }


    /**
     * Cancels any pending auto-hide of the bars before showing the charging layer, so the charging
     * layout is not hidden afterwards.
     */
    @Override
    public void onChargingViewClick() {

        uiHandler.removeMessages(MSG_HIDE_TOP_AND_BOTTOM_VIEW);
        showPlayerToCharging();
        doShowChargingNavigationBar();


    }

    /**
     * Definition clicks reach the host only for videos other than mType 2.
     */
    @Override
    public void onDefinitionViewClick(TextView view) {
        if (mType != 2) {
            mListener.onDefinitionViewClick(view);
        }
    }

    /**
     * Chooses the progress view's direction by comparing the target with the current position: at
     * 30000 ms, a skip to 45000 goes forward and a skip to 10000 goes back. The danmu follows the
     * same target.
     */
    @Override
    public boolean onProgressBarClick(int skip) {
        if (mRotateVideoView.getCurrentPosition() < skip) {

            mProgressview.doFastSeek(skip);
        } else {
            mProgressview.doBackSeek(skip);

        }

        setDanmuSeekTo(skip);
        return false;
    }
    // ===================================================== 横向决定 end     =======================

    //============================= 弹幕部分   start  ============================================


    private void initDanmu() {
        // Settings shared by all later danmu: style 2 with value 3.0, duplicate merging off,
        // scroll speed factor 2.0 and text scale 1.0.
        mDanmakuContext = DanmakuContext.create();
        // 弹幕样式 2: 描边
        mDanmakuContext.setDanmakuStyle(2, 3.0f)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(2.0f)
                .setScaleTextSize(1.0f)
                .setMaximumLines(null)
                .preventOverlapping(null);
    }


    /**
     * 取得弹幕数据成功, 说明用户是VIP并且弹幕开关是打开状态
     *
     * @param response
     */
    public void setDanmuDataAndStart(BaseResponse<List<DanmuDataBean>> response) {
        // Nothing happens without a danmu view. The danmu starts only from the prepared callback,
        // at the player's current position, and becomes visible there only in fullscreen with the
        // barrage flag on.
        if (mDanmuView != null) {
            mParser = createParser(response.getData());

            mDanmuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void prepared() {

                    mDanmuView.start();
                    mDanmuView.seekTo(mRotateVideoView.getCurrentPosition());
                    if (isFullscreen()) {
                        onDanmuShow();
                    }
                }

                @Override
                public void updateTimer(DanmakuTimer timer) {
                }
                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void drawingFinished() {
                }
            });

            // prepare runs only when both a parser and the settings exist.
            if (mParser != null && mDanmakuContext != null) {
                mDanmuView.prepare(mParser, mDanmakuContext);
            }
            mDanmuView.showFPS(false);

            mDanmuView.enableDanmakuDrawingCache(true);
            // Kept hidden until the prepared callback shows it.
            onDanmuHide();
        }

    }

    /**
     * Null or empty data yields a parser that returns an empty Danmakus, so the danmu view can
     * still be prepared.
     */
    private BaseDanmakuParser createParser(List<DanmuDataBean> stream) {
        if (stream == null || stream.size() == 0) {

            return new BaseDanmakuParser() {

                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
        }

        // Fills the shared loader instance. A load failure is printed, and the parser still reads
        // whatever data source the loader then holds.
        MyDanmuLoader loader = MyDanmuLoader.instance();
        try {
            loader.load(stream);
        } catch (Exception e) {
            e.printStackTrace();
        }


        BaseDanmakuParser parser = new MyDanmuParser();


        parser.load(loader.getDataSource());
        return parser;
    }

    /**
     * Adds one right-to-left scrolling entry, timed relative to the danmu view's current time.
     */
    public void addDanmaku(String content, String hex_color) {
        BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        // The entry is created before these checks, so mDanmakuContext must already exist; the
        // checks only guard the view and the two strings.
        if (danmaku == null || mDanmuView == null || content == null || hex_color == null)
            return;


        danmaku.text = content;
        danmaku.padding = 5;
        danmaku.priority = 1;  // 一定会显示, 一般用于本机发送的弹幕
        danmaku.isLive = false;
        // For example, density 3.0 gives 21 * 2.4 = 50.4, and density 2.0 gives 29.4.
        danmaku.textSize = 21 * (PixelUtil.getDensity(mContext) - 0.6f); // 根据屏幕密度选择弹幕字体大小
        // Accepts the color with or without a leading '#'. The OR with 0xFF000000 forces full
        // opacity, so "80FF0000" becomes 0xFFFF0000. Color.parseColor throws on a malformed
        // string.
        int c = hex_color.charAt(0) == '#' ? Color.parseColor(hex_color) | 0xFF000000 : Color.parseColor("#" + hex_color) | 0xFF000000;
        danmaku.textColor = c;

        danmaku.borderColor = c; // 边框颜色与字体颜色相同

        // Placed 800 ms after the danmu view's current time.
        danmaku.time = mDanmuView.getCurrentTime() + 800; // 弹幕的记录时间;

        mDanmuView.addDanmaku(danmaku);
    }


    /**
     * Does nothing until the danmu view is prepared; the resume, release and seek helpers below
     * follow the same rule.
     */
    private void onDanmuPause() {
        if (mDanmuView != null && mDanmuView.isPrepared()) {
            mDanmuView.pause();
        }
    }


    /**
     * Clears queued and on-screen entries and releases the view, but keeps the field, unlike
     * onDestroy.
     */
    public void onDanmuRelease() {
        if (mDanmuView != null && mDanmuView.isPrepared()) {
            mDanmuView.clear();
            mDanmuView.clearDanmakusOnScreen();
            mDanmuView.release();
        }
    }

    private void onDanmuResume() {
        // Besides the cases above, a dialog pause, a finished video and the charging layer also
        // keep the danmu paused.
        if (mDanmuView != null && mDanmuView.isPrepared()) {
            // danmuView已经准备完毕, 并且是暂停; 当视频为播放状态时, 才需要resume, 否则切换其他界面回来时, 会出现暂停的视频并且弹幕跳动的bug
            // 此处只有视频播放的时候, 才可以resume danmuView
            // 正在loading加载更多的时候, 不会resume
            // 如果暂停, 则由用户点击播放才会resume
            if (mDanmuView.isPaused() && mRotateVideoView.isPlaying() && !isPausedByManual && !isLoading && !isPauseOnDialogShow && !isMovieEnd && !isCharging) {
                mDanmuView.resume();
            }
        }
    }

    /**
     * Shows the danmu only while the barrage flag is on and logs an analytics event; onDanmuHide
     * always runs and logs its own event.
     */
    private void onDanmuShow() {
        if (mDanmuView != null && isDanmuBarrageOn) {
            MobclickAgent.onEvent(getContext(), "vod_movie_danmuview_show");
            mDanmuView.show();
        }
    }

    private void onDanmuHide() {
        if (mDanmuView != null) {
            MobclickAgent.onEvent(getContext(), "vod_movie_danmuview_hide");
            mDanmuView.hide();
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    //拖动进度条的时候,更新弹幕;
    private void setDanmuSeekTo(int skip) {
        // After seeking, the danmu is put back in line with the player: it stays paused if the
        // player is paused or loading; otherwise onDanmuResume applies its own checks.
        if (mDanmuView != null && mDanmuView.isPrepared()) {
            long time = skip;
            try {
                mDanmuView.seekTo(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isPausedByManual || isLoading) {
                onDanmuPause();
            } else {
                onDanmuResume();
            }
        }
    }
    //============================= 弹幕部分   end   ==============================================


    public void setPauseOnDialogShow(boolean pauseOnDialogShow) {
        // Only blocks danmu resume; it does not pause the player.
        isPauseOnDialogShow = pauseOnDialogShow;
    }


    //切换清晰度

    @Override
    public List<String> getQualities() {
        return mRotateVideoView.getQualities();
    }


    /**
     * Changes quality within the player's own quality list. onChangeQualitySuccess undoes the
     * spinner and the danmu pause, and a failure goes to the host.
     */
    @Override
    public void changeQuality(String quality) {
        notifyShowLoadingView(0);
        onDanmuPause();
        mRotateVideoView.changeQuality(quality);
    }


    /**
     * 动态改变清晰度, 改成到url;
     *
     * @param newUrl
     * @param quality
     */
    @Override
    public void changeUrlQuality(String newUrl, String quality) {
        // Starts a URL quality switch: finalQuality marks it pending, seekTopos keeps the current
        // position, the progress loop stops and the player moves to the new URL. The switch
        // finishes when the player's stopped callback sees a finalQuality other than "0".
        finalQuality = quality;

        notifyShowLoadingView(0);
        onDanmuPause();
        seekTopos = getCurrentPosition();
        notifyRemoveProgress();
        mRotateVideoView.switchNextSet(newUrl);

    }

    /**
     * 切换视频流成功
     */
    public void ChangeUrlQualitySuccess() {
        // Completes a URL switch: closes the definition panel, hides the spinner, shows the new
        // definition, restarts the progress loop and plays. finalQuality is reset last, so a later
        // stop does not repeat this work.
        if (mDefinitionView != null && mDefinitionView.getVisibility() == View.VISIBLE) {
            notifyHideDefinitionView(0);
        }

        notifyHideLoadingView(0);
        mBottomView.setDefinition(finalQuality);
        switchDefintion(finalQuality);
        notifyUpdateProgress();
        togglePlayerToPlay();
        finalQuality = "0";
    }


    /**
     * The menu is built from the player's own quality list, not from the argument.
     */
    @Override
    public void showMenuView(List<String> qualityList) {
        mDefinitionView.showMenuView(mRotateVideoView.getQualities());
    }


    @Override
    public void showMenuView(String sdUrl, String hdUrl) {
        mDefinitionView.showMenuView(sdUrl, hdUrl);
    }


    @Override
    public void showMenuView(String ldUrl, String sdUrl, String hdUrl, String fhdUrl, String ldMp4, String hdMp4) {
        mDefinitionView.showMenuView(ldUrl, sdUrl, hdUrl, fhdUrl, ldMp4, hdMp4);
    }


    /**
     * Keeps the bottom bar label and the definition panel's selection on the same value.
     */
    @Override
    public void switchDefintion(String definition) {
        mBottomView.setDefinition(definition);
        mDefinitionView.switchDefintion(definition);
    }


    /**
     * Pauses playback if it is playing, hides the top bar and replaces the ad container's content
     * with the given view.
     */
    public void showCsjAdView(View view) {
        if (mRotateVideoView != null && isPlaying()) {
            mRotateVideoView.pause();
        }

        mTopView.setVisibility(View.GONE);
        mAdCsjView.removeView();
        mAdCsjView.setVisibility(View.VISIBLE);
        mAdCsjView.addView(view);
    }

    /**
     * Hides and empties the ad container only when it is visible.
     */
    public void hindCsjAdView() {
        if (mAdCsjView.getVisibility() == View.VISIBLE) {
            mAdCsjView.setVisibility(View.GONE);
            mAdCsjView.removeView();
        }
    }
}
