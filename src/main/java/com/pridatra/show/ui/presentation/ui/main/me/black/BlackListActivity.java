/*
 * Lists the users the logged-in user has blocked and lets each one be unblocked. init loads the
 * list through BlackListPresenter, which answers in showBlackList. Tapping a row's remove icon
 * stores the row in mRemoving and asks the presenter to remove that user. The removeBlacklist
 * callback carries no data, so it drops the stored row from the adapter itself. Both callbacks end
 * in showEmpty, so the empty view always follows the adapter's count.
 */
package com.pridatra.show.ui.presentation.ui.main.me.black;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BlackBean;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

/**
 * 黑名单: the users I blocked; the remove icon of a row takes that user off the list.
 */
public class BlackListActivity extends BaseActivity implements BlackListInterface {

    private BlackListPresenter mPresenter;
    private BlackListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private TextView mEmpty;
    private String mUserId;
    /** The row whose removal was asked for last; the presenter's callback carries no data. */
    private int mRemoving = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mRecyclerView = $(R.id.black_list_recycler);
        mEmpty = $(R.id.black_list_empty);
    }

    @Override
    protected void init() {
        mPresenter = new BlackListPresenter(this);
        mUserId = LocalDataManager.getInstance().getLoginInfo().getUserId();
        mAdapter = new BlackListAdapter(this);
        mAdapter.setOnItemClickLitener(new BlackListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int pos, String id) {
                // Set before the request goes out, because the callback can only find the row
                // through this field. Only one row is held: a second tap before the answer arrives
                // replaces the first.
                mRemoving = pos;
                mPresenter.removeBlacklist(mUserId, id);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.queryBlacklist(mUserId);
    }

    @Override
    public void showBlackList(BlackBean data) {
        mAdapter.update(data == null ? null : data.getList());
        showEmpty();
    }

    @Override
    public void removeBlacklist() {
        // The bounds check covers a cleared field (-1) or an index past the current count, for
        // example after a reload shrank the list. In that case nothing is removed, but the field
        // is still reset.
        if (mRemoving >= 0 && mRemoving < mAdapter.getItemCount()) {
            mAdapter.removeData(mRemoving);
        }
        mRemoving = -1;
        showEmpty();
    }

    private void showEmpty() {
        mEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        mPresenter.unsubscribeTasks();
        super.onDestroy();
    }
}
