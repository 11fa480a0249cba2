/*
 * Shows the post list of one circle, whose id is read from the hosting CircleDetailsActivity, and
 * handles every action a user can take on a post row. CircleDetailsFragmentPresenter loads pages;
 * the fragment writes them to the adapter through showData (replace) and showMore (append). Taps
 * from CircleListAdapter go to the options popup, to the presenter (follow, like, delete), to
 * other activities, or to the host through OnItemClickLitener. Voice clips share one
 * MediaPlayerUtil, and the fields mediaUrl, mVoiceImageView, mTv and mVoiceLength track which clip
 * is playing. setRefresh only takes effect after initViews has found ptrFrameLayout.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.details;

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

public class CircleDetailsNewsFragment extends BaseFragment implements CircleDetailsFragmentInterface {
    private RecyclerView mRecyclerView;
    private CircleUploadPopup uploadWindow;
    private CircleDetailsFragmentPresenter mPresenter;
    private PtrFrameLayout ptrFrameLayout;
    private CircleListAdapter mCircleListAdapter;
    private LoginInfo loginInfo;
    private String mTid;
    /**
     * Only showData assigns this list; pages added by showMore go only to the adapter, so its size
     * is that of the latest first page and drives the load-more check in setRefresh.
     */
    List<PullAllCircleListBean> datas = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * The TextView from the most recent ondianzan tap; showDianzan writes the presenter's count
     * into it, so if two taps overlap the later view gets the text.
     */
    private TextView mDianzhan;
    /**
     * Adapter row of the last comment or reply tap, kept so updateItemComment can put the new
     * reply into that row after the host has posted it.
     */
    private int mPosition;
    private MediaPlayerUtil mediaPlayerUtil;
    /**
     * URL of the clip that is playing or preparing; it is set to an empty string when playback
     * stops or completes, so a tap on the same row starts it again.
     */
    private String mediaUrl;
    private ImageView mVoiceImageView;
    /**
     * Length in seconds of the current clip, used to restore its label; for example 12 gives the
     * text "12s".
     */
    private int mVoiceLength;
    private TextView mTv;

    public static CircleDetailsNewsFragment newInstance() {
        return new CircleDetailsNewsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_cricle;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * Order matters: loginInfo must be set before any adapter callback compares user ids, and the
     * presenter must exist before the first request, which passes "0" as its second argument.
     */
    @Override
    protected void initViews(View view) {
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        setRecycler(view);
        ptrFrameLayout = $(view, R.id.month_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        mPresenter = new CircleDetailsFragmentPresenter(this);
        // The cast needs the host to be CircleDetailsActivity; any other host throws
        // ClassCastException here.
        mTid = ((CircleDetailsActivity) getActivity()).getTid();
        mPresenter.PullDetailsCircleList(mTid, "0");
        setPopupUI();
    }

    public void setRecycler(View view) {
        mRecyclerView = $(view, R.id.circle_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // An existing adapter is reused when the view is rebuilt, so rows already loaded stay in
        // place.
        mRecyclerView.setAdapter(mCircleListAdapter == null ? mCircleListAdapter = new CircleListAdapter(getActivity()) : mCircleListAdapter);
        mCircleListAdapter.setOnItemClickLitener(new CircleListAdapter.OnItemClickLitener() {
            @Override
            public void onShowdialog(String userId, String postId, int position, String verBiography, String ImagePath, String uid) {
                // On the user's own post the delete action is shown and the camera action is
                // hidden; in setPopupUI the camera action opens ReportActivity, so users can
                // report only other people's posts.
                if (loginInfo.getUserId().equals(userId)) {
                    CircleDetailsNewsFragment.this.uploadWindow.setCmeraInVisibility();
                    CircleDetailsNewsFragment.this.uploadWindow.setDeleteVisibility();
                } else {
                    CircleDetailsNewsFragment.this.uploadWindow.setCmeraVisibility();
                    CircleDetailsNewsFragment.this.uploadWindow.setDeleteInVisibility();
                }
                CircleDetailsNewsFragment.this.uploadWindow.setPosition(userId, postId, position, verBiography, ImagePath, uid);
                CircleDetailsNewsFragment.this.uploadWindow.show();
            }

            @Override
            public void onChat(String uid) {
                ActivityJumper.jumpToCommunityDetail(getActivity(), uid);
            }

            @Override
            public void onComment(String postId, String t_uid, int position) {
                // The row is stored before forwarding so that the reply the host posts later
                // updates this row.
                CircleDetailsNewsFragment.this.mPosition = position;
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onComment(postId, t_uid);
                }
            }

            @Override
            public void onClickVideoView(String videoPath, String coverUrl) {
                // Intent extras are matched by exact key, so the receiving screen has to use these
                // same spellings.
                Intent intent = new Intent(getContext(), PlayVideoActivity.class);
                intent.putExtra("vedio_path", videoPath);
                intent.putExtra("cover_url", coverUrl);
                startActivity(intent);
            }

            @Override
            public void onTextCircle(String tid) {
                // Opens another details screen for the given tid on top of this one.
                startActivity(CircleDetailsActivity.createIntent(getContext(), tid));
            }

            @Override
            public void onitemOnclick(String uid) {
                ActivityJumper.jumpToCommunityDetail(getActivity(), uid);
            }

            @Override
            public void notifyItemChangedDianzan(int position, PullAllCircleListBean pullAllCircleListBean) {

            }

            @Override
            public void onfollowAnchor(String uid) {
                mPresenter.followAnchor(uid);
            }

            @Override
            public void onLagerPhoto(Context context, List<String> list, int position) {
                startActivity(ProfileViewPagerActivity.createCircleIntent(context, list, position));
                // Called straight after startActivity, so the zoom animation applies to this
                // transition.
                getActivity().overridePendingTransition(R.anim.profile_photo_zoomin, R.anim.profile_photo_zoomout);
            }

            @Override
            public void ondianzan(View view, String postId, String uid) {
                mDianzhan = (TextView) view;
                mPresenter.onlikeButton(postId, uid);
            }

            // Tapping the playing clip stops it. Tapping another clip stops the old one, resets
            // its icon and label, records the new clip, and starts loading it.
            @Override
            public void onIteMediamClick(final String url, final ImageView iv, final TextView tv, final int voiceLength) {
                if (mediaPlayerUtil == null) {
                    mediaPlayerUtil = new MediaPlayerUtil();
                }
                // mediaUrl is null before the first play and empty after a stop, and equals is
                // false in both cases, so the tap counts as a new clip.
                if (url.equals(mediaUrl)) {
                    stopPlayer();
                } else {
                    mediaPlayerUtil.stopPlayer();
                    // When the row's ImageView is the same one as before, its icon is not reset
                    // here, because it now belongs to the new clip.
                    if (mVoiceImageView != null && mVoiceImageView != iv) {
                        mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                    }
                    if (mTv != null) {
                        mTv.setText(mVoiceLength + "s");
                    }
                    mVoiceImageView = iv;
                    mediaUrl = url;
                    mVoiceLength = voiceLength;
                    mTv = tv;
                    mediaPlayerUtil.getPlayer(url, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Clearing the URL means the next tap on this clip plays it again
                            // instead of going through stopPlayer.
                            mediaUrl = "";
                            mCircleListAdapter.updateDrawable();
                            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                            tv.setText(voiceLength + "s");
                            mediaPlayerUtil.cancleCountDownTimer();
                        }
                    }, new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Drops a stale prepare. If the user taps clip A and then clip B
                            // before A is ready, mediaUrl is already B when A's callback fires, so
                            // A returns without starting.
                            if (!url.equals(mediaUrl)) {
                                return;
                            }
                            mediaPlayerUtil.startCountDownTimer(voiceLength, tv);
                            mp.start();
                        }
                    });
                }
            }


            //转发
            @Override
            public void onShare(String t_uid, String postId, int position, String verBiography, String ImagePath, String
                    userUid) {
                // 启动分享sdk
                ShareSdkUtil.selectCircleSharePlatform(getActivity(),
                        R.id.fragment_line, 3,
                        getActivity().getResources().getString(R.string.community_share_post), verBiography,
                        SourceFactory.wrapUcloudPath(ImagePath), getString(R.string.share_circle_url,
                                "https://circle.example/", postId + "&", userUid), 4,
                        t_uid, postId);
            }

            @Override
            public void onClickReply(Reply reply, String postId, int position) {
                // Stores the row the same way as onComment, so updateItemComment targets the row
                // that was replied to.
                CircleDetailsNewsFragment.this.mPosition = position;
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onReply(reply, postId);
                }
            }
        });
    }

    /**
     * refresh decides whether pull-down refresh is allowed. Load-more is allowed only when datas
     * holds at least 9 posts. Both checks test mRecyclerView instead of the content view the frame
     * passes in.
     */
    public void setRefresh(final boolean refresh) {
        if (ptrFrameLayout == null) {
            return;
        }
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // For example, a first page of 8 posts means no load-more; a page of 9 or more
                // lets the default scroll check decide.
                if (datas.size() >= 9) {
                    return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
                } else {
                    return false;
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if (refresh) {
                    return super.checkCanDoRefresh(frame, mRecyclerView, header);
                } else {
                    return false;
                }
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Refresh and load-more both send "0" as the second argument.
                mPresenter.PullDetailsCircleList(mTid, "0");
            }

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                mPresenter.getDetailsMoreCircleList(mTid, "0");
            }
        });
    }

    @Override
    public void commentIsAnonymous(String string) {

    }

    @Override
    public void publishComment(Anonymous string) {

    }

    @Override
    public void showUploadPath(String tid, int type) {

    }

    @Override
    public void showProfileUpdated() {

    }

    @Override
    public void showData(CircleInfoBean bean) {
        // The field and the adapter receive the same list from the bean, which replaces any
        // earlier pages.
        datas = bean.getPostslist();
        mCircleListAdapter.update(bean.getPostslist());
    }

    @Override
    public void showMore(CircleInfoBean bean) {
        mCircleListAdapter.appendData(bean.getPostslist());
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull indicator; this runs after refresh and after load-more alike.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void showDianzan(String ding) {
        // The count is shown with a fixed text suffix in the view saved by the last ondianzan tap.
        mDianzhan.setText(ding + "次点赞");
    }

    /**
     * Creates the options popup that onShowdialog fills and shows. Its three actions log an
     * analytics event and open the report screen, open the share panel, or ask to confirm a
     * delete.
     */
    public void setPopupUI() {
        uploadWindow = new CircleUploadPopup(getActivity());
        uploadWindow.setOnSelectListener(new CircleUploadPopup.OnSelectListener() {
            @Override
            public void onCameraSelected(String pid, String uId) {
                MobclickAgent.onEvent(getActivity(), "ciecle_details_jubao");
                startActivity(ReportActivity.createCircleIntent(getActivity(), pid, "2", uId));
            }

            @Override
            public void onAlbumSelected(String userId, String postId, String string, String ImagePath, String userUid) {
                ShareSdkUtil.selectCircleSharePlatform(getActivity(),
                        R.id.fragment_line, 3,
                        getActivity().getResources().getString(R.string.community_share_post), string,
                        SourceFactory.wrapUcloudPath(ImagePath), getString(R.string.share_circle_url,
                                "https://circle.example/", postId + "&", userUid), 4,
                        userId, postId);
            }

            @Override
            public void ondeletePhoto(final String uid, final int position) {
                showDialogGoVod(uid, position);
            }
        });
        uploadWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * The parameter mTid hides the field, so del_post receives the value the popup passes to
     * ondeletePhoto and not the circle id.
     */
    public void showDialogGoVod(final String mTid, final int position) {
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
                // The row is removed at once, without waiting for the delete request to finish.
                mPresenter.del_post(mTid);
                mCircleListAdapter.removeData(position);
            }
        });
        dialog.show();
    }

    /**
     * Relies on mPosition from the most recent comment or reply tap.
     */
    public void updateItemComment(Reply reply) {
        mCircleListAdapter.updateItemComment(mPosition, reply);
    }

    public void updateItemZan(ZanEntity zanEntity) {
        // The host can call this before initViews has created the adapter, so a null adapter makes
        // this do nothing.
        if (mCircleListAdapter != null) {
            mCircleListAdapter.updateItemZan(zanEntity);
        }
    }

    @Override
    public void getUploadInfo(String imgPath, String uid, String type) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the fragment, for example by swiping away in a pager, stops any voice clip.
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
     * Works when nothing is playing too: it still clears mediaUrl and restores the last clip's
     * icon and label, and asks the adapter to refresh its drawables.
     */
    public void stopPlayer() {
        if (mediaPlayerUtil != null && mediaPlayerUtil.mPlayer.isPlaying()) {
            mediaPlayerUtil.stopPlayer();
        }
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
        // onPause has already stopped playback; here the player itself is released.
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.releasePlayer();
        }
    }

    /**
     * Implemented by the host to open comment or reply input; the fragment has already saved the
     * row in mPosition for updateItemComment.
     */
    public interface OnItemClickLitener {
        void onComment(String postId, String t_uid);

        void onReply(Reply reply, String postId);
    }
}
