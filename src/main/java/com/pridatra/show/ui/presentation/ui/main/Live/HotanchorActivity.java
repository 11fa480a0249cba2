/*
 * Shows the hot-live screen as two views stacked in one LinearLayout: a strip of followed anchors
 * above a list of live anchors and replays. findViews adds both views. init wires pull-to-refresh
 * to loadFirstPage and pull-up to loadNextPage, then loads the strip for the logged-in user and
 * the first page. The anchors field holds everything shown in the list; showInfo rebuilds it and
 * appendData grows it.
 */
package com.pridatra.show.ui.presentation.ui.main.Live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.HotAnchorPageBean;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot live: the "heart" strip on top, then every live anchor followed by the replays, paged.
 */
public class HotanchorActivity extends BaseActivity implements HotAnchorInterface {

    private PtrFrameLayout ptrFrameLayout;
    private HotLikeItemView likeView;
    private HotAnchorItemView anchorView;
    private HotAnchorPresenter presenter;
    /**
     * Every anchor loaded so far: live anchors, then replays, then later pages.
     */
    private List<HotAnchorSummary> anchors = new ArrayList<>();

    public static Intent createIntent(Context context) {
        return new Intent(context, HotanchorActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_anchor;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        ptrFrameLayout = $(R.id.list_ptr);
        LinearLayout content = $(R.id.linear_view);
        likeView = new HotLikeItemView(this);
        anchorView = new HotAnchorItemView(this);
        // The order of addView sets the order on screen, the strip above the list.
        content.addView(likeView);
        content.addView(anchorView);
        $(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        presenter = new HotAnchorPresenter(this);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        // No checkCanDo overrides here, so the default checks on the frame's content view decide
        // when a pull may start.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                presenter.loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.loadFirstPage();
            }
        });
        // The login info must be present; the strip loads apart from the paged list.
        presenter.loadLoveList(LocalDataManager.getInstance().getLoginInfo().getUserId());
        presenter.loadFirstPage();
    }

    @Override
    public void showInfo(BaseResponse<HotAnchorPageBean> basic) {
        // A new list, so a refresh drops earlier pages: 4 live anchors and 2 replays give a list
        // of 6.
        anchors = new ArrayList<>();
        if (basic.getData() != null && basic.getData().getList() != null) {
            anchors.addAll(basic.getData().getList());
        }
        if (basic.getData() != null && basic.getData().getPlaybackList() != null) {
            anchors.addAll(basic.getData().getPlaybackList());
        }
        // addItems receives the whole list each time.
        anchorView.addItems(anchors);
    }

    @Override
    public void appendData(List<HotAnchorSummary> data) {
        if (data != null) {
            // A null page adds nothing, yet the list is still handed to the view.
            anchors.addAll(data);
        }
        anchorView.addItems(anchors);
    }

    @Override
    public void showLove(BaseResponse<List<HotAnchorSummary>> basic) {
        // The response's data goes straight to the strip view.
        likeView.addItems(basic.getData());
    }

    @Override
    public void showLoadingComplete() {
        ptrFrameLayout.refreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeTasks();
    }
}
