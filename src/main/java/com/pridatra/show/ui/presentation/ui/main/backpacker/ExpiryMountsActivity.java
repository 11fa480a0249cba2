/*
 * Shows the current user's expired mounts in one vertical list, read once when the screen opens.
 * init builds the presenter and a MyPackerAdapter, attaches the adapter to the list, then asks the
 * presenter for the mounts with MyPackerActivity.ACTION_EXPIRED. The presenter answers through
 * showExpiryMountsData, which hands the returned list to the adapter. onDestroy stops the
 * presenter's tasks before the activity goes.
 */
package com.pridatra.show.ui.presentation.ui.main.backpacker;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.mybackpacker.MyPackerBean;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

/**
 * 过期坐骑: my mounts whose time has run out.
 */
public class ExpiryMountsActivity extends BaseActivity implements ExpiryMountsInterface {

    private ExpiryMountsPresenter mPresenter;
    private MyPackerAdapter mAdapter;
    private RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expiry_mounts;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mRecyclerView = $(R.id.expiry_mounts_recycler);
    }

    @Override
    protected void init() {
        mPresenter = new ExpiryMountsPresenter(this);
        // The second argument is 2 here and 1 in MyPackerActivity, so one adapter class serves
        // both screens.
        mAdapter = new MyPackerAdapter(this, 2);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The user id comes from the stored login info. The request is sent last, after mAdapter
        // exists, because the answer writes into it.
        mPresenter.getPrivilegeVipUserMountsList(LocalDataManager.getInstance().getLoginInfo().getUserId(), MyPackerActivity.ACTION_EXPIRED);
    }

    @Override
    public void showExpiryMountsData(MyPackerBean myPackerBean) {
        mAdapter.updateItems(myPackerBean.getList());
    }

    @Override
    protected void onDestroy() {
        mPresenter.unsubscribeTasks();
        super.onDestroy();
    }
}
