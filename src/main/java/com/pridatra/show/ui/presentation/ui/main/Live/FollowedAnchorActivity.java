/*
 * Shows the anchors the logged-in user follows in a two-column grid with pull-to-refresh and
 * pull-up paging. init reads the user id, builds the adapter and presenter, styles the
 * PtrFrameLayout and loads the first page. The handler sends a refresh to loadFirstPage and a
 * load-more to loadNextPage, both with the same uid. Results come back through showData,
 * playbacklist and appendData, and showLoadingComplete ends the pull gesture.
 */
package com.pridatra.show.ui.presentation.ui.main.Live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * All the anchors the user follows, pulled down to reload and up for the next page.
 */
public class FollowedAnchorActivity extends BaseActivity implements FollowedAnchorInterface {

    private PtrFrameLayout ptrFrameLayout;
    private RecyclerView recyclerView;
    private FollowedAnchorAdapter adapter;
    private FollowedAnchorPresenter presenter;
    /**
     * Read once in init; every page request uses this value.
     */
    private String uid;

    public static Intent createIntent(Context context) {
        return new Intent(context, FollowedAnchorActivity.class);
    }

    @Override
    protected int getLayoutId() {
        // Same layout as RecommendedActivity, which needs list_ptr, recyclerView and rl_back.
        return R.layout.activity_live_list;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        ptrFrameLayout = $(R.id.list_ptr);
        recyclerView = $(R.id.recyclerView);
        $(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        presenter = new FollowedAnchorPresenter(this);
        adapter = new FollowedAnchorAdapter(this);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        // The paged style is applied before the handler is set.
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The check is made on the RecyclerView rather than the frame's content view, so
                // load-more starts only when the grid cannot scroll further down.
                return super.checkCanDoLoadMore(frame, recyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Likewise, refresh starts only when the grid is scrolled to its top.
                return super.checkCanDoRefresh(frame, recyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                presenter.loadNextPage(uid);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.loadFirstPage(uid);
            }
        });
        // The first page loads once on opening, without a pull.
        presenter.loadFirstPage(uid);
    }

    @Override
    public void playbacklist(List<HotAnchorSummary> data) {
        // playbacklist and showData both replace the adapter's list by the same call.
        adapter.setPlaybacklist(data);
    }

    @Override
    public void showData(List<HotAnchorSummary> data) {
        adapter.setPlaybacklist(data);
    }

    @Override
    public void appendData(List<HotAnchorSummary> data) {
        // A further page is added after the items already shown.
        adapter.appendData(data);
    }

    @Override
    public void showLoadingComplete() {
        // Ends the running pull, so the header or footer is put away.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeTasks();
    }
}
