/*
 * Plays an anchor's live stream for a viewer and runs the room features around it: gift sending
 * with a timed combo button, buying mounts, following and the fans club, the lianmai request flow
 * and the PK split-screen layout. parseArguments stores the HotAnchorSummary in mSummary, and
 * initViews then registers with EventBus, creates the PlayerPresenter and fires the first
 * requests. The presenter answers through the PlayerUiInterface callbacks in this class, such as
 * getLiveUserInfo, onPlaybackReady and getAnchorConnectVideoAuth. mSummary, loginInfo, the cached
 * balance and selectedGift are shared by the click chains, the combo CountDownTimer and those
 * callbacks. onDestroyView unregisters from EventBus and cancels every pending timer and handler
 * callback.
 */
package com.pridatra.show.ui.presentation.ui.room.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.BeautyLiveApplication;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.gift.Gift;
import com.pridatra.show.ui.data.bean.gift.SendGiftAction;
import com.pridatra.show.ui.data.bean.room.LiveRoomInfo;
import com.pridatra.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.pridatra.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.pridatra.show.ui.data.bean.room.RoomLianmai;
import com.pridatra.show.ui.data.bean.websocket.SendGiftMsg;
import com.pridatra.show.ui.data.bean.websocket.SystemPkMsg;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.login.PhoneBindingActivity;
import com.pridatra.show.ui.presentation.ui.main.backpacker.MyPackerActivity;
import com.pridatra.show.ui.presentation.ui.main.me.authentication.IdentificationActivity;
import com.pridatra.show.ui.presentation.ui.main.me.wallet.MeWalletActivity;
import com.pridatra.show.ui.presentation.ui.room.RoomActivity;
import com.pridatra.show.ui.presentation.ui.room.RoomFinishDialog;
import com.pridatra.show.ui.presentation.ui.room.RoomFragment;
import com.pridatra.show.ui.presentation.ui.widget.ClearChatDialog;
import com.pridatra.show.ui.presentation.ui.widget.RoomGiftTqDialog;
import com.pridatra.show.ui.presentation.ui.widget.dialog.PlayerFollewDialog;
import com.pridatra.show.ui.presentation.ui.widget.dialog.PlayerUserExitDilag;
import com.pridatra.show.ui.presentation.ui.widget.popupwindow.PlayerFansPopup;
import com.pridatra.show.ui.presentation.ui.widget.popupwindow.RoomFansListPopup;
import com.pridatra.show.ui.presentation.ui.widget.popupwindow.RoomGuizePopup;
import com.pridatra.show.ui.presentation.ui.widget.room.gift.GiftTabPageAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.Event.EventRoom;
import com.pridatra.show.ui.util.Event.Eventgif;
import com.pridatra.show.ui.util.MD5;
import com.pridatra.show.ui.util.PermissionUtils;
import com.pridatra.show.ui.util.PicUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.functions.Action1;
import rx.functions.Func1;

public class PlayerFragment extends RoomFragment implements PlayerUiInterface {


    /****************礼物部分***************/
    private static final String ARG_ANCHOR_SUMMARY = "anchor";
    private ImageView mGiftSentBtn;
    private ImageView mGiftZuojiSentBtn;
    private ImageView mGiftTqSentBtn;
    private RelativeLayout mGiftSent;
    /**
     * Shows the coin balance; getCoinbalance, onSuccess, onResume and the "vip" room event all
     * rewrite it.
     */
    public TextView mChargeTv;// 余额
    private View mchargeinforBtn;// 充值按钮

    /**
     * Gift panel; the anchor frames and the laba button check whether it is VISIBLE to decide if a
     * tap should just close it.
     */
    private View mGiftLay;
    private LinearLayout mRoomFans;
    private TextView tvRoomFans;
    private ImageView mGiftBeibaoBtn;

    private TabLayout tabLayout;
    private ViewPager vp_mian;


    private View mRoomOwner;
    /**
     * Combo-send button built in code in initViews. It appears only after a gift has been sent
     * from the panel, and the countdown timer swaps its background on every tick.
     */
    private ImageView rightLowerButton;
    /**
     * Created lazily on the first mount selection and reused afterwards; only its price list is
     * refreshed.
     */
    private PlayerGiftZuoqiPopup playerGiftZuoqiPopup;
    /**
     * Rebuilt by each initLianmaiPopup call, so it holds whichever popup was created last.
     */
    private PlayerLianmaiPopup playerLianmaiPopup;
    /**
     * Room title wrapped in brackets, or an empty string when the title is empty; passed to the
     * share setup in getLiveUserInfo.
     */
    private String roomname;

    /**
     * Set in the timer's onFinish to the smaller of giftComboCount and the number of gifts the
     * balance can pay for.
     */
    private int finalCombo;
    /**
     * Reset to 1 by each panel send, just before the combo countdown starts.
     */
    private int giftComboCount;
    /**
     * Activity captured in initViews; the countdown's onTick uses it to look up frame drawables by
     * name, and Glide loads the lianmai avatar with it.
     */
    private Context context;
    private GiftTabPageAdapter tabAdapter;
    /**
     * Gift last sent from the normal or privilege page. The combo button's filter and the timer's
     * onFinish dereference it, which is why the combo button only becomes visible after this field
     * has been assigned.
     */
    private Gift selectedGift;
    /**
     * Kept in a field because the mount popup and its listener are built only once; the listener
     * reads this field, so later selections use the newest gift and not the first one.
     */
    private Gift zuojiSelectedGift;
    private PlayerPresenter presenter;
    private HotAnchorSummary mSummary;

    private ImageView tvOpenVip;
    /**
     * View-mode argument passed to showUserInfoDialog for both the owner area and the PK anchor
     * frames.
     */
    private int PlayerDialog = 1;
    /**
     * Rebuilt on every getAnchorFansInfo call, but RoomFansListPopup receives it only when that
     * popup is first constructed.
     */
    private String fansTitle;
    private PlayerFansPopup mPlayerFansPopup;
    private RoomFansListPopup mRoomFansListPopup;
    private RoomGuizePopup mRoomGuizePopup;
    /**
     * Stamped when the first video frame renders; exitLiveRoom compares it with the current time.
     * While it is still 0, the elapsed seconds equal the whole epoch time, so its over-10-seconds
     * test passes.
     */
    private long initCurrentTimeMillis;
    /**
     * true when the privilege page reported the last selection, false when the normal page did;
     * decides whether combo taps call sendTqGift or sendGift.
     */
    public boolean isSelectedGift;
    /**
     * Created in initOffDialog from getLiveUserInfo; until then showFinishDialog and the error
     * listener do nothing.
     */
    public RoomFinishDialog mFinishInfoDialog;

    /***************************播放器部分***********************/
    private PLVideoView mVideoView;
    /**
     * Default finish-dialog title; the error listener overwrites it for specific error codes
     * before showing the dialog.
     */
    private String exit_msg = "直播已结束";
    private SimpleDraweeView loadingView;
    private RelativeLayout rl_loading;
    private LinearLayout loadingViewBuffering;
    /**
     * Set by updateChatRoomKicked; onPlaybackReady then sets the video path without starting
     * playback.
     */
    public boolean isChatRoomKicked;
    /**
     * Set by onPauseVideoView; once true, both onPlaybackReady and onResume skip starting the
     * player.
     */
    private boolean isLiveBlack;
    /**
     * Created on the first PK-end notice to delay the return to full screen; onDestroyView clears
     * its queued callbacks.
     */
    private Handler handler;
    /**
     * Three-second delay between a PK start notice and the switch to the split layout; cancelled
     * in onDestroyView.
     */
    private CountDownTimer startPkTimer;
    /**
     * Local copy of loginInfo's total balance. The combo button's filter checks it, so it must be
     * refreshed whenever the stored balance changes.
     */
    private long balance;
    /**
     * Handles player errors. Most codes end in the finish dialog, but -3 first asks the server
     * whether the room is still live.
     */
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Log.e(LOG_TAG, "Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                case -3:
                    // Mode-2 room query: getLiveUserInfo(2, …) shows the finish dialog only if
                    // is_live is "0". Returning false here skips the dialog code below.
                    presenter.getLiveUserInfo(2, mSummary.getUid());//查询心跳，如果直播已结束再关闭页面
                    return false;
                case -2003:
                    exit_msg = "硬解失败";
                    break;
                case -2008:
                    exit_msg = "播放器已被销毁";
                    break;
                case -9527:
                    exit_msg = "so 库版本不匹配，需要升级";
                    break;
            }

            // Any other code, including ones not listed above, reaches this point with the current
            // exit_msg. The dialog is shown only once it exists and is not already on screen, and
            // the title is updated after show.
            if (mFinishInfoDialog != null && !mFinishInfoDialog.isShowing()) {
                mFinishInfoDialog.show();
                mFinishInfoDialog.updateTitle(exit_msg);
            }
            return true;
        }
    };
    /**
     * End of stream is treated like the room closing: the finish dialog is shown if it has been
     * created.
     */
    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            showFinishDialog();
        }
    };
    /**
     * Toggles the buffering indicator, and on the first rendered frame reveals the rank view,
     * loads the banner and records the time exitLiveRoom relies on.
     */
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            switch (what) {
                case PLOnInfoListener.MEDIA_INFO_BUFFERING_START:
                    loadingViewBuffering.setVisibility(View.VISIBLE);
                    break;
                case PLOnInfoListener.MEDIA_INFO_BUFFERING_END:
                    loadingViewBuffering.setVisibility(View.GONE);
                    break;
                // Runs when the first frame is drawn, so initCurrentTimeMillis measures time spent
                // actually watching and not time spent loading.
                case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:
                    room_total_rank.setVisibility(View.VISIBLE);
                    getbanner(mSummary.getUid());
                    initCurrentTimeMillis = System.currentTimeMillis();
                    break;
            }

        }
    };

    /**
     * Pair with createArgs: the Bundle must carry the summary under ARG_ANCHOR_SUMMARY for
     * parseArguments to find it.
     */
    public static PlayerFragment newInstance(@NonNull Bundle args) {
        PlayerFragment fragment = new PlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static Bundle createArgs(@NonNull HotAnchorSummary summary) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_ANCHOR_SUMMARY, summary);
        return args;
    }

    /**
     * The base-class call comes first because tvUserid, mRoot, room_guanzhu and the other
     * inherited views are used right after it. The method dereferences mSummary throughout, so the
     * summary must already be parsed.
     */
    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        //注册 event bus
        EventBus.getDefault().register(this);
        context = this.getActivity();
        // Created before any request below, since every presenter result is delivered back to this
        // fragment through PlayerUiInterface.
        presenter = new PlayerPresenter(this);

        tvUserid.setText("熊悦ID: " + mSummary.getUid());
        mRoomOwner = $(rootView, R.id.room_owner);
        // Mode 1 makes getLiveUserInfo do the full room setup: chat join, labels, follow prompt,
        // finish dialog and PK restore.
        presenter.getLiveUserInfo(1, mSummary.getUid());//请求直播间信息
        mChargeTv = $(rootView, R.id.layout_gift_charge_tv);
        mchargeinforBtn = $(rootView, R.id.room_gift_chargeinfor_balance);
        mGiftSent = $(rootView, R.id.layout_gift_send);
        mGiftBeibaoBtn = $(rootView, R.id.room_beibao);
        mGiftSentBtn = $(rootView, R.id.layout_gift_btn_send);
        mGiftZuojiSentBtn = $(rootView, R.id.layout_gift_zuoji_send);
        mGiftTqSentBtn = $(rootView, R.id.layout_gift_tq_send);
        // Combo button: an 80 dp square pinned bottom-right with a 20 dp right margin and a 65 dp
        // bottom margin, kept INVISIBLE until the first send.
        rightLowerButton = new ImageView(getActivity());
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(PixelUtil.dp2px(getActivity(), 80),
                PixelUtil.dp2px(getActivity(), 80));
        rl.setMargins(0, 0, PixelUtil.dp2px(getActivity(), 20f), PixelUtil.dp2px(getActivity(), 65f));
        rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightLowerButton.setLayoutParams(rl);
        rightLowerButton.setBackgroundResource(R.drawable.sel_gift_continue_send);
        rightLowerButton.setVisibility(View.INVISIBLE);
        mRoot.addView(rightLowerButton);
        mGiftLay = $(rootView, R.id.layout_gift);
        mGiftLay.setVisibility(View.GONE);
        mRoomFans = $(rootView, R.id.ll_room_fans);
        tvRoomFans = $(rootView, R.id.tv_room_fans);
        // Seeds the cached balance from the stored login info so the combo check has a value
        // before any server refresh.
        balance = loginInfo.getTotalBalance();
        mChargeTv.setText(String.valueOf(balance));
        tabLayout = $(rootView, R.id.tablayout);
        vp_mian = $(rootView, R.id.fu_viewpager);
        // Must run after the tab, pager and three send-button lookups above, because initGift
        // wires listeners onto all of them.
        initGift();

        //播放器
        presenter.loadPlaybackUrl(mSummary.getCurrentRoomNum());
        // Mode 1 only prepares the lianmai head and popup when the room reports mode "4"; it never
        // opens any screen.
        presenter.getAnchorConnectVideoAuth(1, mSummary.getId());
        tvOpenVip = $(rootView, R.id.tvOPenVip);
        mVideoView = $(rootView, R.id.PLVideoView);
        loadingView = $(rootView, R.id.loadingiv);
        rl_loading = $(rootView, R.id.rl_loading);
        loadingViewBuffering = $(rootView, R.id.loading_buffering);
        // With no snapshot a static loading drawable is used; otherwise the snapshot is shown
        // blurred with parameter 5 behind the loading layout.
        if (TextUtils.isEmpty(mSummary.getSnap())) {
            loadingView.setBackgroundResource(R.drawable.room_loading_view);
        } else {
            showUrlBlur(loadingView, SourceFactory.wrapPathToUri(mSummary.getSnap()), 5);
        }
        // rl_loading is handed to the player as its cover view, so the loading layout is tied to
        // the player's state.
        mVideoView.setCoverView(rl_loading);//展示直播封面

        // throttleFirst passes the first click and drops further clicks within 200 ms, so a double
        // tap opens the backpack only once.
        RxView.clicks(mGiftBeibaoBtn)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void o) {
                        startActivity(MyPackerActivity.createIntent(getContext()));
                    }
                });

        // Tapping the video closes the gift panel and share layout through onRootClickAction.
        RxView.clicks(mVideoView)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onRootClickAction();
                    }
                });
        // This one button has two jobs. When the viewer already follows (is_attention "1"),
        // hindFollow may have turned it into the fans-club icon, so a tap opens fans info;
        // otherwise the tap follows.
        RxView.clicks(room_guanzhu)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mLiveRoomInfo != null && mLiveRoomInfo.getIs_attention() != null && mLiveRoomInfo.getIs_attention().equals("1")) {
                            anchorFansInfo(mSummary.getUid());
                            //粉丝信息
                        } else {
                            MobclickAgent.onEvent(getActivity(), "liveroom_follow");
                            hindFollow();
                        }
                    }
                });
        // Opens the user page for the anchor id; the button is shown only when the room info's
        // getIs_Aman() is "1".
        RxView.clicks(room_svc)//客服认证
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "room_service_identification");
                        ActivityJumper.JumpYoiToOtherUser(getActivity(), getRoomUserId());
                    }
                });
        // Goes to the wallet; balances come back through onResume, which re-reads loginInfo.
        RxView.clicks(mchargeinforBtn)//跳转充值
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "liveroom_gift_recharge");
                        Intent intent = new Intent(getActivity(), MeWalletActivity.class);
                        startActivity(intent);
                    }
                });
        // Opens the anchor's user card using the summary id, not the uid.
        RxView.clicks(mRoomOwner)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showUserInfoDialog(mSummary.getId(), PlayerDialog);
                    }
                });

        // getRoomType returns 1 in this class, so the gift panel always opens here: the operation
        // bar and chat are hidden and the panel slides in.
        RxView.clicks(imgbtnCamera)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (getRoomType() == 1) {
                            MobclickAgent.onEvent(getActivity(), "live_room_gift");
                            llOperationBar.setVisibility(View.GONE);
                            mGiftLay.setVisibility(View.VISIBLE);
                            showAnimIn(mGiftLay);
                            chat_all_content.setVisibility(View.GONE);
                        }

                    }
                });
        // mRankLay comes from the base layout and may be absent, hence the null check before
        // binding.
        if (mRankLay != null) {
            RxView.clicks(mRankLay)
                    .throttleFirst(50, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            showRank();
                        }
                    });
        }


        // The combo button has no throttle, so every tap counts. The filter checks the cached
        // balance against the selected gift's price, and a failed check only shows a toast.
        RxView.clicks(rightLowerButton)
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "liveroom_gift_carom");
                        if (balance >= selectedGift.getPrice()) {
                            return true;
                        } else {
                            toastShort("余额不足，请先充值");
                            return false;
                        }
                    }
                })
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Cancel-then-start restarts the three-second countdown, so the button
                        // stays up while the viewer keeps tapping and disappears three seconds
                        // after the last tap.
                        timer.cancel();
                        timer.start();
                        // Combo taps reuse the endpoint of the page that made the last selection.
                        if (!isSelectedGift) {
                            presenter.sendGift(loginInfo.getUserId(), mSummary.getId(), selectedGift.getId());
                        } else {
                            presenter.sendTqGift(loginInfo.getUserId(), mSummary.getId(), selectedGift.getId());
                        }
                    }
                });

        RxView.clicks(tvOpenVip)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "liveroom_open_vip");
                        ActivityJumper.jumpToVipOpenActivity(getActivity());
                    }
                });


        /**************添加连麦点击事件***********/

        RxView.clicks(inage_lianmai_head)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "room_player_lianmai_interaction");
                        // Mode 2 gives the full lianmai decision: level check, popup,
                        // identification or phone binding, handled in getAnchorConnectVideoAuth.
                        presenter.getAnchorConnectVideoAuth(2, mSummary.getId());
                    }
                });

        // The anchor frames only react while pkStutas is non-zero. A tap first closes an open gift
        // panel; otherwise it shows the host anchor's card.
        RxView.clicks(view_anchor_one)//上面一个直播框
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (pkStutas != 0) {
                            if (mGiftLay.getVisibility() == View.VISIBLE) {
                                onRootClickAction();
                            } else {
                                showUserInfoDialog(mSummary.getId(), PlayerDialog);
                            }
                        }
                    }
                });

        RxView.clicks(view_anchor_two)//下面一个直播框
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (pkStutas != 0) {
                            if (mGiftLay.getVisibility() == View.VISIBLE) {
                                onRootClickAction();
                            } else {
                                // The lower frame belongs to the PK opponent, so its card uses the
                                // uid from mSystemPkMsg instead of the summary.
                                showUserInfoDialog(mSystemPkMsg.getUid(), PlayerDialog);

                            }
                        }
                    }
                });

        RxView.clicks(rl_room_laba)//喇叭
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Same pattern as the anchor frames: an open gift panel is closed first,
                        // and only a second tap reaches labaClick.
                        if (mGiftLay.getVisibility() == View.VISIBLE) {
                            onRootClickAction();
                        } else {
                            labaClick();
                        }

                    }
                });

        // Fans-club entry; it is visible only when the room's fans admin and fans status flags are
        // both "1".
        RxView.clicks(mRoomFans)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        anchorFansInfo(mSummary.getUid());
                    }
                });
    }


    /**
     * Builds the three-page gift pager and one send pipeline per page. The normal and privilege
     * pages send gifts and start the combo countdown; the mount page opens a purchase popup
     * instead.
     */
    public void initGift() {
        tabAdapter = new GiftTabPageAdapter(getChildFragmentManager(), getContext());
        vp_mian.setAdapter(tabAdapter);
        // A limit of 5 keeps all three pages resident once created, so fragmentGiftOne, Two and
        // There stay available when a send button reads their selection.
        vp_mian.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(vp_mian);//绑定
        // Exactly three tabs are decorated; the adapter must provide at least three pages or
        // getTabAt returns null. Tab 0's icon is selected by hand because no selection callback
        // fires for the initial tab.
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tabAdapter.getCustomView(i));
            if (i == 0) {
                ImageView iv = (ImageView) tab.getCustomView().findViewById(R.id.tab_iv);
                iv.setSelected(true);
            }

        }
        // Page callbacks enable the matching send button when an item is chosen. Only the first
        // two set isSelectedGift, because mounts never go through the combo button.
        tabAdapter.roomGiftItemdapter(new GiftTabPageAdapter.roomGiftItemInterface() {
            @Override
            public void onEmotionOneSelected(boolean isEnable) {
                isSelectedGift = false;
                mGiftSentBtn.setEnabled(isEnable);
                mGiftSentBtn.setSelected(isEnable);
            }

            @Override
            public void onEmotionTwoSelected(boolean isEnable) {
                isSelectedGift = true;
                mGiftTqSentBtn.setEnabled(isEnable);
                mGiftTqSentBtn.setSelected(isEnable);
            }

            @Override
            public void onEmotionThereSelected(boolean isEnable) {
                mGiftZuojiSentBtn.setEnabled(isEnable);
                mGiftZuojiSentBtn.setSelected(isEnable);
            }
        });

        // Keeps each tab icon's selected state in step with the selected tab, and moves the pager
        // when a tab is chosen.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ImageView iv = (ImageView) tab.getCustomView().findViewById(R.id.tab_iv);
                iv.setSelected(true);
                vp_mian.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ImageView iv = (ImageView) tab.getCustomView().findViewById(R.id.tab_iv);
                iv.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Shows exactly one send button per page: 0 normal, 1 privilege, 2 mount; any other
        // position falls back to the normal button.
        vp_mian.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Trace enter and exit calls bracket the visibility switch.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                if (position == 2) {

                    mGiftZuojiSentBtn.setVisibility(View.VISIBLE);
                    mGiftSentBtn.setVisibility(View.GONE);
                    mGiftTqSentBtn.setVisibility(View.GONE);
                } else if (position == 1) {
                    mGiftZuojiSentBtn.setVisibility(View.GONE);
                    mGiftSentBtn.setVisibility(View.GONE);
                    mGiftTqSentBtn.setVisibility(View.VISIBLE);
                } else {
                    mGiftZuojiSentBtn.setVisibility(View.GONE);
                    mGiftSentBtn.setVisibility(View.VISIBLE);
                    mGiftTqSentBtn.setVisibility(View.GONE);
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //   普通礼物发送按钮
        RxView.clicks(mGiftSentBtn)
                .throttleFirst(50, TimeUnit.MILLISECONDS)//过滤掉50毫秒以内的按钮点击
                .map(new Func1<Void, Gift>() {
                    // The gift is read at click time from the first page, so whatever is
                    // highlighted when the button is pressed is what gets sent.
                    @Override
                    public Gift call(Void aVoid) {
                        return tabAdapter.fragmentGiftOne.getSelectedGift();
                    }
                })
                .filter(new Func1<Gift, Boolean>() {
                    // A null selection is dropped silently. If the stored balance is below the
                    // price, a top-up dialog is shown whose action opens the wallet, and the click
                    // ends there.
                    @Override
                    public Boolean call(Gift gift) {
                        if (gift == null) {
                            return false;
                        } else {
                            if (loginInfo.getTotalBalance() < gift.getPrice()) {
                                ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_money), 15);
                                clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                                    @Override
                                    public void onClick() {
                                        ActivityJumper.jumpTomeWallet(getActivity());
                                    }
                                });
                                clearChatDialog.show();
                                return false;
                            } else {
                                return true;
                            }
                        }
                    }
                })
                .doOnNext(new Action1<Gift>() {
                    @Override
                    public void call(Gift gift) {
                        // Runs before subscribe: the combo count starts at 1 and the cached
                        // balance is refreshed, so later combo-button checks begin from the stored
                        // value.
                        giftComboCount = 1;
                        balance = loginInfo.getTotalBalance();
                    }
                })
                .subscribe(new Action1<Gift>() {
                    @Override
                    public void call(Gift gift) {
                        MobclickAgent.onEvent(getActivity(), "liveroom_gift_send");
                        // selectedGift must be set before the combo button is made visible and the
                        // timer starts, because both dereference it.
                        selectedGift = gift;
                        mGiftSent.setVisibility(View.INVISIBLE);
                        // The countdown disables page clicks and the camera button, and onFinish
                        // deducts the combo cost and restores the panel's send area.
                        timer.start();
                        rightLowerButton.setVisibility(View.VISIBLE);
                        mGiftLay.setVisibility(View.INVISIBLE);
                        llOperationBar.setVisibility(View.VISIBLE);
                        chat_all_content.setVisibility(View.VISIBLE);
                        presenter.sendGift(loginInfo.getUserId(), mSummary.getId(), selectedGift.getId());
                    }
                });

        //   特权礼物发送按钮
        RxView.clicks(mGiftTqSentBtn)
                .throttleFirst(50, TimeUnit.MILLISECONDS)//过滤掉50毫秒以内的按钮点击
                .map(new Func1<Void, Gift>() {
                    // Same pipeline as the normal button, but the selection comes from the
                    // privilege page and the gate depends on the gift's type.
                    @Override
                    public Gift call(Void aVoid) {
                        return tabAdapter.fragmentGiftTwo.getSelectedGift();
                    }
                })
                .filter(new Func1<Gift, Boolean>() {
                    // Type "1" needs is_vip "1"; type "2" needs the viewer level to be at least
                    // the gift level; type "3" needs fans_exists "1"; every type also needs enough
                    // balance. Example: level "5" against a gift level "8" fails and shows the
                    // level dialog.
                    @Override
                    public Boolean call(final Gift gift) {
                        if (gift == null) {
                            return false;
                        } else {
                            long blance = loginInfo.getTotalBalance();
                            if (gift.getType().equals("1")) {//贵族特权
                                if (!loginInfo.getIs_vip().equals("1")) {//判断是不是 VIP
                                    // The dialog gets the application context, not the fragment's;
                                    // its action opens VIP purchase.
                                    RoomGiftTqDialog dialog = new RoomGiftTqDialog(BeautyLiveApplication.getContextInstance(), 2, "该特权礼物仅限VIP用户使用");
                                    dialog.setiCallBack(new RoomGiftTqDialog.ICallBack() {
                                        @Override
                                        public void onClick() {
                                            ActivityJumper.jumpToVipOpenActivity(getContext());
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                    dialog.show();
                                    return false;
                                } else {
                                    if (blance < gift.getPrice()) {
                                        ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_money), 15);
                                        clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                                            @Override
                                            public void onClick() {
                                                ActivityJumper.jumpTomeWallet(getActivity());
                                            }
                                        });
                                        clearChatDialog.show();
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }
                            } else if (gift.getType().equals("2")) {//高级特权
                                // Both levels go through Integer.parseInt, which throws
                                // NumberFormatException on non-numeric text.
                                int emcelevel = Integer.parseInt(loginInfo.getEmceelevel());
                                int levelgift = Integer.parseInt(gift.getLevel());
                                if (emcelevel < levelgift) {
                                    RoomGiftTqDialog dialog = new RoomGiftTqDialog(BeautyLiveApplication.getContextInstance(), 1, "该特权礼物仅限高等级用户使用。");
                                    dialog.show();
                                    return false;
                                } else {
                                    if (blance < gift.getPrice()) {
                                        ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_money), 15);
                                        clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                                            @Override
                                            public void onClick() {
                                                ActivityJumper.jumpTomeWallet(getActivity());
                                            }
                                        });
                                        clearChatDialog.show();
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }
                            } else if (gift.getType().equals("3")) {
                                // fans_exists comes from room info or from onSuccess(6) after
                                // joining; the dialog's action opens fans info so the viewer can
                                // join.
                                if (!fans_exists.equals("1")) {
                                    ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_fans), 21);
                                    clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                                        @Override
                                        public void onClick() {
                                            anchorFansInfo(mSummary.getUid());
                                        }
                                    });
                                    clearChatDialog.show();
                                    return false;
                                } else {
                                    if (blance < gift.getPrice()) {
                                        ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_money), 15);
                                        clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                                            @Override
                                            public void onClick() {
                                                ActivityJumper.jumpTomeWallet(getActivity());
                                            }
                                        });
                                        clearChatDialog.show();
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }
                            } else {
                                // Gift types other than 1, 2 and 3 are checked only against the
                                // balance.
                                if (blance < gift.getPrice()) {
                                    ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_money), 15);
                                    clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                                        @Override
                                        public void onClick() {
                                            ActivityJumper.jumpTomeWallet(getActivity());
                                        }
                                    });
                                    clearChatDialog.show();
                                    return false;
                                } else {
                                    return true;
                                }

                            }
                        }
                    }
                })
                .doOnNext(new Action1<Gift>() {
                    @Override
                    public void call(Gift gift) {
                        // Same reset as the normal send: combo back to 1 and the cached balance
                        // refreshed before the countdown starts.
                        giftComboCount = 1;
                        balance = loginInfo.getTotalBalance();
                    }
                })
                .subscribe(new Action1<Gift>() {
                    @Override
                    public void call(Gift gift) {
                        MobclickAgent.onEvent(getActivity(), "liveroom_gift_send");
                        selectedGift = gift;
                        mGiftSent.setVisibility(View.INVISIBLE);
                        timer.start();
                        rightLowerButton.setVisibility(View.VISIBLE);
                        mGiftLay.setVisibility(View.INVISIBLE);
                        llOperationBar.setVisibility(View.VISIBLE);
                        chat_all_content.setVisibility(View.VISIBLE);
                        // Sent through the privilege endpoint; later combo taps follow it because
                        // the page callback has set isSelectedGift.
                        presenter.sendTqGift(loginInfo.getUserId(), mSummary.getId(), selectedGift.getId());
                    }
                });

        //   坐骑礼物发送按钮
        RxView.clicks(mGiftZuojiSentBtn)
                .throttleFirst(50, TimeUnit.MILLISECONDS)//过滤掉50毫秒以内的按钮点击
                .map(new Func1<Void, Gift>() {
                    // Mount purchase pipeline: it reads the third page's selection and, if the
                    // gate passes, opens the duration popup instead of sending a gift.
                    @Override
                    public Gift call(Void aVoid) {
                        return tabAdapter.fragmentGiftThere.getSelectedGift();
                    }
                })
                .filter(new Func1<Gift, Boolean>() {
                    // Types "1" and "4" are always refused with an information dialog. Type "2"
                    // needs VIP and enough balance. Other types pass without a balance check here;
                    // showGiftBuyDialog checks the balance later.
                    @Override
                    public Boolean call(final Gift gift) {
                        if (gift == null) {
                            return false;
                        } else {
                            long blance = loginInfo.getTotalBalance();
                            if (gift.getType().equals("1")) {//vip
                                ClearChatDialog dialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_zuoqi_vip), 1);
                                dialog.show();
                                return false;
                            } else if (gift.getType().equals("2")) {//vip
                                if (!loginInfo.getIs_vip().equals("1")) {//判断是不是 VIP
                                    RoomGiftTqDialog dialog = new RoomGiftTqDialog(BeautyLiveApplication.getContextInstance(), 3, "开通VIP，立享专属尊贵坐骑");
                                    dialog.setiCallBack(new RoomGiftTqDialog.ICallBack() {
                                        @Override
                                        public void onClick() {
                                            ActivityJumper.jumpToVipOpenActivity(getContext());
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                    dialog.show();
                                    return false;
                                } else {
                                    if (blance < gift.getPrice()) {
                                        ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_money), 15);
                                        clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                                            @Override
                                            public void onClick() {
                                                ActivityJumper.jumpTomeWallet(getActivity());
                                            }
                                        });
                                        clearChatDialog.show();
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }
                            } else if (gift.getType().equals("4")) {
                                ClearChatDialog dialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_zuoqi_huodong), 1);
                                dialog.show();
                                return false;
                            } else {

                                return true;
                            }
                        }
                    }
                })
                .subscribe(new Action1<Gift>() {
                    @Override
                    public void call(Gift gift) {
                        // Stored before the popup is reused so its listener, built once, buys the
                        // gift chosen now.
                        zuojiSelectedGift = gift;
                        if (playerGiftZuoqiPopup == null) {
                            playerGiftZuoqiPopup = new PlayerGiftZuoqiPopup(getContext(), new PlayerGiftZuoqiPopup.OnSelectListener() {
                                @Override
                                public void onZuiqiOneSelected(String day, String money) {
                                    // All five duration options route to the same purchase dialog;
                                    // only the day and money strings from the chosen option
                                    // differ.
                                    showGiftBuyDialog(day, money, zuojiSelectedGift.getName(), zuojiSelectedGift.getPrice(), zuojiSelectedGift.getId());

                                }

                                @Override
                                public void onZuiqiTwoSelected(String day, String money) {
                                    showGiftBuyDialog(day, money, zuojiSelectedGift.getName(), zuojiSelectedGift.getPrice(), zuojiSelectedGift.getId());
                                }

                                @Override
                                public void onZuiqiThreeSelected(String day, String money) {
                                    showGiftBuyDialog(day, money, zuojiSelectedGift.getName(), zuojiSelectedGift.getPrice(), zuojiSelectedGift.getId());
                                }

                                @Override
                                public void onZuiqiFiveSelected(String day, String money) {
                                    showGiftBuyDialog(day, money, zuojiSelectedGift.getName(), zuojiSelectedGift.getPrice(), zuojiSelectedGift.getId());
                                }

                                @Override
                                public void onZuiqiFourSelected(String day, String money) {
                                    showGiftBuyDialog(day, money, zuojiSelectedGift.getName(), zuojiSelectedGift.getPrice(), zuojiSelectedGift.getId());
                                }
                            });
                        }
                        // Price options are reloaded from the current gift on every open, so a
                        // reused popup never shows another mount's prices.
                        playerGiftZuoqiPopup.updateDate(gift.getBuy_price_list());
                        playerGiftZuoqiPopup.show();
                    }
                });
    }

    /**
     * Each call replaces playerLianmaiPopup with a new popup. Apply asks for permissions with
     * request code 4, which mPermissionGrant then handles; cancel sends a cancel request.
     */
    private void initLianmaiPopup() {
        playerLianmaiPopup = new PlayerLianmaiPopup(getContext(), new PlayerLianmaiPopup.setOnCliceListener() {
            @Override
            public void onApplySelected() {
                MobclickAgent.onEvent(getActivity(), "room_player_lianmai_apply");
                PermissionUtils.requestPermission(getActivity(), 4, mPermissionGrant);
            }

            @Override
            public void onCancleSelected() {
                MobclickAgent.onEvent(getActivity(), "room_player_lianmai_cancle");
                presenter.getUserCancelConnectVideo(2, loginInfo.getUserId(), mSummary.getId());
            }
        });
    }

    /**
     * Request code 4 sends a lianmai application carrying the screen's height-to-width ratio as
     * text. Example: 1920 by 1080 gives 1.7777778. Other codes are ignored.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {

        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {

                case 4:
                    int height = DvAppUtil.getAndroidHeight(getActivity());
                    int width = DvAppUtil.getAndroidWidth(getActivity());

                    float division = ((float) height) / ((float) width);
                    presenter.getUserApplicationConnectVideo(1, loginInfo.getUserId(), mSummary.getId(), division + "");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 计时器
     */
    private CountDownTimer timer = new CountDownTimer(3000, 200) {
        @Override
        public void onTick(long millisUntilFinished) {
            tabAdapter.fragmentGiftOne.GiftClick(false);
            tabAdapter.fragmentGiftTwo.GiftClick(false);
            imgbtnCamera.setEnabled(false);
            // Picks frame drawable sel_gift_send_N, with N = millisUntilFinished/200 + 1. Example:
            // 2999 ms left gives 14 + 1 = 15, and 199 ms gives 1, so the frames count down as time
            // runs out.
            int num = (int) (millisUntilFinished / 200) + 1;
            int resID = context.getResources().getIdentifier("sel_gift_send_" + num, "drawable",
                    context.getPackageName());
            rightLowerButton.setBackgroundResource(resID);
        }

        @Override
        public void onFinish() {
            long blance = loginInfo.getTotalBalance();
            // The combo is capped at what the stored balance can pay for. Example: balance 100,
            // price 30, giftComboCount 1 gives maxCombo 3, finalCombo 1 and a new balance of 70.
            int maxCombo = (int) (blance / selectedGift.getPrice());
            finalCombo = giftComboCount > maxCombo ? maxCombo : giftComboCount;
            rightLowerButton.setVisibility(View.INVISIBLE);//倒计时结束后发送按钮才消失
            long finalBalance = blance - finalCombo * selectedGift.getPrice();//最终消费的余额
            loginInfo.setTotalBalance(finalBalance);
            // Persisting the balance keeps later reads of loginInfo, such as onResume and the
            // panel filters, consistent with the deduction.
            LocalDataManager.getInstance().saveLoginInfo(loginInfo);
            // Re-enables the first two pages' selection and the camera button that onTick
            // disabled.
            tabAdapter.fragmentGiftOne.GiftClick(true);
            tabAdapter.fragmentGiftTwo.GiftClick(true);
            imgbtnCamera.setEnabled(true);
            mGiftSent.setVisibility(View.VISIBLE);// 礼物发送按钮
        }
    };

    /************************* 礼物部分 end ****************************/


    @Override
    public void getLiveUserInfo(int data, LiveRoomInfo liveRoomInfo) {
        // Mode 1 is the initial room setup from initViews; mode 2 is the liveness check from the
        // player's -3 error and only decides whether to show the finish dialog.
        if (data == 1) {
            // A blacklisted viewer is kicked out through the activity with the blacklist message.
            if ("1".equals(liveRoomInfo.getIs_black())) {
                ((RoomActivity) getActivity()).KickoutLiveRoom(1, getResources().getString(R.string.room_live_black));
            } else {
                // Live types "3" and "4" are handed to the mix-live screen with a new summary
                // built from the room info; the return skips all setup below.
                if (liveRoomInfo.getLive_type().equals("3") || liveRoomInfo.getLive_type().equals("4")) {//如果是domo直播
                    ActivityJumper.JumpToMixLive(getContext(), new HotAnchorSummary(liveRoomInfo.getUid(), liveRoomInfo.getNickname(), liveRoomInfo.getCurroomnum(), liveRoomInfo.getAvatar(), liveRoomInfo.getAvatar()));
                    getActivity().finish();
                    return;
                } else {
                    // getWsRoomId returns the summary's current room number, so chat joins the
                    // same room as the stream.
                    joinChatRoom(getWsRoomId());
                }

            }
            updatemLabaDate(liveRoomInfo);
            if (!TextUtils.isEmpty(liveRoomInfo.getNickname())) {
                tvUserName.setText(liveRoomInfo.getNickname());
            } else {
                tvUserName.setText(mSummary.getNickname());
            }

            // mSummary takes the server's nickname and avatar, which the follow dialog and the
            // share setup read later, even when the display above fell back to the old nickname.
            mSummary.setNickname(liveRoomInfo.getNickname());
            mSummary.setAvatar(liveRoomInfo.getAvatar());

            // Missing fan flags default to "0" so hindFollow's equals checks on mSummary never
            // meet null values.
            if (!TextUtils.isEmpty(liveRoomInfo.getFans_admin_status())) {
                mSummary.setFans_admin_status(liveRoomInfo.getFans_admin_status());
            } else {
                mSummary.setFans_admin_status("0");
            }

            if (!TextUtils.isEmpty(liveRoomInfo.getFans_status())) {
                mSummary.setFans_status(liveRoomInfo.getFans_status());
            } else {
                mSummary.setFans_status("0");
            }


            // The finish dialog is built once here, before the is_live check, so showFinishDialog
            // and the error listener have a dialog to show.
            if (mFinishInfoDialog == null) {
                initOffDialog();
            }
            if (liveRoomInfo.getIs_live().equals("0")) {
                showFinishDialog();
            } else {
                // Not following: show the follow button and start a 30-second timer that offers a
                // follow dialog. hindFollow cancels the timer if the viewer follows first.
                if (liveRoomInfo.getIs_attention().equals("0")) {//未关注
                    room_guanzhu.setVisibility(View.VISIBLE);
                    room_guanzhu.setBackgroundResource(R.drawable.room_live_guanzhu);
                    startFollowTimer = new CountDownTimer(30000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            PlayerFollewDialog playerFollewDialog = new PlayerFollewDialog(getContext());
                            playerFollewDialog.setiCallBack(new PlayerFollewDialog.setOnCliceListener() {
                                @Override
                                public void follewSelected() {
                                    hindFollow();
                                }
                            });
                            playerFollewDialog.show();//弹出关注主播窗口
                            playerFollewDialog.updateApply(mSummary.getId(), mSummary.getNickname(), mSummary.getAvatar());
                        }
                    };
                    startFollowTimer.start();
                } else {//已关注
                    hindFollow();
                }
                // The fans-club entry appears only when both flags are "1". More than 5 members
                // shows the count, so 6 shows the count text while 5 shows the join text.
                // fans_exists gates type-3 privilege gifts.
                if (liveRoomInfo.getFans_admin_status().equals("1") && liveRoomInfo.getFans_status().equals("1")) {
                    mRoomFans.setVisibility(View.VISIBLE);
                    if (liveRoomInfo.getFans_number() > 5) {
                        tvRoomFans.setText("粉丝团" + liveRoomInfo.getFans_number() + "人");
                    } else {
                        tvRoomFans.setText("加入粉丝团");
                    }
                    fans_exists = liveRoomInfo.getFans_exists();
                    fans_level = liveRoomInfo.getFans_level();
                }

                if (TextUtils.isEmpty(liveRoomInfo.getFamilyname())) {
                    llGuildBar.setVisibility(View.GONE);
                } else {
                    tvGuildName.setText(liveRoomInfo.getFamilyname());
                }
                if (liveRoomInfo.getVip().equals("1")) {
                    ima_user_vip.setVisibility(View.VISIBLE);
                } else {
                    ima_user_vip.setVisibility(View.GONE);
                }
                // The level icon is set only when the level text is non-empty, because parseInt
                // would throw on "".
                if (!TextUtils.isEmpty(liveRoomInfo.getLevel())) {
                    int level = Integer.parseInt(liveRoomInfo.getLevel());
                    room_rank.setImageResource(PicUtil.getLevelImageId(getContext(), level));
                }

                draweeAnchor.setImageURI(SourceFactory.wrapPathToUri(liveRoomInfo.getAvatar()));
                tvGold.setText(liveRoomInfo.getEarnbean() + "票");
                roomname = liveRoomInfo.getTitle();
                if (TextUtils.isEmpty(roomname)) {
                    roomname = "";
                } else {
                    // Example: title "abc" becomes "【abc】"; the share setup receives this text.
                    roomname = "【" + roomname + "】";
                }
                if (liveRoomInfo.getIs_Aman().equals("1")) {
                    room_svc.setVisibility(View.VISIBLE);
                } else {
                    room_svc.setVisibility(View.GONE);
                }
                String roomimage;

                // The share image is the poster, or the anchor's avatar when no poster is set.
                if (TextUtils.isEmpty(liveRoomInfo.getPoster())) {
                    roomimage = mSummary.getAvatar();
                } else {
                    roomimage = liveRoomInfo.getPoster();
                }
                initShareCrrangement(mSummary.getCurrentRoomNum(), roomimage, mSummary.getNickname(), roomname);
                /****************************查询 pk 信息**************************************/
                if (liveRoomInfo.getLive_type().equals("2")) {//pk
                    SystemPkMsg pkMsg = new SystemPkMsg();
                    pkMsg.setUid(liveRoomInfo.getPk_other_uid());
                    pkMsg.setNickname(liveRoomInfo.getPk_other_nickname());
                    pkMsg.setAli_avatar(liveRoomInfo.getPk_other_avatar());
                    pkMsg.setMvp_uid("0");
                    pkMsg.setPk_endtime(liveRoomInfo.getPk_endtime());
                    pkMsg.setPk_interact_endtime(liveRoomInfo.getPk_interacttime());
                    pkMsg.setUscore(liveRoomInfo.getUscore());
                    pkMsg.setTscore(liveRoomInfo.getOther_score());
                    noticePkUser(4, pkMsg);
                }



                /****************************查询 pk 信息**************************************/

            }
        } else if (data == 2) {
            // Heartbeat result: the finish dialog appears only if the room is no longer live;
            // otherwise the error is ignored.
            if (liveRoomInfo.getIs_live().equals("0")) {
                showFinishDialog();
            }
        }

    }

    @Override
    public void getAnchorConnectVideoAuth(int getData, RoomLianmai roomLianmai) {
        // The connect-video uid is stored on every response, whatever the mode.
        connectVideoUid = roomLianmai.getConnectVideoUid();
        // Mode 1 is the silent check from initViews: only mode "4" loads the viewer's avatar into
        // the lianmai head and prepares the popup in state 3.
        if (getData == 1) {
            if ("2".equals(roomLianmai.getConnectVideoAuth())) {//其他观众正在连麦中

            } else if ("4".equals(roomLianmai.getConnectVideoAuth())) {// 房间内连麦模式开启

                Glide.with(context)
                        .load(SourceFactory.wrapPathToUri(loginInfo.getAvatar()))
                        .bitmapTransform(new CropCircleTransformation(getContext()))
                        .error(R.drawable.room_live_lianmai_one)
                        .placeholder(R.drawable.room_live_lianmai_one)
                        .into(inage_lianmai_head);
                initLianmaiPopup();
                playerLianmaiPopup.updateLianmai(3);
            }
        } else {
            // Status "0" or "1" goes through the level gate; "2" or "3" opens identification; "4"
            // opens phone binding.
            if (roomLianmai.getStatus().equals("0") || roomLianmai.getStatus().equals("1")) {//未开通或未申请
                int emcelevel = 0;
                int levelgift = 0;
                // A parse failure leaves the remaining level at 0. Example: viewer level "x"
                // leaves both at 0, and 0 >= 0 passes; a bad gift level alone leaves levelgift 0,
                // which every level passes.
                try {
                    emcelevel = Integer.parseInt(loginInfo.getEmceelevel());
                    levelgift = Integer.parseInt(roomLianmai.getLevel());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (emcelevel >= levelgift) {//等级满足要求
                    // Auth "1", "2" and "5" end with a message through KickoutLiveRoom. "3" and
                    // "4" open the popup, "3" in state 1 and "4" in state 3.
                    if ("1".equals(roomLianmai.getConnectVideoAuth())) {
                        ((RoomActivity) getActivity()).KickoutLiveRoom(2, getResources().getString(R.string.room_lianmai_one));
                    } else if ("2".equals(roomLianmai.getConnectVideoAuth())) {
                        ((RoomActivity) getActivity()).KickoutLiveRoom(2, getResources().getString(R.string.room_lianmai_two));
                    } else if ("3".equals(roomLianmai.getConnectVideoAuth())) {// 连麦模式非房间内同屏
                        // An existing popup that is hidden is reset to state 1 before showing; a
                        // newly built one is shown without a state call.
                        if (playerLianmaiPopup != null) {
                            if (!playerLianmaiPopup.isShowing()) {
                                playerLianmaiPopup.updateLianmai(1);
                                playerLianmaiPopup.show();
                            }
                        } else {
                            initLianmaiPopup();
                            playerLianmaiPopup.show();
                        }
                    } else if ("4".equals(roomLianmai.getConnectVideoAuth())) {// 房间内连麦模式开启
                        // The popup is built on demand, then switched to state 3 and shown only if
                        // it is not already on screen.
                        if (playerLianmaiPopup == null) {
                            initLianmaiPopup();
                        }
                        if (!playerLianmaiPopup.isShowing()) {
                            playerLianmaiPopup.updateLianmai(3);
                            playerLianmaiPopup.show();
                        }
                    } else if ("5".equals(roomLianmai.getConnectVideoAuth())) {// 聊天室连麦模式开启
                        ((RoomActivity) getActivity()).KickoutLiveRoom(2, getResources().getString(R.string.room_lianmai_two));
                    }
                } else {
                    ((RoomActivity) getActivity()).KickoutLiveRoom(2, getResources().getString(R.string.room_lianmai_fure, levelgift + ""));
                }
            } else if (roomLianmai.getStatus().equals("2") || roomLianmai.getStatus().equals("3")) {
                //开通实名认证
                startActivity(IdentificationActivity.createIntent(getActivity(), loginInfo.getUserId(), 3));

            } else if (roomLianmai.getStatus().equals("4")) {
                //绑定手机
                startActivity(PhoneBindingActivity.createIntent(getActivity(), loginInfo.getUserId(), "3"));
            }
        }


    }

    /**
     * The list popup is built once, with the current fansTitle. Load-more and refresh route back
     * to appFansList and loadFansList. getdata 1 replaces the list and 2 appends a page.
     */
    @Override
    public void getFansList(int getdata, List<RoomAnchorInfoFansInfo> listpage) {
        if (mRoomFansListPopup == null) {
            mRoomFansListPopup = new RoomFansListPopup(getActivity(), fansTitle, new RoomFansListPopup.setOnCliceListener() {
                @Override
                public void LoadMoreBeginSelected(int page) {
                    appFansList(mSummary.getUid(), page);
                }

                @Override
                public void onRefreshBeginSelected() {
                    loadFansList(mSummary.getUid());
                }
            });
        }
        // The popup is shown first and filled afterwards, so a refresh fills the popup already on
        // screen.
        if (!mRoomFansListPopup.isShowing()) {
            mRoomFansListPopup.show();
        }
        if (getdata == 1) {
            mRoomFansListPopup.updateDate(listpage);

        } else if (getdata == 2) {
            mRoomFansListPopup.appDate(listpage);
        }




    }

    @Override
    public void getAnchorFansInfo(RoomAnchorInfoFansInfo roomFansInfo) {
        if (mPlayerFansPopup == null) {
            // The fans popup is built once. Its callback codes are 1 for the member list, 2 for
            // the rules and 3 to join.
            mPlayerFansPopup = new PlayerFansPopup(getContext(), true, new PlayerFansPopup.setOnCliceListener() {
                @Override
                public void isOpenFansSelected(int data) {
                    if (data == 1) {//粉丝列表
                        loadFansList(mSummary.getUid());
                    } else if (data == 2) {//规则
                        // The first rules request goes to getExplainStr, and onSuccess(5) creates
                        // mRoomGuizePopup; later taps reuse that popup.
                        if (mRoomGuizePopup == null) {
                            presenter.getExplainStr();
                        } else {
                            if (!mRoomGuizePopup.isShowing()) {
                                mRoomGuizePopup.show();
                            }
                        }
                    } else if (data == 3) {//成为粉丝
                        // Joining reports back through onSuccess(6), which marks fans_exists and
                        // refreshes the fans info.
                        presenter.userAddFans(mSummary.getUid());
                    }
                }
            });
        }
        // Updated on every call, but only a RoomFansListPopup built after this point uses the new
        // title.
        fansTitle = roomFansInfo.getNickname() + "的粉丝团（" + roomFansInfo.getNumber() + "人）";
        fans_level = roomFansInfo.getLevel();
        mPlayerFansPopup.updateInfo(roomFansInfo);
        if (!mPlayerFansPopup.isShowing()) {
            mPlayerFansPopup.show();
        }

    }

    /**
     * 初始化观看结束提示信息dialog *
     */
    public void initOffDialog() {
        // The dialog takes the anchor's id, room type, nickname and avatar as they are when the
        // dialog is built.
        mFinishInfoDialog = new RoomFinishDialog((RoomActivity) getActivity(), getRoomUserId(), getRoomType(), mSummary.getNickname(), mSummary.getAvatar());
        Window window = mFinishInfoDialog.getWindow();
        View decorView = window.getDecorView();
        // Zero decor padding and MATCH_PARENT in both directions make the dialog cover the whole
        // screen.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Both actions leave the room; onFinishToOther first opens the anchor's user page.
        mFinishInfoDialog.setListener(new RoomFinishDialog.FinishDialogListener() {

            @Override
            public void onFinish() {
                ((RoomActivity) getActivity()).finishRoomActivity();
            }

            @Override
            public void onFinishToOther() {
                ActivityJumper.JumpToOtherUser(getActivity(), getRoomUserId());
                ((RoomActivity) getActivity()).finishRoomActivity();
            }
        });


    }

    /**
     * 初始video化控件 *
     */
    private void initVideoView() {
        // Configures the player before setVideoPath: the integer options are set and a 10 000 ms
        // preparation timeout is applied. The three listeners drive buffering, the first-frame
        // work, the finish dialog and the error handling.
        AVOptions options = new AVOptions();
        options.setInteger("live-streaming", 1);
        options.setInteger("mediacodec", 0);
        options.setInteger("timeout", 10 * 1000);//准备超时时间,这里设置为10s
        options.setInteger("live-streaming", 1);
        mVideoView.setAVOptions(options);
        // The display aspect ratio is set with the value 2.
        mVideoView.setDisplayAspectRatio(2);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);//监听错误并处理
        mVideoView.setOnInfoListener(mOnInfoListener);//监听状态并处理


    }

    /**
     * kind 2 is a PK start, 3 a PK end and 4 a state restore from room info. pk_endtime is
     * compared with the current Unix seconds: past the end time, the PK info is set to mode 2 and
     * the interaction room is requested.
     */
    public void noticePkUser(int kind, final SystemPkMsg pkMsg) {
        if (kind == 2) {//开始连麦
            // Example: now 1000 s and end time 900 s means the PK is over, so the interaction info
            // is loaded; with an end time of 1100 s the normal PK info is used.
            if ((System.currentTimeMillis() / 1000) > Long.parseLong(pkMsg.getPk_endtime())) {//pk已经结束
                initPkInfo(2, pkMsg);
                pkHudong(pkMsg);//主动去请求一次互动直播间
            } else {
                initPkInfo(1, pkMsg);
            }
            // The split layout waits three seconds and is applied only if pkStutas is still
            // non-zero, so a PK that ends within the delay never resizes the video.
            startPkTimer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (pkStutas != 0) {//pk ing
                        setTwoViewSize(true);
                        startPk();
                    }
                }
            };
            startPkTimer.start();
        } else if (kind == 3) {//结束连麦
            // The PK is stopped at once, but the return to full screen is delayed two seconds on
            // the handler; onDestroyView removes that callback.
            stopPk();
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setTwoViewSize(false);
                }
            }, 2000);

        } else if (kind == 4) {//状态订正

            if ((System.currentTimeMillis() / 1000) > Long.parseLong(pkMsg.getPk_endtime())) {//pk已经结束
                initPkInfo(2, pkMsg);
                pkHudong(pkMsg);//主动去请求一次互动直播间
            } else {
                initPkInfo(1, pkMsg);
            }
            // A restore resizes immediately with no delay and seeds both scores, parsed as
            // doubles, before starting the PK.
            setTwoViewSize(true);
            updateZhanli(Double.parseDouble(pkMsg.getUscore()), Double.parseDouble(pkMsg.getTscore()));
            startPk();
        }

    }

    /**
     * Opens the ranking screen for this anchor's id; does nothing when no summary was parsed.
     */
    private void showRank() {
        if (mSummary != null) {
            ActivityJumper.jumpToWatch(getActivity(), mSummary.getId());
        }
    }

    /**
     * Maps a gift socket message to a display action; the message's gift count becomes the combo
     * value.
     */
    public SendGiftAction adapter(SendGiftMsg msg) {
        SendGiftAction action = new SendGiftAction();
        action.setAvatar(msg.getFromUserAvatar());
        action.setFromUid(msg.getFromUserId());
        action.setCombo(msg.getGift_count());
        action.setNickname(msg.getFromUserName());
        action.setGiftIcon(msg.getGiftIcon());
        action.setGiftName(msg.getGiftName());
        return action;
    }

    /**
     * Empty text is ignored; otherwise the server balance replaces the cache, the stored login
     * info and the label. Long.parseLong throws on non-numeric text.
     */
    @Override
    public void getCoinbalance(String gamemoney) {
        if (!TextUtils.isEmpty(gamemoney)) {
            balance = Long.parseLong(gamemoney);
            loginInfo.setTotalBalance(balance);
            LocalDataManager.getInstance().saveLoginInfo(loginInfo);
            mChargeTv.setText(String.valueOf(balance));
        }
    }

    @Override
    public void onSuccess(int data, String total_coin, String rescId) {
        // Result 1 carries the new total after a mount purchase. Result 5 carries the rules text
        // for a new rules popup. Result 6 confirms joining the fans club.
        if (data == 1) {
            if (!TextUtils.isEmpty(total_coin)) {
                toastShort("购买成功");
                balance = Long.parseLong(total_coin);
                loginInfo.setTotalBalance(balance);
                LocalDataManager.getInstance().saveLoginInfo(loginInfo);
                mChargeTv.setText(String.valueOf(balance));
            }
        } else if (data == 5) {
            mRoomGuizePopup = new RoomGuizePopup(getContext(), 2, total_coin);
            mRoomGuizePopup.show();
        } else if (data == 6) {
            toastShort("已加入该粉丝团");
            anchorFansInfo(mSummary.getUid());
            // Marking membership locally lets type-3 privilege gifts pass without another room
            // query, and hindFollow swaps the follow prompt for the fans icon.
            fans_exists = "1";
            hindFollow();//为粉丝关闭提示
        }

    }

    @Override
    public void onDataFailure(int data) {
        // Code 2 shows the same top-up dialog the send buttons use, with an action that opens the
        // wallet.
        if (data == 2) {
            ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_money), 15);
            clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                @Override
                public void onClick() {
                    ActivityJumper.jumpTomeWallet(getActivity());
                }
            });
            clearChatDialog.show();
        }
    }

    @Override
    public void showdate() {

    }

    @Override
    public void onPlaybackReady(String url) {
        // The player is configured on every ready call, then given the URL. Playback starts only
        // if the viewer was not kicked and the stream was not paused by onPauseVideoView.
        initVideoView();
        mVideoView.setVideoPath(url);
        if (!isChatRoomKicked && !isLiveBlack) {
            mVideoView.start();
        }
    }

    @Override
    protected void onRootClickAction() {
        // Besides the base action, this closes the share layout and the gift panel and brings back
        // the operation bar and chat.
        super.onRootClickAction();
        hideShareLayout();
        llOperationBar.setVisibility(View.VISIBLE);
        mGiftLay.setVisibility(View.INVISIBLE);
        chat_all_content.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_room_player;
    }

    @Override
    protected int getRoomType() {
        // Room type 1 is passed to the finish dialog and checked by the camera-button handler
        // before it opens the gift panel.
        return 1;
    }

    @Override
    protected String getis_oneself() {
        return "0";
    }

    @Override
    protected void parseArguments(Bundle args) {
        // Reads the summary written by createArgs. A logged-in viewer whose user id equals the
        // summary id is told so and the room is closed.
        mSummary = args.getParcelable(ARG_ANCHOR_SUMMARY);
        if (mSummary == null) {
            toastShort(R.string.msg_argument_error);
        }
        if (LocalDataManager.getInstance().getLoginInfo().getUserId().equals(mSummary.getId())) {
            toastShort("你不能观看自己的直播");
            ((RoomActivity) getActivity()).finishRoomActivity();
        }
    }

    @Override
    protected String getWsRoomId() {
        // The chat room id is the anchor's current room number, so chat and playback point at the
        // same room.
        return mSummary.getCurrentRoomNum();
    }

    @Override
    protected String getRoomUserId() {
        // The summary id is used as the room user id for follow, unfollow, share and the finish
        // dialog's user page.
        return mSummary.getId();
    }

    public void showFinishDialog() {
        // Does nothing until initOffDialog has run or while the dialog is already visible.
        if (mFinishInfoDialog != null && !mFinishInfoDialog.isShowing()) {
            mFinishInfoDialog.show();
        }
    }

    public void updateChatRoomKicked() {
        // Only records the kick; a stream that is already playing keeps playing, and the flag
        // takes effect in onPlaybackReady.
        isChatRoomKicked = true;
    }
    /*******************播放器 end****************************/

    public void onEventMainThread(Eventgif msg) {
        // Under greenrobot EventBus naming this handler runs on the main thread; any non-empty
        // message closes the gift panel.
        String type = msg.getMsg();
        if (!TextUtils.isEmpty(type)) {
            onRootClickAction();
        }

    }

    public void onEvent(EventRoom bundle) {
        // Index "2" reports a share result: "1" on success, "2" on failure, "3" when cancelled.
        // "vod" and "voicechat" pause the player, "vip" refreshes the balance label and "laba"
        // updates the laba display.
        if (bundle.getIndex().equals("2")) {
            if (bundle.getMessage().equals("1")) {
                // The signature is built from the viewer id and the share way, and both share
                // requests use the current room number and anchor id.
                String dd = MD5(loginInfo.getUserId(), bundle.getShareway());
                presenter.sendShare(loginInfo.getUserId(), bundle.getShareway(), "", dd, mSummary.getCurrentRoomNum());
                presenter.sendShare(getRoomUserId());
            } else if (bundle.getMessage().equals("2")) {
                toastShort("分享失败");
            } else if (bundle.getMessage().equals("3")) {
                toastShort("取消分享");
            }
        } else if (bundle.getIndex().equals("vod")) {//热门直播间
            mVideoView.pause();
        } else if ("voicechat".equals(bundle.getIndex())) {//语音直播间
            mVideoView.pause();
        } else if ("vip".equals(bundle.getIndex())) {//刷新余额
            // The balance is re-read from loginInfo, so whatever updated the stored value before
            // posting this event is what is shown.
            balance = loginInfo.getTotalBalance();
            mChargeTv.setText(String.valueOf(balance));
        } else if (bundle.getIndex().equals("laba")) {
            updateLaba(bundle.getMessage());//刷新喇叭
        }
    }

    private void setTwoViewSize(boolean flag) {
        // PK layout: full width, height (width/2)*1.5 with integer division first, plus 130 dp top
        // margin when attached to a context. Example: width 1080 gives 540 × 1.5 = 810, and 1081
        // also gives 810.
        if (flag) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = (int) ((width / 2) * 1.5);
            if (getContext() != null) {
                layoutParams.topMargin = PixelUtil.dp2px(getContext(), 130f);
            }
            mVideoView.setLayoutParams(layoutParams);
        } else {//全屏
            // Full screen uses new MATCH_PARENT params, which drops the PK top margin.
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mVideoView.setLayoutParams(rl);
        }
    }


    public String MD5(String userid, String type) {
        // The hash input is the user id, then the share type, then a fixed suffix; changing the
        // order or the suffix changes every signature.
        return MD5.md5(userid + type + "SHARE_SIGN_SALT_PLACEHOLDER");
    }

    @Override
    public void onResume() {
        // The local balance below shadows the field and only updates the label; the cached field
        // is left unchanged.
        super.onResume();
        //剩余余额刷新
        long balance = loginInfo.getTotalBalance();
        mChargeTv.setText(String.valueOf(balance));
        //视屏播放暂停  部分情况此处播放器为null，所以作为判断语句
        if (mVideoView != null && mVideoView.getPlayerState() == PlayerState.PAUSED && !isLiveBlack) {
            // Playback restarts only from the PAUSED state and not after onPauseVideoView; the
            // null check covers a resume before mVideoView is assigned.
            mVideoView.start();
        }
        MobclickAgent.onPageStart("PlayerFragment");
    }

    public void onPauseVideoView() {
        if (mVideoView != null) {
            // The flag is set before pausing so the next onResume or onPlaybackReady does not
            // restart the stream.
            isLiveBlack = true;
            mVideoView.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PlayerFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering first stops room events from reaching the views being torn down; stopping
        // playback, dismissing the dialog and cancelling the timers and handler callbacks keep
        // delayed work from touching destroyed views.
        EventBus.getDefault().unregister(this);
        //视屏播放停止
        mVideoView.stopPlayback();
        if (mFinishInfoDialog != null) {
            mFinishInfoDialog.dismiss();
        }
        if (startFollowTimer != null) {
            startFollowTimer.cancel();
        }
        if (startPkTimer != null) {
            startPkTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Unsubscribes the presenter's tasks last, so no result callback arrives after the views
        // are gone.
        presenter.unsubscribeTasks();
    }

    private void showFollow() {
        // Restores the follow button, unfollows on the server and marks the room info as not
        // followed.
        room_guanzhu.setVisibility(View.VISIBLE);
        room_guanzhu.setBackgroundResource(R.drawable.room_live_guanzhu);
        presenter.unStarUser(getRoomUserId());
        mLiveRoomInfo.setIs_attention("0");
    }

    private void hindFollow() {
        // Cancels the 30-second follow prompt, follows on the server and marks is_attention "1".
        // When the fans club is enabled, the same button comes back as the fans-club icon, and its
        // click handler then opens fans info. mLiveRoomInfo must be non-null here.
        if (startFollowTimer != null) {
            startFollowTimer.cancel();
        }
        room_guanzhu.setVisibility(View.GONE);
        presenter.starUser(getRoomUserId());
        mLiveRoomInfo.setIs_attention("1");
        if (mSummary.getFans_admin_status().equals("1") && mSummary.getFans_status().equals("1")) {
            room_guanzhu.setVisibility(View.VISIBLE);
            room_guanzhu.setBackgroundResource(R.drawable.icon_create_fans);
        }
    }

    public void exitLiveRoom() {
        // The follow-before-leaving dialog appears only after more than 10 seconds since the first
        // frame, with the follow button showing and is_attention not "1". Example: first frame at
        // 100 s and exit at 108 s gives 8, so the room closes directly.
        if (((System.currentTimeMillis() / 1000) - (initCurrentTimeMillis / 1000)) > 10) {//大于10秒
            if (room_guanzhu.getVisibility() == View.VISIBLE && mLiveRoomInfo != null) {
                if (!mLiveRoomInfo.getIs_attention().equals("1")) {//未关注
                    //不为1 等于 0 弹出 提示关注Diolg
                    PlayerUserExitDilag playerUserExitDilag = new PlayerUserExitDilag(getContext());
                    playerUserExitDilag.setiCallBack(new PlayerUserExitDilag.setOnCliceListener() {
                        @Override
                        public void PlayerUserExitSelected(int data) {
                            // 1 leaves directly; 2 follows first and then leaves.
                            if (data == 1) {//直接退出
                                ((RoomActivity) getActivity()).finishRoomActivity();
                            } else if (data == 2) {//关注后 退出
                                presenter.starUser(getRoomUserId());
                                ((RoomActivity) getActivity()).finishRoomActivity();
                            }

                        }
                    });
                    playerUserExitDilag.updateInfo(mLiveRoomInfo);
                } else {//走原来方法
                    ((RoomActivity) getActivity()).finishRoomActivity();
                }
            } else {//走原来方法
                ((RoomActivity) getActivity()).finishRoomActivity();
            }
        } else {//走原来方法
            ((RoomActivity) getActivity()).finishRoomActivity();
        }
    }

    public void showGiftBuyDialog(final String mounts_month, final String mounts_money, String mounts_name, final long price, final String mounts_id) {
        // The check uses the mount's base price, not the duration money. With enough balance a
        // confirm dialog shows the duration, name and money, and confirming calls buyZuoji, which
        // reports the new balance through onSuccess(1).
        long currentPrice = loginInfo.getTotalBalance();
        if (currentPrice < price) {
            ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_money), 15);
            clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                @Override
                public void onClick() {
                    ActivityJumper.jumpTomeWallet(getActivity());
                }
            });
            clearChatDialog.show();
        } else {
            ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getString(R.string
                    .room_live_gift_zuoqi_pay, mounts_month, mounts_name, mounts_money), 14);
            clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                @Override
                public void onClick() {
                    presenter.buyZuoji(loginInfo.getUserId(), mSummary.getId(), mounts_month, mounts_money, mounts_id);
                }
            });
            clearChatDialog.show();
        }
    }


    /************** 模糊背景 *******************/
    public static void showUrlBlur(SimpleDraweeView draweeView, Uri uri, int definition) {

        try {
            // Builds a Fresco request that blurs the image with a box-blur postprocessor using the
            // given parameter. setOldController lets the view reuse its current controller.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(definition))
                    .build();

            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(draweeView.getController());
            controller.setImageRequest(request);
            DraweeController controller1 = controller.build();
            draweeView.setController(controller1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /************** 模糊背景end *******************/

    @Override
    public void getMixOtherInfo(MixPlayerOtherInfo info) {
    }
}
