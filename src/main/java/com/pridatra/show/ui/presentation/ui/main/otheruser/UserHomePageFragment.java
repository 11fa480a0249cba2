/*
 * Shows one user's post feed inside OtherUserActivity and routes every action on a post to the
 * presenter, the host activity or another screen. initViews builds the presenter, the list, two
 * option popups and the comment dialog. The caller then fills the list through setHttpCallBackData
 * and setHttpLoadMoreData. Adapter callbacks start presenter requests, and their answers return
 * through the OtherUserInterface callbacks further down. Some state spans a request and its
 * answer: mReply and mPosition for comments, mDynamicid for live or video deletion, and the voice
 * fields for the clip that is playing.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.Anonymous;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.OrderPhoneEntity;
import com.pridatra.show.ui.data.bean.Reply;
import com.pridatra.show.ui.data.bean.ResultCode;
import com.pridatra.show.ui.data.bean.ServerInfo;
import com.pridatra.show.ui.data.bean.VoiceStatus;
import com.pridatra.show.ui.data.bean.ZanEntity;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.user_otheruser.DynamicListBean;
import com.pridatra.show.ui.data.bean.user_otheruser.LatestNewsBean;
import com.pridatra.show.ui.data.bean.user_otheruser.OtherUserBean;
import com.pridatra.show.ui.data.bean.user_otheruser.VisitListBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.CircleUploadPopup;
import com.pridatra.show.ui.presentation.ui.main.circle.create.PlayVideoActivity;
import com.pridatra.show.ui.presentation.ui.main.circle.details.CircleDetailsActivity;
import com.pridatra.show.ui.presentation.ui.main.me.profile.ProfileViewPagerActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruser.presenter.OtherUserPresenter;
import com.pridatra.show.ui.presentation.ui.widget.MessageDialog;
import com.pridatra.show.ui.presentation.ui.widget.dialog.CommentDialog;
import com.pridatra.show.ui.presentation.ui.widget.pagehome.ScrollableHelper;
import com.pridatra.show.ui.presentation.ui.widget.popupwindow.CircleMorePopup;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.AppUtil;
import com.pridatra.show.ui.util.share.ShareSdkUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户主页
 */
public class UserHomePageFragment extends BaseFragment implements OtherUserInterface, ScrollableHelper.ScrollableContainer {

    /**
     * Bundle key that newInstance writes the shown user's id under and initViews reads back, so
     * the fragment must be created through newInstance or getArguments() is null.
     */
    private static String ARG_UID = "uid";

    private String mUid; // 用户ID
    private OtherUserPresenter mPresenter;
    private List<VisitListBean> mVisitList = new ArrayList<>();  //最近访客
    private List<DynamicListBean> mDynamicList = new ArrayList<>();  //最新动态
    private RecyclerView mCircleRecyclerview;  // 我的主播发布的帖子recycleview
    private OtherCircleListAdapter mCircleListAdapter; //发布的动态adapter
    private RelativeLayout rl_view_recycler;

    private CommentDialog commentDialog; // 评论回复对话框
    /**
     * Reply last sent from the comment dialog; publishComment completes it with the server's
     * answer before it is shown in the list.
     */
    private Reply mReply;
    /**
     * Read once in initViews; its user id is compared with mUid to choose between the owner's view
     * and a visitor's view.
     */
    private LoginInfo loginInfo;
    /**
     * Set when the live or video options popup opens and read when its delete is confirmed,
     * because the popup's callback does not carry the dynamic id.
     */
    private String mDynamicid;  // 动态id
    private CircleMorePopup uploadWindow;
    /**
     * Adapter position of the post being commented on, kept until publishComment or
     * updateItemComment needs it.
     */
    private int mPosition; // 评论回复帖子的位置
    private CircleUploadPopup uploadWindow_LiveAndVod; // 直播视频删除面板

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_otheruser_home;
    }


    /**
     * The root view's context is cast to OtherUserActivity, so hosting this fragment in any other
     * activity throws ClassCastException here and in the many later casts of getActivity().
     */
    @Override
    protected void initViews(View rootView) {
        //通过宿主activity获取ViewPager
        OtherUserActivity activity = (OtherUserActivity) rootView.getContext();
        activity.getViewPager();
        // Paired with the unregister in onDestroy; onEventMainThread receives events only while
        // registered.
        EventBus.getDefault().register(this);
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        // mUid must be read before initRecyclerView, because the adapter is constructed with it.
        mUid = getArguments().getString(ARG_UID);
        mPresenter = new OtherUserPresenter(this);
        mCircleRecyclerview = $(rootView, R.id.other_rv_circle);
        rl_view_recycler = $(rootView, R.id.rl_view);
        initRecyclerView();
        initPopupUI();
        initLiveAndVodPopUI();
        initCommentDialog();
    }

    /**
     * Creates the dialog once but reinstalls the send listener on every call; onComment calls this
     * again before each new top-level comment.
     */
    private void initCommentDialog() {
        if (commentDialog == null) {
            commentDialog = new CommentDialog(getActivity());
        }

        commentDialog.setListenerDialog(new CommentDialog.ListenerDialog() {
            @Override
            public void sendComment(Reply reply) {
                mReply = reply;
                // Type "2" is what onComment sets for a comment on the post itself, so "0" is sent
                // in both comment-id slots.
                if ("2".equals(mReply.getType())) {
                    mPresenter.publishComment(reply.getP_id(), reply.getUid(), "0", reply.getAnonymous(), reply.getImage(), reply.getContent(), "0");
                } else {
                    // For a reply, a non-"0" c_id is used in both id slots; otherwise the reply's
                    // own id is used, e.g. c_id "0" with id "57" sends "57" twice.
                    if (!"0".equals(reply.getC_id())) {
                        mPresenter.publishComment(reply.getP_id(), reply.getUid(), reply.getC_id(), reply.getAnonymous(), reply.getImage(), reply.getContent(), reply.getC_id());
                    } else {
                        mPresenter.publishComment(reply.getP_id(), reply.getUid(), reply.getId(), reply.getAnonymous(), reply.getImage(), reply.getContent(), reply.getId());
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCircleRecyclerview.setLayoutManager(layoutManager);
        // With the item animator removed, item updates redraw in place without change animations.
        mCircleRecyclerview.setItemAnimator(null);
        mCircleListAdapter = new OtherCircleListAdapter(getActivity(), mUid);
        mCircleRecyclerview.setAdapter(mCircleListAdapter);
        mCircleRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll event that moves down by more than 5 px hides the host's bottom
                // float view, and each that moves up by more than 5 px shows it; moves between -5
                // and 5 leave it as it is.
                if (dy > 5) {
                    ((OtherUserActivity) getActivity()).hiddenBottomFloatView();
                } else if (dy < -5) {
                    ((OtherUserActivity) getActivity()).showBottomFloatView();
                }
            }
        });
        mCircleListAdapter.setOnItemClickLitener(new OtherCircleListAdapter.OnItemClickLitener() {
            @Override
            public void onfollowAnchor(String isFollow) {
                mPresenter.starUser(isFollow);
            }

            @Override
            public void onShowdialog(String uid, String dynamic_id, int position, String nickname, String avatar, String portrait, String union_top_time, String is_top) {
                // The post's author (uid equal to the logged-in id) gets delete and pin options
                // and no report option; anyone else gets report only.
                if (loginInfo.getUserId().equals(uid)) {
                    uploadWindow.setCmeraInVisibility();
                    uploadWindow.setDeleteVisibility();
                    // is_top "no" hides the pin entry; any other value shows it and passes the pin
                    // time and state to the popup.
                    if (is_top.equals("no")) {
                        // 不显示置顶
                        uploadWindow.setZhidingInVisibility();
                    } else {
                        uploadWindow.setZhidingVisibility();
                        uploadWindow.setEditZhiding(union_top_time, is_top);
                    }
                } else {
                    uploadWindow.setCmeraVisibility();
                    uploadWindow.setDeleteInVisibility();
                    uploadWindow.setZhidingInVisibility();
                }
                // The popup keeps these values and hands them back to the listener set in
                // initPopupUI when an option is picked.
                uploadWindow.setPosition(uid, dynamic_id, position, nickname, avatar, portrait);
                uploadWindow.show();
            }

            @Override
            public void onTextCircle(String mTid) {
                // 跳转到圈子详情
                startActivity(CircleDetailsActivity.createIntent(getContext(), mTid));
            }

            @Override
            public void ondianzan(View v, String dynamic_id, String thumb_up) {
                // 点赞
                mPresenter.onlikeButton(dynamic_id, thumb_up);
            }

            @Override
            public void onChat(String toid) {
                // 聊天
                ActivityJumper.jumpToCommunityDetail(getActivity(), toid, true);
            }

            @Override
            public void onitemOnclick(String other_uid, String to_anonymous) {
                // 跳转到他人中心
                if ("0".equals(to_anonymous)) {
                    // A row whose user is the one this page already shows does nothing; an
                    // anonymous author, any to_anonymous other than "0", only shows a toast.
                    if (!mUid.equals(other_uid)) {
                        ActivityJumper.JumpToOtherUser(getActivity(), other_uid);
                    }
                } else {
                    toastShort("该用户已设置匿名！");
                }

            }

            @Override
            public void onLagerPhoto(Context context, List<String> urllist, int position) {
                // 图片预览
                startActivity(ProfileViewPagerActivity.createCircleIntent(context, urllist, position));
                getActivity().overridePendingTransition(R.anim.profile_photo_zoomin, R.anim.profile_photo_zoomout);
            }

            @Override
            public void onVodClick(String vod_id, String play_url) {
                // 跳转到点播播放页面
                if (!TextUtils.isEmpty(vod_id) && !TextUtils.isEmpty(play_url)) {
                    ActivityJumper.JumpToVod(getActivity(), vod_id, play_url);
                }
            }

            @Override
            public void onLiveClick(DynamicListBean rowsBean) {
                // 跳转到直播间
                HotAnchorSummary anchorSummary = new HotAnchorSummary();
                anchorSummary.setId(rowsBean.getId());
                anchorSummary.setPid(rowsBean.getPid());
                anchorSummary.setCurrentRoomNum(rowsBean.getCurroomnum());
                // online must hold a decimal integer string; parseInt throws NumberFormatException
                // otherwise.
                anchorSummary.setOnlineCount(Integer.parseInt(rowsBean.getOnline()));
                anchorSummary.setAvatar(rowsBean.getAvatar());
                anchorSummary.setNickname(rowsBean.getNickname());
                anchorSummary.setCity(rowsBean.getCity());
                anchorSummary.setTitle(rowsBean.getTitle());
                anchorSummary.setUrl(rowsBean.getUrl());
                anchorSummary.setWatchsum(rowsBean.getWatchsum());
                anchorSummary.setEndtime(rowsBean.getEndtime());
                // Only status "playback" opens the replay screen; every other status opens the
                // live room.
                if (rowsBean.getStatus().equals("playback")) {
                    ActivityJumper.JumpToLiveBack(getActivity(), anchorSummary);
                } else {
                    ActivityJumper.JumpToLive(getActivity(), anchorSummary);
                }
            }

            @Override
            public void onClickVideoView(String video_url, String cover_url) {
                // 播放视频
                Intent intent = new Intent(getContext(), PlayVideoActivity.class);
                intent.putExtra("vedio_path", video_url);
                intent.putExtra("cover_url", cover_url);
                startActivity(intent);
            }

            @Override
            public void onClickReply(Reply reply, String mTid, int position) {
                // 点击某条评论回复
                mPosition = position;
                // The tapped reply is handed to the dialog now, but the dialog is shown only after
                // the presenter answers in commentIsAnonymous.
                commentDialog.setReply(reply);
                String thistid = loginInfo.getUserId();
                mPresenter.commentIsAnonymous(mTid, thistid);
            }


            @Override
            public void onComment(String p_id, String userid, int position) {
                // 评论帖子
                mPosition = position;
                // Reinstalls the send listener before a fresh top-level comment is prepared.
                initCommentDialog();
                // Every id is "0" and the type is "2", so sendComment takes its top-level branch
                // for this reply.
                Reply defaultReply = new Reply();
                defaultReply.setP_id(p_id);
                defaultReply.setUid(userid);
                defaultReply.setC_id("0");
                defaultReply.setTocid("0");
                defaultReply.setId("0");
                defaultReply.setImage("");
                defaultReply.setAnonymous("0");
                defaultReply.setType("2");
                commentDialog.setReply(defaultReply);
                String thistid = loginInfo.getUserId();
                mPresenter.commentIsAnonymous(p_id, thistid);
            }

            @Override
            public void onShowLiveAndVodSettingDialog(String dynamic_id, int position) {
                mDynamicid = dynamic_id;
                // The popup is built in initViews, so this guard only matters if the callback
                // fires before that.
                if (uploadWindow_LiveAndVod != null) {
                    uploadWindow_LiveAndVod.setPosition_LiveAndVod(position);
                    uploadWindow_LiveAndVod.show();
                }
            }

            @Override
            public void onLoadMore() {
                // 加载更多
                ((OtherUserActivity) getActivity()).onLoadmore();
            }

            @Override
            public void onIteMediamClick(String mediaUrl, ImageView ivVoiceview, TextView tvVoice, int seconds) {
                // Tapping the clip that is already playing only stops it (stopPlayer(1)); tapping
                // another clip stops the current one with 2, resets the old row and starts the new
                // one.
                if (mediaUrl.equals(UserHomePageFragment.this.mediaUrl)) {
                    ((OtherUserActivity) getActivity()).stopPlayer(1);
                } else {
                    ((OtherUserActivity) getActivity()).stopPlayer(2);
                    // The old icon is reset only when it belongs to a different view, so a row
                    // whose view is reused does not lose the state it is about to get.
                    if (mVoiceImageView != null && mVoiceImageView != ivVoiceview) {
                        mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                    }
                    if (UserHomePageFragment.this.tvVoice != null) {
                        // Restores the previous row's length label, e.g. clip A of 12 s showing a
                        // countdown returns to "12s" before clip B of 8 s takes over and
                        // mVoiceLength becomes 8.
                        UserHomePageFragment.this.tvVoice.setText(mVoiceLength + "s");
                    }
                    mVoiceImageView = ivVoiceview;
                    UserHomePageFragment.this.mediaUrl = mediaUrl;
                    UserHomePageFragment.this.tvVoice = tvVoice;
                    UserHomePageFragment.this.mVoiceLength = seconds;
                    //去播放
                    ((OtherUserActivity) getActivity()).startPlayer(mediaUrl, tvVoice, seconds);
                }
            }
        });
    }


    /**
     * Builds the post's "more" popup; onShowdialog sets which entries are visible before each
     * show.
     */
    public void initPopupUI() {
        uploadWindow = new CircleMorePopup(getActivity());
        uploadWindow.setOnSelectListener(new CircleMorePopup.OnSelectListener() {


            @Override
            public void onCameraSelected(String p_id, String other_uid) {
                // 举报
                MobclickAgent.onEvent(getActivity(), "ciecle_details_jubao");
                // Opens the report screen for this post with type "2" and the author's id.
                startActivity(ReportActivity.createCircleIntent(getActivity(), p_id, "2", other_uid));
            }

            @Override
            public void onAlbumSelected(String phone, String to_nickname, String to_anonymity, String to_portrait, String tid) {
                // 分享
                ShareSdkUtil.selectCircleSharePlatform(getActivity(), R.id.ll_fragment_root, 3,
                        getResources().getString(R.string.community_share_post), to_anonymity, SourceFactory.wrapUcloudPath(to_portrait), getString(R.string.share_circle_url, "https://panda.example/", to_nickname + "&", tid), 4, phone, to_nickname);
            }

            @Override
            public void ondeletePhoto(String mTid, int position) {
                // 删除帖子
                MobclickAgent.onEvent(getActivity(), "ciecle_details_detail");
                AppUtil.showFinishConfirmDialog(getActivity(), new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onCancelClick(MessageDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCommitClick(MessageDialog dialog) {
                        // The row is removed right away, without waiting for the delete request to
                        // return.
                        mPresenter.del_post(mTid);
                        mCircleListAdapter.removeData(position);
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onZhiding(String mUid, String uid) {
                // 置顶
                if (loginInfo.getIs_vip().equals("1")) {
                    if (uid.equals("1")) {
                        // 取消置顶
                        mPresenter.topDynamic(mUid, "0");
                    } else {
                        // 置顶
                        mPresenter.topDynamic(mUid, "1");
                    }
                } else {
                    // 跳转到vip开通页面
                    ActivityJumper.jumpToVipOpenActivity(getContext());
                }
            }
        });
        uploadWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Popup for live and video posts. Camera and album are hidden and their callbacks do nothing,
     * so delete is the only working entry.
     */
    private void initLiveAndVodPopUI() {
        uploadWindow_LiveAndVod = new CircleUploadPopup(getActivity());
        //隐藏拍照和相册，利用内部方法
        uploadWindow_LiveAndVod.setCmeraInVisibility();
        uploadWindow_LiveAndVod.setAlbumInVisibility();
        uploadWindow_LiveAndVod.setOnSelectListener(new CircleUploadPopup.OnSelectListener() {
            @Override
            public void onCameraSelected(String phone, String p_id) {
                // 空实现，这里用不到拍照
            }

            @Override
            public void onAlbumSelected(String s, String s1, String s2, String s3, String s4) {
                // 相册也用不到
            }

            @Override
            public void ondeletePhoto(String mTid, int position) {
                //删除
                MobclickAgent.onEvent(getActivity(), "ciecle_details_detail");
                AppUtil.showFinishConfirmDialog(getActivity(), new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onCancelClick(MessageDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCommitClick(MessageDialog dialog) {
                        // The delete is sent only when both the dynamic id and the login id are
                        // known; the row is removed at once, and the result arrives in
                        // deleteDynamicCallBack.
                        if (mDynamicid != null && loginInfo.getUserId() != null) {
                            mPresenter.deleteDynamic(loginInfo.getUserId(), mDynamicid);
                            mCircleListAdapter.removeData(position);
                        }
                        dialog.dismiss();
                    }
                });
            }
        });
        uploadWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Stores the user id in the arguments, so the value survives the framework re-creating the
     * fragment.
     */
    public static UserHomePageFragment newInstance(String other_uid) {
        UserHomePageFragment customerListFragment = new UserHomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_UID, other_uid);
        customerListFragment.setArguments(bundle);
        return customerListFragment;
    }


    /**
     * Releases list data, stops the presenter's pending tasks and leaves EventBus; later calls
     * that check the adapter for null do nothing after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mVisitList.clear();
        mDynamicList.clear();
        mVisitList = null;
        mDynamicList = null;
        mCircleListAdapter = null;
        mPresenter.unsubscribeTasks();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void getServerInfoList(List<ServerInfo> mServerInfoList) {

    }

    @Override
    public void getUserDataAndPhotoCallBack(OtherUserBean otherUserBean) {

    }

    private void judgeShowAndHideHeader(LatestNewsBean otherUserBean, List<VisitListBean> list) {


    }

    /**
     * Replaces the feed on a first load and returns at once if there is no data or the fragment is
     * detached. The owner sees every post. A visitor sees them only when dynamicstatus is "0";
     * otherwise a single placeholder with hideen 1 is shown. An empty or null list adds a
     * placeholder with hideen 2.
     */
    public void setHttpCallBackData(LatestNewsBean otherUserBean) {
        if (otherUserBean == null || getActivity() == null) {
            return;
        }

        if (otherUserBean.getDynamicList() != null && otherUserBean.getDynamicList().size() > 0) {
            mDynamicList.clear();
            if (loginInfo.getUserId().equals(mUid)) {
                //本人
                mDynamicList.addAll(otherUserBean.getDynamicList());
                mCircleListAdapter.upDate(mDynamicList);
                return;
            }
            //别人
            if (otherUserBean.getDynamicstatus() != null && otherUserBean.getDynamicstatus().equals("0")) {
                mDynamicList.addAll(otherUserBean.getDynamicList());
                mCircleListAdapter.upDate(mDynamicList);
            } else {
                //隐藏动态
                DynamicListBean item = new DynamicListBean();
                item.setmVisitList(new ArrayList<VisitListBean>());
                item.setHideen(1);//隐藏动态
                mDynamicList.add(item);
                mCircleListAdapter.upDate(mDynamicList);
            }
        } else {
            DynamicListBean item = new DynamicListBean();
            item.setmVisitList(new ArrayList<VisitListBean>());
            item.setHideen(2);//无动态
            mDynamicList.add(item);
            mCircleListAdapter.upDate(mDynamicList);
        }


    }

    /**
     * Handles a further page; the data and its dynamic list must be non-null. A non-empty page
     * clears the no-more flag and is appended; an empty page sets the flag and refreshes the
     * footer.
     */
    public void setHttpLoadMoreData(LatestNewsBean moreLatestNewsData) {
        if (getActivity() == null) {
            return;
        }

        if (moreLatestNewsData.getDynamicList().size() > 0) {
            if (mCircleListAdapter != null) {
                mCircleListAdapter.setNoMoreData(false);
                judgeShowAndHideRecycleView(moreLatestNewsData);
            }
        } else {
            if (mCircleListAdapter != null) {
                mCircleListAdapter.setNoMoreData(true);
                mCircleListAdapter.updateFoot();
            }
        }
    }


    /**
     * Voice playback state: the icon and length label of the playing row, its clip url and its
     * length in seconds.
     */
    private ImageView mVoiceImageView;
    private TextView tvVoice;
    private String mediaUrl;
    private int mVoiceLength;

    /**
     * Clearing mediaUrl means the next tap on the same clip starts it again instead of stopping
     * it; the row's label and icon are reset and the adapter redraws its voice icons.
     */
    public void stopPlayer() {
        mediaUrl = "";
        if (tvVoice != null) {
            tvVoice.setText(mVoiceLength + "s");
        }
        if (mVoiceImageView != null) {
            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
        }
        if (mCircleListAdapter != null) {
            mCircleListAdapter.updateDrawable();
        }
    }

    @Override
    public void getMorePhotoDataCallBack(OtherUserBean otherUserBean) {

    }

    @Override
    public void thumbUpLikeYouCallBack(String code) {
        // Code "2" opens the VIP page, "3" reports the limit of three pinned posts, and any other
        // code does nothing.
        if (code.equals("2")) {
            // 跳转到vip开通页面
            ActivityJumper.jumpToVipOpenActivity(getContext());
        } else if (code.equals("3")) {
            toastShort("最多置顶3条帖子");
        }
    }

    @Override
    public void publishComment(Anonymous anonymous) {
        // Turns the sent reply into the comment to display. The old nickname and uid must be
        // copied into the target fields before they are overwritten with the current user. The ids
        // returned by the server replace the local "0" values. Nothing happens if no reply was
        // sent.
        if (mReply != null) {
            commentDialog.hidden();
            mReply.setTonickname(mReply.getNickname());
            mReply.setNickname(anonymous.getP_nick());
            mReply.setTouid(mReply.getUid());
            mReply.setUid(loginInfo.getUserId());
            mReply.setTo_anonymous(anonymous.getTo_anonymous());
            mReply.setP_nick(anonymous.getP_nick());
            mReply.setC_id(anonymous.getC_id());
            mReply.setTocid(anonymous.getTocid());
            mReply.setId(String.valueOf(anonymous.getT_id()));
            mCircleListAdapter.updateItemComment(mPosition, mReply);
        }

    }


    /**
     * 判断当前用户是否匿名发贴
     *
     * @param is_anonymous 请求后的是否匿名信息
     */
    @Override
    public void commentIsAnonymous(String is_anonymous) {
        // The dialog opens only after the anonymity answer arrives, so its anonymity setting is
        // filled in before the user types.
        commentDialog.setAnonymous(is_anonymous);
        commentDialog.show();
        commentDialog.initRely();

    }

    @Override
    public void deleteDynamicCallBack(Object o) {
        // The result must be an Integer or the cast throws. 0 shows success and any other value
        // shows failure; the row was already removed either way.
        int code = (int) o;
        if (code == 0) {
            toastShort("删除成功");
        } else {
            toastShort("删除失败");
        }

    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
    }

    @Override
    public void is_bindingPhone(OrderPhoneEntity entity, String unionId) {

    }

    @Override
    public void invitationVoiceCall(VoiceStatus voiceStatus, UserInfo userInfo) {

    }

    @Override
    public void sureUserVoiceCall(UserInfo data) {

    }

    /**
     * Appends a page and shows the list container. The owner always gets the page; a visitor gets
     * it only when dynamicstatus is "0", or else nothing is appended.
     */
    public void judgeShowAndHideRecycleView(LatestNewsBean moreLatestNewsData) {
        if (loginInfo.getUserId().equals(mUid)) {
            rl_view_recycler.setVisibility(View.VISIBLE);
            mCircleListAdapter.appDate(moreLatestNewsData.getDynamicList());
            return;
        }

        if (moreLatestNewsData.getDynamicstatus() != null && moreLatestNewsData.getDynamicstatus().equals("0")) {
            rl_view_recycler.setVisibility(View.VISIBLE);
            mCircleListAdapter.appDate(moreLatestNewsData.getDynamicList());
        }

    }


    @Override
    public void getLatestNewsDataCallBack(LatestNewsBean otherUserBean) {


    }

    @Override
    public void getMoreLatestNewsDataCallBack(LatestNewsBean moreLatestNewsData) {

    }


    /**
     * 事件回调
     *
     * @param code
     */
    public void onEventMainThread(ResultCode code) {
        // Only the like-count refresh event is handled; its data must be a ZanEntity, and the
        // adapter updates the matching row.
        if (code.getCode() == ResultCode.REFRESH_COMMUNITY_DETIAL_ZANCOUNT) {
            ZanEntity zanEntity = (ZanEntity) code.getData();
            if (mCircleListAdapter != null) {
                mCircleListAdapter.updateItemZan(zanEntity);
            }
        }
    }

    @Override
    public View getScrollableView() {
        // Gives ScrollableHelper the list, so the host's scroll handling follows this
        // RecyclerView.
        return mCircleRecyclerview;
    }
}
