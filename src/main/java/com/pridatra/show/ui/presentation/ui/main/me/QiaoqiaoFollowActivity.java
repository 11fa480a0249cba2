/*
 * Shows the users the logged-in user follows quietly and sends follow changes made from the list.
 * A bare BasePresenter serves only to hold the subscriptions, so that onDestroy can cancel them
 * together. init loads the first page of the list. The adapter reports each tap as an action code
 * and a uid, and onItemClick turns that into an unfollow or a quiet-follow request sent through
 * send.
 */
package com.pridatra.show.ui.presentation.ui.main.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;

/**
 * 悄悄关注: the users I follow quietly. Following again is quiet too; unfollowing needs VIP (the
 * adapter sends others to the VIP page).
 */
public class QiaoqiaoFollowActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private QiaoqiaoFollowAdapter mAdapter;
    /**
     * Used only to hold and cancel subscriptions; it is created with the activity, before init
     * runs.
     */
    private final BasePresenter<BaseActivity> mRequests = new BasePresenter<BaseActivity>(this);
    private String mUserId;

    public static Intent createIntent(Context context) {
        return new Intent(context, QiaoqiaoFollowActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qiaoqiao_follow;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mRecyclerView = $(R.id.qiaoqiao_recycler);
    }

    @Override
    protected void init() {
        mUserId = LocalDataManager.getInstance().getLoginInfo().getUserId();
        mAdapter = new QiaoqiaoFollowAdapter(this);
        // Gives the adapter the logged-in user's info to use when handling taps.
        mAdapter.updateInfo(LocalDataManager.getInstance().getLoginInfo());
        mAdapter.setOnItemClickLitener(new QiaoqiaoFollowAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int action, String uid) {
                // Action 1 unfollows; any other code follows quietly. unStarUsr needs the uid as
                // an int, so non-numeric uid text throws NumberFormatException here.
                if (action == 1) {
                    send(new MeFragmentManager().unStarUsr(Integer.valueOf(uid)));
                } else {
                    send(new MeFragmentManager().silFollow(mUserId, uid));
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Only page 1 is requested; this screen has no paging.
        mRequests.addSubscription(new AnchorManager().getAnchorQqFollow(1)
                .compose(BasePresenter.<BaseResponse<List<AnchorSummary>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<List<AnchorSummary>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<AnchorSummary>> response) {
                        mAdapter.updateItems(response.getData());
                    }
                }));
    }

    /**
     * Sends a follow change and ignores its reply. The list is not reloaded here, so any change on
     * screen is up to the adapter.
     */
    private <T> void send(rx.Observable<BaseResponse<T>> request) {
        Subscription s = request.compose(BasePresenter.<BaseResponse<T>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<T>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<T> response) {
                    }
                });
        mRequests.addSubscription(s);
    }

    @Override
    protected void onDestroy() {
        // Cancels the list load and every follow request still pending.
        mRequests.unsubscribeTasks();
        super.onDestroy();
    }
}
