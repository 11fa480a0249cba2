/*
 * Plays back a recorded room session inside the shared room screen, driving an Aliyun VOD player
 * on a SurfaceView with a seek bar, a time label, a pause/resume button and a share panel.
 * initViews wires the views, then initAliyun picks the replay URL, attaches the listeners and
 * starts asynchronous preparation. Once the player is prepared, the progress handler refreshes the
 * time and seek bar once a second until onDestroy. onStop saves the player state and onResume
 * restores it. An EventBus subscription receives share results, and a completion dialog offers
 * follow, profile or exit once playback ends.
 */
package com.pridatra.show.ui.presentation.ui.room.playback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.pridatra.show.ui.data.bean.websocket.AudienceInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.ProfileManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.main.currency.CurrencyActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruser.OtherUserActivity;
import com.pridatra.show.ui.presentation.ui.room.RoomActivity;
import com.pridatra.show.ui.presentation.ui.room.RoomFragment;
import com.pridatra.show.ui.presentation.ui.room.player.PlayFinishDialog;
import com.pridatra.show.ui.util.Event.EventRoom;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.L;
import com.pridatra.show.ui.util.MD5;
import com.pridatra.show.ui.util.PixelUtil;
import com.pridatra.show.ui.util.StringUtils;
import com.pridatra.show.ui.util.share.ShareSdkUtil;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Room fragment variant for replays; the room-type value 3, the null websocket room id and the "0"
 * oneself flag are what it hands to RoomFragment through the overridden getters.
 */
public class PlaybackFragment extends RoomFragment implements PlaybackUiInterface {
    private static final String ARG_ANCHOR_SUMMARY = "anchor";

    private String roomname;
    private String shareAvatar;
    private String shareText;
    private String shareUrl;
    private String shareTitle;
    private HotAnchorSummary mSummary;
    private LoginInfo loginInfo;
    private View shareLayout;
    private LinearLayout mWechat;
    private LinearLayout mWechatCircle;
    private LinearLayout mQQ;
    private LinearLayout mWeibo;
    private TextView btn_cancel;
    private View mRoomOwner;

    private boolean isLink;
    private boolean play = true;
    /**
     * Preset end-of-live message text.
     */
    private String exit_msg = "当前直播已结束！";

    private PlaybackPresenter presenter;
    private SurfaceView mSv;
    private Context context;
    /**
     * Passed as the dialog type to showUserInfoDialog when the room owner view is tapped.
     */
    private int PlaybackDialog = 3;
    private TextView positionTxt;//展现时间的textview
    private SeekBar progressBar;//进度条圆点
    /**
     * Total media length in milliseconds, refreshed on every progress tick and used to fill the
     * seek bar on completion.
     */
    private int mDuration;//回放音频长度

    private ImageButton imgPlaybtn;
    private SimpleDraweeView loadingView;

    private PlayFinishDialog mFinishInfoDialog;

    /**
     * Player state captured in onStop so onResume can restore it; it stays null until the first
     * stop.
     */
    private IAliyunVodPlayer.PlayerState mPlayerState;
    /**
     * Created once in initAliyun; stopped and released only in onDestroy, so every later call
     * relies on it still being alive.
     */
    private AliyunVodPlayer mAliyunVodPlayer;

    /**
     * Source built from the chosen replay URL and handed to prepareAsync.
     */
    private AliyunLocalSource mLocalSource = null;
    /**
     * Screen width and height, used as the fixed surface size in initViews and again in every
     * surfaceChanged call.
     */
    private int mWidth;
    private int mHeight;
    private View mLoadingImageView;

    /**
     * Every message, whatever its what, runs showVideoProgressInfo, which posts the next message
     * itself, giving a self-renewing one-second refresh loop.
     */
    private Handler progressUpdateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    showVideoProgressInfo();
                    break;
            }
        }
    };
    /**
     * Tracks the button's own play/pause toggle and starts true, matching the pause icon set in
     * initViews. It is separate from mPlayerState.
     */
    private boolean playing = true;


    /**
     * Builds the fragment from a bundle, normally the one made by createArgs.
     */
    public static PlaybackFragment newInstance(@NonNull Bundle args) {
        PlaybackFragment fragment = new PlaybackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 创建参数
     *
     * @param anchorSummary 主播信息
     */
    public static Bundle createArgs(@NonNull HotAnchorSummary anchorSummary) {
        Bundle args = new Bundle();
        // The summary is stored under ARG_ANCHOR_SUMMARY so parseArguments can read it back.
        args.putParcelable(ARG_ANCHOR_SUMMARY, anchorSummary);
        return args;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_room_playback;
    }

    @Override
    protected int getRoomType() {
        return 3;
    }

    @Override
    protected String getWsRoomId() {
        return null;
    }

    @Override
    protected String getis_oneself() {
        return "0";
    }

    @Override
    protected void parseArguments(Bundle args) {
        // A missing summary is only logged and shown as a toast; the later setup code dereferences
        // mSummary, so it expects a non-null value here.
        mSummary = args.getParcelable(ARG_ANCHOR_SUMMARY);
        if (mSummary == null) {
            L.e(LOG_TAG, "Argument is null!");
            toastShort(R.string.msg_argument_error);
        }
    }

    @Override
    protected void initViews(View fragRoomView) {
        // The base class binds the shared room views, such as tvOnlineCount and chatListView, that
        // are used below.
        super.initViews(fragRoomView);
        // Paired with the unregister call in onDestroy; this is what routes EventRoom share
        // results to onEvent.
        EventBus.getDefault().register(this);
        // Must be assigned before initAliyun, because the player is constructed with this context.
        context = getActivity();
        presenter = new PlaybackPresenter(this);
        mSv = $(fragRoomView, R.id.sv_play);
        progressBar = $(fragRoomView, R.id.media_controller_progress);
        positionTxt = $(fragRoomView, R.id.time);
        mRoot = $(fragRoomView, R.id.room_fragment_root);
        tvOnlineCount.setText(String.valueOf(mSummary.getWatchsum()));
        loadingView = $(fragRoomView, R.id.loadingiv);
        // Animated loading indicator, shown while the player buffers and hidden on prepare, load
        // end or error.
        Uri uri = Uri.parse("http://cdn.example/style/imglist/588059f227ee1.gif");
        AbstractDraweeController draweeController =
                Fresco.newDraweeControllerBuilder().setUri(uri)
                        .setAutoPlayAnimations(true)
                        .build();
        loadingView.setController(draweeController);
        //阿里
        initAliyun();

        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        mWidth = wm.getDefaultDisplay().getWidth();
        mHeight = wm.getDefaultDisplay().getHeight();
        // Pins the video buffer to the full screen size; surfaceChanged applies the same size
        // again.
        mSv.getHolder().setFixedSize(mWidth, mHeight);


        shareLayout = $(fragRoomView, R.id.room_ll_share);
        imgPlaybtn = $(fragRoomView, R.id.room_imgbtn_public_chat);
        imgPlaybtn.setBackgroundResource(R.drawable.ic_room_replay_pause);
        // The chat list starts hidden and only reappears through onRootClickAction.
        chatListView.setVisibility(View.GONE);
        btn_cancel = (TextView) shareLayout.findViewById(R.id.btn_cancel);
        mQQ = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_qq);
        mWechat = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_wechat);
        mWechatCircle = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_circle);
        mWeibo = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_weibo);
        SimpleDraweeView sim_user = $(fragRoomView, R.id.img_user_avatar);
        FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(mSummary.getAvatar()), PixelUtil.dp2px(getContext(), 36),
                PixelUtil.dp2px(getContext(), 36), sim_user);
        tvOnlineCount.setText(String.valueOf(mSummary.getWatchsum()));
        // Login info must be loaded before wacthsum and before any share event, because both read
        // the user id from it.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        presenter.getAudience();
        wacthsum(mSummary.getPid(), loginInfo.getUserId(), mSummary.getId());
        tvOnlineCount.setText(String.valueOf(mSummary.getWatchsum()));
        // Needs shareLayout, which is bound above, because it starts by hiding the panel.
        crrangement();
        // Must run after the play button, the cancel button and the four platform views are bound,
        // since it subscribes to their clicks.
        setListeners();
        subscribeCloseBtn(fragRoomView);

        mRoomOwner = $(fragRoomView, R.id.room_owner);
        // throttleFirst keeps the first click and drops any others within the next 50 ms, so a
        // double tap opens one dialog.
        RxView.clicks(mRoomOwner).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> showUserInfoDialog(mSummary.getId(), PlaybackDialog));

        View moreBtn = $(fragRoomView, R.id.room_imgbtn_share);
        RxView.clicks(moreBtn).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> showShareLayout(getActivity()));

        // The rank entry may be missing from the layout, so its click subscription is set up only
        // when the view exists.
        if (mRankLay != null) {
            RxView.clicks(mRankLay)
                    .throttleFirst(50, TimeUnit.MILLISECONDS)
                    .subscribe(
                            new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    showRank();
                                }
                            }
                    );
        }

    }

    private void initAliyun() {
        // Listeners are attached before prepareAsync so that no preparation callback is missed.
        mAliyunVodPlayer = new AliyunVodPlayer(context);
        //准备成功事件
        mAliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {

                loadingView.setVisibility(View.GONE);
                // Starts the one-second progress loop and sets the seek bar maximum to the
                // now-known duration before playback begins.
                showVideoProgressInfo();
                //准备成功之后可以调用start方法开始播放
                mAliyunVodPlayer.start();

            }
        });
        mAliyunVodPlayer.setOnBufferingUpdateListener(new IAliyunVodPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int percent) {
                // The percentage is turned into a position on the same millisecond scale as the
                // seek bar.
                updateBufferingProgress(percent);
            }
        });
        //播放失败事件
        mAliyunVodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int i, int i1, String s) {
                // On any player error the loading view is hidden and the room is exited, so there
                // is no retry path.
                loadingView.setVisibility(View.GONE);
                toastShort("观看回放失败，请重试!!");
                ((RoomActivity) getActivity()).exitLiveRoom(false);
            }
        });
        mAliyunVodPlayer.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {

                //视频缓冲开始时,开始loading
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadEnd() {
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadProgress(int i) {

            }
        });
        //播放完成事件
        mAliyunVodPlayer.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {

                // The bar is pinned to the end, because the last periodic tick may have run before
                // the true end position.
                progressBar.setProgress(mDuration);

                // The dialog is built only once; a later completion, for example after seeking
                // back, shows nothing new.
                if (mFinishInfoDialog == null) {

                    // The dialog's flag is true only when the summary's is_guanzhu field equals
                    // "y"; an empty or null value gives false.
                    if (!TextUtils.isEmpty(mSummary.getIs_guanzhu()) && mSummary.getIs_guanzhu().equals("y")) {
                        play = true;
                    } else {
                        play = false;
                    }

                    mFinishInfoDialog = new PlayFinishDialog(getActivity(), mSummary.getWatchsum(), mSummary.getSnap(), play);
                    Window window = mFinishInfoDialog.getWindow();
                    // Removes the decor padding and sets both window sizes to MATCH_PARENT, so the
                    // dialog covers the whole screen.
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(lp);

                    mFinishInfoDialog.setListener(new PlayFinishDialog.PlayDialogListener() {
                        @Override
                        public void onFinish() {
                            ((RoomActivity) getActivity()).finishRoomActivity();
                        }

                        @Override
                        public void onClickFollow() {
                            // The follow request is sent through the presenter, and the room
                            // closes right away without waiting for a reply.
                            presenter.starUser(mSummary.getId());
                            ((RoomActivity) getActivity()).finishRoomActivity();

                        }

                        @Override
                        public void onGoMain() {
                            ((RoomActivity) getActivity()).finishRoomActivity();
                            Intent intent = OtherUserActivity.createIntent(getActivity(),
                                    mSummary.getId(), 0, true);
                            // The room activity is finished first, then the user profile is
                            // opened.
                            startActivity(intent);
                        }
                    });
                    mFinishInfoDialog.show();


                }

            }
        });
        // Binds the display to the current holder; surfaceCreated binds again whenever the surface
        // is recreated.
        mAliyunVodPlayer.setDisplay(mSv.getHolder());
        String  url ;
        // The summary's url is tried first, then targetUrl; when both are null per StringUtils the
        // user is notified and the room exits before any source is built.
        if(!StringUtils.isNull(mSummary.getUrl())) {
            url = mSummary.getUrl();
        } else  {
            if (!StringUtils.isNull(mSummary.getTargetUrl())){
                url = mSummary.getTargetUrl();
            } else {
                toastShort("观看回放失败，请重试!!");
                ((RoomActivity) getActivity()).exitLiveRoom(false);
                return;
            }
        }
        AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        asb.setSource(url);
        mLocalSource = asb.build();
        // Preparation is asynchronous; playback starts only from onPrepared.
        mAliyunVodPlayer.prepareAsync(mLocalSource);
        mSv.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mAliyunVodPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // Re-applies the screen-sized buffer, then tells the player the surface changed so
                // its output follows the new surface.
                holder.setFixedSize(mWidth, mHeight);
                mAliyunVodPlayer.surfaceChanged();

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });

        //加载进度调,用户手动拖动进度时会回调这个函数
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean isSeekbarChange) {
                // Only drags by the user seek, so the handler's own setProgress calls do not feed
                // back into seekTo.
                if (isSeekbarChange) {
                    // The seek bar maximum is the duration in milliseconds, so the progress value
                    // passes straight to seekTo as a position.
                    mAliyunVodPlayer.seekTo(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * 更新视频缓冲位置
     */
    private void updateBufferingProgress(int percent) {
        // Reads the duration from the player itself rather than mDuration, so it also works before
        // the first tick.
        int duration = (int) mAliyunVodPlayer.getDuration();
        // Example: a duration of 120000 ms at 25 percent gives a buffered mark at 30000.
        int currentBufferPostion = (int) (duration * percent * 1.0f / 100);
        progressBar.setSecondaryProgress(currentBufferPostion);
    }

    private void showVideoProgressInfo() {
        // Position and duration come from the player in milliseconds and are cast to int for the
        // label and the seek bar.
        int position = (int) mAliyunVodPlayer.getCurrentPosition();

        mDuration = (int) mAliyunVodPlayer.getDuration();
        positionTxt.setText(formatTime(position) + "/" + formatTime(mDuration));
        progressBar.setMax(mDuration);
        progressBar.setProgress(position);
        // Schedules the next tick, which calls this method again and keeps the loop going.
        startUpdateTimer();
    }

    private void startUpdateTimer() {
        // Clearing any pending tick first keeps at most one queued, so repeated calls do not speed
        // up the refresh.
        progressUpdateTimer.removeMessages(0);
        progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * 关闭按钮的订阅操作
     */
    private void subscribeCloseBtn(View fragRoomView) {
        RxView.clicks($(fragRoomView, R.id.room_imgbtn_close)).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // Finishes the host activity directly; onDestroy then releases the player.
            getActivity().finish();
        });
    }

    public void wacthsum(String pid, String uid, String rid) {
        // The request runs on the io scheduler with results on the main thread; the response body
        // is ignored on success.
        new ProfileManager().wacthsum(pid, uid, rid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<Object> t) {
                    }
                });

    }

    /**
     * 榜单按钮点击操作
     */
    private void showRank() {
        // Does nothing without a summary; otherwise it opens the currency screen for the room
        // owner id with the fixed "0" argument.
        if (mSummary != null) {
            Intent intent = CurrencyActivity.createIntent(getActivity(), mSummary.getId(), "0");
            startActivity(intent);
        }
    }


    @Override
    public void initPTicket(String ticket) {
        // Shows the ticket value supplied by the presenter.
        tvGold.setText(ticket);
    }

    @Override
    public void getAnchorFansInfo(RoomAnchorInfoFansInfo roomAnchorInfo) {
    }

    @Override
    public void getFansList(int watch, List<RoomAnchorInfoFansInfo> cover) {

    }

    @Override
    public void initAudience(List<AudienceInfo> audiences) {

    }
    /**
     * Only events with index "2" are handled. Message "1" means a successful share, which is
     * signed and reported; "2" and "3" only show a failure or cancel toast.
     */
    public void onEvent(EventRoom event) {
        if (event.getIndex().equals("2")) {
            if (event.getMessage().equals("1")) {
                // The signature is computed from the same user id and share way that are sent to
                // the presenter.
                String m = MD5(loginInfo.getUserId(), event.getShareway());
                presenter.sendShare(loginInfo.getUserId(), event.getShareway(), "", m);
            } else if (event.getMessage().equals("2")) {
                toastShort("分享失败");
            } else if (event.getMessage().equals("3")) {
                toastShort("取消分享");
            }
        }
    }


    @Override
    protected void showShareLayout(Context context) {
        shareLayout.setVisibility(View.VISIBLE);
        // The panel is made visible before the slide-in animation starts, so the animation is
        // seen.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.room_buttom_in);
        shareLayout.startAnimation(animation);
    }

    @Override
    protected void hideShareLayout() {
        // INVISIBLE hides the panel but keeps its layout space.
        shareLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 安排分享分享内容
     */
    private void crrangement() {
        hideShareLayout();
        shareTitle = getString(R.string.share_playback_title);
        // The share link is built from a string resource template filled with a base address and
        // the current room number.
        shareUrl = getString(R.string.share_room_url, "https://panda.example/", mSummary.getCurrentRoomNum());
        shareAvatar = SourceFactory.wrapUcloudPath(mSummary.getAvatar());
    }

    public void setListeners() {

        // Each tap flips between pausing and resuming the player and swaps the icon; the icon
        // shows the action the next tap will take.
        RxView.clicks(imgPlaybtn).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (playing) {
                imgPlaybtn.setBackgroundResource(R.drawable.ic_room_replay_play);
                if (mAliyunVodPlayer != null) {
                    mAliyunVodPlayer.pause();
                }
                playing = false;
            } else {
                imgPlaybtn.setBackgroundResource(R.drawable.ic_room_replay_pause);
                if (mAliyunVodPlayer != null) {
                    mAliyunVodPlayer.start();
                }
                playing = true;
            }

        });
        RxView.clicks(btn_cancel).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(aVoid ->
                hideShareLayout()
        );
        RxView.clicks(mQQ).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // Every platform share sends the same title, text, avatar and link and then hides the
            // panel; only the platform name changes.
            ShareSdkUtil.sharePlatform(context, QQ.NAME, 3, shareTitle,
                    getString(R.string.share_playback_text, mSummary.getNickname(), mSummary.getTitle()), shareAvatar, shareUrl, 2);

            hideShareLayout();
        });
        RxView.clicks(mWechat).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            ShareSdkUtil.sharePlatform(context, Wechat.NAME, 3, shareTitle,
                    getString(R.string.share_playback_text, mSummary.getNickname(), mSummary.getTitle()), shareAvatar, shareUrl, 2);
            hideShareLayout();

        });
        RxView.clicks(mWechatCircle).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            ShareSdkUtil.sharePlatform(context, WechatMoments.NAME, 3, shareTitle,
                    getString(R.string.share_playback_text, mSummary.getNickname(), mSummary.getTitle()), shareAvatar, shareUrl, 2);
            hideShareLayout();
        });
        RxView.clicks(mWeibo).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            ShareSdkUtil.sharePlatform(context, SinaWeibo.NAME, 3, shareTitle,
                    getString(R.string.share_playback_text, mSummary.getNickname(), mSummary.getTitle()), shareAvatar, shareUrl, 2);
            hideShareLayout();
        });
    }

    public String MD5(String userId, String message) {
        // Concatenates the user id, the message and a fixed suffix, then hashes the result with
        // the MD5 utility.
        String md5 = MD5.md5(userId + message + "SHARE_SIGN_SALT_PLACEHOLDER");
        return md5;
    }

    @Override
    protected String getRoomUserId() {
        // The summary id serves as the room user id.
        return mSummary.getId();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Restores what savePlayerState recorded in onStop.
        resumePlayerState();
    }

    private void resumePlayerState() {
        // A player that was paused stays paused, and one that was started resumes; with any other
        // state, including null before the first stop, nothing is called.
        if (mPlayerState == IAliyunVodPlayer.PlayerState.Paused) {
            mAliyunVodPlayer.pause();
        } else if (mPlayerState == IAliyunVodPlayer.PlayerState.Started) {
            mAliyunVodPlayer.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The state is captured after the base onStop, and playback is paused while the fragment
        // is not visible.
        savePlayerState();
    }

    @Override
    public void onDestroy() {
        // Stops and releases the player, then cancels pending ticks so the handler no longer reads
        // from the released player, then unregisters from EventBus.
        mAliyunVodPlayer.stop();
        mAliyunVodPlayer.release();
        stopUpdateTimer();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void savePlayerState() {
        // The state is read before pausing, so a player that was playing is recorded as Started
        // and restarts in onResume.
        mPlayerState = mAliyunVodPlayer.getPlayerState();
        if (mAliyunVodPlayer.isPlaying()) {
            mAliyunVodPlayer.pause();
        }
    }

    @Override
    protected void onRootClickAction() {
        super.onRootClickAction();
        // Tapping the room background closes the share panel and shows the operation bar and the
        // chat list again.
        hideShareLayout();
        llOperationBar.setVisibility(View.VISIBLE);
        chatListView.setVisibility(View.VISIBLE);
    }


    /**
     * Converts milliseconds to [hh:]mm:ss, leaving out the hour part when it is zero. For example,
     * 3725000 ms gives 01:02:05 and 59000 ms gives 00:59.
     */
    public static String formatTime(int ms) {
        // Integer division drops any partial second.
        int totalSeconds = ms / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        String strMinutes = "";
        String strSeconds = "";
        String strHours = "";
        // Hours above 9 print as they are, hours from 1 to 9 get a leading zero, and zero hours
        // print nothing.
        if (hours > 9) {
            strHours = hours + ":";
        } else if (hours > 0) {
            strHours = "0" + hours + ":";
        }

        // Minutes and seconds are always two digits, with zero printed as "00".
        if (minutes > 9) {
            strMinutes = minutes + ":";
        } else if (minutes > 0) {
            strMinutes = "0" + minutes + ":";
        } else {
            strMinutes = "00:";
        }

        if (seconds > 9) {
            strSeconds = seconds + "";
        } else if (seconds > 0) {
            strSeconds = "0" + seconds;
        } else {
            strSeconds = "00";
        }


        return strHours + strMinutes + strSeconds;
    }


    /**
     * Removes the pending tick, which ends the one-second refresh loop.
     */
    private void stopUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
    }


}
