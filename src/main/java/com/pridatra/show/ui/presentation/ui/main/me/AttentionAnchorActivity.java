/*
 * Shows the anchors the logged-in user follows, in a three-column grid. init loads page 1. When
 * scrolling stops on the last item, a scroll listener asks the presenter for the page after mPage.
 * showAttentionAnchorList either fills an empty adapter or appends to it. The other IMe callbacks
 * are required by the shared interface and do nothing here.
 */
package com.pridatra.show.ui.presentation.ui.main.me;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.QuitGuildEntity;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.vod.VodAnchorBean;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

import java.util.List;

/**
 * 我关注的主播: the anchors I follow, three to a row; scrolling to the end loads the next page.
 */
public class AttentionAnchorActivity extends BaseActivity implements IMe {

    private MePresenter mPresenter;
    private AttentionAnchorAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private String mUserId;
    /**
     * Last page shown; it only advances when a non-empty page arrives.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention_anchor;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mRecyclerView = $(R.id.attention_anchor_recycler);
    }

    @Override
    protected void init() {
        mUserId = LocalDataManager.getInstance().getLoginInfo().getUserId();
        mPresenter = new MePresenter(this);
        mAdapter = new AttentionAnchorAdapter(this);
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires when the user stops scrolling with the last item in view, so each stop at
                // the end asks for one more page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    mPresenter.getAttentionLiveList(mPage + 1, mUserId);
                }
            }
        });
        mPresenter.getAttentionLiveList(1, mUserId);
    }

    @Override
    public void showAttentionAnchorList(List<HotAnchorSummary> list) {
        // An empty or null page changes nothing, so mPage stays put and the next scroll to the end
        // asks for the same page again.
        if (list == null || list.isEmpty()) {
            return;
        }
        // An empty adapter means this is page 1, so it is set rather than appended. For example,
        // page 1 sets mPage to 1, and a later page 2 appends and moves mPage to 2.
        if (mAdapter.getItemCount() == 0) {
            mPage = 1;
            mAdapter.updateItems(list);
        } else {
            mPage++;
            mAdapter.addItems(list);
        }
    }

    @Override
    public void showInfo(UserInfo userInfo) {
    }

    @Override
    public void getTopUserInfoCallBack(UserInfo data) {
    }

    @Override
    public void showplayback(PlayBackBean list) {
    }

    @Override
    public void showGuildApproveStatus(QuitGuildEntity entity) {
    }

    @Override
    public void showDownloadInfo(BaseResponse<VodAnchorBean> data) {
    }

    @Override
    protected void onDestroy() {
        // Cancels pending page requests so that no reply reaches a destroyed screen.
        mPresenter.unsubscribeTasks();
        super.onDestroy();
    }
}
