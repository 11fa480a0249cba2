/*
 * Shows another user's home page. init reads the uid and whether to show the bottom bar (never on
 * one's own page), builds the header, the four tab fragments and the bottom-bar actions, and after
 * the pager has added the fragments requests the profile with album and the first page of recent
 * posts from OtherUserPresenter. Answers come back through the OtherUserInterface callbacks, which
 * pass them on to the header and to the home and photo fragments kept in fields. The fragments in
 * turn call public methods here to load more, hide or show the bottom bar, play voice clips and
 * start a voice call. Follow state also changes through EventBus FollowResult events while the
 * page is registered.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.Anonymous;
import com.pridatra.show.ui.data.bean.FollowResult;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.OrderPhoneEntity;
import com.pridatra.show.ui.data.bean.ServerInfo;
import com.pridatra.show.ui.data.bean.VoiceMsg;
import com.pridatra.show.ui.data.bean.VoiceStatus;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.user_otheruser.LatestNewsBean;
import com.pridatra.show.ui.data.bean.user_otheruser.OtherUserBean;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.chat.ChatUiActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruser.presenter.OtherUserPresenter;
import com.pridatra.show.ui.presentation.ui.widget.LocalSlidingTabLayout;
import com.pridatra.show.ui.presentation.ui.widget.VoiceSureDialog;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.MediaPlayerUtil;

import java.util.List;

import io.rong.eventbus.EventBus;
import io.rong.imlib.model.Conversation;

/**
 * A user's home page (V1): header, tabs 动态 / 资料 / 相册 / 服务 and a bottom bar (follow, chat,
 * like). The tab fragments reach back here for paging, the bottom bar and voice clips.
 */
public class OtherUserActivity extends BaseActivity implements OtherUserInterface,
        UserHomePagePhotoFragment.OnFragmentCallBack {
    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_SHOW_BOTTOM = "showBottom";
    private static final String EXTRA_TAB = "tab";
    /** Tab codes the callers pass: 11 recent news, 10 album, 12 services; anything else opens the first tab. */
    private static final int TAB_ALBUM = 10, TAB_NEWS = 11, TAB_SERVICE = 12;

    /**
     * Public so the tab fragments can show or hide the loading cover.
     */
    public LoadingLayout fl_loading;
    private ViewPager mViewPager;
    private View mBottomView;
    private TextView tvTitle, tvFollow;
    private OtherUserHeader mHeader;
    private OtherUserPresenter mPresenter;
    /**
     * Kept as fields because the presenter callbacks and the player completion feed these two
     * fragments directly.
     */
    private UserHomePageFragment mHomeFragment;
    private UserHomePagePhotoFragment mPhotoFragment;
    private MediaPlayerUtil mPlayerUtil;
    /**
     * The logged-in user, used to spot one's own page and as the sender in block, voice-call and
     * chat actions.
     */
    private LoginInfo loginInfo;
    /**
     * The viewed user's profile from the last load; null until the first load succeeds. The
     * voice-call request passes it on as it stands.
     */
    private UserInfo mUserInfo;
    private String mUid;
    /**
     * The id of the service whose voice call was asked for; set in invitationVoiceCall and read
     * again when the call is confirmed.
     */
    private String mVoiceServiceId;
    /**
     * The bottom bar is allowed only when the caller asked for it and the page is not the user's
     * own; showBottomFloatView never overrides this.
     */
    private boolean showBottom;
    /**
     * Mirrors the follow button label and decides whether a tap follows or unfollows; setFollowing
     * updates both together.
     */
    private boolean isFollowing;

    public static Intent createIntent(Context context, String uid, boolean showBottom) {
        // All overloads funnel into the four-argument form. The defaults are tab 0, which opens
        // the first tab, and no bottom bar.
        return createIntent(context, uid, showBottom, 0);
    }

    public static Intent createIntent(Context context, String uid, int tab) {
        return createIntent(context, uid, false, tab);
    }

    public static Intent createIntent(Context context, String uid, int tab, boolean showBottom) {
        return createIntent(context, uid, showBottom, tab);
    }

    public static Intent createIntent(Context context, String uid, boolean showBottom, int tab) {
        Intent intent = new Intent(context, OtherUserActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra(EXTRA_SHOW_BOTTOM, showBottom);
        intent.putExtra(EXTRA_TAB, tab);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_user;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        fl_loading = $(R.id.fl_loading);
        mViewPager = $(R.id.vp_other_user);
        mBottomView = $(R.id.ll_other_bottom);
        tvTitle = $(R.id.tv_other_title);
        tvFollow = $(R.id.tv_other_follow);
        $(R.id.iv_other_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        mUid = getIntent().getStringExtra(EXTRA_UID);
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        // Comparing the ids decides one's own page: no bottom bar and no more menu there.
        boolean self = loginInfo.getUserId().equals(mUid);
        showBottom = getIntent().getBooleanExtra(EXTRA_SHOW_BOTTOM, false) && !self;
        mBottomView.setVisibility(showBottom ? View.VISIBLE : View.GONE);
        $(R.id.iv_other_more).setVisibility(self ? View.GONE : View.VISIBLE);
        mPresenter = new OtherUserPresenter(this);
        mPlayerUtil = new MediaPlayerUtil();
        // Registration lets onEventMainThread receive FollowResult; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mHeader = new OtherUserHeader(this, mUid);
        ((FrameLayout) $(R.id.fl_other_header)).addView(mHeader);

        mHomeFragment = UserHomePageFragment.newInstance(mUid);
        mPhotoFragment = UserHomePagePhotoFragment.newInstance(mUid);
        mPhotoFragment.setListener(this);
        // The fragments are created once and the adapter only returns these instances, which is
        // why the callbacks can reach them through the fields.
        final Fragment[] tabs = {mHomeFragment, UserHomePageInformationFragment.newInstance(mUid), mPhotoFragment,
                UserPageBigManFragment.newInstance(mUid)};
        // Keeps all four tabs alive, so a fragment that receives data is never destroyed and
        // recreated empty when its tab scrolls off screen.
        mViewPager.setOffscreenPageLimit(tabs.length);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }
        });
        ((LocalSlidingTabLayout) $(R.id.tab_other_user)).setViewPager(mViewPager, getResources().getStringArray(R.array.user_home_tabs));
        int tab = getIntent().getIntExtra(EXTRA_TAB, 0);
        // TAB_ALBUM maps to page 2 and TAB_SERVICE to page 3; every other code, TAB_NEWS included,
        // opens page 0, which is the news tab.
        mViewPager.setCurrentItem(tab == TAB_ALBUM ? 2 : tab == TAB_SERVICE ? 3 : 0);

        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request matches the current label, so the label and the request never
                // disagree.
                if (isFollowing) {
                    mPresenter.unStarUser(mUid);
                } else {
                    mPresenter.starUser(mUid);
                }
            }
        });
        $(R.id.tv_other_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.thumbUpLikeYouClick(mUid);
            }
        });
        $(R.id.tv_other_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OtherUserActivity.this, ChatUiActivity.class);
                // The chat screen takes the viewed user as the private conversation target, titled
                // with the nickname shown in the header bar.
                intent.putExtra("mTargetId", mUid);
                intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE);
                intent.putExtra("title", tvTitle.getText().toString());
                startActivity(intent);
            }
        });
        $(R.id.iv_other_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OtherUserMorePopup(OtherUserActivity.this, new OtherUserMorePopup.OnSelectListener() {
                    @Override
                    public void onReportSelected() {
                        startActivity(ReportActivity.createIntent(OtherUserActivity.this, mUid));
                    }

                    @Override
                    public void onDefriendSelected() {
                        // The block request uses the login's id as the owner; the toast appears
                        // immediately without waiting for the answer.
                        mPresenter.addChatBlack(loginInfo.getUserId(), mUid);
                        toastShort(R.string.user_blocked);
                    }
                }).show();
            }
        });
        // The tab fragments take the answers, so the requests go out once the pager has added them.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                mPresenter.getUserDataAndPhoto(mUid);
                mPresenter.getLatestNewsData(mUid);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The activity is torn down first, then the event registration, pending requests and media
        // player are released.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.unsubscribeTasks();
        mPlayerUtil.releasePlayer();
    }

    /**
     * Used by the tab fragments.
     */
    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void hiddenBottomFloatView() {
        mBottomView.setVisibility(View.GONE);
    }

    public void showBottomFloatView() {
        // Shows the bar again only where it was allowed at start, so on one's own page it stays
        // hidden.
        if (showBottom) {
            mBottomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the home fragment when its list reaches the end; the answer arrives in
     * getMoreLatestNewsDataCallBack.
     */
    public void onLoadmore() {
        mPresenter.getMoreLatestNewsData(mUid);
    }

    /** Plays a post's voice clip, counting down its seconds on textView. */
    public void startPlayer(String url, final TextView textView, final int seconds) {
        // On completion the countdown is cancelled and the home fragment resets its playing state;
        // playback and the countdown both start only once the clip is prepared.
        mPlayerUtil.getPlayer(url, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPlayerUtil.cancleCountDownTimer();
                mHomeFragment.stopPlayer();
            }
        }, new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mPlayerUtil.startCountDownTimer(seconds, textView);
            }
        });
    }

    /** 1: the playing clip was tapped again, so the list forgets it too; 2: another clip takes over. */
    public void stopPlayer(int type) {
        // The player always stops; only for type 1 is the home fragment also told to reset its
        // playing item.
        mPlayerUtil.stopPlayer();
        if (type == 1) {
            mHomeFragment.stopPlayer();
        }
    }

    /** A service's voice button: asks whether the provider can be called now. */
    public void invitationVoiceCall(ServerInfo serverInfo) {
        // The service id is saved first, because the confirm dialog's callback and
        // sureUserVoiceCall both need it after the answer arrives.
        mVoiceServiceId = serverInfo.getId();
        mPresenter.invitationVoiceCall(loginInfo.getUserId(), mVoiceServiceId, mUserInfo);
    }

    /**
     * The event is ignored unless it is for the user shown here; type "1" means the user is now
     * followed and any other type means not followed.
     */
    public void onEventMainThread(FollowResult result) {
        if (mUid.equals(result.getUserId())) {
            setFollowing("1".equals(result.getType()));
        }
    }

    private void setFollowing(boolean following) {
        isFollowing = following;
        tvFollow.setText(following ? R.string.user_followed : R.string.user_follow);
    }

    @Override
    public void getUserDataAndPhotoCallBack(OtherUserBean bean) {
        // The loading cover is removed even when the answer is null, so a failed load does not
        // leave it showing.
        fl_loading.showContentView();
        if (bean == null) {
            return;
        }
        mUserInfo = bean.getUserinfo();
        if (mUserInfo != null) {
            tvTitle.setText(mUserInfo.getNickname());
            mHeader.setData(mUserInfo);
            // Any non-zero isAttention counts as already followed.
            setFollowing(mUserInfo.getIsAttention() != 0);
        }
        // The album goes to the photo fragment even when the profile part is null.
        mPhotoFragment.setHttpDataCallBack(bean.getAlbum());
    }

    @Override
    public void getMorePhotoDataCallBack(OtherUserBean user_other) {
        mPhotoFragment.setMorePhotoHttpData(user_other);
    }

    @Override
    public void getLatestNewsDataCallBack(LatestNewsBean bean) {
        mHomeFragment.setHttpCallBackData(bean);
    }

    @Override
    public void getMoreLatestNewsDataCallBack(LatestNewsBean bean) {
        // A page with no post list is dropped, so the home fragment only gets pages that carry
        // posts.
        if (bean != null && bean.getDynamicList() != null) {
            mHomeFragment.setHttpLoadMoreData(bean);
        }
    }

    @Override
    public void thumbUpLikeYouCallBack(String str) {
        toastShort(R.string.user_liked);
    }

    @Override
    public void invitationVoiceCall(VoiceStatus status, UserInfo userInfo) {
        // A status with any non-null value means the call can't go ahead; only a missing status
        // opens the confirm dialog.
        if (status != null && status.getStatus() != null) {
            toastShort(R.string.user_voice_unavailable);
            return;
        }
        VoiceSureDialog dialog = new VoiceSureDialog(this, userInfo);
        dialog.setiCallBack(new VoiceSureDialog.ICallBack() {
            @Override
            public void onClick(UserInfo info) {
                // Confirming sends the service id saved by the earlier invitationVoiceCall
                // together with the user chosen in the dialog.
                mPresenter.sureUserVoiceCall(loginInfo.getUserId(), mVoiceServiceId, info);
            }
        });
        dialog.show();
    }

    @Override
    public void sureUserVoiceCall(UserInfo info) {
        // Builds the call message from the confirmed user, with the logged-in user as sender and
        // the saved service id, then opens the voice chat screen.
        VoiceMsg voiceMsg = new VoiceMsg();
        voiceMsg.setAli_avatar(info.getAvatar());
        voiceMsg.setF_uid(info.getId());
        voiceMsg.setNickname(info.getNickname());
        voiceMsg.setSendUserUid(loginInfo.getUserId());
        voiceMsg.setF_id(mVoiceServiceId);
        ActivityJumper.jumpToVoiceChat(this, voiceMsg, 0);
    }

    /**
     * Callbacks of OtherUserInterface that this page does not use.
     */
    @Override
    public void getServerInfoList(List<ServerInfo> list) {
    }

    @Override
    public void deleteDynamicCallBack(Object object) {
    }

    @Override
    public void is_bindingPhone(OrderPhoneEntity output, String serviceId) {
    }

    @Override
    public void publishComment(Anonymous anonymous) {
    }

    @Override
    public void commentIsAnonymous(String string) {
    }

    @Override
    public void onRefreshPhotoListCallBack(int isRefresh) {
        // After a refresh or an upload the whole profile and album are loaded again, and the first
        // callback then resets the photo fragment.
        mPresenter.getUserDataAndPhoto(mUid);
    }

    @Override
    public void onUploadPhotoPageCallBack(int isRefresh) {
        mPresenter.getUserDataAndPhoto(mUid);
    }

    @Override
    public void onLoadPhoto() {
        // Loads the next album page; the answer arrives in getMorePhotoDataCallBack.
        mPresenter.getMorePhotoData(mUid);
    }

    /** The page's loading cover over the tabs while photos upload or are deleted. */
    public static class LoadingLayout extends FrameLayout {
        /**
         * Declared with the attribute constructor so the layout XML can inflate it.
         */
        public LoadingLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Showing and hiding are only visibility changes, so the cover keeps whatever children the
         * layout gives it.
         */
        public void showLoadingView() {
            setVisibility(VISIBLE);
        }

        public void showContentView() {
            setVisibility(GONE);
        }
    }
}
