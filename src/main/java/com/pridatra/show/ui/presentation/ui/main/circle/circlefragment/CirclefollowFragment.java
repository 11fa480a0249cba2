/*
 * Shows the "followed" circle feed. A presenter loads three things: the followed users' posts, a
 * recommended-user card and a followed-live-anchors card. All three are merged into one
 * RecyclerView adapter. Pull-to-refresh reloads all three and load-more appends further posts.
 * Adapter item callbacks handle liking, sharing, reporting, deleting, opening details and voice
 * playback. Playback state lives in fields so that starting one clip stops the one before it, and
 * playback is reset on pause or hide. Comment and reply taps go to an outer listener, and the item
 * position is saved so that updateItemComment can later patch that row.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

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
 * Description:关注 的fragment
 */

public class CirclefollowFragment extends BaseFragment implements CircleFragmentInterface {

    private RecyclerView mRecyclerView;
    private CircleListAdapter mCircleListAdapter;
    /**
     * Holds the list last passed to showData. It is the same instance into which showData inserts
     * the two header cards.
     */
    public List<PullAllCircleListBean> alllist = new ArrayList<>();
    /**
     * Position of the item whose comment or reply tap was last forwarded. updateItemComment writes
     * the new reply into this row.
     */
    private int mPosition;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * Set by the host. While it is null, comment and reply taps in the list do nothing.
     */
    private OnItemClickLitener mOnItemClickLitener;

   /**
    * The like-count view of the most recently tapped item. showDianzan writes the presenter's new
    * count into it, so it always refers to the last tap.
    */
   private TextView mDianzhan;
   private ImageView mImage_bj;
   private List<AnchorSummary> mList;
    private CircleFragmentPresenter presenter;
    private MyPtrFrameLayout ptrFrameLayout;
    private CircleUploadPopup uploadWindow;
   /**
    * Card wrapping the recommended users. It is kept so that showData can put it back after the
    * post list is replaced. It is cleared before every reload.
    */
   private PullAllCircleListBean recommendCircleBean;
   private LoginInfo loginInfo;
    /**
     * Card wrapping the followed live anchors. showData reinserts it at index 0, and every reload
     * clears it first.
     */
    private PullAllCircleListBean attentionCircleBean;

    private MediaPlayerUtil mediaPlayerUtil;
    /**
     * URL of the clip now playing, or "" when idle. A tap compares against it to decide between
     * stopping and switching.
     */
    private String mediaUrl;
    /**
     * mVoiceImageView, mVoiceLength and mTv belong to the clip in mediaUrl. They let its icon and
     * "Ns" duration text be restored when another clip starts or playback stops.
     */
    private ImageView mVoiceImageView;
    private int mVoiceLength;
    private TextView mTv;



    public static CirclefollowFragment newInstance() {
        return new CirclefollowFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_cricle;
    }

    @Override
    protected void initViews(View rootView) {
        // Read once here. onShowdialog compares its user id with each post's author to choose the
        // popup options.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        ptrFrameLayout = $(rootView, R.id.month_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        mImage_bj = $(rootView, R.id.image_bj);
        // Empty-state background. It stays visible until showData, showRecommendUser or
        // showAttentionAnchorList receives non-empty data.
        mImage_bj.setVisibility(View.VISIBLE);
        setRecycler(rootView);
        presenter = new CircleFragmentPresenter(this);
        // Three separate requests. Results come back through showData, showRecommendUser and
        // showAttentionAnchorList, and showData reinserts whatever cards the other two have
        // already stored.
        presenter.PullFollowCircleList();
        presenter.recommendUser();
        presenter.getAttentionLiveList(1);
        setRefresh();
        setPopupUI();

    }

    /**
     * Same reload as pull-to-refresh, but it skips when initViews has not yet created the
     * presenter. The cards are cleared first so stale ones from the previous load are not
     * reinserted.
     */
    public void getNetData() {
        if(presenter!=null){
            attentionCircleBean = null;
            recommendCircleBean = null;
            presenter.PullFollowCircleList();
            presenter.recommendUser();
            presenter.getAttentionLiveList(1);
        }
    }


    public void setRecycler(View rootView) {

        mRecyclerView = $(rootView, R.id.circle_recycler);
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //设置适配器
        mRecyclerView.setAdapter(mCircleListAdapter == null ? mCircleListAdapter = new CircleListAdapter(getActivity()) : mCircleListAdapter);
        mCircleListAdapter.setOnItemClickLitener(new CircleListAdapter.OnItemClickLitener() {
            @Override
            public void notifyItemChangedDianzan(int position, PullAllCircleListBean bean) {
            }

            @Override
            public void onfollowAnchor(String anchorId) {
                //关注主播
                presenter.followAnchor(anchorId);
            }

            @Override
            public void onShowdialog(String puId, String tid, int position, String name, String userhead, String content) {
                // On the user's own post, the popup hides the report entry (opened by
                // onCameraSelected) and shows delete. On anyone else's post it does the reverse.
                if (loginInfo.getUserId().equals(puId)) {
                    uploadWindow.setCmeraInVisibility();
                    uploadWindow.setDeleteVisibility();
                } else {
                    uploadWindow.setCmeraVisibility();
                    uploadWindow.setDeleteInVisibility();
                }
                // The popup stores the post's ids, position and share text so that its own
                // callbacks can report, delete or share that post.
                uploadWindow.setPosition(puId, tid, position, name, userhead, content);
                uploadWindow.show();
            }

            @Override
            public void onTextCircle(String tid) {
                startActivity(CircleDetailsActivity.createIntent(getContext(), tid));
            }

            @Override
            public void ondianzan(View v, String tid, String userID) {

                // The tapped view is kept so that showDianzan can update its text once the
                // presenter returns the new count.
                mDianzhan = (TextView) v;
                presenter.onlikeButton(tid, userID);  //主播 userid    tid     观众 自己userid

            }


            @Override
            public void onChat(String authorID) {
                ActivityJumper.jumpToCommunityDetail(getActivity(), authorID);
            }

            @Override
            public void onitemOnclick(String puId) {
                toastShort("该用户已设置匿名！");

            }


            @Override
            public void onLagerPhoto(Context ctx, List<String> listString, int pos) {
                startActivity(ProfileViewPagerActivity.createCircleIntent(ctx, listString, pos));
                getActivity().overridePendingTransition(R.anim.profile_photo_zoomin, R.anim.profile_photo_zoomout);

            }

            @Override
            public void onClickVideoView(String video_url, String cover_url) {
                Intent in = new Intent(getContext(), PlayVideoActivity.class);
                in.putExtra("vedio_path", video_url);
                in.putExtra("cover_url", cover_url);
                startActivity(in);
            }

            @Override
            public void onClickReply(Reply reply,String puId,int position) {
                // The position is saved before forwarding, so the reply the host later publishes
                // is applied to this row.
                if (mOnItemClickLitener != null){
                    mPosition = position;
                    mOnItemClickLitener.onReply(reply,puId);
                }
            }

            @Override
            public void onComment(String tid,String puId,int position) {
                if (mOnItemClickLitener != null){
                    mPosition = position;
                    mOnItemClickLitener.onComment(tid,puId);
                }
            }

            @Override
            public void onShare(String circleId, String tid, int position, String name, String userhead, String content) {
                // The share link comes from the share_circle_url format, filled with the base URL,
                // the tid followed by "&", and the content. The author's head path is wrapped into
                // a full image URL.
                ShareSdkUtil.selectCircleSharePlatform(getActivity(), R.id.fragment_line, 3,
                        getActivity().getResources().getString(R.string.community_share_post),
                        name,
                        SourceFactory.wrapUcloudPath(userhead),
                        getString(R.string.share_circle_url, "https://circle.example/",
                                tid + "&", content),
                        4,
                        circleId, tid);
            }

            @Override
            public void onIteMediamClick(String url, ImageView voiceImage, TextView timeView, int voiceLength) {
                // The player helper is created lazily on the first voice tap. stopPlayer and
                // onDestroy both check it for null.
                if (mediaPlayerUtil == null){
                    mediaPlayerUtil = new MediaPlayerUtil();
                }
                // Tapping the clip that is already playing acts as a toggle and stops it.
                if (url.equals(mediaUrl)){
                    stopPlayer();
                }else {
                    // For a different clip, the current player is stopped and the old clip's icon
                    // and duration text are restored. Only then do the fields switch to the new
                    // clip. The icon reset is skipped when the same recycled ImageView is reused.
                    mediaPlayerUtil.stopPlayer();
                    if (mVoiceImageView != null && mVoiceImageView != voiceImage){
                        mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                    }
                    if (mTv != null){
                        mTv.setText(mVoiceLength + "s");
                    }
                    mVoiceImageView = voiceImage;
                    mediaUrl = url;
                    mVoiceLength = voiceLength;
                    mTv = timeView;
                    mediaPlayerUtil.getPlayer(url, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Clearing mediaUrl makes the next tap on this clip start it again
                            // instead of taking the stop branch.
                            mediaUrl = "";
                            mCircleListAdapter.updateDrawable();
                            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                            timeView.setText(voiceLength+"s");
                            mediaPlayerUtil.cancleCountDownTimer();
                        }
                    }, new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Preparation can finish after the user has switched clips or stopped,
                            // and mediaUrl no longer matches in that case. For example, tap A and
                            // then B before A is ready: mediaUrl is now B, so A's callback returns
                            // without starting.
                            if (!url.equals(mediaUrl)){
                                return;
                            }
                            // The countdown counts the time view down from voiceLength while the
                            // clip plays. It is cancelled in onCompletion.
                            mediaPlayerUtil.startCountDownTimer(voiceLength,timeView);
                            mp.start();
                        }
                    });
                }
            }

        });

    }

    public void setRefresh() {
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Cards are cleared so that showData for this load only inserts the cards this
                // load returns.
                attentionCircleBean = null;
                recommendCircleBean = null;
                presenter.PullFollowCircleList();
                presenter.recommendUser();
                presenter.getAttentionLiveList(1);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayoutPtrFrameLayout) {
                // Requests the next page of followed posts. The result arrives through showMore
                // and is appended.
                presenter.getFollowMoreCircleList();
            }

            //判断RecyclerView的状态 是否禁止下拉刷新
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // mRecyclerView is checked instead of the passed content view, so the list's own
                // scroll position decides whether a pull may start.
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoLoadMore(frame, mRecyclerView, header);
            }
        });
    }

    @Override
    public void showBanner(CircleBannerBean bean) {

    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull indicator for both refresh and load-more once the presenter reports
        // loading is done.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void getstate(Authenticationlnfo authInfo) {

    }

    @Override
    public void showData(List<PullAllCircleListBean> list) {
//先把关注的主播数据放在第一位，推荐用户放在关注的下一个
        this.alllist = list;
        // With no posts, the adapter shows only whichever cards exist, possibly none. The
        // background image is not hidden on this path.
        if (list == null || list.size() <= 0) {
//            有一个为空也要显示
            List<PullAllCircleListBean> mList = new ArrayList();
            if(attentionCircleBean != null){
                mList.add(attentionCircleBean);
            }
            if(recommendCircleBean != null){
                mList.add(recommendCircleBean);
            }
            mCircleListAdapter.update(mList);
            return;
        }
        // Card order example: posts [p1, p2] with both cards gives [A, p1, p2] after add(0, A),
        // then add(2, R) gives [A, p1, R, p2]. With no anchor card it becomes [p1, R, p2]. The
        // list is non-empty here, so add(1) is in range.
        if(attentionCircleBean != null){
            list.add(0,attentionCircleBean);
        }
         if(recommendCircleBean != null){
             if(attentionCircleBean == null){ //有推荐用户但是没有关注主播数据时
                 list.add(1,recommendCircleBean);
             }else{
                 list.add(2,recommendCircleBean);
             }

        }
        // Always true at this point, because the list had posts and may have gained cards.
        if(list.size() >0){
            mImage_bj.setVisibility(View.GONE);
        }
        mCircleListAdapter.update(list);

    }

    @Override
    public void showMore(List<PullAllCircleListBean> list) {
        // Appends the next page after the existing rows. The header cards are left where they are.
        mCircleListAdapter.appendData(list);
    }

    @Override
    public void showDianzan(String dianzan) {

        // Writes the count plus the "likes" suffix into the view saved by the last like tap.
        mDianzhan.setText(dianzan + "次点赞");
    }


    @Override
    public void commentIsAnonymous(String result) {

    }

    @Override
    public void getUserInfo(UserInfo userInfo) {

    }

    //设置分享pop属性
    public void setPopupUI() {
        uploadWindow = new CircleUploadPopup(getActivity());
        uploadWindow.setOnSelectListener(new CircleUploadPopup.OnSelectListener() {
            @Override
            public void onCameraSelected(String tid, String authorId) {
                //打开举报界面
                MobclickAgent.onEvent(getActivity(),"ciecle_details_jubao");
                // Opens the report screen for this post and its author.
                startActivity(ReportActivity.createCircleIntent(getActivity(), tid, "2",authorId));


            }

            @Override
            public void ondeletePhoto(String tid, int position) {
                // Deletion goes through a confirmation dialog first.
                showDialogGoVod(tid, position);
            }

            @Override
            public void onAlbumSelected(String circleId, String tid, String name, String userhead, String content) {

                //分享
                ShareSdkUtil.selectCircleSharePlatform(getActivity(), R.id.fragment_line, 3,
                        getActivity().getResources().getString(R.string.community_share_post),
                        name,
                        SourceFactory.wrapUcloudPath(userhead),
                        getString(R.string.share_circle_url, "https://circle.example/",
                                tid + "&", content),
                        4,
                        circleId, tid);

            }
        });
        uploadWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }


    /**
     * 弹出对话框    ---删除话题
     */
    public void showDialogGoVod(final String mTid, final int position) {
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setContent("你确定要删除吗？");
        messageDialog.setCommit("确定");
        messageDialog.setCancel("取消");
        messageDialog.setMessageDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void onCancelClick(MessageDialog messageDialog) {
                messageDialog.dismiss();
            }

            @Override
            public void onCommitClick(MessageDialog messageDialog) {
                if (messageDialog != null && messageDialog.isShowing()) {
                    messageDialog.dismiss();
                }
                // The row is removed at its stored position straight away, without waiting for the
                // presenter's delete result.
                presenter.del_post(mTid);
                mCircleListAdapter.removeData(position);
            }
        });

        messageDialog.show();
    }

    @Override
    public void publishComment(int postion, Anonymous anonymous) {

    }

    @Override
    public void showRecommendUser(List<AnchorSummary> list) {
        // Only a non-empty list produces a card. addItemData adds it to the current adapter data,
        // and the field keeps it for the next showData.
        if(list != null &&list.size() > 0){
            mImage_bj.setVisibility(View.GONE);
            PullAllCircleListBean item = new PullAllCircleListBean();
            item.setUserInfoList(list);
            recommendCircleBean = item;
            mCircleListAdapter.addItemData(item);
        }
    }

    /**
     * Uses the position saved by the last forwarded comment or reply tap.
     */
    public void updateItemComment(Reply reply) {
        mCircleListAdapter.updateItemComment(mPosition,reply);

    }

    public void updateItemZan(ZanEntity bean) {
        if (mCircleListAdapter != null) {
            mCircleListAdapter.updateItemZan(bean);
        }

    }

    @Override
    public void showAttentionAnchorList(List<HotAnchorSummary> list) {
        // A non-empty list becomes the anchor card, which addFirstList places at the front. It is
        // also kept so that showData can put it back at index 0.
        if(list != null && list.size() > 0){
            mImage_bj.setVisibility(View.GONE);
            PullAllCircleListBean item = new PullAllCircleListBean();
            item.setLiveBeanList(list);
            attentionCircleBean = item;
            mCircleListAdapter.addFirstList(item);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter's pending work and frees the media player if one was created.
        presenter.unsubscribeTasks();
        if (mediaPlayerUtil != null){
            mediaPlayerUtil.releasePlayer();
        }
    }

    /**
     * Implemented by the host to open comment or reply input. The results come back through
     * updateItemComment.
     */
    public interface OnItemClickLitener{
        public void onReply(Reply reply,String commentId);
        public void onComment(String tid,String authorId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Playback stops when the fragment's tab is no longer visible to the user.
        if (!isVisibleToUser){
            stopPlayer();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        stopPlayer();
    }

    /**
     * Can be called repeatedly. It stops the player only if a clip is playing, but it always
     * clears mediaUrl, restores the last clip's icon and "Ns" text, and refreshes the adapter's
     * voice drawables.
     */
    public void stopPlayer() {
        if (mediaPlayerUtil != null && mediaPlayerUtil.mPlayer.isPlaying()){
            mediaPlayerUtil.stopPlayer();
        }
        mediaUrl ="";
        if (mTv != null){
            mTv.setText(mVoiceLength + "s");
        }
        if (mVoiceImageView != null){
            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
        }
        if (mCircleListAdapter != null){
            mCircleListAdapter.updateDrawable();
        }
    }

}
