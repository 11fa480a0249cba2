/*
 * Shows a circle post's detail as a paged RecyclerView list with pull-to-refresh and load-more,
 * and hands all network work to CircleDetailsFragmentPresenter, which calls back into showData,
 * showMore and showDianzan. initViews builds the adapter and its item callbacks, loads the first
 * page for the tid taken from the hosting CircleDetailsActivity, then builds the action popup.
 * Voice playback keeps shared state in mediaUrl, mVoiceImageView, mTv and mVoiceLength, which
 * stopPlayer resets on pause or when the page becomes invisible. Comment and reply taps store the
 * row in mPosition and pass the event to the host listener, and updateItemComment later writes the
 * result back to that row.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.details;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.Anonymous;
import com.pridatra.show.ui.data.bean.CircleInfoBean;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.PullAllCircleListBean;
import com.pridatra.show.ui.data.bean.Reply;
import com.pridatra.show.ui.data.bean.ZanEntity;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.CircleListAdapter;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.CircleUploadPopup;
import com.pridatra.show.ui.presentation.ui.main.circle.create.PlayVideoActivity;
import com.pridatra.show.ui.presentation.ui.main.me.profile.ProfileViewPagerActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruser.ReportActivity;
import com.pridatra.show.ui.presentation.ui.widget.MessageDialog;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.MediaPlayerUtil;
import com.pridatra.show.ui.util.share.ShareSdkUtil;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *  title: 圈子评论详情页面
 */

public class CircleDetailsNameFragment extends BaseFragment implements CircleDetailsFragmentInterface {
    private PtrFrameLayout ptrFrameLayout;
    private LoginInfo loginInfo;
    private RecyclerView mRecyclerView;
    /**
     * Holds only the list from the last showData call; showMore appends to the adapter, not here,
     * and the load-more check reads this size.
     */
    List<PullAllCircleListBean> datas = new ArrayList();
    private CircleListAdapter mCircleListAdapter;
    private CircleDetailsFragmentPresenter mPresenter;
    private String mTid;

    private CircleUploadPopup uploadWindow;
    /**
     * The like-count view from the last like tap; showDianzan writes the server's count into it.
     */
    private TextView mDianzhan;
    private MediaPlayerUtil mediaPlayerUtil;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Row index of the last comment or reply tap, used later by updateItemComment.
     */
    private int mPosition;
    /**
     * Playback state for the clip now playing: its icon, its countdown text, its URL and its full
     * length in seconds, used to restore the row when playback ends or switches.
     */
    private ImageView mVoiceImageView;
    private TextView mTv;
    private String mediaUrl;
    private int mVoiceLength;

    public static CircleDetailsNameFragment newInstance() {
        CircleDetailsNameFragment circleDetailsNameFragment = new CircleDetailsNameFragment();

        return circleDetailsNameFragment;
    }

    /**
     * Lets the host open its comment or reply input for a post chosen in this list.
     */
    public interface OnItemClickLitener {
        void onComment(String postId, String objecttId);

        void onReply(Reply reply, String postId);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_cricle;
    }

    @Override
    protected void initViews(View rootView) {
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        setRecycler(rootView);
        ptrFrameLayout = $(rootView, R.id.month_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        mPresenter = new CircleDetailsFragmentPresenter(this);
        // The cast requires the host to be CircleDetailsActivity; any other activity throws
        // ClassCastException here.
        mTid = ((CircleDetailsActivity) getActivity()).getTid();
        mPresenter.PullDetailsCircleList(mTid, "1");


        // The popup must exist before any row's menu is tapped, because onShowdialog uses
        // uploadWindow without a null check.
        setPopupUI();
    }

    /**
     * 设置Recycler
     */

    public void setRecycler(View rootView) {
        mRecyclerView = $(rootView, R.id.circle_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Reuses an existing adapter when the view is rebuilt, so loaded rows are kept.
        mRecyclerView.setAdapter(mCircleListAdapter == null ? mCircleListAdapter = new CircleListAdapter(getActivity()) : mCircleListAdapter);
        mCircleListAdapter.setOnItemClickLitener(new CircleListAdapter.OnItemClickLitener() {
            @Override
            public void onLagerPhoto(Context context, List<String> urlList, int position) {
                startActivity(ProfileViewPagerActivity.createCircleIntent(context, urlList, position));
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
            public void notifyItemChangedDianzan(int position, PullAllCircleListBean circleListBean) {

            }

            @Override
            public void onfollowAnchor(String loveUserId) {
                mPresenter.followAnchor(loveUserId);
            }

            @Override
            public void onShowdialog(String pid, String tid, int position, String uid, String status, String avatar) {
                // If the logged-in user's id matches pid, the popup hides report and shows delete;
                // otherwise it shows report and hides delete.
                if (loginInfo.getUserId().equals(pid)) {
                    uploadWindow.setCmeraInVisibility(); //先隐藏举报按钮
                    uploadWindow.setDeleteVisibility();
                } else {
                    uploadWindow.setCmeraVisibility();  //先显示举报按钮
                    uploadWindow.setDeleteInVisibility();
                }
                // Hands the row's data to the popup so its report, share and delete callbacks act
                // on the right post and row.
                uploadWindow.setPosition(pid, tid, position, uid, status, avatar);
                uploadWindow.show();
            }

            @Override
            public void onTextCircle(String mTid) {
                startActivity(CircleDetailsActivity.createIntent(getContext(), mTid));
            }

            @Override
            public void ondianzan(View view, String mTid, String poster) {
                // Keeps the tapped view so the async like result can be written to it.
                mDianzhan = (TextView) view;
                mPresenter.onlikeButton(mTid, poster);
            }

            @Override
            public void onChat(String posterId) {
                ActivityJumper.jumpToCommunityDetail(getActivity(), posterId);
            }

            @Override
            public void onitemOnclick(String pid) {
                ActivityJumper.jumpToCommunityDetail(getActivity(), pid);
            }

            @Override
            public void onClickReply(Reply reply, String tid, int position) {
                // Store the row first so a reply posted through the host updates the right item.
                mPosition = position;
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onReply(reply, tid);
                }
            }

            @Override
            public void onComment(String tid, String pid, int position) {
                mPosition = position;
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onComment(tid, pid);
                }
            }

            @Override
            public void onShare(String mTid, String posterId, int mAttachTag, String message, String mAttachUrl, String uid) {
                // Builds the share link from a fixed base, the poster id followed by "&" and the
                // uid, plus the wrapped attachment URL.
                ShareSdkUtil.selectCircleSharePlatform(getActivity(), R.id.fragment_line,
                        3, getActivity().getResources().getString(R.string.community_share_post), message,
                        SourceFactory.wrapUcloudPath(mAttachUrl),
                        getString(R.string.share_circle_url, "https://share.example/", posterId + "&", uid), 4, mTid, posterId);
            }

            @Override
            public void onIteMediamClick(String mMediaAttach, ImageView voiceImageView, TextView tv, int voiceLength) {
                // The player helper is created on the first voice tap and reused after that.
                if (mediaPlayerUtil == null) {
                    mediaPlayerUtil = new MediaPlayerUtil();
                }
                // Tapping the clip that is playing acts as a toggle: stop and reset, with no
                // restart.
                if (mMediaAttach.equals(mediaUrl)) {
                    stopPlayer();
                    return;
                }
                // Switching clips: stop the old one and restore its icon and its full-length text
                // before taking the new row's views.
                mediaPlayerUtil.stopPlayer();
                if (mVoiceImageView != null && mVoiceImageView != voiceImageView) {
                    mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                }
                if (mTv != null) {
                    mTv.setText(mVoiceLength + "s");
                }
                mVoiceImageView = voiceImageView;
                mediaUrl = mMediaAttach;
                mVoiceLength = voiceLength;
                mTv = tv;


                // The completion listener resets the row of this tap through the captured tv and
                // voiceLength, and clears mediaUrl so the next tap starts again.
                mediaPlayerUtil.getPlayer(mMediaAttach, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mediaUrl = "";
                        mCircleListAdapter.updateDrawable();
                        mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                        tv.setText(voiceLength + "s");
                        mediaPlayerUtil.cancleCountDownTimer();
                    }
                }, new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // Guards against stale prepares: tap clip A, then clip B before A is
                        // ready, and A's callback sees mediaUrl equal to B and returns without
                        // starting.
                        if (!mMediaAttach.equals(mediaUrl)) {
                            return;
                        }
                        mediaPlayerUtil.startCountDownTimer(voiceLength, tv);
                        mediaPlayer.start();
                    }
                });
            }
        });
    }

    /**
     * 设置刷新
     */
    public void setRefresh(final boolean refresh) {
        // Does nothing until initViews has found the layout.
        if (ptrFrameLayout == null) {
            return;
        }
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down refresh is allowed only when refresh is true, and then the
                // RecyclerView's scroll position decides.
                if (refresh) {
                    return super.checkCanDoRefresh(frame, mRecyclerView, header);
                }
                return false;
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Load-more needs at least 9 posts from the last full load; for example 8 posts
                // means no footer load.
                if (datas.size() >= 9) {
                    return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
                }
                return false;

            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Refresh and load-more both send the same tid with "1"; the presenter decides the
                // paging.
                mPresenter.getDetailsMoreCircleList(mTid, "1");
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.PullDetailsCircleList(mTid, "1");
            }
        });
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-to-refresh header or footer animation after each load finishes.
        ptrFrameLayout.refreshComplete();
    }

    /**
     * At the bottom when visible extent plus scroll offset reaches total range; for example extent
     * 800 plus offset 1200 against range 2000 gives true.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;

    }

    @Override
    public void showData(CircleInfoBean data) {

        // A refresh replaces the list, so the load-more size check starts again from this page.
        datas = data.getPostslist();
        mCircleListAdapter.update(data.getPostslist());

    }

    @Override
    public void showMore(CircleInfoBean data) {
        mCircleListAdapter.appendData(data.getPostslist());
    }

    @Override
    public void showUploadPath(String path, int position) {

    }

    @Override
    public void getUploadInfo(String fid, String message, String block_id) {

    }

    @Override
    public void showProfileUpdated() {

    }

    @Override
    public void commentIsAnonymous(String isAnonymous) {

    }


    @Override
    public void showDianzan(String s) {
        // Appends the like label to the count for the view kept by ondianzan.
        mDianzhan.setText(s + "次点赞");
    }

    @Override
    public void publishComment(Anonymous anonymous) {

    }

    /**
     * 行为对话框
     */
    public void setPopupUI() {
        uploadWindow = new CircleUploadPopup(getActivity());
        uploadWindow.setOnSelectListener(new CircleUploadPopup.OnSelectListener() {

            @Override
            public void onCameraSelected(String posId, String pUid) {
                //举报
                MobclickAgent.onEvent(getActivity(), "ciecle_details_jubao");
                // Opens the report screen for this post with report type "2" and the poster's uid.
                startActivity(ReportActivity.createCircleIntent(getActivity(), posId, "2", pUid));
            }

            @Override
            public void onAlbumSelected(String mTid, String posterId, String message, String mAttachUrl, String uid) {
                //分享
                ShareSdkUtil.selectCircleSharePlatform(getActivity(), R.id.fragment_line,
                        3, getActivity().getResources().getString(R.string.community_share_post), message,
                        SourceFactory.wrapUcloudPath(mAttachUrl),
                        getString(R.string.share_circle_url, "https://share.example/", posterId + "&", uid), 4, mTid, posterId);
            }

            @Override
            public void ondeletePhoto(String mTid, int pSition) {
                //删除
                showDialogGoVod(mTid, pSition);
            }
        });
        uploadWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * 删除弹框
     *
     * @param mTid
     */
    public void showDialogGoVod(final String mTid, final int pSition) {
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setContent("你确定要删除吗？");
        dialog.setCommit("确定");
        dialog.setCancel("取消");
        dialog.setMessageDialogListener(new MessageDialog.MessageDialogListener() {

            @Override
            public void onCancelClick(MessageDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCommitClick(MessageDialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The row is removed from the adapter right after the delete request is sent,
                // without waiting for a server result.
                mPresenter.del_post(mTid);
                mCircleListAdapter.removeData(pSition);
            }
        });
        dialog.show();
    }

    public void updateItemComment(Reply data) {
        Log.e("updateItemComment", "======" + data);
        // Applies the new comment to the row stored by the last onComment or onClickReply tap.
        mCircleListAdapter.updateItemComment(mPosition, data);
    }

    public void updateItemZan(ZanEntity data) {
        // Null check covers like updates that arrive before initViews has built the adapter.
        if (mCircleListAdapter != null) {
            mCircleListAdapter.updateItemZan(data);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops the voice clip when the page is swiped out of view in a pager.
        if (!isVisibleToUser) {
            stopPlayer();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlayer();
    }

    public void stopPlayer(){
        // Only a player that is playing is stopped, but the row state below is reset in every
        // case.
        if (mediaPlayerUtil != null && mediaPlayerUtil.mPlayer.isPlaying()) {
            mediaPlayerUtil.stopPlayer();
        }
        // Clearing the URL means the next tap on any clip, including the last one, starts playback
        // afresh.
        mediaUrl = "";
        if (mTv != null) {
            mTv.setText(mVoiceLength + "s");
        }
        if (mVoiceImageView != null) {
            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
        }
        if (mCircleListAdapter != null) {
            mCircleListAdapter.updateDrawable();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only when the fragment is destroyed; pause only stops it.
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.releasePlayer();
        }
    }
}
