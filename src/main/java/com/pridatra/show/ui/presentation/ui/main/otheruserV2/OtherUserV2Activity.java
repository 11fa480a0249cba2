/*
 * Builds a user's home page from three presenter calls started together at the end of init:
 * profile and album, extra information, and the first page of posts. Each answers through its own
 * OtherUserV2Interface callback and fills its own part, so their arrival order does not matter.
 * The header OtherUserTopView sits above the posts inside BaseWrapAdapter. Follow state lives in
 * isFollowing and is set both from the profile's isAttention and from FollowResult events on the
 * default EventBus, which the screen joins in init and leaves in onDestroy. On one's own page the
 * bottom bar and the more button are hidden, and the owner's hidden posts are shown.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruserV2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.Anonymous;
import com.pridatra.show.ui.data.bean.FollowResult;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.OrderPhoneEntity;
import com.pridatra.show.ui.data.bean.ServerInfo;
import com.pridatra.show.ui.data.bean.VoiceStatus;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.user_otheruser.DynamicListBean;
import com.pridatra.show.ui.data.bean.user_otheruser.LatestNewsBean;
import com.pridatra.show.ui.data.bean.user_otheruser.OtherUserBean;
import com.pridatra.show.ui.data.bean.user_otheruser.UserInforBean;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.base.BaseWrapAdapter;
import com.pridatra.show.ui.presentation.ui.chat.ChatUiActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruser.OtherUserMorePopup;
import com.pridatra.show.ui.presentation.ui.main.otheruser.ReportActivity;
import com.pridatra.show.ui.util.ActivityJumper;

import java.util.ArrayList;
import java.util.List;

import io.rong.eventbus.EventBus;
import io.rong.imlib.model.Conversation;

/**
 * A user's home page (V2): the header (OtherUserTopView) above the user's posts, follow, like,
 * chat and a more menu (report / block).
 */
public class OtherUserV2Activity extends BaseActivity implements OtherUserV2Interface {
    private static final String EXTRA_UID = "uid";

    private OtherUserV2Presenter mPresenter;
    private OtherUserTopView mTopView;
    /**
     * The inner posts adapter holds the rows and the paging state; mWrapAdapter is the one the
     * RecyclerView actually uses.
     */
    private OtherCircleListV2Adapter mAdapter;
    private BaseWrapAdapter mWrapAdapter;
    private TextView tvTitle, tvFollow, tvLike;
    private String mUid;
    private LoginInfo loginInfo;
    private UserInfo mUserInfo;
    /**
     * Whether the viewer follows this user; it decides whether a follow tap sends a follow or an
     * unfollow.
     */
    private boolean isFollowing;

    public static Intent createIntent(Context context, String uid) {
        Intent intent = new Intent(context, OtherUserV2Activity.class);
        intent.putExtra(EXTRA_UID, uid);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_user_v2;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        tvTitle = $(R.id.tv_other_title);
        tvFollow = $(R.id.tv_other_follow);
        tvLike = $(R.id.tv_other_like);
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
        mPresenter = new OtherUserV2Presenter(this);
        // Registered here and unregistered in onDestroy, so the bus stops delivering FollowResult
        // to this screen once it is gone.
        EventBus.getDefault().register(this);
        RecyclerView recyclerView = $(R.id.rv_other_user);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTopView = new OtherUserTopView(this);
        mTopView.setOnItemClickListener(new OtherUserTopView.OnItemClickListener() {
            @Override
            public void onPhone(int position) {
                // The tapped position is not used; the photo grid opens for the whole album.
                startActivity(OtherUserPhoneActivity.createIntent(OtherUserV2Activity.this, mUid));
            }
        });
        mAdapter = new OtherCircleListV2Adapter(this, mUid);
        mAdapter.setOnItemClickLitener(new FeedListener());
        mWrapAdapter = new BaseWrapAdapter(mAdapter);
        // Posts go through the inner adapter, and the wrapper adds the header row.
        mWrapAdapter.addHeaderView(mTopView);
        recyclerView.setAdapter(mWrapAdapter);
        // The page is one's own when the login id equals the viewed uid; the same test later
        // decides which posts are shown.
        boolean self = loginInfo.getUserId().equals(mUid);
        $(R.id.ll_other_bottom).setVisibility(self ? View.GONE : View.VISIBLE);
        $(R.id.iv_other_more).setVisibility(self ? View.GONE : View.VISIBLE);
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice follows the last known state. The label and the flag change only when
                // a FollowResult arrives or the profile reloads, not on the tap itself.
                if (isFollowing) {
                    mPresenter.unStarUser(mUid);
                } else {
                    mPresenter.starUser(mUid);
                }
            }
        });
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.thumbUpLikeYouClick(mUid);
            }
        });
        $(R.id.tv_other_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OtherUserV2Activity.this, ChatUiActivity.class);
                // Opens a private conversation with this user, titled with whatever the title bar
                // shows at the moment of the tap.
                intent.putExtra("mTargetId", mUid);
                intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE);
                intent.putExtra("title", tvTitle.getText().toString());
                startActivity(intent);
            }
        });
        $(R.id.iv_other_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OtherUserMorePopup(OtherUserV2Activity.this, new OtherUserMorePopup.OnSelectListener() {
                    @Override
                    public void onReportSelected() {
                        startActivity(ReportActivity.createIntent(OtherUserV2Activity.this, mUid));
                    }

                    @Override
                    public void onDefriendSelected() {
                        // The blocking request carries the viewer's id and this user's id. The
                        // toast shows at once, without waiting for the request to finish.
                        mPresenter.addChatBlack(loginInfo.getUserId(), mUid);
                        toastShort(R.string.user_blocked);
                    }
                }).show();
            }
        });
        mPresenter.getUserDataAndPhoto(mUid);
        mPresenter.getUserInformationData(mUid);
        mPresenter.getLatestNewsData(mUid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.unsubscribeTasks();
    }

    /** Follow results come from the presenter over the default bus; "1" = followed, "2" = unfollowed. */
    public void onEventMainThread(FollowResult result) {
        // Results for other users are dropped here, such as following a post's author from the
        // feed.
        if (!mUid.equals(result.getUserId())) {
            return;
        }
        // Any type other than "1" counts as not following. The profile is then reloaded, which
        // sets the state again from isAttention.
        setFollowing("1".equals(result.getType()));
        mPresenter.getUserDataAndPhoto(mUid);
    }

    private void setFollowing(boolean following) {
        isFollowing = following;
        tvFollow.setText(following ? R.string.user_followed : R.string.user_follow);
    }

    @Override
    public void getUserDataAndPhotoCallBack(OtherUserBean otherUserBean) {
        // A null response leaves the page as it was.
        if (otherUserBean == null) {
            return;
        }
        mTopView.updateData(mUid, otherUserBean);
        mTopView.updatePhoneData(otherUserBean.getAlbum());
        mUserInfo = otherUserBean.getUserinfo();
        if (mUserInfo != null) {
            tvTitle.setText(mUserInfo.getNickname());
            // Any non-zero isAttention means the viewer follows this user. For example, 1 shows
            // the followed label and makes the next tap an unfollow.
            setFollowing(mUserInfo.getIsAttention() != 0);
        }
    }

    @Override
    public void getMorePhotoDataCallBack(OtherUserBean otherUserBean) {
    }

    @Override
    public void getUserInformationCallBack(UserInforBean userInforBean) {
        if (userInforBean != null) {
            mTopView.setHttpCallBackData(userInforBean);
        }
    }

    @Override
    public void getLatestNewsDataCallBack(LatestNewsBean latestNewsBean) {
        if (latestNewsBean == null) {
            return;
        }
        // Posts hidden by their owner (dynamicstatus not "0") show only to the owner.
        List<DynamicListBean> rows = new ArrayList<>();
        boolean self = loginInfo.getUserId().equals(mUid);
        // Example: a visitor viewing posts with dynamicstatus "1" gets an empty row list, and that
        // empty list is what upDate receives.
        if (latestNewsBean.getDynamicList() != null && (self || "0".equals(latestNewsBean.getDynamicstatus()))) {
            rows.addAll(latestNewsBean.getDynamicList());
        }
        mAdapter.upDate(rows);
    }

    @Override
    public void getMoreLatestNewsDataCallBack(LatestNewsBean latestNewsBean) {
        // Paging stops, and the footer is redrawn in its no-more state, when the page is missing
        // or empty or when the posts are hidden from a visitor; this is the same visibility rule
        // as for the first page.
        if (latestNewsBean == null || latestNewsBean.getDynamicList() == null || latestNewsBean.getDynamicList().isEmpty()
                || !(loginInfo.getUserId().equals(mUid) || "0".equals(latestNewsBean.getDynamicstatus()))) {
            mAdapter.setNoMoreData(true);
            mAdapter.updateFoot();
            return;
        }
        mAdapter.appDate(latestNewsBean.getDynamicList());
    }

    @Override
    public void thumbUpLikeYouCallBack(String snap_like_num) {
        // The returned count is not used; the tap is only confirmed with a toast.
        toastShort(R.string.user_liked);
    }

    @Override
    public void deleteDynamicCallBack(Object data) {
        // Deleting a post or publishing a comment reloads the first page of posts rather than
        // patching a single row.
        mPresenter.getLatestNewsData(mUid);
    }

    @Override
    public void publishComment(Anonymous data) {
        mPresenter.getLatestNewsData(mUid);
    }

    @Override
    public void commentIsAnonymous(String data) {
    }

    @Override
    public void getServerInfoList(List<ServerInfo> dataList) {
    }

    @Override
    public void invitationVoiceCall(VoiceStatus voiceStatus, UserInfo other_user_info) {
    }

    @Override
    public void sureUserVoiceCall(UserInfo user_data) {
    }

    @Override
    public void is_bindingPhone(OrderPhoneEntity orderPhoneEntity, String tel) {
    }

    /** The feed's taps: open profiles, posts, media; like; more pages. */
    private class FeedListener implements OtherCircleListV2Adapter.OnItemClickLitener {
        @Override
        public void onUpdatePosInfo(int position, DynamicListBean data) {
        }

        @Override
        public void onClickReply(com.pridatra.show.ui.data.bean.Reply reply, String cid, int position) {
            // A reply opens the detail of its post, found by cid.
            ActivityJumper.jumpToCommunityDetail(OtherUserV2Activity.this, cid, true);
        }

        @Override
        public void onClickVideoView(String playurl, String vimg) {
        }

        @Override
        public void onIteMediamClick(String url, android.widget.ImageView iv_voice, TextView tv_tape_time, int time) {
        }

        @Override
        public void onLagerPhoto(Context mContext, List<String> imgList, int positon) {
        }

        @Override
        public void onVodClick(String vid, String sid) {
            ActivityJumper.JumpToVod(OtherUserV2Activity.this, vid, sid);
        }

        @Override
        public void onLiveClick(DynamicListBean data) {
        }

        @Override
        public void onShowLiveAndVodSettingDialog(String id, int position) {
        }

        @Override
        public void onComment(String dynamicid, String uid, int position) {
            ActivityJumper.jumpToCommunityDetail(OtherUserV2Activity.this, dynamicid, true);
        }

        @Override
        public void ondianzan(int position, String id, String uid) {
            // The like is sent as the logged-in viewer, for the post id the adapter gives;
            // position and uid are not used.
            mPresenter.onlikeButton(loginInfo.getUserId(), id);
        }

        @Override
        public void onfollowAnchor(String anchorid) {
            // Follows the post's author. The resulting FollowResult changes this screen only when
            // that author is the user this page shows.
            mPresenter.starUser(anchorid);
        }

        @Override
        public void onShowdialog(String uid, String id, int position, String content, String image, String type, String dynamicid, String weight) {
        }

        @Override
        public void onitemOnclick(String UID, String type) {
            // Tapping someone other than the page's user opens their page; tapping the page's user
            // does nothing, because this screen already shows them.
            if (!mUid.equals(UID)) {
                ActivityJumper.JumpToOtherUser(OtherUserV2Activity.this, UID);
            }
        }

        @Override
        public void onChat(String id) {
            ActivityJumper.jumpToCommunityDetail(OtherUserV2Activity.this, id, true);
        }

        @Override
        public void onTextCircle(String t_id) {
        }

        @Override
        public void onLoadMore() {
            // Asks for the next page of posts; the answer arrives in
            // getMoreLatestNewsDataCallBack.
            mPresenter.getMoreLatestNewsData(mUid);
        }
    }
}
