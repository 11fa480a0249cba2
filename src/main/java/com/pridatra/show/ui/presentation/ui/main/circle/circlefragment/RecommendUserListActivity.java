/*
 * Shows a list of recommended users passed in by the caller and lets the user follow, unfollow or
 * open each one. newInstance stores the list as a Serializable extra, init reads it back into
 * RecommendUserAdapter, and the adapter's callbacks run AnchorManager requests through send. Every
 * request subscription is kept in one CompositeSubscription that is released in onDestroy.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;
import com.pridatra.show.ui.util.ActivityJumper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * The full list of recommended users from the feed's card: follow or unfollow each, open a profile.
 */
public class RecommendUserListActivity extends BaseActivity {
    private static final String EXTRA_USERS = "users";
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final AnchorManager anchorManager = new AnchorManager();

    public static Intent newInstance(Context context, List<AnchorSummary> users) {
        Intent intent = new Intent(context, RecommendUserListActivity.class);
        // Copied into an ArrayList because the extra must be Serializable; AnchorSummary has to be
        // Serializable too for the intent to be written.
        intent.putExtra(EXTRA_USERS, new ArrayList<>(users));
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_user_list;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        $(R.id.iv_recommend_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void init() {
        RecyclerView recyclerView = $(R.id.rv_recommend_user);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecommendUserAdapter adapter = new RecommendUserAdapter(this);
        recyclerView.setAdapter(adapter);
        // The unchecked cast expects the ArrayList that newInstance stores under this key.
        adapter.update((List<AnchorSummary>) getIntent().getSerializableExtra(EXTRA_USERS));
        adapter.setOnItemClickLitener(new RecommendUserAdapter.OnItemClickLitener() {
            @Override
            public void onFollowAnchor(String anchorId) {
                send(anchorManager.followAnchor(anchorId), "关注成功");
            }

            @Override
            public void onUnFollowAnchor(String anchorId) {
                send(anchorManager.unfollowAnchor(anchorId), "取消关注成功");
            }

            @Override
            public void onItemClick(String anchorId) {
                ActivityJumper.JumpToOtherUser(RecommendUserListActivity.this, anchorId);
            }
        });
    }

    /**
     * Runs a follow or unfollow request through applyAsySchedulers and shows the given text on
     * success; errors are left to BaseObserver.
     */
    private void send(Observable<BaseResponse<Object>> call, final String done) {
        Subscription s = call.compose(BasePresenter.<BaseResponse<Object>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Object>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        toastShort(done);
                    }
                });
        // Kept so that onDestroy can cancel requests still in flight.
        subscriptions.add(s);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An unsubscribed CompositeSubscription also unsubscribes anything added to it later, so a
        // late click cannot leave a request running.
        subscriptions.unsubscribe();
    }
}
