/*
 * Drives the viewer side of a multi-seat live room: it loads room and anchor data through
 * PlayerPresenter, plays the anchor's stream over CDN, and switches to a TRTC call when the local
 * user is brought onto a guest seat. Presenter results come back through the PlayerUiInterface
 * callbacks (getLiveUserInfo, getMixOtherInfo, onSuccess, onPlaybackReady and others), while seat
 * changes arrive through mikeMix, mikeKick and inviteMix. Gift sending is shared state:
 * sengGiftUserId holds the current target, selectedGift and the 3-second timer drive combo sends,
 * and balance caches the coins shown in mChargeTv. The view must be bound in initViews before any
 * callback touches it, and onDestroyView stops timers, dialogs, the CDN player and the TRTC
 * session.
 */
package com.pridatra.show.ui.presentation.ui.room.mixroom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.pridatra.show.ui.data.bean.websocket.SystemWelcome;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.main.backpacker.MyPackerActivity;
import com.pridatra.show.ui.presentation.ui.main.me.wallet.MeWalletActivity;
import com.pridatra.show.ui.presentation.ui.room.RoomFinishDialog;
import com.pridatra.show.ui.presentation.ui.room.player.PlayerGiftZuoqiPopup;
import com.pridatra.show.ui.presentation.ui.room.player.PlayerPresenter;
import com.pridatra.show.ui.presentation.ui.room.player.PlayerUiInterface;
import com.pridatra.show.ui.presentation.ui.room.trtc.CdnPlayManager;
import com.pridatra.show.ui.presentation.ui.room.trtc.GenerateTestUserSig;
import com.pridatra.show.ui.presentation.ui.widget.ClearChatDialog;
import com.pridatra.show.ui.presentation.ui.widget.RoomGiftTqDialog;
import com.pridatra.show.ui.presentation.ui.widget.dialog.MixPlayerEndDialog;
import com.pridatra.show.ui.presentation.ui.widget.dialog.MixPlayerInviteDialog;
import com.pridatra.show.ui.presentation.ui.widget.dialog.MixPlayerJionRoomDialog;
import com.pridatra.show.ui.presentation.ui.widget.dialog.PlayerFollewDialog;
import com.pridatra.show.ui.presentation.ui.widget.dialog.PlayerUserExitDilag;
import com.pridatra.show.ui.presentation.ui.widget.popupwindow.MixPlayerApplyPopup;
import com.pridatra.show.ui.presentation.ui.widget.popupwindow.PlayerFansPopup;
import com.pridatra.show.ui.presentation.ui.widget.popupwindow.RoomFansListPopup;
import com.pridatra.show.ui.presentation.ui.widget.popupwindow.RoomGuizePopup;
import com.pridatra.show.ui.presentation.ui.widget.room.gift.GiftTabPageAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.Event.EventRoom;
import com.pridatra.show.ui.util.Event.Eventgif;
import com.pridatra.show.ui.util.MD5;
import com.pridatra.show.ui.util.PermissionUtils;
import com.pridatra.show.ui.util.PicUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.functions.Action1;
import rx.functions.Func1;

public class PlayerMixFragment extends MixRoomFragment implements PlayerUiInterface {

    /**
     * Bundle key under which createArgs stores the HotAnchorSummary and parseArguments reads it
     * back; both sides must use this same key.
     */
    private static final String ARG_ANCHOR_SUMMARY = "anchor";

    // TRTC application id
    private static final int TRTC_SDK_APP_ID = 0;

    /**
     * Passed as the dialog type to showUserInfoDialog when the room-owner header is tapped.
     */
    private int PlayerDialog = 1;

    private HotAnchorSummary mSummary;
    private String roomId;
    private String anchorId;
    private String roomname;
    /**
     * Cached coin balance, shown in mChargeTv and checked by the combo button's filter; it is
     * refreshed from loginInfo on each first send, by the vip event and by purchase results.
     */
    private long balance;
    public RoomFinishDialog mFinishInfoDialog;
    private Context context;

    public TextView mChargeTv;
    private PlayerPresenter presenter;
    private View mRoomOwner;

    private String exit_msg = "直播已结束";
    private TXCloudVideoView mVideoView;
    private RoomFansListPopup mRoomFansListPopup;
    private String fansTitle;

    private MixPlayerApplyPopup mixPlayerApplyPopup;
    private MixPlayerInviteDialog mixPlayerInviteDialog;
    private MixPlayerEndDialog mixPlayerEndDialog;

    private View mchargeinforBtn;
    private RelativeLayout mGiftSent;
    private ImageView mGiftSentBtn, mGiftZuojiSentBtn, mGiftTqSentBtn;
    private ImageView rightLowerButton;
    private ImageView tvOpenVip;
    private View mGiftLay;
    private LinearLayout mRoomFans;
    public TextView tvRoomFans;

    private PlayerFansPopup mPlayerFansPopup;

    private RoomGuizePopup mRoomGuizePopup;

    private GiftTabPageAdapter tabAdapter;
    private TabLayout tabLayout;
    private ViewPager vp_mian;
    private TextView tv_zuoqi_tip;
    private Gift selectedGift, zuojiSelectedGift;
    public boolean isSelectedGift;
    /**
     * Current gift recipient: the anchor's id, a guest's uid, or the sentinel "666666" set by the
     * all-seats option, which makes every send path fan out to each occupied guest seat other than
     * the local user plus the anchor.
     */
    private String sengGiftUserId;
    /**
     * Reset to 1 on each first send; the timer's onFinish caps it by how many gifts the balance
     * covers and stores the result in finalCombo.
     */
    private int giftComboCount;
    private int finalCombo;
    /**
     * Set when room info loads; exitLiveRoom subtracts it from the current time to decide whether
     * the follow prompt on exit applies.
     */
    private long initCurrentTimeMillis;
    /**
     * True while the local user is on a guest seat; mikeMix uses it to decide whether remote guest
     * video can be rendered, and exitIsMix to decide whether leaving needs a mic-down first.
     */
    private boolean isMixAsk;
    /**
     * Set only by ShowDialogMsg(2); when true, the end-of-mic dialog closes the room after the
     * user dismisses it.
     */
    private boolean isCloseBtn;
    private PlayerGiftZuoqiPopup playerGiftZuoqiPopup;
    private LinearLayout ll_mix_user_info, ll_mix_alluser_info;
    private ImageView image_gift_mix_tip, image_gift_phone, image_gift_pos, image_mix_gift_follow, image_mix_gift_ziliao;
    private TextView tv_gift_user_name, tv_mix_gift_one, tv_mix_gift_two, tv_mix_gift_three, tv_mix_gift_five;
    private ImageView image_mix_gift_one, image_mix_gift_two, image_mix_gift_three;
    private LinearLayout ll_mix_gift_one, ll_mix_gift_two, ll_mix_gift_three, ll_mix_gift_five;
    private RelativeLayout rl_anchor_info, rl_user_one, rl_user_two;
    private SimpleDraweeView loadingView;
    private RelativeLayout mix_user_info_aa;
    private RelativeLayout rl_loading;
    private ProgressBar loadingViewBuffering;
    private RelativeLayout rl_gift_tab, rl_gift_tip;
    private ImageView mGiftBeibaoBtn;
    private LinearLayout rl_room_gift_tip;
    private TRTCCloud mTRTCCloud;
    private TRTCCloudDef.TRTCParams mTRTCParams;
    private CdnPlayManager mCdnPlayManager;
    private MixPlayerJionRoomDialog mixPlayerJionRoomDialog;

    /**
     * 新建Player Fragment
     *
     * @param anchorSummary 主播信息
     * @return PlayerMixFragment
     */
    public static PlayerMixFragment newInstance(final String roomId, final String anchorId, @NonNull Bundle anchorSummary) {
        // Only the Bundle goes through setArguments and is read in parseArguments; roomId and
        // anchorId are stored directly on the new instance.
        PlayerMixFragment fragment = new PlayerMixFragment();
        fragment.roomId = roomId;
        fragment.anchorId = anchorId;
        fragment.setArguments(anchorSummary);
        return fragment;
    }

    public static Bundle createArgs(@NonNull HotAnchorSummary anchorSummary) {
        // Wraps the summary so newInstance callers can pass it as the fragment's arguments.
        Bundle args = new Bundle();
        args.putParcelable(ARG_ANCHOR_SUMMARY, anchorSummary);
        return args;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_room_mix_player;
    }

    /**
     * Fills the room header from the server's LiveRoomInfo. A finished room shows the finish
     * dialog, a blacklisted viewer is kicked, live types "3" and "4" set up this mixed room, and
     * any other type opens the regular live screen and closes this activity.
     */
    @Override
    public void getLiveUserInfo(int type, LiveRoomInfo info) {

        if (info.getIs_live().equals("0")) {
            showFinishDialog();
        } else {
            if ("1".equals(info.getIs_black())) {
                ((MixRoomActivity) getActivity()).KickoutLiveRoom(1, getResources().getString(R.string.room_live_black));
                return;
            }

            // Joining the chat room here is what later triggers joinChatRoomSuccess, which in turn
            // requests the mic settings through getMixOtherInfo.
            if (info.getLive_type().equals("3") || info.getLive_type().equals("4")) {
                updatemLabaDate(info);
                joinChatRoom(getWsRoomId());
                room_total_rank.setVisibility(View.VISIBLE);
                // Falls back to the summary's nickname for display, but the line after it still
                // overwrites the summary with the server value, even when that value is empty.
                if (!TextUtils.isEmpty(info.getNickname())) {
                    tvUserName.setText(info.getNickname());
                } else {
                    tvUserName.setText(mSummary.getNickname());
                }

                mSummary.setNickname(info.getNickname());
                mSummary.setAvatar(info.getAvatar());
                // Empty fan-club flags are normalised to "0" so hindFollow can compare them with
                // equals without meeting an empty value.
                if (!TextUtils.isEmpty(info.getFans_admin_status())) {
                    mSummary.setFans_admin_status(info.getFans_admin_status());
                } else {
                    mSummary.setFans_admin_status("0");
                }

                if (!TextUtils.isEmpty(info.getFans_status())) {
                    mSummary.setFans_status(info.getFans_status());
                } else {
                    mSummary.setFans_status("0");
                }

                // Not yet following: the follow button is shown and a 30-second timer opens a
                // follow prompt once; following from that prompt goes through hindFollow, which
                // also cancels the timer.
                if (info.getIs_attention().equals("0")) {
                    room_guanzhu.setVisibility(View.VISIBLE);
                    startFollowTimer = new CountDownTimer(30000, 1000) {

                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            PlayerFollewDialog dialog = new PlayerFollewDialog(getContext());
                            dialog.setiCallBack(new PlayerFollewDialog.setOnCliceListener() {
                                @Override
                                public void follewSelected() {
                                    hindFollow();
                                }
                            });
                            dialog.show();
                            dialog.updateApply(mSummary.getId(), mSummary.getNickname(), mSummary.getAvatar());
                        }
                    };
                    startFollowTimer.start();
                } else {
                    hindFollow();
                }
                // The fan-club entry appears only when both flags are "1"; counts above 5 show the
                // member count, so 6 members shows the count text and 5 shows the join prompt.
                if (info.getFans_admin_status().equals("1") && info.getFans_status().equals("1")) {
                    mRoomFans.setVisibility(View.VISIBLE);
                    if (info.getFans_number() > 5) {
                        tvRoomFans.setText("粉丝团" + info.getFans_number() + "人");
                    } else {
                        tvRoomFans.setText("加入粉丝团");
                    }

                    fans_exists = info.getFans_exists();
                    fans_level = info.getFans_level();
                }

                if (TextUtils.isEmpty(info.getFamilyname())) {
                    llGuildBar.setVisibility(View.GONE);
                } else {
                    tvGuildName.setText(info.getFamilyname());
                }

                if (info.getVip().equals("1")) {
                    ima_user_vip.setVisibility(View.VISIBLE);
                } else {
                    ima_user_vip.setVisibility(View.GONE);
                }
                // The level arrives as a string; a non-numeric value would make Integer.parseInt
                // throw here.
                if (!TextUtils.isEmpty(info.getLevel())) {
                    int level = Integer.parseInt(info.getLevel());
                    room_rank.setImageResource(PicUtil.getLevelImageId(getContext(), level));
                }

                draweeAnchor.setImageURI(SourceFactory.wrapPathToUri(info.getAvatar()));
                tvGold.setText(info.getEarnbean() + "票");
                roomname = info.getTitle();

                // An empty title stays empty for sharing; otherwise it is wrapped in brackets, so
                // "Night" becomes "【Night】".
                if (TextUtils.isEmpty(roomname)) {
                    roomname = "";
                } else {
                    roomname = "【" + roomname + "】";
                }

                if (info.getIs_Aman().equals("1")) {
                    room_svc.setVisibility(View.VISIBLE);
                } else {
                    room_svc.setVisibility(View.GONE);
                }

                // The share image is the poster when present, otherwise the anchor avatar from the
                // summary.
                String shareImage = TextUtils.isEmpty(info.getPoster()) ? mSummary.getAvatar() : info.getPoster();

                // Seeds the gift panel so the anchor is the visible default target before any seat
                // is chosen.
                tv_gift_user_name.setText(anchorInfo.getNickname());
                tv_mix_gift_one.setText(anchorInfo.getNickname());
                Glide.with(context).load(SourceFactory.wrapPathToUcloudUri(anchorInfo.getAvatar())).bitmapTransform(new CropCircleTransformation(context)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(image_gift_phone);
                Glide.with(context).load(SourceFactory.wrapPathToUcloudUri(anchorInfo.getAvatar())).bitmapTransform(new CropCircleTransformation(context)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(image_mix_gift_one);
                initShareCrrangement(mSummary.getCurrentRoomNum(), shareImage, mSummary.getNickname(), roomname);

                // Starts the stay timer used by exitLiveRoom's more-than-10-second check.
                initCurrentTimeMillis = System.currentTimeMillis();
                // Guests already on a seat are placed by their position field, "1" for seat one
                // and "2" for seat two; a list of any other size leaves both seats untouched.
                if (anchorInfo.getSubUsers().size() == 1) {
                    if (anchorInfo.getSubUsers().get(0).getPosition().equals("1")) {
                        gifUserInfo(1, anchorInfo.getSubUsers().get(0));
                    } else if (anchorInfo.getSubUsers().get(0).getPosition().equals("2")) {
                        gifUserInfo(2, anchorInfo.getSubUsers().get(0));
                    }
                } else if (anchorInfo.getSubUsers().size() == 2) {
                    if (anchorInfo.getSubUsers().get(0).getPosition().equals("1")) {
                        gifUserInfo(1, anchorInfo.getSubUsers().get(0));
                    } else if (anchorInfo.getSubUsers().get(0).getPosition().equals("2")) {
                        gifUserInfo(2, anchorInfo.getSubUsers().get(0));
                    }
                    if (anchorInfo.getSubUsers().get(1).getPosition().equals("1")) {
                        gifUserInfo(1, anchorInfo.getSubUsers().get(1));
                    } else if (anchorInfo.getSubUsers().get(1).getPosition().equals("2")) {
                        gifUserInfo(2, anchorInfo.getSubUsers().get(1));
                    }
                }
            } else {
                ActivityJumper.JumpToLive(getContext(), new HotAnchorSummary(info.getUid(), info.getNickname(), info.getCurroomnum(), info.getAvatar(), info.getAvatar()));
                getActivity().finish();
            }
        }
    }

    @Override
    public void getAnchorConnectVideoAuth(int type, RoomLianmai info) {

    }

    /**
     * Shows the fan list popup, creating it once; type 1 replaces the rows with a fresh first page
     * and type 2 appends a further page. The popup's pull-to-refresh and load-more callbacks
     * request those pages again through loadFansList and appFansList.
     */
    @Override
    public void getFansList(int type, List<RoomAnchorInfoFansInfo> fansInfos) {
        if (mRoomFansListPopup == null) {
            mRoomFansListPopup = new RoomFansListPopup(getActivity(), fansTitle, new RoomFansListPopup.setOnCliceListener() {
                @Override
                public void onRefreshBeginSelected() {
                    loadFansList(mSummary.getUid());
                }

                @Override
                public void LoadMoreBeginSelected(int page) {
                    appFansList(mSummary.getUid(), page);
                }
            });
        }

        if (!mRoomFansListPopup.isShowing()) {
            mRoomFansListPopup.show();
        }
        if (type == 1) {
            mRoomFansListPopup.updateDate(fansInfos);
        } else if (type == 2) {
            mRoomFansListPopup.appDate(fansInfos);
        }
    }

    /**
     * Binds views, starts the room-info and playback requests, and wires every click handler.
     * EventBus registration here is matched by unregister in onDestroyView, and the presenter must
     * exist before the two requests below are made.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        EventBus.getDefault().register(this);
        context = getActivity();
        presenter = new PlayerPresenter(this);

        tvUserid.setText("熊悦ID: " + mSummary.getUid());
        mRoomOwner = $(view, R.id.room_owner);
        presenter.getLiveUserInfo(1,mSummary.getUid());


        mChargeTv = (TextView) $(view, R.id.layout_gift_charge_tv);
        mchargeinforBtn = $(view, R.id.room_gift_chargeinfor_balance);
        mGiftSent = $(view, R.id.layout_gift_send);
        mGiftBeibaoBtn = $(view, R.id.room_beibao);
        rl_gift_tab = $(view, R.id.rl_gift_tab);
        mGiftSentBtn = $(view, R.id.layout_gift_btn_send);
        mGiftZuojiSentBtn = $(view, R.id.layout_gift_zuoji_send);
        mGiftTqSentBtn = $(view, R.id.layout_gift_tq_send);
        // The combo button is built in code: an 80dp square pinned bottom-right with 20dp right
        // and 65dp bottom margins, hidden until a gift has been sent.
        rightLowerButton = new ImageView(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(PixelUtil.dp2px(getActivity(), 80), PixelUtil.dp2px(getActivity(), 80));
        params.setMargins(0, 0, PixelUtil.dp2px(getActivity(), 20), PixelUtil.dp2px(getActivity(), 65));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightLowerButton.setLayoutParams(params);
        rightLowerButton.setBackgroundResource(R.drawable.sel_gift_continue_send);
        rightLowerButton.setVisibility(View.INVISIBLE);
        mRoot.addView(rightLowerButton);


        mGiftLay = $(view, R.id.layout_gift);
        mGiftLay.setVisibility(View.GONE);
        mRoomFans = $(view, R.id.ll_room_fans);
        tvRoomFans = $(view, R.id.tv_room_fans);

        // Seeds the cached balance from the stored login info; later server results overwrite it.
        balance = loginInfo.getTotalBalance();
        mChargeTv.setText(String.valueOf(balance));

        tabLayout = $(view, R.id.tablayout);
        vp_mian = $(view, R.id.fu_viewpager);
        tv_zuoqi_tip = $(view, R.id.tv_zuoqi_tip);

        ll_mix_user_info = $(view, R.id.ll_mix_user_info);
        ll_mix_alluser_info = $(view, R.id.ll_mix_alluser_info);
        image_gift_mix_tip = $(view, R.id.image_gift_mix_tip);
        image_gift_phone = $(view, R.id.image_gift_phone);
        image_gift_pos = $(view, R.id.image_gift_pos);
        image_mix_gift_follow = $(view, R.id.image_mix_gift_follow);
        image_mix_gift_ziliao = $(view, R.id.image_mix_gift_ziliao);
        tv_gift_user_name = $(view, R.id.tv_gift_user_name);
        rl_gift_tip = $(view, R.id.rl_gift_tip);
        rl_room_gift_tip = $(view, R.id.ll_room_gift_tip);
        tv_mix_gift_one = $(view, R.id.tv_mix_gift_one);
        tv_mix_gift_two = $(view, R.id.tv_mix_gift_two);
        tv_mix_gift_three = $(view, R.id.tv_mix_gift_three);
        tv_mix_gift_five = $(view, R.id.tv_mix_gift_five);
        image_mix_gift_one = $(view, R.id.image_mix_gift_one);
        image_mix_gift_two = $(view, R.id.image_mix_gift_two);
        image_mix_gift_three = $(view, R.id.image_mix_gift_three);
        ll_mix_gift_one = $(view, R.id.ll_mix_gift_one);
        ll_mix_gift_two = $(view, R.id.ll_mix_gift_two);
        ll_mix_gift_three = $(view, R.id.ll_mix_gift_three);
        ll_mix_gift_five = $(view, R.id.ll_mix_gift_five);
        rl_anchor_info = $(view, R.id.rl_anchor_info);
        rl_user_one = $(view, R.id.rl_user_one);
        rl_user_two = $(view, R.id.rl_user_two);
        // initGift must run after the gift views above are bound, because it reads tabLayout,
        // vp_mian and the seat rows.
        initGift();
        // Its result arrives in onPlaybackReady, which creates the CDN player, so mCdnPlayManager
        // stays null until then.
        presenter.loadPlaybackUrl(mSummary.getCurrentRoomNum());

        tvOpenVip = $(view, R.id.tvOPenVip);

        //腾讯视频
        mVideoView = $(view, R.id.PLVideoView);
        mix_user_info_aa = $(view, R.id.mix_user_info_aa);
        loadingView = $(view, R.id.loadingiv);
        rl_loading = $(view, R.id.rl_loading);
        loadingViewBuffering = $(view, R.id.loading_buffering);

        //图片蒙层
        if (TextUtils.isEmpty(mSummary.getSnap())) {
            loadingView.setBackgroundResource(R.drawable.room_loading_view);
        } else {
            showUrlBlur(loadingView, SourceFactory.wrapPathToUri(mSummary.getSnap()), 5);
        }


        // Makes the seat area square, using the width value from the parent class for both
        // dimensions.
        RelativeLayout.LayoutParams mix_layoutParams = (RelativeLayout.LayoutParams) mix_user_info_aa.getLayoutParams();
        mix_layoutParams.width = width;
        mix_layoutParams.height = width;
        mix_user_info_aa.setLayoutParams(mix_layoutParams);

        // Many handlers below follow one rule: when the gift panel or share panel is open, a tap
        // first closes them through onRootClickAction instead of acting; throttleFirst(200 ms)
        // drops repeat taps inside that window.
        RxView.clicks(rl_gift_tab).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void nil) {
            }
        });

        RxView.clicks(mGiftBeibaoBtn).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(MyPackerActivity.createIntent(getContext()));
            }
        });

        // Tapping the anchor area opens the gift panel with the anchor as target.
        RxView.clicks(rl_anchor_info).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void nil) {
                if (mGiftLay.getVisibility() != View.VISIBLE && shareLayout.getVisibility() != View.VISIBLE) {
                    updateGiftUserInfo(1);
                    llOperationBar.setVisibility(View.GONE);
                    mGiftLay.setVisibility(View.VISIBLE);
                    showAnimIn(mGiftLay);
                    chat_all_content.setVisibility(View.GONE);
                } else {
                    onRootClickAction();
                }
            }
        });

        // Seat one: if it is empty or holds the local user, the mic apply popup opens (built on
        // first use); if another guest sits there, the gift panel opens with that guest as target
        // (index 2).
        RxView.clicks(rl_user_one).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void nil) {
                if (mGiftLay.getVisibility() != View.VISIBLE && shareLayout.getVisibility() != View.VISIBLE) {
                    if (mixUserOneInfo != null) {
                        if (mixUserOneInfo.getUid().equals(loginInfo.getUserId())) {
                            if (mixPlayerApplyPopup == null) {
                                initApplyPopup();
                            } else {
                                showPlayerApplyPopup();
                            }
                        } else {
                            updateGiftUserInfo(2);
                            llOperationBar.setVisibility(View.GONE);
                            mGiftLay.setVisibility(View.VISIBLE);
                            showAnimIn(mGiftLay);
                            chat_all_content.setVisibility(View.GONE);
                        }
                    } else {
                        if (mixPlayerApplyPopup == null) {
                            initApplyPopup();
                        } else {
                            showPlayerApplyPopup();
                        }
                    }
                } else {
                    onRootClickAction();
                }
            }
        });

        // Seat two mirrors seat one but selects gift target index 3.
        RxView.clicks(rl_user_two).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void nil) {
                if (mGiftLay.getVisibility() != View.VISIBLE && shareLayout.getVisibility() != View.VISIBLE) {
                    if (mixUserTwoInfo != null) {
                        if (mixUserTwoInfo.getUid().equals(loginInfo.getUserId())) {
                            if (mixPlayerApplyPopup == null) {
                                initApplyPopup();
                            } else {
                                showPlayerApplyPopup();
                            }
                        } else {
                            updateGiftUserInfo(3);
                            llOperationBar.setVisibility(View.GONE);
                            mGiftLay.setVisibility(View.VISIBLE);
                            showAnimIn(mGiftLay);
                            chat_all_content.setVisibility(View.GONE);
                        }
                    } else {
                        if (mixPlayerApplyPopup == null) {
                            initApplyPopup();
                        } else {
                            showPlayerApplyPopup();
                        }
                    }
                } else {
                    onRootClickAction();
                }

            }
        });

        RxView.clicks(mVideoView).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void nil) {

                onRootClickAction();
            }
        });
        // When already following, the same button opens the fan-club popup, fetched from the
        // server the first time; otherwise the tap follows the anchor.
        RxView.clicks(room_guanzhu).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (anchorInfo.getIs_attention().equals("1")) {
                    if (mPlayerFansPopup == null) {
                        anchorFansInfo(mSummary.getUid());
                    } else {
                        mPlayerFansPopup.show();
                    }
                } else {
                    MobclickAgent.onEvent(getActivity(), "liveroom_follow");
                    hindFollow();
                }
            }
        });
        // getRoomType always returns 1 here, so this always opens the gift panel targeting the
        // anchor.
        RxView.clicks(imgbtnCamera).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (getRoomType() == 1) {
                    MobclickAgent.onEvent(getActivity(), "live_room_gift");
                    llOperationBar.setVisibility(View.GONE);
                    mGiftLay.setVisibility(View.VISIBLE);
                    showAnimIn(mGiftLay);
                    chat_all_content.setVisibility(View.GONE);
                    //获取送礼物对象
                    updateGiftUserInfo(1);
                }
            }
        });

        RxView.clicks(room_svc).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "room_service_identification");
                ActivityJumper.JumpYoiToOtherUser(getActivity(), getRoomUserId());
            }
        });
        RxView.clicks(mchargeinforBtn).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "liveroom_gift_recharge");
                Intent intent = new Intent(getActivity(), MeWalletActivity.class);
                startActivity(intent);
            }

        });
        RxView.clicks(rl_room_laba).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mGiftLay.getVisibility() != View.VISIBLE && shareLayout.getVisibility() != View.VISIBLE) {
                    labaClick();
                } else {
                    onRootClickAction();
                }
            }
        });

        RxView.clicks(mRoomOwner).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mGiftLay.getVisibility() != View.VISIBLE && shareLayout.getVisibility() != View.VISIBLE) {
                    showUserInfoDialog(mSummary.getId(), PlayerDialog);
                } else {
                    onRootClickAction();
                }
            }
        });

        // A tap while the panels are open only closes them; otherwise the activity starts the
        // mixed-room exit.
        RxView.clicks($(view, R.id.room_imgbtn_close)).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "liveroom_close");
                if (mGiftLay.getVisibility() != View.VISIBLE && shareLayout.getVisibility() != View.VISIBLE) {
                    ((MixRoomActivity) getActivity()).exitLiveRoomMix();
                } else {
                    onRootClickAction();
                }
            }
        });
        RxView.clicks(image_lianmai_head).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mixPlayerApplyPopup == null) {
                    initApplyPopup();
                } else {
                    showPlayerApplyPopup();
                }
            }
        });

        RxView.clicks(room_total_rank).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "room_rank");
                if (mGiftLay.getVisibility() == View.VISIBLE) {
                    onRootClickAction();
                } else {
                    ActivityJumper.JumpToRanking(getActivity());
                }
            }
        });

        if (mRankLay != null) {
            RxView.clicks(mRankLay).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    showRank();
                }
            });
        }
        // Combo button: each tap re-sends selectedGift. The filter multiplies the price by the
        // number of recipients; for an all-seats send with both seats held by other users, a price
        // of 10 needs 30 coins. It checks the cached balance field, not loginInfo.
        RxView.clicks(rightLowerButton)
                .filter(aVoid -> {
                    MobclickAgent.onEvent(getActivity(), "liveroom_gift_carom");

                    int playerCount = 1;
                    if ("666666".equals(sengGiftUserId)) {
                        if (mixUserOneInfo != null && !mixUserOneInfo.getUid().equals(loginInfo.getUserId())) {
                            playerCount++;
                        }
                        if (mixUserTwoInfo != null && !mixUserTwoInfo.getUid().equals(loginInfo.getUserId())) {
                            playerCount++;
                        }
                    }
                    if (balance >= selectedGift.getPrice() * playerCount) {
                        return true;
                    } else {
                        toastShort("余额不足，请先充值");
                        return false;
                    }
                })
                .subscribe(aVoid -> {

                    // Restarting the 3-second timer extends the combo window; onFinish deducts
                    // coins and restores the send panel only after the last tap.
                    timer.cancel();
                    timer.start();
                    // isSelectedGift records whether the last selection came from the privileged
                    // tab, which decides between sendGift and sendTqGift.
                    if (!isSelectedGift) {
                        if ("666666".equals(sengGiftUserId)) {
                            sendPublicMsg("给全麦送出了一个" + selectedGift.getDisplayName());
                            if (mixUserOneInfo != null && !mixUserOneInfo.getUid().equals(loginInfo.getUserId())) {
                                presenter.sendGift(loginInfo.getUserId(), mixUserOneInfo.getUid(), selectedGift.getId(), getWsRoomId());
                            }

                            if (mixUserTwoInfo != null && !mixUserTwoInfo.getUid().equals(loginInfo.getUserId())) {
                                presenter.sendGift(loginInfo.getUserId(), mixUserTwoInfo.getUid(), selectedGift.getId(), getWsRoomId());
                            }
                            presenter.sendGift(loginInfo.getUserId(), mSummary.getId(), selectedGift.getId(), getWsRoomId());

                        } else if (sengGiftUserId.equals(mSummary.getId())) {
                            presenter.sendGift(loginInfo.getUserId(), sengGiftUserId, selectedGift.getId(), getWsRoomId());
                        } else {
                            presenter.sendGift(loginInfo.getUserId(), sengGiftUserId, selectedGift.getId(), getWsRoomId());
                        }
                    } else {
                        if (sengGiftUserId.equals("666666")) {
                            sendPublicMsg("给全麦送出了一个" + selectedGift.getDisplayName());
                            if (mixUserOneInfo != null && !mixUserOneInfo.getUid().equals(loginInfo.getUserId())) {
                                presenter.sendTqGift(loginInfo.getUserId(), mixUserOneInfo.getUid(), selectedGift.getId(), getWsRoomId());
                            }

                            if (mixUserTwoInfo != null && !mixUserTwoInfo.getUid().equals(loginInfo.getUserId())) {
                                presenter.sendTqGift(loginInfo.getUserId(), mixUserTwoInfo.getUid(), selectedGift.getId(), getWsRoomId());
                            }
                            presenter.sendTqGift(loginInfo.getUserId(), mSummary.getId(), selectedGift.getId(), getWsRoomId());

                        } else if (sengGiftUserId.equals(mSummary.getId())) {
                            presenter.sendTqGift(loginInfo.getUserId(), sengGiftUserId, selectedGift.getId(), getWsRoomId());
                        } else {
                            presenter.sendTqGift(loginInfo.getUserId(), sengGiftUserId, selectedGift.getId(), getWsRoomId());
                        }
                    }
                });


        RxView.clicks(tvOpenVip).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "liveroom_open_vip");
                ActivityJumper.jumpToVipOpenActivity(getActivity());
            }
        });
        RxView.clicks(mRoomFans).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mPlayerFansPopup == null) {
                    anchorFansInfo(mSummary.getUid());
                } else {
                    mPlayerFansPopup.show();
                }
            }
        });
    }


    /**
     * Builds the gift panel: the default target is the anchor, the three tabs get custom icons,
     * and every send button is wired to a pipeline that reads the selected gift, checks
     * eligibility and balance, then sends it.
     */
    public void initGift() {
        sengGiftUserId = mSummary.getId();
        rl_room_gift_tip.setVisibility(View.VISIBLE);
        tabAdapter = new GiftTabPageAdapter(getChildFragmentManager(), getContext());
        vp_mian.setAdapter(tabAdapter);
        vp_mian.setOffscreenPageLimit(5);

        tabLayout.setupWithViewPager(vp_mian);
        // Assumes exactly three tabs from GiftTabPageAdapter; tab 0's icon is marked selected by
        // hand because the tab listener is added only afterwards.
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(tabAdapter.getCustomView(i));
            if (i == 0) {
                ImageView tab_iv = (ImageView) tabAt.getCustomView().findViewById(R.id.tab_iv);
                tab_iv.setSelected(true);
            }
        }

        // Tab selection callbacks enable the matching send button and set isSelectedGift: false
        // for the regular tab, true for the privileged tab; the mount tab leaves the flag
        // unchanged.
        tabAdapter.roomGiftItemdapter(new GiftTabPageAdapter.roomGiftItemInterface() {
            @Override
            public void onEmotionOneSelected(boolean isEmotionSelected) {
                isSelectedGift = false;
                mGiftSentBtn.setEnabled(isEmotionSelected);
                mGiftSentBtn.setSelected(isEmotionSelected);
            }

            @Override
            public void onEmotionTwoSelected(boolean isEmotionSelected) {
                isSelectedGift = true;
                mGiftTqSentBtn.setEnabled(isEmotionSelected);
                mGiftTqSentBtn.setSelected(isEmotionSelected);

            }

            @Override
            public void onEmotionThereSelected(boolean isEmotionSelected) {
                mGiftZuojiSentBtn.setEnabled(isEmotionSelected);
                mGiftZuojiSentBtn.setSelected(isEmotionSelected);

            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ImageView tab_iv = (ImageView) tab.getCustomView().findViewById(R.id.tab_iv);
                tab_iv.setSelected(true);
                vp_mian.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ImageView tab_iv = (ImageView) tab.getCustomView().findViewById(R.id.tab_iv);
                tab_iv.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Page 2 (mounts) shows only the mount button and hides the target picker, since mounts
        // are bought rather than sent; page 1 shows the privileged send button and page 0 the
        // regular one.
        vp_mian.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 2) {
                    mGiftZuojiSentBtn.setVisibility(View.VISIBLE);
                    mGiftSentBtn.setVisibility(View.GONE);
                    mGiftTqSentBtn.setVisibility(View.GONE);
                    rl_gift_tip.setVisibility(View.GONE);
                    tv_zuoqi_tip.setVisibility(View.VISIBLE);
                    ll_mix_alluser_info.setVisibility(View.GONE);
                } else if (position == 1) {
                    mGiftZuojiSentBtn.setVisibility(View.GONE);
                    mGiftSentBtn.setVisibility(View.GONE);
                    mGiftTqSentBtn.setVisibility(View.VISIBLE);
                    tv_zuoqi_tip.setVisibility(View.GONE);
                    rl_gift_tip.setVisibility(View.VISIBLE);
                } else {
                    mGiftZuojiSentBtn.setVisibility(View.GONE);
                    mGiftSentBtn.setVisibility(View.VISIBLE);
                    mGiftTqSentBtn.setVisibility(View.GONE);
                    tv_zuoqi_tip.setVisibility(View.GONE);
                    rl_gift_tip.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Follows whoever is the current gift target: the anchor through hindFollow, or a guest
        // through starUser, with that guest's follow icon and isfollow flag updated locally. The
        // button is hidden in every case, including all-seats mode.
        RxView.clicks(image_mix_gift_follow).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (getRoomUserId().equals(sengGiftUserId)) {
                    hindFollow();
                } else if (mixUserOneInfo != null && mixUserOneInfo.getUid().equals(sengGiftUserId)) {
                    presenter.starUser(sengGiftUserId);
                    image_user_follow_one.setVisibility(View.GONE);
                    mixUserOneInfo.setIsfollow("1");
                } else if (mixUserTwoInfo != null && mixUserTwoInfo.getUid().equals(sengGiftUserId)) {
                    presenter.starUser(sengGiftUserId);
                    image_user_follow_two.setVisibility(View.GONE);
                    mixUserTwoInfo.setIsfollow("1");
                }
                image_mix_gift_follow.setVisibility(View.GONE);
            }
        });
        RxView.clicks(image_mix_gift_ziliao).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void nil) {
                ActivityJumper.JumpToOtherUser(getActivity(), sengGiftUserId);
            }
        });

        // Toggles the target dropdown and swaps the arrow drawable to match its state.
        RxView.clicks(ll_mix_user_info).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void nil) {
                if (ll_mix_alluser_info.getVisibility() == View.VISIBLE) {
                    ll_mix_alluser_info.setVisibility(View.GONE);
                    image_gift_mix_tip.setBackgroundResource(R.drawable.ic_room_gift_mix_tip2);
                } else {
                    ll_mix_alluser_info.setVisibility(View.VISIBLE);
                    image_gift_mix_tip.setBackgroundResource(R.drawable.ic_room_gift_mix_tip1);
                }
            }
        });

        RxView.clicks(ll_mix_gift_one).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void nil) {
                updateGiftUserInfo(1);
            }
        });

        RxView.clicks(ll_mix_gift_two).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void nil) {
                updateGiftUserInfo(2);
            }
        });

        RxView.clicks(ll_mix_gift_three).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void nil) {
                updateGiftUserInfo(3);
            }
        });

        // All-seats option: it highlights itself, resets the other rows, hides profile and follow
        // actions, and stores the sentinel target that makes send paths reach every other occupied
        // seat plus the anchor.
        RxView.clicks(ll_mix_gift_five).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void nil) {
                ll_mix_alluser_info.setVisibility(View.GONE);
                image_gift_mix_tip.setBackgroundResource(R.drawable.ic_room_gift_mix_tip2);

                tv_gift_user_name.setText("全麦");
                tv_mix_gift_five.setTextColor(getResources().getColor(R.color.rgb_FF8800));
                ll_mix_gift_five.setBackgroundResource(R.drawable.shape_gift_mix_4);
                tv_mix_gift_one.setTextColor(getResources().getColor(R.color.rgb_333333));
                ll_mix_gift_one.setBackgroundResource(R.drawable.shape_gift_mix_1);
                tv_mix_gift_two.setTextColor(getResources().getColor(R.color.rgb_333333));
                ll_mix_gift_two.setBackgroundResource(R.color.white);
                tv_mix_gift_three.setTextColor(getResources().getColor(R.color.rgb_333333));
                ll_mix_gift_three.setBackgroundResource(R.color.white);

                image_gift_pos.setBackgroundResource(R.color.black_trans_00);

                image_mix_gift_ziliao.setVisibility(View.GONE);
                image_mix_gift_follow.setVisibility(View.GONE);
                sengGiftUserId = "666666";

                Glide.with(context).load(R.drawable.icon_gift_pos_three).into(image_gift_phone);

            }
        });

        // Regular send: the map reads the regular tab's selection, the filter drops a null gift
        // and opens the top-up dialog when loginInfo's balance is below price times recipients,
        // doOnNext resets the combo count and refreshes the cached balance, and subscribe sends.
        RxView.clicks(mGiftSentBtn).throttleFirst(50, TimeUnit.MILLISECONDS).map(new Func1<Void, Gift>() {
            @Override
            public Gift call(Void aVoid) {
                return tabAdapter.fragmentGiftOne.getSelectedGift();
            }
        }).filter(new Func1<Gift, Boolean>() {
            @Override
            public Boolean call(Gift gift) {
                if (gift == null) {
                    return false;
                } else {
                    long totalBalance = loginInfo.getTotalBalance();

                    int playerCount = 1;
                    if ("666666".equals(sengGiftUserId)) {
                        if (mixUserOneInfo != null && !mixUserOneInfo.getUid().equals(loginInfo.getUserId())) {
                            playerCount++;
                        }
                        if (mixUserTwoInfo != null && !mixUserTwoInfo.getUid().equals(loginInfo.getUserId())) {
                            playerCount++;
                        }
                    }

                    if (totalBalance < gift.getPrice() * playerCount) {
                        ShowDialogPay();
                        return false;
                    } else {
                        return true;
                    }
                }
            }

        }).doOnNext(new Action1<Gift>() {
            @Override
            public void call(Gift aVoid) {
                giftComboCount = 1;
                balance = loginInfo.getTotalBalance();
            }
        }).subscribe(new Action1<Gift>() {
            @Override
            public void call(Gift aVoid) {
                MobclickAgent.onEvent(getActivity(), "liveroom_gift_send");
                selectedGift = aVoid;
                // Hides the panel and shows the combo button; the timer started here keeps the
                // send buttons locked until it finishes.
                mGiftSent.setVisibility(View.INVISIBLE);
                timer.start();
                rightLowerButton.setVisibility(View.VISIBLE);
                mGiftLay.setVisibility(View.INVISIBLE);
                llOperationBar.setVisibility(View.VISIBLE);
                chat_all_content.setVisibility(View.VISIBLE);
                // An all-seats send posts one public chat line, then one request per other
                // occupied seat and one for the anchor; a single target gets one request.
                if ("666666".equals(sengGiftUserId)) {
                    sendPublicMsg("给全麦送出了一个" + selectedGift.getDisplayName());
                    if (mixUserOneInfo != null && !mixUserOneInfo.getUid().equals(loginInfo.getUserId())) {
                        presenter.sendGift(loginInfo.getUserId(), mixUserOneInfo.getUid(), selectedGift.getId(), getWsRoomId());
                    }

                    if (mixUserTwoInfo != null && !mixUserTwoInfo.getUid().equals(loginInfo.getUserId())) {
                        presenter.sendGift(loginInfo.getUserId(), mixUserTwoInfo.getUid(), selectedGift.getId(), getWsRoomId());
                    }
                    presenter.sendGift(loginInfo.getUserId(), mSummary.getId(), selectedGift.getId(), getWsRoomId());

                } else if (sengGiftUserId.equals(mSummary.getId())) {
                    presenter.sendGift(loginInfo.getUserId(), sengGiftUserId, selectedGift.getId(), getWsRoomId());
                } else {
                    presenter.sendGift(loginInfo.getUserId(), sengGiftUserId, selectedGift.getId(), getWsRoomId());
                }
            }
        });

        // Privileged send: like the regular pipeline, but the filter also enforces per-type rules
        // before the balance check and sends go through sendTqGift.
        RxView.clicks(mGiftTqSentBtn).throttleFirst(50, TimeUnit.MILLISECONDS).map(new Func1<Void, Gift>() {
            @Override
            public Gift call(Void aVoid) {
                return tabAdapter.fragmentGiftTwo.getSelectedGift();
            }
        }).filter(new Func1<Gift, Boolean>() {
            @Override
            public Boolean call(Gift gift) {

                if (gift == null) {
                    return false;
                } else {
                    long totalBalance = loginInfo.getTotalBalance();
                    int playerCount = 1;
                    if ("666666".equals(sengGiftUserId)) {
                        if (mixUserOneInfo != null && !mixUserOneInfo.getUid().equals(loginInfo.getUserId())) {
                            playerCount++;
                        }
                        if (mixUserTwoInfo != null && !mixUserTwoInfo.getUid().equals(loginInfo.getUserId())) {
                            playerCount++;
                        }
                    }
                    // Type "1" needs VIP; a non-VIP user gets a dialog that can open the VIP page,
                    // and the send is dropped.
                    if (gift.getType().equals("1")) {
                        if (!loginInfo.getIs_vip().equals("1")) {
                            RoomGiftTqDialog roomGiftTqDialog = new RoomGiftTqDialog(BeautyLiveApplication.getContextInstance(), 2, "该特权礼物仅限VIP用户使用");
                            roomGiftTqDialog.setiCallBack(new RoomGiftTqDialog.ICallBack() {
                                @Override
                                public void onClick() {
                                    ActivityJumper.jumpToVipOpenActivity(getContext());
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                            roomGiftTqDialog.show();
                            return false;
                        }
                        if (totalBalance < gift.getPrice() * playerCount) {
                            ShowDialogPay();
                            return false;
                        }
                    } else if (gift.getType().equals("2")) {
                        if (Integer.parseInt(loginInfo.getEmceelevel()) < Integer.parseInt(gift.getLevel())) {
                            RoomGiftTqDialog roomGiftTqDialog = new RoomGiftTqDialog(BeautyLiveApplication.getContextInstance(), 1, "该特权礼物仅限高等级用户使用。");
                            roomGiftTqDialog.show();
                            return false;
                        }
                        if (totalBalance < gift.getPrice() * playerCount) {
                            ShowDialogPay();
                            return false;
                        }
                    } else if (gift.getType().equals("3")) {
                        if (!fans_exists.equals("1")) {
                            ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_fans), 21);
                            clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                                @Override
                                public void onClick() {
                                    if (mPlayerFansPopup == null) {
                                        anchorFansInfo(mSummary.getUid());
                                    } else {
                                        mPlayerFansPopup.show();
                                    }
                                }
                            });
                            clearChatDialog.show();
                            return false;
                        }
                        if (totalBalance < gift.getPrice()) {
                            ShowDialogPay();
                            return false;
                        }
                    } else {
                        if (totalBalance < gift.getPrice() * playerCount) {
                            ShowDialogPay();
                            return false;
                        }
                    }
                    return true;
                }

            }

        }).doOnNext(new Action1<Gift>() {
            @Override
            public void call(Gift aVoid) {
                giftComboCount = 1;
                balance = loginInfo.getTotalBalance();
            }
        }).subscribe(new Action1<Gift>() {
            @Override
            public void call(Gift aVoid) {
                MobclickAgent.onEvent(getActivity(), "liveroom_gift_send");
                selectedGift = aVoid;
                mGiftSent.setVisibility(View.INVISIBLE);
                timer.start();
                rightLowerButton.setVisibility(View.VISIBLE);
                mGiftLay.setVisibility(View.INVISIBLE);
                llOperationBar.setVisibility(View.VISIBLE);
                chat_all_content.setVisibility(View.VISIBLE);
                //判断是否全麦送礼
                if (sengGiftUserId.equals("666666")) {
                    sendPublicMsg("给全麦送出了一个" + selectedGift.getDisplayName());
                    if (mixUserOneInfo != null && !mixUserOneInfo.getUid().equals(loginInfo.getUserId())) {
                        presenter.sendTqGift(loginInfo.getUserId(), mixUserOneInfo.getUid(), selectedGift.getId(), getWsRoomId());
                    }

                    if (mixUserTwoInfo != null && !mixUserTwoInfo.getUid().equals(loginInfo.getUserId())) {
                        presenter.sendTqGift(loginInfo.getUserId(), mixUserTwoInfo.getUid(), selectedGift.getId(), getWsRoomId());
                    }
                    presenter.sendTqGift(loginInfo.getUserId(), mSummary.getId(), selectedGift.getId(), getWsRoomId());

                } else if (sengGiftUserId.equals(mSummary.getId())) {
                    presenter.sendTqGift(loginInfo.getUserId(), sengGiftUserId, selectedGift.getId(), getWsRoomId());
                } else {
                    presenter.sendTqGift(loginInfo.getUserId(), sengGiftUserId, selectedGift.getId(), getWsRoomId());
                }
            }
        });


        // Mount purchase: types "1" and "4" always show an info dialog and stop, type "2" needs
        // VIP and enough coins for the price, and any other type continues to the duration picker.
        RxView.clicks(mGiftZuojiSentBtn).throttleFirst(50, TimeUnit.MILLISECONDS).map(new Func1<Void, Gift>() {

            @Override
            public Gift call(Void aVoid) {
                return tabAdapter.fragmentGiftThere.getSelectedGift();
            }
        }).filter(new Func1<Gift, Boolean>() {
            @Override
            public Boolean call(Gift gift) {

                if (gift == null) {
                    return false;
                } else {
                    long totalBalance = loginInfo.getTotalBalance();
                    if (gift.getType().equals("1")) {
                        ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_zuoqi_vip), 1);
                        clearChatDialog.show();
                        return false;
                    } else if (gift.getType().equals("2")) {
                        if (!loginInfo.getIs_vip().equals("1")) {
                            RoomGiftTqDialog roomGiftTqDialog = new RoomGiftTqDialog(BeautyLiveApplication.getContextInstance(), 3, "开通VIP，立享专属尊贵坐骑");
                            roomGiftTqDialog.setiCallBack(new RoomGiftTqDialog.ICallBack() {
                                @Override
                                public void onClick() {
                                    ActivityJumper.jumpToVipOpenActivity(getContext());
                                }

                                @Override
                                public void onCancel() {
                                }


                            });
                            roomGiftTqDialog.show();
                            return false;
                        }
                        if (totalBalance < gift.getPrice()) {
                            ShowDialogPay();
                            return false;
                        }
                    } else if (gift.getType().equals("4")) {
                        ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_zuoqi_huodong), 1);
                        clearChatDialog.show();
                        return false;
                    }
                    return true;
                }
            }
        }).subscribe(new Action1<Gift>() {
            @Override
            public void call(Gift aVoid) {
                // The picker popup is built once, so its callbacks read zuojiSelectedGift at click
                // time and always use the latest mount; every duration option forwards the chosen
                // day and money to showGiftBuyDialog.
                zuojiSelectedGift = aVoid;
                if (playerGiftZuoqiPopup == null) {
                    playerGiftZuoqiPopup = new PlayerGiftZuoqiPopup(getContext(), new PlayerGiftZuoqiPopup.OnSelectListener() {
                        @Override
                        public void onZuiqiOneSelected(String day, String money) {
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
                playerGiftZuoqiPopup.updateDate(aVoid.getBuy_price_list());
                playerGiftZuoqiPopup.show();
            }
        });

    }

    /**
     * Builds the mic apply popup. Status "2" cancels a pending request through mixAsk, status "3"
     * asks to confirm leaving the seat, and asking to join first dismisses the popup, optionally
     * follows, then requests permissions with code 4, which mPermissionGrant turns into the real
     * request.
     */
    private void initApplyPopup() {
        mixPlayerApplyPopup = new MixPlayerApplyPopup(getContext(), new MixPlayerApplyPopup.setOnCliceListener() {

            @Override
            public void ApplyMixSelected(String status) {
                if (status.equals("2")) {
                    presenter.mixAsk("", status);
                } else if (status.equals("3")) {
                    ShowDialogMsg(1, getContext().getResources().getString(R.string.room_mix_close_tip));
                }
            }

            @Override
            public void AskMixSelected(String status) {
                mixPlayerApplyPopup.dismiss();
                if (status.equals("1")) {
                    hindFollow();
                }
                PermissionUtils.requestPermission(getActivity(), 4, mPermissionGrant);
            }

            @Override
            public void OpenVipSelected() {
                ActivityJumper.jumpToVipOpenActivity(getActivity());
            }


            @Override
            public void AnchorPhoneSelected() {
                showUserInfoDialog(getRoomUserId(), getRoomType());
            }

        });
        // Details are filled only when getMixOtherInfo has already run; that callback also calls
        // this method, so the popup is rebuilt with data then.
        if (mixPlayerOtherInfo != null) {
            mixPlayerApplyPopup.updateApply(anchorInfo, mixPlayerOtherInfo);
        }
    }


    /**
     * Only valid after initApplyPopup; callers check for null and build the popup first.
     */
    private void showPlayerApplyPopup() {
        if (anchorInfo.getIs_attention().equals("0")) {
            mixPlayerApplyPopup.showFollow();
        }

        mixPlayerApplyPopup.show();
    }

    /**
     * Records a guest on seat 1 or 2, asks the server whether the user follows them (answered in
     * onSuccess as type 3 or 4), and fills the seat label and that guest's gift-target row.
     */
    private void gifUserInfo(int index, SystemWelcome systemWelcome) {
        if (index == 1) {
            mixUserOneInfo = systemWelcome;
            presenter.isFollow(3, mixUserOneInfo.getUid());
            tv_user_name_one.setText(systemWelcome.getNickname());
            rl_user_content_one.setVisibility(View.VISIBLE);
            ll_mix_gift_two.setVisibility(View.VISIBLE);
            image_user_one.setVisibility(View.GONE);
            tv_mix_gift_two.setText(systemWelcome.getNickname());

            Glide.with(context).load(SourceFactory.wrapPathToUcloudUri(systemWelcome.getAli_avatar())).bitmapTransform(new CropCircleTransformation(context)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(image_mix_gift_two);

        } else if (index == 2) {
            mixUserTwoInfo = systemWelcome;
            presenter.isFollow(4, mixUserTwoInfo.getUid());
            tv_user_name_two.setText(systemWelcome.getNickname());
            rl_user_content_two.setVisibility(View.VISIBLE);
            ll_mix_gift_three.setVisibility(View.VISIBLE);
            image_user_two.setVisibility(View.GONE);
            tv_mix_gift_three.setText(systemWelcome.getNickname());
            Glide.with(context).load(SourceFactory.wrapPathToUcloudUri(systemWelcome.getAli_avatar())).bitmapTransform(new CropCircleTransformation(context)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(image_mix_gift_three);
        }
    }

    /**
     * Selects a gift target: 1 is the anchor, 2 seat one, 3 seat two. It highlights that row,
     * resets the others, sets sengGiftUserId and shows the follow button only when not yet
     * following. Indexes 2 and 3 dereference the seat's info, so that seat must be occupied.
     */
    private void updateGiftUserInfo(int index) {
        ll_mix_alluser_info.setVisibility(View.GONE);
        image_gift_mix_tip.setBackgroundResource(R.drawable.ic_room_gift_mix_tip2);
        if (index == 1) {
            tv_gift_user_name.setText(anchorInfo.getNickname());
            tv_mix_gift_one.setTextColor(getResources().getColor(R.color.rgb_FF8800));
            ll_mix_gift_one.setBackgroundResource(R.drawable.shape_gift_mix_2);
            tv_mix_gift_five.setTextColor(getResources().getColor(R.color.rgb_333333));
            ll_mix_gift_five.setBackgroundResource(R.drawable.shape_gift_mix_3);
            tv_mix_gift_two.setTextColor(getResources().getColor(R.color.rgb_333333));
            ll_mix_gift_two.setBackgroundResource(R.color.white);
            tv_mix_gift_three.setTextColor(getResources().getColor(R.color.rgb_333333));
            ll_mix_gift_three.setBackgroundResource(R.color.white);

            image_gift_pos.setBackgroundResource(R.drawable.icon_gift_pos_main);

            image_mix_gift_ziliao.setVisibility(View.VISIBLE);

            sengGiftUserId = mSummary.getId();

            if (anchorInfo.getIs_attention().equals("1")) {
                image_mix_gift_follow.setVisibility(View.GONE);
            } else {
                image_mix_gift_follow.setVisibility(View.VISIBLE);
            }
            Glide.with(context).load(SourceFactory.wrapPathToUcloudUri(anchorInfo.getAvatar())).bitmapTransform(new CropCircleTransformation(context)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(image_gift_phone);
        } else if (index == 2) {
            tv_gift_user_name.setText(mixUserOneInfo.getNickname());
            tv_mix_gift_two.setTextColor(getResources().getColor(R.color.rgb_FF8800));
            ll_mix_gift_two.setBackgroundResource(R.color.view_ed);
            tv_mix_gift_five.setTextColor(getResources().getColor(R.color.rgb_333333));
            ll_mix_gift_five.setBackgroundResource(R.drawable.shape_gift_mix_3);
            tv_mix_gift_one.setTextColor(getResources().getColor(R.color.rgb_333333));
            ll_mix_gift_one.setBackgroundResource(R.drawable.shape_gift_mix_1);
            tv_mix_gift_three.setTextColor(getResources().getColor(R.color.rgb_333333));
            ll_mix_gift_three.setBackgroundResource(R.color.white);

            image_gift_pos.setBackgroundResource(R.drawable.icon_gift_pos_one);
            image_mix_gift_ziliao.setVisibility(View.VISIBLE);
            sengGiftUserId = mixUserOneInfo.getUid();

            if (mixUserOneInfo.getIsfollow().equals("1")) {
                image_mix_gift_follow.setVisibility(View.GONE);
            } else {
                image_mix_gift_follow.setVisibility(View.VISIBLE);
            }
            Glide.with(context).load(SourceFactory.wrapPathToUcloudUri(mixUserOneInfo.getAli_avatar())).bitmapTransform(new CropCircleTransformation(context)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(image_gift_phone);
        } else if (index == 3) {
            tv_gift_user_name.setText(mixUserTwoInfo.getNickname());
            tv_mix_gift_three.setTextColor(getResources().getColor(R.color.rgb_FF8800));
            ll_mix_gift_three.setBackgroundResource(R.color.view_ed);
            tv_mix_gift_five.setTextColor(getResources().getColor(R.color.rgb_333333));
            ll_mix_gift_five.setBackgroundResource(R.drawable.shape_gift_mix_3);
            tv_mix_gift_two.setTextColor(getResources().getColor(R.color.rgb_333333));
            ll_mix_gift_two.setBackgroundResource(R.color.white);
            tv_mix_gift_one.setTextColor(getResources().getColor(R.color.rgb_333333));
            ll_mix_gift_one.setBackgroundResource(R.drawable.shape_gift_mix_1);

            image_gift_pos.setBackgroundResource(R.drawable.icon_gift_pos_two);
            image_mix_gift_ziliao.setVisibility(View.VISIBLE);

            sengGiftUserId = mixUserTwoInfo.getUid();

            if (mixUserTwoInfo.getIsfollow().equals("1")) {
                image_mix_gift_follow.setVisibility(View.GONE);
            } else {
                image_mix_gift_follow.setVisibility(View.VISIBLE);
            }
            Glide.with(context).load(SourceFactory.wrapPathToUcloudUri(mixUserTwoInfo.getAli_avatar())).bitmapTransform(new CropCircleTransformation(context)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(image_gift_phone);
        }
    }

    /**
     * Stores the mic settings, marks the mic free when the coin cost is empty or "0", and rebuilds
     * the apply popup with them. With fewer than two guests seated, rooms with is_msg_live 1
     * request permissions straight away; others show a join dialog whose button does the same.
     */
    @Override
    public void getMixOtherInfo(MixPlayerOtherInfo info) {
        mixPlayerOtherInfo = info;
        if (TextUtils.isEmpty(info.getLine_coin()) || info.getLine_coin().equals("0")) {
            tvLianmaiHead.setText("限免");
        }
        initApplyPopup();

        if (anchorInfo.getSubUsers().size() != 2) {
            if (mSummary.getIs_msg_live() == 1) {
                PermissionUtils.requestPermission(getActivity(), 4, mPermissionGrant);
            } else {
                mixPlayerJionRoomDialog = new MixPlayerJionRoomDialog(getActivity());
                mixPlayerJionRoomDialog.setiCallBack(new MixPlayerJionRoomDialog.ICallBack() {
                    @Override
                    public void onClick() {
                        PermissionUtils.requestPermission(getActivity(), 4, mPermissionGrant);
                    }
                });
                mixPlayerJionRoomDialog.show();
                mixPlayerJionRoomDialog.updateInfo(anchorInfo.getAvatar(), info.getLine_coin());
            }
        }
    }

    /**
     * Shows the fan-club popup, built once. Option 1 lists members, option 2 shows the rules
     * (fetched once; the reply in onSuccess type 5 builds that popup), and option 3 joins the
     * club, answered in onSuccess type 6.
     */
    @Override
    public void getAnchorFansInfo(RoomAnchorInfoFansInfo infoFansInfo) {
        if (mPlayerFansPopup == null) {
            mPlayerFansPopup = new PlayerFansPopup(getContext(), true, new PlayerFansPopup.setOnCliceListener() {
                @Override
                public void isOpenFansSelected(int mIsOpenIndex) {
                    if (mIsOpenIndex == 1) {
                        loadFansList(mSummary.getUid());
                    } else if (mIsOpenIndex == 2) {
                        if (mRoomGuizePopup == null) {
                            presenter.getExplainStr();
                        } else {
                            if (!mRoomGuizePopup.isShowing()) {
                                mRoomGuizePopup.show();
                            }
                        }
                    } else if (mIsOpenIndex == 3) {
                        presenter.userAddFans(mSummary.getUid());
                    }
                }
            });
        }

        // Caches the title that the member list popup shows when getFansList first builds it.
        fansTitle = infoFansInfo.getNickname() + "的粉丝团（" + infoFansInfo.getNumber() + "人）";
        fans_level = infoFansInfo.getLevel();
        mPlayerFansPopup.updateInfo(infoFansInfo);
        if (!mPlayerFansPopup.isShowing()) {
            mPlayerFansPopup.show();
        }

    }

    /**
     * Handles someone taking a seat. If it is the local user, playback moves from the CDN stream
     * to a TRTC call: enterRoom must run before any startRemoteView or startLocalPreview, the
     * anchor's stream goes to textureView, the user's own camera to their seat, and an already
     * seated guest to the other seat. The all-seats gift option is hidden while on mic.
     */
    public void mikeMix(SystemWelcome systemWelcome) {

        if (systemWelcome.getUid().equals(loginInfo.getUserId())) {
            tvLianmaiHead.setVisibility(View.GONE);

            image_lianmai_head.setBackgroundResource(R.drawable.icon_mix_status_two);
            isMixAsk = true;
            enterRoom();
            mCdnPlayManager.stopPlay();
            ll_mix_gift_five.setVisibility(View.GONE);
            mVideoView.setVisibility(View.GONE);
            //主播流视频
            textureView.setVisibility(View.VISIBLE);
            mTRTCCloud.startRemoteView(mSummary.getUid(), textureView);
            //处理自己流视频
            if (systemWelcome.getPosition().equals("1")) {
                image_user_one.setVisibility(View.GONE);
                textureView_one.setVisibility(View.VISIBLE);
                rl_user_content_one.setVisibility(View.VISIBLE);
                image_user_follow_one.setVisibility(View.GONE);
                mixUserOneInfo = systemWelcome;
                tv_user_name_one.setText(mixUserOneInfo.getNickname());
                mTRTCCloud.startLocalPreview(true, textureView_one);
                if (mixUserTwoInfo != null) {
                    textureView_two.setVisibility(View.VISIBLE);
                    mTRTCCloud.startRemoteView(mixUserTwoInfo.getUid(), textureView_two);
                }

            } else if (systemWelcome.getPosition().equals("2")) {
                image_user_two.setVisibility(View.GONE);
                rl_user_content_two.setVisibility(View.VISIBLE);
                textureView_two.setVisibility(View.VISIBLE);
                image_user_follow_two.setVisibility(View.GONE);
                tv_user_name_two.setText(systemWelcome.getNickname());
                mixUserTwoInfo = systemWelcome;
                mTRTCCloud.startLocalPreview(true, textureView_two);
                if (mixUserOneInfo != null) {
                    textureView_one.setVisibility(View.VISIBLE);
                    mTRTCCloud.startRemoteView(mixUserOneInfo.getUid(), textureView_one);
                }
            }

            presenter.upSuccess("");
            mixPlayerApplyPopup.apply_success();
        } else {
            if (systemWelcome.getPosition().equals("1")) {
                gifUserInfo(1, systemWelcome);
                if (isMixAsk) {
                    textureView_one.setVisibility(View.VISIBLE);
                    mTRTCCloud.startRemoteView(systemWelcome.getUid(), textureView_one);
                } else {
                    textureView_one.setVisibility(View.GONE);
                }
            } else if (systemWelcome.getPosition().equals("2")) {
                gifUserInfo(2, systemWelcome);
                if (isMixAsk) {
                    textureView_two.setVisibility(View.VISIBLE);
                    mTRTCCloud.startRemoteView(systemWelcome.getUid(), textureView_two);
                } else {
                    textureView_two.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Joins the TRTC room that is keyed by the anchor's uid, so a non-numeric uid would make
     * parseInt throw. The anchor role lets this viewer publish; mirroring is set before entering,
     * and local audio starts afterwards.
     */
    private void enterRoom() {
        if (mTRTCCloud == null) {
            mTRTCCloud = TRTCCloud.sharedInstance(getActivity());
        }
        mTRTCParams = new TRTCCloudDef.TRTCParams();
        mTRTCParams.sdkAppId = TRTC_SDK_APP_ID;
        mTRTCParams.userId = loginInfo.getUserId();
        mTRTCParams.userSig = GenerateTestUserSig.genTestUserSig(loginInfo.getUserId());
        mTRTCParams.roomId = Integer.parseInt(mSummary.getUid());
        mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor;
        mTRTCCloud.setVideoEncoderMirror(true);
        mTRTCCloud.setLocalViewMirror(TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE);
        mTRTCCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        mTRTCCloud.startLocalAudio();
    }

    /**
     * Handles someone leaving a seat. If they were the gift target, the target falls back to the
     * anchor before the seat is cleared.
     */
    public void mikeKick(SystemWelcome systemWelcome) {
        if (systemWelcome.getUid().equals(sengGiftUserId)) {
            updateGiftUserInfo(1);
        }
        if (systemWelcome.getPosition().equals("1")) {
            image_user_one.setVisibility(View.VISIBLE);
            textureView_one.setVisibility(View.GONE);
            rl_user_content_one.setVisibility(View.GONE);
            ll_mix_gift_two.setVisibility(View.GONE);
            mixUserOneInfo = null;
        } else if (systemWelcome.getPosition().equals("2")) {
            image_user_two.setVisibility(View.VISIBLE);
            textureView_two.setVisibility(View.GONE);
            rl_user_content_two.setVisibility(View.GONE);
            ll_mix_gift_three.setVisibility(View.GONE);
            mixUserTwoInfo = null;
        }

        //关闭自己视频
        if (systemWelcome.getUid().equals(loginInfo.getUserId())) {
            isMixAsk = false;

            textureView_one.setVisibility(View.GONE);
            textureView_two.setVisibility(View.GONE);
            ll_mix_gift_five.setVisibility(View.VISIBLE);
            tvLianmaiHead.setVisibility(View.VISIBLE);
            tvLianmaiHead.setText("上麦");
            image_lianmai_head.setBackgroundResource(R.drawable.icon_mix_status_one);

            mCdnPlayManager.startPlay();
            TRTCFinish();
            textureView.setVisibility(View.GONE);
            mVideoView.setVisibility(View.VISIBLE);
            mixPlayerApplyPopup.apply_cancle();

            if (getActivity() != null) {
                mixPlayerEndDialog = new MixPlayerEndDialog(getActivity());
                mixPlayerEndDialog.show();
                mixPlayerEndDialog.setiCallBack(new MixPlayerEndDialog.ICallBack() {
                    @Override
                    public void onClick(boolean isfollow) {
                        if (anchorInfo.getIs_attention().equals("0")) {
                            if (isfollow) {
                                hindFollow();
                            }
                        }
                        if (isCloseBtn) {
                            ((MixRoomActivity) getActivity()).exitLiveRoom(getRoomType() != 1);
                        }
                    }


                });

                mixPlayerEndDialog.updateInfo(!anchorInfo.getIs_attention().equals("0"), systemWelcome.getInc_coin(), systemWelcome.getAudiencenum());
            }
        }
    }

    /**
     * Leaves the call and destroys the shared TRTC instance; nulling the field makes repeat calls
     * do nothing and makes the next enterRoom get a fresh instance.
     */
    public void TRTCFinish() {

        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.stopPublishing();
            mTRTCCloud.exitRoom();

            mTRTCCloud = null;
            TRTCCloud.destroySharedInstance();
        }
    }

    private CountDownTimer mixAskTimer;

    /**
     * Handles an anchor invitation meant for the local user. A 15-second timer refuses
     * automatically when it runs out, and each new invitation restarts it. Accepting cancels the
     * timer, optionally follows, and takes the seat through mikeUp; the dialog's OpenVipSelected
     * callback is used as the decline and refuses at once.
     */
    public void inviteMix(SystemWelcome systemWelcome) {
        if (systemWelcome.getUid().equals(loginInfo.getUserId())) {
            if (mixAskTimer == null) {
                mixAskTimer = new CountDownTimer(15000, 1000) {

                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        mixPlayerInviteDialog.dismiss();
                        presenter.askRefuse(getRoomUserId());

                    }
                };
                mixAskTimer.start();
            } else {
                mixAskTimer.cancel();
                mixAskTimer.start();
            }

            // The dialog is built once; later invitations only re-show it, so its anchor details
            // come from the first build.
            if (mixPlayerInviteDialog == null) {
                mixPlayerInviteDialog = new MixPlayerInviteDialog(getActivity());
                mixPlayerInviteDialog.show();
                mixPlayerInviteDialog.setiCallBack(new MixPlayerInviteDialog.setOnCliceListener() {
                    @Override
                    public void ApplyMixSelected(String status) {
                        mixPlayerInviteDialog.dismiss();
                        mixAskTimer.cancel();
                        if (status.equals("1")) {
                            hindFollow();
                        }
                        presenter.mikeUp(getRoomUserId());
                    }

                    @Override
                    public void AnchorPhoneSelected() {

                    }

                    @Override
                    public void OpenVipSelected() {
                        mixPlayerInviteDialog.dismiss();
                        mixAskTimer.cancel();
                        presenter.askRefuse(getRoomUserId());
                    }
                });
                mixPlayerInviteDialog.updateApply(anchorInfo, mixPlayerOtherInfo);

            } else {
                mixPlayerInviteDialog.show();
            }
            if (mixPlayerJionRoomDialog != null) {
                if (mixPlayerJionRoomDialog.isShowing()) {
                    mixPlayerJionRoomDialog.dismiss();
                }
            }

        }
    }

    /**
     * Runs after the chat room joins; its reply arrives in getMixOtherInfo.
     */
    public void joinChatRoomSuccess() {
        presenter.getMixOtherInfo("");

    }


    /**
     * Builds the full-screen finish dialog by stretching its window to match the parent with no
     * padding; either action closes the room activity, and one opens the anchor's profile first.
     */
    public void initOffDialog() {
        mFinishInfoDialog = new RoomFinishDialog((MixRoomActivity) getActivity(), getRoomUserId(), getRoomType(), mSummary.getNickname(), mSummary.getAvatar());

        Window dialogWindow = mFinishInfoDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        mFinishInfoDialog.setListener(new RoomFinishDialog.FinishDialogListener() {
            @Override
            public void onFinish() {
                ((MixRoomActivity) getActivity()).finishRoomActivity();
            }

            @Override
            public void onFinishToOther() {
                ActivityJumper.JumpToOtherUser(getActivity(), getRoomUserId());
                ((MixRoomActivity) getActivity()).finishRoomActivity();
            }
        });
    }

    private void showRank() {
        if (mSummary != null) {
            ActivityJumper.jumpToWatch(getActivity(), mSummary.getId());
        }
    }

    /**
     * Copies the sender, gift and combo count from a socket gift message into the action object
     * used to display it.
     */
    public SendGiftAction adapter(SendGiftMsg gift) {
        SendGiftAction action = new SendGiftAction();
        action.setAvatar(gift.getFromUserAvatar());
        action.setFromUid(gift.getFromUserId());
        action.setCombo(gift.getGift_count());
        action.setNickname(gift.getFromUserName());
        action.setGiftIcon(gift.getGiftIcon());
        action.setGiftName(gift.getGiftName());
        return action;
    }

    /**
     * Accepts the server balance as a decimal string; an empty value is ignored, and a non-numeric
     * value would make Long.parseLong throw. The new balance is persisted so other screens read
     * it.
     */
    @Override
    public void getCoinbalance(String money) {
        if (!TextUtils.isEmpty(money)) {

            balance = Long.parseLong(money);
            loginInfo.setTotalBalance(balance);
            LocalDataManager.getInstance().saveLoginInfo(loginInfo);
            mChargeTv.setText(String.valueOf(balance));
        }
    }

    /**
     * Presenter success results by type: 1 is a mount purchase with the new balance in msg; 2 is a
     * mic request ("1" applied, "2" cancelled) with the balance in coinBalance; 3 and 4 are follow
     * states for seats one and two; 5 is the rules text; 6 is a fan-club join.
     */
    @Override
    public void onSuccess(int type, String msg, String coinBalance) {
        if (type == 1) {
            if (!TextUtils.isEmpty(msg)) {
                toastShort("购买成功");
                balance = Long.parseLong(msg);
                loginInfo.setTotalBalance(balance);
                LocalDataManager.getInstance().saveLoginInfo(loginInfo);
                mChargeTv.setText(String.valueOf(balance));
            }
            return;
        } else if (type == 2) {
            if (msg.equals("1")) {
                mixPlayerApplyPopup.apply_mix();
                tvLianmaiHead.setText("等待中");
                toastShort("申请成功，等待主播翻牌");

            } else if (msg.equals("2")) {
                toastShort("取消成功");
                mixPlayerApplyPopup.apply_cancle();
                tvLianmaiHead.setText("上麦");

            }
            balance = Long.parseLong(coinBalance);
            loginInfo.setTotalBalance(balance);
            LocalDataManager.getInstance().saveLoginInfo(loginInfo);
            mChargeTv.setText(String.valueOf(balance));

        } else if (type == 3) {
            if (msg.equals("1")) {
                image_user_follow_one.setVisibility(View.GONE);
            } else {
                image_user_follow_one.setVisibility(View.VISIBLE);
            }

            // Assumes seat one is still occupied when the follow reply for it arrives.
            mixUserOneInfo.setIsfollow(msg);

        } else if (type == 4) {
            if (msg.equals("1")) {
                image_user_follow_two.setVisibility(View.GONE);
            } else {
                image_user_follow_two.setVisibility(View.VISIBLE);
            }
            mixUserTwoInfo.setIsfollow(msg);

        } else if (type == 5) {
            mRoomGuizePopup = new RoomGuizePopup(getContext(), 2, msg);
            mRoomGuizePopup.show();
        } else if (type == 6) {
            toastShort("已加入该粉丝团");
            anchorFansInfo(mSummary.getUid());
            fans_exists = "1";
            hindFollow();
        }
    }

    /**
     * Type 2 failures are treated as a lack of coins and open the top-up dialog.
     */
    @Override
    public void onDataFailure(int type) {
        if (type == 2) {
            ShowDialogPay();
        }
    }

    /**
     * Called once the playback URL is loaded; the CDN player is created only here, so methods that
     * use it need this to have run first.
     */
    @Override
    public void onPlaybackReady(String url) {
        mCdnPlayManager = new CdnPlayManager(mVideoView, itxLivePlayListener);
        mCdnPlayManager.initPlayUrl(url);
        mCdnPlayManager.startPlay();
    }

    private ITXLivePlayListener itxLivePlayListener = new ITXLivePlayListener() {
        @Override
        public void onPlayEvent(int event, Bundle bundle) {
            // playback has started
            if (event == 2004) {
                rl_loading.setVisibility(View.GONE);
                room_total_rank.setVisibility(View.VISIBLE);
                getbanner(mSummary.getUid());

            } else if (event < 0) {
                if (mFinishInfoDialog != null && !mFinishInfoDialog.isShowing()) {
                    mFinishInfoDialog.show();
                    mFinishInfoDialog.updateTitle(exit_msg);
                }
            }
        }

        @Override
        public void onNetStatus(Bundle bundle) {
        }
    };

    /**
     * Closes every overlay: the share and gift panels hide and the operation bar and chat return.
     */
    @Override
    protected void onRootClickAction() {
        super.onRootClickAction();
        hideShareLayout();
        llOperationBar.setVisibility(View.VISIBLE);
        mGiftLay.setVisibility(View.INVISIBLE);
        chat_all_content.setVisibility(View.VISIBLE);
    }

    /**
     * With greenrobot EventBus this name means delivery on the main thread; any non-empty message
     * closes the overlays.
     */
    public void onEventMainThread(Eventgif gifmsg) {
        if (!TextUtils.isEmpty(gifmsg.getMsg())) {
            onRootClickAction();
        }
    }

    /**
     * Room events by index: "2" is a share result, with "1" success, "2" failure and "3" cancel;
     * "vod" and "voicechat" pause the CDN stream; "vip" reloads the balance from loginInfo; "laba"
     * updates the broadcast banner.
     */
    public void onEvent(EventRoom message) {
        if (message.getIndex().equals("2")) {
            if (message.getMessage().equals("1")) {
                // A successful share is reported with a signature hashed from the user id and
                // share channel, then reported again by room owner id.
                String ketStr = MD5(loginInfo.getUserId(), message.getShareway());
                presenter.sendShare(loginInfo.getUserId(), message.getShareway(), "", ketStr, mSummary.getCurrentRoomNum());
                presenter.sendShare(getRoomUserId());
            } else if (message.getMessage().equals("2")) {
                toastShort("分享失败");
            } else if (message.getMessage().equals("3")) {
                toastShort("取消分享");
            }
        } else if (message.getIndex().equals("vod")) {
            mCdnPlayManager.pausePlay();
        } else if ("voicechat".equals(message.getIndex())) {
            mCdnPlayManager.pausePlay();
        } else if ("vip".equals(message.getIndex())) {
            balance = loginInfo.getTotalBalance();
            mChargeTv.setText(String.valueOf(balance));
        } else if (message.getIndex().equals("laba")) {
            updateLaba(message.getMessage());
        }

    }

    /**
     * Hashes userid, shareway and the key concatenated in that order; the server side must combine
     * the same parts in the same order.
     */
    public String MD5(String userid, String shareway) {
        String secret_key = "SHARE_SECRET_KEY_PLACEHOLDER";
        String md5 = userid + shareway + secret_key;
        return MD5.md5(md5);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored balance on return, since the wallet or VIP screens may have changed
        // it.
        long totalBalance = loginInfo.getTotalBalance();
        mChargeTv.setText(String.valueOf(totalBalance));
        MobclickAgent.onPageStart("PlayerFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PlayerFragment");
    }

    /**
     * Releases everything started in this fragment: EventBus, the follow and invite timers, open
     * dialogs, the CDN player, the TRTC session and the presenter's subscriptions.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (startFollowTimer != null) {
            startFollowTimer.cancel();
        }
        if (mixAskTimer != null) {
            mixAskTimer.cancel();
        }
        if (mFinishInfoDialog != null) {
            if (mFinishInfoDialog.isShowing()) {
                mFinishInfoDialog.dismiss();
            }
        }
        if (mixPlayerApplyPopup != null) {
            if (mixPlayerApplyPopup.isShowing()) {
                mixPlayerApplyPopup.dismiss();
            }
        }
        if (mixPlayerInviteDialog != null) {
            if (mixPlayerInviteDialog.isShowing()) {
                mixPlayerInviteDialog.dismiss();
            }
        }
        if (mixPlayerEndDialog != null) {
            if (mixPlayerEndDialog.isShowing()) {
                mixPlayerEndDialog.dismiss();
            }
        }
        if (mCdnPlayManager != null) {
            mCdnPlayManager.destroy();
        }
        TRTCFinish();

        presenter.unsubscribeTasks();
    }

    @Override
    protected void parseArguments(Bundle args) {
        // Rejects viewing one's own room by comparing the logged-in user id with the anchor id and
        // closing the activity on a match.
        mSummary = args.getParcelable(ARG_ANCHOR_SUMMARY);
        if (mSummary == null) {
            toastShort(R.string.msg_argument_error);
        }
        String userID = LocalDataManager.getInstance().getLoginInfo().getUserId();
        if (userID.equals(mSummary.getId())) {
            toastShort("你不能观看自己的直播");
            ((MixRoomActivity) getActivity()).finishRoomActivity();
        }

    }

    @Override
    protected String getWsRoomId() {
        return mSummary.getCurrentRoomNum();
    }

    @Override
    protected String getRoomUserId() {
        return mSummary.getId();
    }

    @Override
    protected int getRoomType() {
        return 1;
    }

    @Override
    protected String getis_oneself() {
        return "0";
    }

    @Override
    public void showdate() {

    }


    /**
     * Builds the finish dialog on first use and never shows it twice at once.
     */
    public void showFinishDialog() {
        if (mFinishInfoDialog == null) {
            initOffDialog();
        }
        if (!mFinishInfoDialog.isShowing()) {
            mFinishInfoDialog.show();
        }
    }

    /**
     * Follows the room anchor: it cancels the follow prompt timer, hides the follow button, sends
     * starUser, marks the anchor as followed, and hides follow options in the mic dialogs. If the
     * anchor's fan club is active (both flags "1"), the same button comes back as the fan-club
     * entry.
     */
    private void hindFollow() {
        if (startFollowTimer != null) {
            startFollowTimer.cancel();
        }
        room_guanzhu.setVisibility(View.GONE);
        presenter.starUser(getRoomUserId());
        anchorInfo.setIs_attention("1");
        if (mixPlayerInviteDialog != null) {
            mixPlayerInviteDialog.hindFollow();
        }
        if (mixPlayerApplyPopup != null) {
            mixPlayerApplyPopup.hindFollow();
        }
        if (mSummary.getFans_admin_status().equals("1") && mSummary.getFans_status().equals("1")) {
            room_guanzhu.setBackgroundResource(R.drawable.icon_create_fans);
            room_guanzhu.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Checks the mount's price argument against the stored balance before asking for confirmation;
     * on confirm the chosen day and money go to buyZuoji, and the result comes back in onSuccess
     * type 1.
     */
    public void showGiftBuyDialog(final String day, final String money, String name, final long price, final String mounts_id) {
        if (loginInfo.getTotalBalance() < price) {
            ShowDialogPay();
            return;
        }
        ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getString(R.string.room_live_gift_zuoqi_pay, day, name, money), 14);
        clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
            @Override
            public void onClick() {
                presenter.buyZuoji(loginInfo.getUserId(), mSummary.getId(), day, money, mounts_id);
            }
        });
        clearChatDialog.show();
    }

    private void ShowDialogPay() {
        String content = getContext().getResources().getString(R.string.room_live_gift_money);
        ClearChatDialog sub_clearChatDialog = new ClearChatDialog(getContext(), content, 15);
        sub_clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {

            @Override
            public void onClick() {
                ActivityJumper.jumpTomeWallet(getActivity());
            }
        });
        sub_clearChatDialog.show();
    }

    /**
     * Confirmation before leaving the mic: index 1 only goes down, index 2 also sets isCloseBtn so
     * mikeKick closes the room afterwards.
     */
    private void ShowDialogMsg(final int index, String msg) {
        ClearChatDialog pan_clearChatDialog = new ClearChatDialog(getContext(), msg, 2);
        pan_clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {

            @Override
            public void onClick() {

                if (index == 1) {
                    presenter.mikeDown("");
                } else if (index == 2) {
                    isCloseBtn = true;
                    presenter.mikeDown("");
                }
            }
        });
        pan_clearChatDialog.show();
    }

    /**
     * Leaving while seated must go through mic-down first, so the room closes from mikeKick's end
     * dialog; otherwise exitLiveRoom runs directly.
     */
    public void exitIsMix() {

        if (isMixAsk) {
            ShowDialogMsg(2, getContext().getResources().getString(R.string.room_mix_close_tip));
        } else {
            exitLiveRoom();
        }
    }

    /**
     * Compares whole seconds, so a start at 1,000,500 ms and an exit at 1,012,400 ms give 1012 −
     * 1000 = 12, which is over 10; only then, with the follow button visible and the anchor not
     * followed, does the exit dialog path run instead of closing at once.
     */
    public void exitLiveRoom() {
        long CurrentTimeMillis = System.currentTimeMillis();
        long time = CurrentTimeMillis / 1000 - initCurrentTimeMillis / 1000;
        if (time > 10) {
            if (room_guanzhu.getVisibility() == View.VISIBLE) {
                if (anchorInfo != null) {
                    if (!anchorInfo.getIs_attention().equals("1")) {
                        PlayerUserExitDilag pandaExitDilag = new PlayerUserExitDilag(getContext());
                        pandaExitDilag.setiCallBack(new PlayerUserExitDilag.setOnCliceListener() {
                            @Override
                            public void PlayerUserExitSelected(int Type) {
                                if (Type == 1) {
                                    ((MixRoomActivity) getActivity()).finishRoomActivity();
                                } else if (Type == 2) {
                                    presenter.starUser(getRoomUserId());
                                    ((MixRoomActivity) getActivity()).finishRoomActivity();
                                }
                            }
                        });
                        pandaExitDilag.updateInfo(anchorInfo);
                        return;
                    }
                }
            }
        }
        ((MixRoomActivity) getActivity()).finishRoomActivity();
    }

    /**
     * Blurs an image through Fresco's box-blur postprocessor and reuses the view's old controller;
     * any exception while building is printed and the view is left as it was.
     */
    public static void showUrlBlur(SimpleDraweeView img, Uri url, int pro) {
        Uri uri = url;
        try {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(uri)
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(pro))
                    .build();
            PipelineDraweeControllerBuilder mControllerBuilder = Fresco.newDraweeControllerBuilder();
            mControllerBuilder.setOldController(img.getController());
            mControllerBuilder.setImageRequest(request);
            DraweeController mDraweeController = mControllerBuilder.build();
            img.setController(mDraweeController);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initVideoView() {
    }

    /**
     * Permission request code 4 comes from the mic join paths; once granted, it sends the actual
     * mic request and closes the join dialog if it is showing.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 4:
                    presenter.mixAsk(mSummary.getId(), "1");
                    if (mixPlayerJionRoomDialog != null) {
                        if (mixPlayerJionRoomDialog.isShowing()) {
                            mixPlayerJionRoomDialog.dismiss();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Combo window: for 3 seconds, ticking every 200 ms, the gift grids and camera button are
     * locked and the combo button steps through countdown drawables.
     */
    private CountDownTimer timer = new CountDownTimer(3000, 200) {
        @Override
        public void onTick(long millisUntilFinished) {
            tabAdapter.fragmentGiftOne.GiftClick(false);
            tabAdapter.fragmentGiftTwo.GiftClick(false);
            imgbtnCamera.setEnabled(false);
            // Frame index from the time left: 2999 ms gives 14 + 1 = 15 and 199 ms gives 0 + 1 =
            // 1, selecting drawable "sel_gift_send_" plus that number.
            int k = (int) (millisUntilFinished / 200 + 1);
            int id = context.getResources().getIdentifier("sel_gift_send_" + k, "drawable", context.getPackageName());
            rightLowerButton.setBackgroundResource(id);
        }

        @Override
        public void onFinish() {
            long totalBalance = loginInfo.getTotalBalance();
            // Caps the combo by affordability: with 95 coins, a price of 10 and 3 combos, i is 9
            // and finalCombo is 3, so the stored balance drops to 65.
            int i = (int) (totalBalance / selectedGift.getPrice());
            // 最多送礼数量 和总数取最小的一个
            finalCombo = giftComboCount > i ? i : giftComboCount;
            rightLowerButton.setVisibility(View.INVISIBLE);
            long coin_balance = totalBalance - finalCombo * selectedGift.getPrice();
            loginInfo.setTotalBalance(coin_balance);
            LocalDataManager.getInstance().saveLoginInfo(loginInfo);
            tabAdapter.fragmentGiftOne.GiftClick(true);
            tabAdapter.fragmentGiftTwo.GiftClick(true);
            imgbtnCamera.setEnabled(true);
            mGiftSent.setVisibility(View.VISIBLE);
        }
    };
}
