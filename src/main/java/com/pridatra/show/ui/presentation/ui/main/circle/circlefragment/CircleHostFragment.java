/*
 * Hosts the circle feed. It is a pull-to-refresh list of posts under a hot-themes header, with a
 * recommended-users row, one express ad view, voice clip playback and a recommend-user dialog.
 * initViews builds the views and the presenter, then getNetData asks the presenter for the header,
 * the first page and recommended users, and starts an ad load. The presenter answers through the
 * CircleFragmentInterface callbacks, which push data into CircleListAdapter and then notify the
 * wrapping adapter. Row clicks come back through the adapter's listener and go out to activities,
 * the presenter, the popup or the voice player. Because the wrapper holds one header view, each
 * feed row sits one adapter position below its data index.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.Anonymous;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.CircleBannerBean;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.PullAllCircleListBean;
import com.pridatra.show.ui.data.bean.Reply;
import com.pridatra.show.ui.data.bean.ZanEntity;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.data.sharedpreference.PrefsHelper;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BaseWrapAdapter;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.chat.ChatUiActivity;
import com.pridatra.show.ui.presentation.ui.main.circle.create.PlayVideoActivity;
import com.pridatra.show.ui.presentation.ui.main.circle.details.CircleDetailsActivity;
import com.pridatra.show.ui.presentation.ui.main.me.profile.ProfileViewPagerActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruser.ReportActivity;
import com.pridatra.show.ui.presentation.ui.widget.HotThemesView;
import com.pridatra.show.ui.presentation.ui.widget.MessageDialog;
import com.pridatra.show.ui.presentation.ui.widget.dialog.DislikeDialog;
import com.pridatra.show.ui.presentation.ui.widget.dialog.RecommendUserDialog;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.Const;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.MediaPlayerUtil;
import com.pridatra.show.ui.util.csjad.TTAdManagerHolder;
import com.pridatra.show.ui.util.share.ShareSdkUtil;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.rong.common.RLog;
import io.rong.imkit.RongIM;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleHostFragment extends BaseFragment implements CircleFragmentInterface {
    /**
     * Shows the wrapping adapter, so position 0 is the hot-themes header and feed rows start at 1.
     */
    private RecyclerView mRecyclerView;
    /**
     * Placeholder background shown until the first non-empty data arrives, then hidden by showData
     * or showRecommendUser.
     */
    private ImageView mImage_bj;
    private CircleUploadPopup uploadWindow;
    private CircleFragmentPresenter presenter;
    /**
     * Read once in initViews; onShowdialog compares its user id with the post author's to choose
     * between delete and report in the popup.
     */
    private LoginInfo loginInfo;
    /**
     * Outer listener for comment and reply taps; when unset, those taps do nothing and mPosition
     * stays unchanged.
     */
    private OnItemClickLitener mOnItemClickLitener;
    private PtrFrameLayout ptrFrameLayout;
    /**
     * Like-count view of the row tapped most recently; showDianzan writes the server's count into
     * it.
     */
    private TextView mDianzhan;
    private TTAdNative mTTAdNative;
    /**
     * Holds the feed rows and the ad view; every change to it is followed by a notify on
     * packagingAdapter, because that wrapper is what the RecyclerView observes.
     */
    private CircleListAdapter mCircleListAdapter;
    /**
     * Latest recommended users, kept so a later showData can insert them again as the second row.
     */
    private List<AnchorSummary> mList;

    private BaseWrapAdapter packagingAdapter;
    private HotThemesView hotThemesView;

    /**
     * mVoiceImageView, mTv, mVoiceLength and mediaUrl together describe the clip that is playing,
     * so the next tap or stopPlayer can reset that row's icon and duration text.
     */
    private ImageView mVoiceImageView;
    private TextView mTv;

    /**
     * Despite its name, true while the fragment is paused or hidden; onPrepared checks it so audio
     * prepared in the background never starts.
     */
    private boolean isCurrentPage;
    /**
     * Data index of the row whose comment or reply was tapped; updateItemComment later uses it to
     * patch that row.
     */
    private int mPosition;

    /**
     * Shared with the presenter's list: showData keeps the passed list itself here, so
     * showRecommendUser inserts into the same object the adapter was given.
     */
    public List<PullAllCircleListBean> data = new ArrayList<>();
    private int mVoiceLength;

    /**
     * The one loaded express ad, kept so onDestroy can destroy it.
     */
    private TTNativeExpressAd mTTAd;
    private RecommendUserDialog recommendUserDialog;
    private MediaPlayerUtil mediaPlayerUtil;
    private String mediaUrl;
    /**
     * Only the latest recommend-user request is held here; each call to getRecommendUserPresenter
     * replaces it.
     */
    private Subscription subscription;

    public CircleHostFragment() {
        // Required empty public constructor
    }

    public static CircleHostFragment newInstance() {
        return new CircleHostFragment();
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_cricle;
    }

    @Override
    protected void initViews(View view) {
        // Login info must be read before the row listener is used, because onShowdialog
        // dereferences it.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        mImage_bj = $(view, R.id.image_bj);
        mImage_bj.setVisibility(View.VISIBLE);
        ptrFrameLayout = $(view, R.id.month_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        hotThemesView = new HotThemesView(getContext());
        // The presenter must exist before getNetData, which does nothing while presenter is null.
        presenter = new CircleFragmentPresenter(this);

        // setRecycler comes before getNetData so the adapters are ready when presenter callbacks
        // arrive.
        setRecycler(view);
        getNetData();
        setRefresh();
        setPopupUI();
    }

    /**
     * Starts all first-page loads in one go: banner, post list and recommended users go to the
     * presenter, and the ad load goes to the SDK at full screen width in dp with height 0.
     */
    public void getNetData() {
        if (presenter != null) {
            presenter.getCircleHotHead();
            presenter.PullAllCircleList();
            presenter.recommendUser();
            loadExpressAd(Const.CSJ_DONGTAI, DvAppUtil.getWidthDp(getContext()), 0);
        }
    }

    public void setRecycler(View view) {
        mRecyclerView = $(view, R.id.circle_recycler);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mCircleListAdapter = new CircleListAdapter(getActivity());
        // The wrapper adds the header row and is the adapter the RecyclerView actually observes,
        // so notifies must go through it.
        packagingAdapter = new BaseWrapAdapter(mCircleListAdapter);
        packagingAdapter.adjustSpanSize(mRecyclerView);
        packagingAdapter.addHeaderView(hotThemesView);
        mRecyclerView.setAdapter(packagingAdapter);
        mCircleListAdapter.setOnItemClickLitener(new CircleListAdapter.OnItemClickLitener() {
            @Override
            public void onLagerPhoto(Context context, List<String> images, int position) {
                startActivity(ProfileViewPagerActivity.createCircleIntent(context, images, position));
                // Must run right after startActivity so the photo viewer opens with the zoom
                // animation and not the default one.
                getActivity().overridePendingTransition(R.anim.profile_photo_zoomin, R.anim.profile_photo_zoomout);
            }

            @Override
            public void onClickVideoView(String videoUrl, String imageUrl) {
                Intent intent = new Intent(getContext(), PlayVideoActivity.class);
                intent.putExtra("vedio_path", videoUrl);
                intent.putExtra("cover_url", imageUrl);
                startActivity(intent);
            }

            @Override
            public void onfollowAnchor(String followUserId) {
                MobclickAgent.onEvent(getActivity(), "ciecle_details_host");
                presenter.followAnchor(followUserId);
            }

            @Override
            public void onShowdialog(String mCircleUserId, String mCircleUserTid, int position, String myCircleUserNick, String image, String name) {
                // The post author sees the delete entry and no report entry; anyone else sees
                // report and no delete. The popup keeps the row's ids so its callbacks know which
                // post is meant.
                if ((loginInfo.getUserId()).equals(mCircleUserId)) {
                    uploadWindow.setCmeraInVisibility();
                    uploadWindow.setDeleteVisibility();
                } else {
                    uploadWindow.setCmeraVisibility();
                    uploadWindow.setDeleteInVisibility();
                }
                uploadWindow.setPosition(mCircleUserId, mCircleUserTid, position, myCircleUserNick, image, name);
                uploadWindow.show();
            }

            @Override
            public void onitemOnclick(String name) {
                toastShort("该用户已设置匿名！");
            }

            @Override
            public void onTextCircle(String mCircleUserTid) {
                startActivity(CircleDetailsActivity.createIntent(getContext(), mCircleUserTid));
            }

            @Override
            public void ondianzan(View view, String circleUserTid, String mCircleUserId) {
                // Stored before the presenter call, because showDianzan later writes the returned
                // count into this view.
                mDianzhan = (TextView) view;
                presenter.onlikeButton(circleUserTid, mCircleUserId);
            }

            @Override
            public void onChat(String mCircleUserId) {
                ActivityJumper.jumpToCommunityDetail(getActivity(), mCircleUserId);
            }

            @Override
            public void onClickReply(Reply reply, String tid, int position) {
                if (mOnItemClickLitener != null) {
                    // Position is saved only when an outer listener exists, so updateItemComment
                    // patches the row that started the comment.
                    mPosition = position;
                    mOnItemClickLitener.onReply(reply, tid);
                }
            }

            @Override
            public void onComment(String postId, String anchorId, int postion) {
                if (mOnItemClickLitener != null) {
                    mPosition = postion;
                    mOnItemClickLitener.onComment(postId, anchorId);
                }
            }

            @Override
            public void onShare(String circleUserId, String circleUserTid, int position, String e, String path, String name) {
                // Shares the post through the share utility, wrapping the cover path into a full
                // media URL and building the share link from a string resource with the post id
                // and name.
                ShareSdkUtil.selectCircleSharePlatform(getActivity(), R.id.fragment_line, 3, getActivity().getResources().getString(R.string.community_share_post), e, SourceFactory.wrapUcloudPath(path), getString(R.string.share_circle_url, "https://app.example/", circleUserTid +"&", name), 4, circleUserId, circleUserTid);
            }

            @Override
            public void notifyItemChangedDianzan(int mPosition, PullAllCircleListBean pullAllCircleListBean) {
                // Adds 1 to skip the header: data row 3 is adapter position 4. Passing the bean as
                // payload lets the row bind only the like change.
                packagingAdapter.notifyItemChanged(mPosition + 1, pullAllCircleListBean);
            }

            @Override
            public void onIteMediamClick(final String mediaUrl, final ImageView imageView, final TextView tv, final int tempTime) {
                if (mediaPlayerUtil == null) {
                    mediaPlayerUtil = new MediaPlayerUtil();
                }
                // Tapping the clip that is already playing acts as a stop toggle; stopPlayer also
                // clears mediaUrl, so the next tap on it plays again.
                if (mediaUrl.equals(CircleHostFragment.this.mediaUrl)) {
                    stopPlayer();
                } else {
                    // Stops any earlier clip and resets that row's icon and its saved duration
                    // text before taking over the new row's views.
                    mediaPlayerUtil.stopPlayer();
                    if (mVoiceImageView != null && mVoiceImageView != imageView) {
                        mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                    }
                    if (mTv != null) {
                        mTv.setText(mVoiceLength + "s");
                    }
                    mVoiceImageView = imageView;
                    CircleHostFragment.this.mediaUrl = mediaUrl;
                    mVoiceLength = tempTime;
                    mTv = tv;
                    // Completion clears mediaUrl so the next tap starts again, resets the icons
                    // and text, and cancels the countdown that was showing time left in tv.
                    mediaPlayerUtil.getPlayer(mediaUrl, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            CircleHostFragment.this.mediaUrl = "";
                            mCircleListAdapter.updateDrawable();
                            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                            tv.setText(tempTime + "s");
                            mediaPlayerUtil.cancleCountDownTimer();
                        }
                    }, new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Prepared audio starts only while the fragment is shown; if it was
                            // paused or hidden during preparation, the clip and its countdown
                            // never start.
                            if (!isCurrentPage) {
                                mediaPlayerUtil.startCountDownTimer(tempTime, tv);
                                mp.start();
                            }
                        }
                    });
                }
            }
        });
    }

    public void setRefresh() {
        // Pull-down reloads everything, and pull-up loads the next page; each also asks for a new
        // recommended user for the dialog.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getNetData();
                getRecommendUserPresenter();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                getRecommendUserPresenter();
                presenter.getMoreCircleList();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View contentView, View footerView) {
                // Checks against mRecyclerView rather than the frame's content view, so load-more
                // triggers only when the list itself is at its end.
                return super.checkCanDoLoadMore(frame, mRecyclerView, footerView);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh likewise depends on the list's own scroll position, not on its
                // container's.
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }
        });
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull header or footer animation once the presenter reports loading done, for
        // success and for failure.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void showData(List<PullAllCircleListBean> pullAllCircleListBean) {
        this.data = pullAllCircleListBean;
        if (pullAllCircleListBean.size() > 0) {
            if (mList != null) {
                PullAllCircleListBean userInfoList = new PullAllCircleListBean();
                userInfoList.setUserInfoList(mList);
                // Puts the cached recommended users in as the second row, for example posts [A,B]
                // become [A,users,B]; with one post, index 1 appends.
                pullAllCircleListBean.add(1, userInfoList);
            }
            mCircleListAdapter.update(pullAllCircleListBean);
            packagingAdapter.notifyDataSetChanged();
            mImage_bj.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMore(List<PullAllCircleListBean> pullAllCircleListBeans) {
        // Adds the next page after the existing rows; the recommended-users row is not inserted
        // again here.
        mCircleListAdapter.appendData(pullAllCircleListBeans);
        packagingAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBanner(CircleBannerBean bannerBean) {
        // The banner feeds only the header view; the full notify redraws it along with the rows.
        hotThemesView.setDataView(bannerBean.getHotTheme());
        packagingAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAttentionAnchorList(List<HotAnchorSummary> hotAnchorSummary) {

    }

    @Override
    public void getUserInfo(com.pridatra.show.ui.data.bean.me.UserInfo userInfo) {

    }

    @Override
    public void showDianzan(String data) {
        mDianzhan.setText(data + "次点赞");

    }

    @Override
    public void getstate(Authenticationlnfo data) {

    }

    @Override
    public void commentIsAnonymous(String msg) {

    }

    @Override
    public void publishComment(int isAnonymous, Anonymous anonymous) {

    }


    public void setPopupUI() {
        // One popup is made per fragment and reused; onShowdialog fills it with the current row
        // before each show.
        uploadWindow = new CircleUploadPopup(getActivity());
        uploadWindow.setOnSelectListener(new CircleUploadPopup.OnSelectListener() {
            // In spite of its name, this entry opens the report screen for the post and records an
            // analytics event.
            @Override
            public void onCameraSelected(String mTid, String mCircleUserId) {
                MobclickAgent.onEvent(getActivity(), "ciecle_details_jubao");
                startActivity(ReportActivity.createCircleIntent(getActivity(), mTid, "2", mCircleUserId));
            }

            @Override
            public void onAlbumSelected(String mCircleUserId, String mCircleUserTid, String mNick, String partAvatarM, String name) {
                // Same share flow as the row's share button, using the ids the popup was given.
                ShareSdkUtil.selectCircleSharePlatform(getActivity(), R.id.fragment_line, 3, getResources().getString(R.string.community_share_post), mNick, SourceFactory.wrapUcloudPath(partAvatarM), getString(R.string.share_circle_url, "https://app.example/", mCircleUserTid+"&", name), 4, mCircleUserId, mCircleUserTid);
            }

            @Override
            public void ondeletePhoto(String mTid, int position) {
                // Deletion goes through a confirmation dialog first, not straight to the
                // presenter.
                showDialogGoVod(mTid, position);
            }
        });
        uploadWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    public void showDialogGoVod(final String mTid, final int position) {
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setContent("你确定要删除吗？");
        messageDialog.setCommit("确定");
        messageDialog.setCancel("取消");
        messageDialog.setMessageDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void onCancelClick(MessageDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCommitClick(MessageDialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Sends the delete and removes the row locally at once, so the list shrinks
                // without waiting for a reload.
                presenter.del_post(mTid);
                mCircleListAdapter.removeData(position);
                packagingAdapter.notifyDataSetChanged();
            }
        });
        messageDialog.show();
    }

    @Override
    public void showRecommendUser(List<AnchorSummary> anchorSummaries) {
        mList = anchorSummaries;
        if (mList != null) {
            if (data != null && data.size() > 0) {
                PullAllCircleListBean userInfoList = new PullAllCircleListBean();
                userInfoList.setUserInfoList(mList);
                // With two or more rows the users row belongs at index 1: it is inserted when row
                // 1 has no users yet, and otherwise its list is swapped.
                if (data.size() > 1) {
                    if (data.get(1).getUserInfoList() == null) {
                        data.add(1, userInfoList);
                    } else {
                        data.get(1).setUserInfoList(mList);
                    }
                } else {
                    // With exactly one row: if that row already holds users it is updated,
                    // otherwise the users row is appended after it.
                    if (data.get(0).getUserInfoList() == null) {
                        data.add(userInfoList);
                    } else {
                        data.get(0).setUserInfoList(mList);
                    }
                }
            } else {
                // With no posts yet, the feed becomes just the users row, so the placeholder is
                // hidden even before posts load.
                PullAllCircleListBean userInfoList = new PullAllCircleListBean();
                userInfoList.setUserInfoList(mList);
                data.add(userInfoList);
            }
            mCircleListAdapter.update(data);
            packagingAdapter.notifyDataSetChanged();
            mImage_bj.setVisibility(View.GONE);
        }
    }

    public void updateItemComment(Reply reply) {
        // Uses the position saved at the comment or reply tap; +1 skips the header in the wrapping
        // adapter.
        mCircleListAdapter.updateItemComment(mPosition, reply);
        packagingAdapter.notifyItemChanged(mPosition + 1);
    }

    /**
     * The adapter finds the affected row itself from the like data; nothing happens before
     * setRecycler has run.
     */
    public void updateItemZan(ZanEntity zanEntity) {
        if (mCircleListAdapter != null) {
            mCircleListAdapter.updateItemZan(zanEntity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels presenter requests, then frees the player, the ad and the recommend-user request
        // so no callback reaches a destroyed fragment.
        presenter.unsubscribeTasks();
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.releasePlayer();
        }

        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (recommendUserDialog != null && recommendUserDialog.isShowing()) {
            recommendUserDialog.dismiss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment marks it off-screen and stops audio; showing it only lifts the flag,
        // and playback does not resume.
        if (hidden) {
            isCurrentPage = true;
            stopPlayer();
        } else {
            isCurrentPage = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isCurrentPage = true;
        stopPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        isCurrentPage = false;
    }

    public interface OnItemClickLitener {
        /**
         * Supplied by the parent so comment and reply input can be handled outside this fragment;
         * row taps call these after saving the position.
         */
        void onComment(String mCircleUserTid, String reUserId);

        void onReply(Reply reply, String content);
    }

    /**
     * Resets playback state: clears mediaUrl so any next tap counts as new, restores the last
     * row's duration text and icon, and has the adapter reset its drawables.
     */
    public void stopPlayer() {
        if (mediaPlayerUtil != null) {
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

    /**
     * Requests one express ad sized to the given width in dp with height 0. When it renders, the
     * view is handed to the list adapter.
     */
    private void loadExpressAd(String codeId, int expressViewWidth, int expressViewHeight) {
        //step1:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
        //step2:申请部分权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(getContext());
        //step3:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求1条广告
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();
        //step4:请求模板广告，加载到广告后渲染
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("___", "________onError: " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result leaves mTTAd as it was, so the feed simply has no ad.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // Sets a carousel interval of 30 * 1000 = 30000 ms.
                mTTAd.setSlideIntervalTime(30 * 1000);
                // Listeners are attached before render() so the render callback is not missed.
                bindAdListener(mTTAd);
                mTTAd.render();
            }

        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e("_________", "_____onAdShow: ");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:");
                //返回view的宽高 单位 dp
                mCircleListAdapter.setCsjView(view);
                packagingAdapter.notifyDataSetChanged();
                Log.e("_________", "____________onRenderSuccess: ");
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // 只有下载类广告才设置下载监听
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });
    }

    /**
     * 设置广告的不喜欢
     *
     * @param customStyle 是否自定义样式
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            PersonalizationPrompt personalizationPrompt = ad.getPersonalizationPrompt();
            // Without filter words there is nothing to show, so no dislike dialog is set.
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(getActivity(), words, personalizationPrompt);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //屏蔽广告
                    mCircleListAdapter.removeCsjViews();
                    packagingAdapter.notifyDataSetChanged();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //移除广告位
                mCircleListAdapter.removeCsjViews();
                packagingAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {

            }
        });
    }

    public void getRecommendUserPresenter() {
        // Requests a recommended user only when this preference flag is true; otherwise the dialog
        // is never fed.
        if (PrefsHelper.getIsCloseRecommendUser()) {
            subscription = new AnchorManager().getRecommendUserPresenter().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<AnchorSummary>>(this) {
                        @Override
                        public void onSuccess(BaseResponse<AnchorSummary> response) {
                            // Each reply refreshes the one dialog instance with the new user.
                            showDialog(response.getData());
                        }
                    });
        }
    }

    private void showDialog(AnchorSummary anchorSummary) {
        // The dialog and its callbacks are made once and then reused; later results only update
        // its content.
        if (recommendUserDialog == null) {
            recommendUserDialog = new RecommendUserDialog(getContext());
            recommendUserDialog.setiCallBack(new RecommendUserDialog.setOnCliceListener() {
                @Override
                public void sureSelected(String userId, String nickName, String path, String ms) {
                    // Confirming follows the user and opens a private chat, sending the typed
                    // message when there is one.
                    presenter.starUser(userId);
                    onSendMsg(userId, nickName, path, ms);
                }

                @Override
                public void cancelSelected() {
                    // Cancel asks for another user, so the dialog moves to the next one.
                    getRecommendUserPresenter();
                }

                @Override
                public void avatarSelected(String userId) {
                    ActivityJumper.JumpToOtherUser(getActivity(), userId);
                }

            });
        }
        recommendUserDialog.updateInfo(anchorSummary);
    }

    public void onSendMsg(String userId, String nickName, String path, String ms) {
        // Updates the IM user cache first, so the chat screen shows this name and avatar at once.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, nickName,
                SourceFactory.wrapPathToUri(path)));
        Intent intent = new Intent(getActivity(), ChatUiActivity.class);
        intent.putExtra("mTargetId", userId);
        intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE);
        intent.putExtra("title", nickName);
        startActivity(intent);
        // A message that is empty or only whitespace is not sent; for example, "  " is logged and
        // the chat just opens.
        if (!TextUtils.isEmpty(ms) && !TextUtils.isEmpty(ms.trim())) {
            TextMessage textMessage = TextMessage.obtain(ms.toString());
            // Attaches any pending mention info from the mention manager to the text message.
            MentionedInfo mentionedInfo = RongMentionManager.getInstance().onSendButtonClick();
            if (mentionedInfo != null) {
                textMessage.setMentionedInfo(mentionedInfo);
            }
            Message message = Message.obtain(userId, Conversation.ConversationType.PRIVATE, textMessage);
            // Sent with no push text and no callback, so the result of sending is not seen here.
            RongIM.getInstance().sendMessage(message, (String) null, (String) null, (IRongCallback.ISendMessageCallback) null);
        } else {
            RLog.e("ConversationFragment", "text content must not be null");
        }
    }
}
