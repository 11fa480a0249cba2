/*
 * Shows one type of matched-user list with pull-to-refresh and load-more, and plays at most one
 * voice clip at a time. SoundMatchingPresenter fetches pages and calls back into showData, which
 * replaces the items, showMore, which appends them, and showLoadingComplete, which ends the
 * refresh indicator. Four fields track the clip now playing: mediaUrl, mVoiceImageView, mTv and
 * mVoiceLength. They let the fragment reset that row's icon and duration text when the clip is
 * stopped, replaced or finishes. Tapping the same clip again stops it; tapping another stops the
 * first and starts the new one. stopPlayer runs on pause, on hide and on a repeat tap, and
 * onDestroy releases the player.
 */
package com.pridatra.show.ui.presentation.ui.main.me.soundmatching;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.matching.MatchingUserInfo;
import com.pridatra.show.ui.data.bean.me.MatchingMySoundInfo;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.widget.MyPtrFrameLayout;
import com.pridatra.show.ui.util.MediaPlayerUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class MutualLikeFragment extends BaseFragment implements SoundMatchingInterface {
    private RecyclerView mRecyclerView;
    private MutualLikeAdapter adapter;
    private static final String ARG_TYPE = "type";
    private LoginInfo loginInfo;
    private MyPtrFrameLayout ptrFrameLayout;
    private SoundMatchingPresenter presenter;
    private int mType;
    private MediaPlayerUtil mediaPlayerUtil;
    /**
     * Length in seconds of the clip now playing, used to write that row's duration text back as
     * "Ns".
     */
    private int mVoiceLength;
    private TextView mTv;
    private ImageView mVoiceImageView;
    /**
     * URL of the clip now playing. It is null before the first tap and "" after a stop or
     * completion, so a later tap on any clip counts as new.
     */
    private String mediaUrl;
    private LinearLayout fragment_line;
    private ImageView mImage_bj;

    /**
     * The type goes into the arguments because initViews reads it from there. A fragment built
     * without this method would have no arguments to read.
     */
    public static MutualLikeFragment newInstance(int type) {
        MutualLikeFragment mutualLikeFragment = new MutualLikeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        mutualLikeFragment.setArguments(args);
        return mutualLikeFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_svc_all;
    }

    @Override
    protected void initViews(View view) {
        mType = getArguments().getInt(ARG_TYPE);
        // The stored login is read once. Every page request uses its user id, so a login must
        // exist before this fragment is shown.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        ptrFrameLayout = $(view, R.id.month_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        fragment_line = $(view, R.id.fragment_line);
        mImage_bj = $(view, R.id.image_bj);
        mRecyclerView = $(view, R.id.circle_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Reuses an existing adapter when the view is rebuilt, which keeps the items already
        // loaded.
        mRecyclerView.setAdapter(adapter == null ? adapter = new MutualLikeAdapter(getActivity(), mType) : adapter);
        mediaPlayerUtil = new MediaPlayerUtil();
        adapter.OnItemClickLitener(new MutualLikeAdapter.MutualLikeListener() {
            @Override
            public void onItemClick(final String mediaUrl, final ImageView voiceImageView, final TextView textView, final int length) {
                // The incoming URL is never empty because the adapter only calls back for
                // non-empty URLs. This makes the equals call work even while the field is still
                // null.
                if (mediaUrl.equals(MutualLikeFragment.this.mediaUrl)) {
                    stopPlayer();
                } else {
                    mediaPlayerUtil.stopPlayer();
                    // The previous row's icon is reset only if it is a different view. A recycled
                    // holder can reuse the same ImageView, and the adapter has just set the
                    // loading icon on it.
                    if (mVoiceImageView != null && (mVoiceImageView != voiceImageView)) {
                        mVoiceImageView.setImageResource(R.drawable.icon_voice_play_yeallow_loading_2);
                    }
                    if (mTv != null) {
                        // Uses the old mVoiceLength before it is overwritten below, so the
                        // previous row gets its own duration back.
                        mTv.setText(mVoiceLength + "s");
                    }

                    mVoiceImageView = voiceImageView;
                    MutualLikeFragment.this.mediaUrl = mediaUrl;
                    mVoiceLength = length;
                    mTv = textView;
                    mediaPlayerUtil.getPlayer(mediaUrl, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Clearing the URL means the next tap on this clip plays it again
                            // instead of being treated as a stop.
                            MutualLikeFragment.this.mediaUrl = "";
                            adapter.updateDrawable();
                            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_yeallow_loading_2);
                            // length and textView are captured per tap, so completion resets the
                            // row that started this clip.
                            mTv.setText(length + "s");
                            mediaPlayerUtil.cancleCountDownTimer();
                        }
                    }, new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // A clip prepares asynchronously. If another clip was tapped or
                            // playback was stopped meanwhile, mediaUrl no longer matches, so this
                            // one is not started.
                            if (!mediaUrl.equals(MutualLikeFragment.this.mediaUrl)) {
                                return;
                            }
                            // The countdown starts before playback on the same row's duration
                            // text, using the length passed from the adapter.
                            mediaPlayerUtil.startCountDownTimer(length, textView);
                            mp.start();
                        }
                    });
                }
            }
        });

        presenter = new SoundMatchingPresenter(this);
        // Loads the first page right away. The type is sent as a string, for example 3 becomes
        // "3".
        presenter.getSoundMatchingInfoFirst(loginInfo.getUserId(), mType + "");

        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes mRecyclerView instead of content, so whether the list can scroll further
                // decides if pull-down refresh is allowed.
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.getSoundMatchingInfoFirst(loginInfo.getUserId(), mType + "");
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Loads the next page; the results arrive in showMore.
                presenter.getSoundMatchingInfoMore(loginInfo.getUserId(), mType + "");
            }
        });
    }

    /* 加载下一页数据完成调用 */
    @Override
    public void showLoadingComplete() {
        // Only ends the indicator while it is active, so a plain first load does not call
        // refreshComplete.
        if (ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void getMySoundInfo(MatchingMySoundInfo matchingMySoundInfo) {

    }

    @Override
    public void showData(List<MatchingUserInfo> mutualLikeList) {
        // An empty first page hides the list and shows the image_bj placeholder. Both branches set
        // the same white background.
        if (mutualLikeList.size() > 0) {
            mImage_bj.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            fragment_line.setBackgroundResource(R.color.white);
            adapter.updateItems(mutualLikeList);
        }else {
            mRecyclerView.setVisibility(View.GONE);
            mImage_bj.setVisibility(View.VISIBLE);
            fragment_line.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public void showMore(List<MatchingUserInfo> mutualLikeList) {
        // An empty page appends nothing and leaves the list unchanged.
        if (mutualLikeList.size() > 0) {
            adapter.addItems(mutualLikeList);
        }

    }

    @Override
    public void uploadTape(String url) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mediaPlayerUtil is created in initViews, so it can still be null if the view was never
        // built.
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.releasePlayer();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding stops playback. Showing again does not restart it.
        if (hidden) {
            stopPlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always stops the clip and resets the playing row's icon and text.
        stopPlayer();
    }

    public void stopPlayer() {
        // Reads mPlayer directly, so this needs a player to have been created once mediaPlayerUtil
        // exists.
        if (mediaPlayerUtil != null && mediaPlayerUtil.mPlayer.isPlaying()) {
            mediaPlayerUtil.stopPlayer();
        }
        // The remaining steps run even when nothing was playing. They reset the URL, the last
        // row's duration text and icon, and the adapter's animation.
        mediaUrl = "";
        if (mTv != null) {
            mTv.setText(mVoiceLength + "s");
        }
        if (mVoiceImageView != null) {
            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_yeallow_loading_2);
        }
        if (adapter != null) {
            adapter.updateDrawable();
        }

    }
}
