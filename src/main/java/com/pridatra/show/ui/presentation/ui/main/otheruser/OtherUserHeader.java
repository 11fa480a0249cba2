/*
 * A profile header for another user: the constructor that takes a uid inflates the layout, looks
 * up the child views and sets up a horizontal video list, then setData fills the profile fields
 * and showPlayback fills the list. The constructors that take an AttributeSet skip init, so their
 * view fields and adapter stay null. A tap on the video row opens the playback screen for the user
 * stored by the latest setData call. Taps that come before setData are ignored.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.presentation.ui.main.me.MePlayBackActivity;
import com.pridatra.show.ui.presentation.ui.main.me.PlayBackBean;
import com.pridatra.show.ui.presentation.ui.widget.OhterRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class OtherUserHeader extends RelativeLayout {
    private Context mContext;
    private OtherUserVidoeAdapter adapter;
    /**
     * The list last handed to the adapter: the playback entries with the online entries put in
     * front of them.
     */
    protected List<HotAnchorSummary> mDatas;
    private OhterRecyclerView mRecyclerView;
    private RelativeLayout rlVideo;
    /**
     * Set by setData; the click handler reads it to choose whose playback screen to open.
     */
    private UserInfo mUserInfo;
    private TextView mSign;
    private TextView mRenzheng;
    private TextView me_city;
    private TextView mSex;
    private TextView mID;
    private TextView mPlaybackSum;
    /**
     * Passed to the video adapter when it is created, so it has to be set before init runs.
     */
    private String mUid;

    public OtherUserHeader(Context context,String uid) {
        super(context);
        this.mContext = context;
        // The uid is assigned before init because init builds the adapter with it.
        this.mUid=uid;
        init();
    }

    /**
     * This constructor and the next do not call init, so no layout is inflated and every view
     * field stays null.
     */
    public OtherUserHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OtherUserHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.otheruserheader_item, this);
        rlVideo = (RelativeLayout) findViewById(R.id.rl_video);
        mPlaybackSum = (TextView) findViewById(R.id.tv_video_sum);
        mID = (TextView) findViewById(R.id.other_tv_id);
        mSex = (TextView) findViewById(R.id.other_tv_sex);
        me_city = (TextView) findViewById(R.id.other_tv_loction);
        mSign = (TextView) findViewById(R.id.other_tv_sign);
        mRenzheng = (TextView) findViewById(R.id.other_tv_renzheng);
        mRecyclerView = (OhterRecyclerView) findViewById(R.id.rv_video);
        // A horizontal layout manager makes the videos scroll sideways in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // throttleFirst lets the first click through and drops any further clicks in the next 50
        // ms, so a fast double tap starts the activity only once.
        RxView.clicks(rlVideo).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mUserInfo != null) {
                    MobclickAgent.onEvent(mContext, "me_video");
                    mContext.startActivity(MePlayBackActivity.createIntent(getContext(), mUserInfo.getId()));
                }
            }
        });
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(linearLayoutManager);
            // The adapter is created here only if none exists yet, and showPlayback relies on it
            // being set.
            mRecyclerView.setAdapter(adapter == null ? adapter = new OtherUserVidoeAdapter(getContext(),mUid) : adapter);
        }

    }

    /**
     * A null userInfo leaves every view as it was. A null city, intro or id keeps that view's
     * earlier text.
     */
    public void setData(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        mUserInfo = userInfo;


        if (userInfo.getCity() != null) {
            me_city.setText(userInfo.getCity());
        }
        if (userInfo.getIntro() != null) {
            mSign.setText(userInfo.getIntro());
        }
        if (userInfo.getId() != null) {
            mID.setText(userInfo.getId());
        }
        // Any sex value other than "0", including an empty or null one, shows the second label.
        if ("0".equals(userInfo.getSex())) {
            mSex.setText("男");
        } else {
            mSex.setText("女");
        }
        // A null or "0" count hides the count view instead of showing zero.
        if (userInfo.getPlaybackCount() != null && !"0".equals(userInfo.getPlaybackCount())) {
            mPlaybackSum.setText(userInfo.getPlaybackCount());
        } else {
            mPlaybackSum.setVisibility(View.GONE);
        }
        // The status must be a numeric string, because parseInt throws on null or other text.
        // Values outside 0 to 3 match no case and keep the earlier label.
        switch (Integer.parseInt(mUserInfo.getStatus())) {
            case 0:
                mRenzheng.setText("审核中");
                break;
            case 1:
                mRenzheng.setText("已认证");
                break;
            case 2:
                mRenzheng.setText("未认证");
                break;
            case 3:
                mRenzheng.setText("未通过");
                break;
        }
    }

    /**
     * The online entries go in front of the playback entries: online [a, b] and playback [c] give
     * [a, b, c]. They are inserted into the list that getPlayback returned, and that list is
     * passed to the adapter.
     */
    public void showPlayback(PlayBackBean mPlayBackBean) {
        List<HotAnchorSummary> online = mPlayBackBean.getOnline();
        mDatas = mPlayBackBean.getPlayback();
        mDatas.addAll(0, online);
        adapter.updateItems(mDatas);
    }
}
