/*
 * Shows a pull-to-refresh list of short videos that play inline. initViews creates the presenter
 * and requests the first page. It then sets up the adapter and a row attach/detach listener: a
 * playing video whose row leaves the screen moves to a tiny floating window. It also routes the
 * adapter's clicks to sharing, a delete-or-report dialog and watch counting. The presenter answers
 * through MovieInterface: ShortMovieInfo replaces the list, ShortNextMoviePage appends to it,
 * delShortVideo removes a row, and showLoadingComplete ends a refresh. All playback is released on
 * pause, on refresh and when the fragment stops being visible to the user.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.MovieInfo;
import com.pridatra.show.ui.data.bean.Moviebean;
import com.pridatra.show.ui.data.bean.vip.VipBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.widget.MessageDialog;
import com.pridatra.show.ui.presentation.ui.widget.UserDealDialog;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.AppUtil;
import com.pridatra.show.ui.util.share.ShareSdkUtil;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 小视频列表
 */

public class HomeShortVideoFragment extends BaseFragment implements MovieInterface {

    private RecyclerView mRecyclerView;
    private HomeShortVideoAdapter adapter;
    private PtrFrameLayout ptrFrameLayout;
    /**
     * Read once in initViews. Its user id goes into every page request and decides whether the
     * more menu treats a video as the user's own.
     */
    private LoginInfo loginInfo;
    private String mCid;
    /**
     * Created in initViews, so nothing may call it before then. Its tasks are cancelled in
     * onDestroy.
     */
    private HomeOtherPredenter presenter;
    /**
     * Set on each more click: "0" when the video's uploader is the logged-in user, "1" otherwise.
     * The dialog and its report action read it.
     */
    private String type = "";
    /**
     * Created on the first more click and reused afterwards, with updateType changing its mode.
     */
    private UserDealDialog dealDialog;

    /**
     * mCid is set directly on the new instance, so callers should create the fragment here rather
     * than with the constructor.
     */
    public static HomeShortVideoFragment newInstance(String cid) {
        HomeShortVideoFragment fragment = new HomeShortVideoFragment();
        fragment.mCid = cid;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.movie_activity;
    }

    @Override
    protected void initViews(View root) {
        presenter = new HomeOtherPredenter(this);
        mRecyclerView = (RecyclerView) $(root, R.id.movie_recyclerview);
        ptrFrameLayout = (PtrFrameLayout) $(root, R.id.base_list_ptr);
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        // The first page is requested with mode "0"; refresh uses "1" and load more uses "2".
        presenter.loadShortMovieInfo(loginInfo.getUserId(), "0");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new HomeShortVideoAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // This applies only when some video is currently in the tiny window. If the row
                // just attached holds a player whose current URL equals the one now playing,
                // backPress is called to leave the tiny window.
                if (JZVideoPlayerManager.getCurrentJzvd() != null &&
                        JZVideoPlayerManager.getCurrentJzvd().currentScreen == JZVideoPlayer.SCREEN_WINDOW_TINY) {
                    JZVideoPlayer player = (JZVideoPlayer) view.findViewById(R.id.jc_video_player);
                    if (player != null && player.urlMap != null && JZUtils.getCurrentUrlFromMap(player.urlMap, player.currentUrlMapIndex).equals(JZMediaManager.CURRENT_PLAYING_URL)) {
                        JZVideoPlayer.backPress();
                    }
                }

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A row leaving the screen moves the current player to the tiny window only when
                // that player is in normal mode and playing. indexOfChild finds the player only if
                // it is a direct child of the row view.
                if (JZVideoPlayerManager.getCurrentJzvd() != null &&
                        JZVideoPlayerManager.getCurrentJzvd().currentScreen != JZVideoPlayer.SCREEN_WINDOW_TINY) {
                    JZVideoPlayer jzvd = JZVideoPlayerManager.getCurrentJzvd();
                    ViewGroup viewGroup = (ViewGroup) view;
                    if (viewGroup.indexOfChild(jzvd) != -1 && jzvd.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING) {
                        jzvd.startWindowTiny();
                    }
                }
            }
        });

        adapter.ShortVideoAdapter(new HomeShortVideoAdapter.ShortVideoOnClickInterface() {
            @Override
            public void ShortVideoShardOnClick(String id, String nickname, String vname, String imgUrl, String url) {
                MobclickAgent.onEvent(getActivity(), "shortvideo_shard");
                ShareSdkUtil.selectSharePlatform(getActivity(), R.id.movie_recyclerview, 3,
                        "@" + nickname + " " + getActivity().getResources().getString(R.string.community_share_short_video), vname,
                        SourceFactory.wrapUcloudPath(imgUrl),
                        "https://videos.example/About/videoshare/?vid=" + id);
            }

            @Override
            public void ShortVideoMoreOnClick(String id, String uid, int position, String url) {
                // Ownership picks the dialog mode. A uid equal to the login user id gives "0"; any
                // other uid gives "1".
                if (uid.equals(loginInfo.getUserId())) {
                    type = "0";
                } else {
                    type = "1";
                }
                if (null == dealDialog) {
                    dealDialog = new UserDealDialog(getContext(), type, false);
                } else {
                    dealDialog.updateType(type);
                }
                // The listener is replaced on every click so that its captured id, uid and
                // position belong to the row just tapped.
                dealDialog.setListener(new UserDealDialog.OnSelectListener() {
                    @Override
                    public void onReportSelected() {
                        // For the user's own video, the report action asks for confirmation and
                        // then deletes through the presenter. For anyone else's video, it opens
                        // the report screen with the uploader uid, report kind "5" and the video
                        // id.
                        if (!TextUtils.isEmpty(type)) {
                            if (type.equals("0")) {
                                AppUtil.showFinishConfirmDialog(getContext(), new MessageDialog.MessageDialogListener() {
                                    @Override
                                    public void onCancelClick(MessageDialog dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCommitClick(MessageDialog dialog) {
                                        presenter.delShortVideo(id, uid, position, url);
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                ActivityJumper.JumpToReport(getContext(), uid,
                                        "5", id);
                            }
                        }
                    }

                    @Override
                    public void onShareSelected() {

                    }
                });
                dealDialog.show();
            }

            @Override
            public void ShortVideoPlayOnClick(int shortType, String sid) {
                // shortType 1 logs a play event and 2 logs a replay event; any other value logs
                // nothing. The watch is recorded in every case, using the item id the adapter
                // passed as sid.
                if (1 == shortType) {
                    MobclickAgent.onEvent(getActivity(), "shortvideo_play");
                } else if (2 == shortType) {
                    MobclickAgent.onEvent(getActivity(), "shortvideo_replay");
                }
                presenter.addWatchShortVideo(sid);
            }

            @Override
            public void ShortVideoFullscreenOnClick() {
                MobclickAgent.onEvent(getActivity(), "shortvideo_fullscreen");
            }
        });

        // Both checks test mRecyclerView instead of the content view passed in, so the list's own
        // scroll position decides whether a refresh or load more may start.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                presenter.NextShortMoviePage(loginInfo.getUserId(), "2");
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Releasing playback before reloading stops any video whose row is about to be
                // replaced.
                JZVideoPlayer.releaseAllVideos();
                presenter.loadShortMovieInfo(loginInfo.getUserId(), "1");
            }
        });
    }

    @Override
    public void ShortMovieInfo(List<MovieInfo> items) {
        // An empty result leaves the current list as it is rather than clearing it.
        if (items.size() > 0) {
            adapter.updateItems(items);
        }
    }

    @Override
    public void NextMoviePage(Moviebean movieBean) {
    }

    @Override
    public void ShortNextMoviePage(List<MovieInfo> items) {
        if (items.size() > 0) {
            adapter.addItems(items);
        }
    }

    @Override
    public void delShortVideo(int position, String id) {
        // Playback is released only if the deleted video is the one playing, and this happens
        // before its row is removed.
        if (JZVideoPlayer.isDelShortVideoPlaying(id)) {
            JZVideoPlayer.releaseAllVideos();
        }
        adapter.removeItem(position);
        toastShort("删除成功");
    }

    @Override
    public void setMovieInfo(Moviebean movieBean) {

    }

    @Override
    public void showInfo(VipBean vipBean) {

    }

    @Override
    public void showLoadingComplete() {
        // refreshComplete is called only while the frame is in the refreshing state.
        if (ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's tasks so that no result is delivered to this fragment after it
        // is destroyed.
        presenter.unsubscribeTasks();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops all video playback whenever the fragment pauses.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Turning invisible to the user, for example when swiped away in a pager, also releases
        // playback.
        if (!isVisibleToUser) {
            JZVideoPlayer.releaseAllVideos();
        }
    }
}
