/*
 * Shows a feed of posts from followed users, with an optional followed-live-anchors row and a
 * recommended-users row placed near the top. On setup, and on each pull-to-refresh or getNetData
 * call, three presenter requests go out: the post list, recommended users and the first page of
 * followed live anchors. Their results come back through the CircleFragmentInterface callbacks, in
 * no fixed order. The two header results are kept in fields, so showData can put them back into a
 * post list that arrives later. Adapter item callbacks open screens, start likes, deletes and
 * shares, or play one voice clip at a time through a shared MediaPlayerUtil.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.Anonymous;
import com.pridatra.show.ui.data.bean.CircleBannerBean;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.PullAllCircleListBean;
import com.pridatra.show.ui.data.bean.Reply;
import com.pridatra.show.ui.data.bean.ZanEntity;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.CircleFragmentInterface;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.CircleFragmentPresenter;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.CircleUploadPopup;
import com.pridatra.show.ui.presentation.ui.main.circle.create.PlayVideoActivity;
import com.pridatra.show.ui.presentation.ui.main.circle.details.CircleDetailsActivity;
import com.pridatra.show.ui.presentation.ui.main.me.profile.ProfileViewPagerActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruser.ReportActivity;
import com.pridatra.show.ui.presentation.ui.widget.MessageDialog;
import com.pridatra.show.ui.presentation.ui.widget.MyPtrFrameLayout;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.MediaPlayerUtil;
import com.pridatra.show.ui.util.share.ShareSdkUtil;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子-关注页
 */
public class DynamicFollowFragment extends BaseFragment implements CircleFragmentInterface {

    private RecyclerView mRecyclerView;
    /**
     * The like-count TextView from the most recent like tap; showDianzan writes the server's new
     * count into it.
     */
    private TextView mDianzhan;

    /**
     * Read once in initViews; onShowdialog compares its user id with a post's author to choose
     * between the report and delete options.
     */
    private LoginInfo loginInfo;
    //分享类
    private CircleUploadPopup uploadWindow;
    private MyPtrFrameLayout ptrFrameLayout;

    private DynamicItemAdapter mCircleListAdapter;

    private CircleFragmentPresenter presenter;

    /**
     * Holds the followed-live-anchors row between showAttentionAnchorList and showData; it is
     * cleared before every reload so an old row is not inserted again.
     */
    private PullAllCircleListBean attentionCircleBean;
    /**
     * Holds the recommended-users row in the same way as attentionCircleBean.
     */
    private PullAllCircleListBean recommendCircleBean;

    private ImageView mImage_bj;//背景图片
    /**
     * Replaced by the list that showData receives, which is then changed in place by the header
     * inserts.
     */
    public List<PullAllCircleListBean> alllist = new ArrayList<>();
    /**
     * Set by the host; comment and reply taps go no further while it is null.
     */
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * The freeMic value of the item last used for a comment or reply; updateItemComment uses it to
     * find the row to refresh.
     */
    private int mPosition;
    private MediaPlayerUtil mediaPlayerUtil;
    /**
     * Path of the clip now playing, or empty once stopped or finished; a tap on the same path
     * stops playback instead of restarting it.
     */
    private String mediaUrl;
    private ImageView mVoiceImageView;
    /**
     * Duration in seconds of the current clip; it restores that clip's label once playback stops
     * or another clip starts.
     */
    private int mVoiceLength;
    private TextView mTv;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public static DynamicFollowFragment newInstance() {
        return new DynamicFollowFragment();
    }


    @Override
    protected void initViews(View rootView) {
        // Must run before any onShowdialog call, since that callback reads the user id from this
        // object.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();

        ptrFrameLayout = $(rootView, R.id.month_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        mImage_bj = $(rootView, R.id.image_bj);
        mImage_bj.setVisibility(View.VISIBLE);
        // The adapter has to exist before the presenter requests below, because their callbacks
        // write to it.
        setRecycler(rootView);
        presenter = new CircleFragmentPresenter(this);
        presenter.PullFollowCircleList();
        presenter.recommendUser();
        presenter.getAttentionLiveList(1);
        setRefresh();
        setPopupUI();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_cricle;
    }

    /**
     * Reloads all three sources, as a pull-to-refresh does; it does nothing until initViews has
     * created the presenter.
     */
    public void getNetData() {
        if (presenter != null) {
            // Clears the stored header rows so a section that now returns empty does not come back
            // from the previous load.
            attentionCircleBean = null;
            recommendCircleBean = null;
            presenter.PullFollowCircleList();
            presenter.recommendUser();
            presenter.getAttentionLiveList(1);
        }
    }

    public void setRecycler(View view) {
        mRecyclerView = $(view, R.id.circle_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Reuses the existing adapter when the view is built again, so rows already loaded stay
        // attached.
        mRecyclerView.setAdapter(mCircleListAdapter == null ? mCircleListAdapter = new DynamicItemAdapter(getActivity()) : mCircleListAdapter);
        mCircleListAdapter.setOnItemClickLitener(new DynamicItemAdapter.OnItemClickLitener() {
            @Override
            public void onitemOnclick(String userId) {
                toastShort("该用户已设置匿名！");
            }

            @Override
            public void onfollowAnchor(String userId) {
                presenter.followAnchor(userId);
            }

            //点赞举报个人主页
            @Override
            public void onShowdialog(String userId, String postId, int freeMic, String title, String imageUrl, String sharePostUrl) {
                // Own post: hide the report option and show delete. Anyone else's post: the other
                // way round.
                if (loginInfo.getUserId().equals(userId)) {//自己
                    uploadWindow.setCmeraInVisibility();
                    uploadWindow.setDeleteVisibility();
                } else {//其它用户
                    uploadWindow.setCmeraVisibility();
                    uploadWindow.setDeleteInVisibility();
                }
                uploadWindow.setPosition(userId, postId, freeMic, title, imageUrl, sharePostUrl);
                uploadWindow.show();
            }

            //帖子详情
            @Override
            public void onTextCircle(String postID) {
                startActivity(CircleDetailsActivity.createIntent(getContext(), postID));
            }

            //点赞
            @Override
            public void ondianzan(View view, String postId, String freeMic) {
                // Keeps the tapped view before the request starts, because the result only reaches
                // showDianzan, which has no reference to the row.
                mDianzhan = (TextView) view;
                presenter.onlikeButton(postId, freeMic);
            }

            //私聊
            @Override
            public void onChat(String userId) {
                ActivityJumper.jumpToCommunityDetail(getActivity(), userId);
            }

            @Override
            public void onLagerPhoto(Context context, List<String> picList, int index) {
                startActivity(ProfileViewPagerActivity.createCircleIntent(context, picList, index));
                getActivity().overridePendingTransition(R.anim.profile_photo_zoomin, R.anim.profile_photo_zoomout);
            }

            @Override
            public void onClickVideoView(String videoPath, String coverUrl) {
                Intent intent = new Intent(getContext(), PlayVideoActivity.class);
                intent.putExtra("vedio_path", videoPath);
                intent.putExtra("cover_url", coverUrl);
                startActivity(intent);
            }

            @Override
            public void notifyItemChangedDianzan(int postId, PullAllCircleListBean pullAllCircleListBean) {
            }

            @Override
            public void onClickReply(Reply reply, String fromTid, int freeMic) {
                if (mOnItemClickLitener != null) {
                    // Stores the row key first so the host's later updateItemComment call
                    // refreshes this row.
                    mPosition = freeMic;
                    mOnItemClickLitener.onReply(reply, fromTid);
                }
            }

            @Override
            public void onComment(String tid, String fromTid, int freeMic) {
                if (mOnItemClickLitener != null) {
                    mPosition = freeMic;
                    mOnItemClickLitener.onComment(tid, fromTid);
                }
            }

            @Override
            public void onShare(String userid, String postId, int freeMic, String title, String pic, String sharePostUrl) {
                // Builds the share URL from the string resource using the post id followed by "&"
                // and the post's share path, and wraps the image path through SourceFactory.
                ShareSdkUtil.selectCircleSharePlatform(getActivity(), R.id.fragment_line, 3, getActivity().getResources().getString(R.string.community_share_post),
                        title, SourceFactory.wrapUcloudPath(pic), getString(R.string.share_circle_url, "https://share.example/", postId + "&", sharePostUrl), 4, userid, postId);
            }

            @Override
            public void onIteMediamClick(String path, final ImageView voiceImageVIew, final TextView tv, final int voiceDuration) {
                if (mediaPlayerUtil == null) {
                    mediaPlayerUtil = new MediaPlayerUtil();
                }

                // Tapping the clip that is playing stops it, so one button both plays and stops.
                if (path.equals(mediaUrl)) {// 正在播放的，暂停
                    stopPlayer();
                } else {// 更换播放
                    //暂停其他正在播放的内容
                    mediaPlayerUtil.stopPlayer();
                    // Returns the previous clip's icon to its idle image, unless the same
                    // ImageView is being reused for the new clip.
                    if (mVoiceImageView != null && mVoiceImageView != voiceImageVIew) {
                        mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                    }
                    if (mTv != null) {
                        // Runs before mVoiceLength is replaced, so the old label gets the old
                        // clip's duration back and not the new one.
                        mTv.setText(mVoiceLength + "s");
                    }
                    mVoiceImageView = voiceImageVIew;
                    mediaUrl = path;
                    mVoiceLength = voiceDuration;
                    mTv = tv;
                    //播放当前内容
                    mediaPlayerUtil.getPlayer(path, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // Clearing the path means the next tap on this clip starts it again
                            // instead of being taken as a stop.
                            mediaUrl = "";
                            mCircleListAdapter.updateDrawable();
                            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                            mTv.setText(voiceDuration + "s");
                            mediaPlayerUtil.cancleCountDownTimer();
                        }
                    }, new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            // Drops a late prepare whose clip has since been stopped or replaced,
                            // so only the latest tapped clip starts.
                            if (!path.equals(mediaUrl)) {
                                return;
                            }
                            //播放，并计算时间
                            mediaPlayerUtil.startCountDownTimer(voiceDuration, tv);
                            mediaPlayer.start();
                        }
                    });
                }
            }
        });
    }

    public void setRefresh() {
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // Asks for the next page; showMore appends it to the adapter.
                presenter.getFollowMoreCircleList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The same reload as getNetData, run by the pull-down gesture.
                attentionCircleBean = null;
                recommendCircleBean = null;
                presenter.PullFollowCircleList();
                presenter.recommendUser();
                presenter.getAttentionLiveList(1);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Tests the RecyclerView instead of the content view passed in, so loading more
                // depends on the list's own scroll position.
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Likewise, refreshing is only allowed once the RecyclerView is scrolled to its
                // top.
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }
        });
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the header or footer animation once the presenter reports loading done, whether the
        // load came from refresh or load-more.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void showData(List<PullAllCircleListBean> circleLbl) {
        // Header rows are inserted at fixed positions. Example with posts [a, b, c] and both
        // headers: [anchors, a, recommended, b, c]. With recommended only: [a, recommended, b, c].
        // Index 1 is valid because the list has at least one post at that point.
        alllist = circleLbl;
        if (alllist != null && alllist.size() > 0) {
            if (attentionCircleBean != null) {
                alllist.add(0, attentionCircleBean);
            }
            if (recommendCircleBean != null) {
                if (attentionCircleBean == null) {
                    alllist.add(1, recommendCircleBean);
                } else {
                    alllist.add(2, recommendCircleBean);
                }
            }
            if (alllist != null && alllist.size() > 0) {
                mImage_bj.setVisibility(View.GONE);
            }

            mCircleListAdapter.update(alllist);
        } else {
            // With no posts the list holds only whichever header rows are stored, in the order
            // anchors then recommended.
            List<PullAllCircleListBean> defaultList = new ArrayList<>();
            if (attentionCircleBean != null) {
                defaultList.add(attentionCircleBean);
            }
            if (recommendCircleBean != null) {
                defaultList.add(recommendCircleBean);
            }
            mCircleListAdapter.update(defaultList);
        }
    }

    @Override
    public void showMore(List<PullAllCircleListBean> pullAllCircleListBeans) {
        mCircleListAdapter.appendData(pullAllCircleListBeans);
    }

    @Override
    public void showDianzan(String now) {
        // Updates the view saved by the last like tap; the text is the new count followed by a
        // fixed suffix.
        mDianzhan.setText(now + "次点赞");
    }

    //分享框的ui
    public void setPopupUI() {
        uploadWindow = new CircleUploadPopup(getActivity());
        // The report and delete callbacks receive the ids that onShowdialog passed to setPosition
        // before showing the popup.
        uploadWindow.setOnSelectListener(new CircleUploadPopup.OnSelectListener() {
            @Override
            public void onCameraSelected(String postId, String userId) {
                MobclickAgent.onEvent(getActivity(), "ciecle_details_jubao");
                // The "2" argument is passed to ReportActivity as shown, together with the post
                // and author ids.
                startActivity(ReportActivity.createCircleIntent(getActivity(), postId, "2", userId));
            }

            @Override
            public void onAlbumSelected(String userId, String postId, String title, String pic, String sharePostUrl) {
                ShareSdkUtil.selectCircleSharePlatform(getActivity(), R.id.fragment_line, 3, getActivity().getResources().getString(R.string.community_share_post),
                        title, SourceFactory.wrapUcloudPath(pic), getString(R.string.share_circle_url, "https://share.example/", postId + "&", sharePostUrl), 4, userId, postId);
            }

            @Override
            public void ondeletePhoto(String mTid, int freeMic) {
                // Deletion waits for the user to confirm in a dialog.
                showDialogGoVod(mTid, freeMic);
            }
        });
        uploadWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    //删除弹窗
    public void showDialogGoVod(final String mTid, final int freeMic) {
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setContent("你确定要删除吗？");
        messageDialog.setCommit("确定");
        messageDialog.setCancel("取消");
        messageDialog.setMessageDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void onCommitClick(MessageDialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The row is removed locally as soon as the request is sent, without waiting for
                // the server's reply.
                presenter.del_post(mTid);
                mCircleListAdapter.removeData(freeMic);
            }

            @Override
            public void onCancelClick(MessageDialog dialog) {
                // Cancel only closes the dialog; the post and its row are left unchanged.
                dialog.dismiss();

            }
        });
        messageDialog.show();
    }

    @Override
    public void commentIsAnonymous(String uid) {
    }

    @Override
    public void getstate(Authenticationlnfo info) {
    }

    @Override
    public void getUserInfo(UserInfo info) {
    }

    @Override
    public void publishComment(int pid, Anonymous anonymous) {

    }

    //推荐的主播
    @Override
    public void showRecommendUser(List<AnchorSummary> anchorSummaryList) {
        // An empty or null result adds no row and leaves the background image as it is.
        if (anchorSummaryList != null && anchorSummaryList.size() > 0) {
            mImage_bj.setVisibility(View.GONE);
            PullAllCircleListBean pullAllCircleListBean = new PullAllCircleListBean();
            pullAllCircleListBean.setUserInfoList(anchorSummaryList);
            // Stored so that a post list arriving later through showData still gets this row; it
            // is also added to the adapter now in case the posts are already shown.
            this.recommendCircleBean = pullAllCircleListBean;
            mCircleListAdapter.addItemData(pullAllCircleListBean);
        }
    }

    @Override
    public void showBanner(CircleBannerBean ban) {

    }

    //评论刷新数据
    public void updateItemComment(Reply reply) {
        // Depends on mPosition having been set by the comment or reply tap that led to this call.
        mCircleListAdapter.updateItemComment(mPosition, reply);
    }

    //点赞刷新数据
    public void updateItemZan(ZanEntity zanEntity) {
        if (mCircleListAdapter != null) {
            mCircleListAdapter.updateItemZan(zanEntity);
        }
    }

    //关注的主播
    @Override
    public void showAttentionAnchorList(List<HotAnchorSummary> attentionAnchorList) {
        // Works like showRecommendUser, but the row is added at the top through addFirstList.
        if (attentionAnchorList != null && attentionAnchorList.size() > 0) {
            mImage_bj.setVisibility(View.GONE);
            PullAllCircleListBean pullAllCircleListBean = new PullAllCircleListBean();
            pullAllCircleListBean.setLiveBeanList(attentionAnchorList);
            this.attentionCircleBean = pullAllCircleListBean;
            mCircleListAdapter.addFirstList(pullAllCircleListBean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending presenter callbacks that would otherwise reach views that no longer exist.
        presenter.unsubscribeTasks();
        if (mediaPlayerUtil != null) {
            // The player exists only once a voice clip has been tapped.
            mediaPlayerUtil.releasePlayer();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Stops any voice clip once the fragment is hidden, as onPause does.
            stopPlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlayer();
    }

    public void stopPlayer() {
        // Skips the stop call when nothing is playing, but still resets the path and the clip's
        // label and icon below.
        if (mediaPlayerUtil != null && mediaPlayerUtil.mPlayer.isPlaying()) {
            mediaPlayerUtil.stopPlayer();
        }
        // Clearing the path means the next tap on the same clip plays it again.
        mediaUrl = "";
        if (mTv != null) {
            mTv.setText(mVoiceLength + "s");
        }
        if (mVoiceImageView != null) {
            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
        }
        if (mCircleListAdapter != null) {
            // Lets the adapter reset the voice icons on its rows as well.
            mCircleListAdapter.updateDrawable();
        }
    }

    //回调接口
    public interface OnItemClickLitener {
        /**
         * Gives the host the post ids for a new comment; the host reports the result through
         * updateItemComment.
         */
        void onComment(String tid, String value);

        void onReply(Reply reply, String tid);
    }
}
