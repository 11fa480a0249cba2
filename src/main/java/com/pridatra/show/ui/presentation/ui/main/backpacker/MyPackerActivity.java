/*
 * Shows the user's mounts still in force and their count of big horns. From here the user can pick
 * which mount shows, buy a horn or open the expired mounts. init reads the user id once, wires the
 * adapter and the two buttons, then sends two requests: the valid mounts list and the horn count.
 * The answers return through the MyPackerInterface methods. showMyPackerData fills the list,
 * showMyLabaData updates the horn label or reports a failed purchase, and showSetUserMountsData
 * asks for the list again after a mount is chosen.
 */
package com.pridatra.show.ui.presentation.ui.main.backpacker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.MyPackerLabaInfo;
import com.pridatra.show.ui.data.bean.mybackpacker.MyPackerBean;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

/**
 * 我的背包: my mounts (one may be set to show when I enter a room), my big horns and buying one.
 */
public class MyPackerActivity extends BaseActivity implements MyPackerInterface {

    /** Asks for the mounts still in force. */
    static final String ACTION_VALID = "1";
    /** Asks for the expired mounts. */
    static final String ACTION_EXPIRED = "2";

    private MyPackerPresenter mPresenter;
    private MyPackerAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private TextView mHorn;
    /**
     * Read once in init from the stored login info and reused by every request on this screen.
     */
    private String mUserId;

    public static Intent createIntent(Context context) {
        return new Intent(context, MyPackerActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_packer;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mRecyclerView = $(R.id.my_packer_recycler);
        mHorn = $(R.id.my_packer_horn);
    }

    @Override
    protected void init() {
        mUserId = LocalDataManager.getInstance().getLoginInfo().getUserId();
        mPresenter = new MyPackerPresenter(this);
        mAdapter = new MyPackerAdapter(this, 1);
        mAdapter.setOnSelectEnterMountsClickListener(new MyPackerAdapter.OnSelectEnterMountsClickListener() {
            @Override
            public void onClickSelectEnter(MyPackerBean.MountsBean mountsBean, int newPosition, int currentPosition) {
                // Only the chosen mount's id and its new position go to the presenter;
                // currentPosition is not passed on. The list is redrawn later, when the answer
                // reaches showSetUserMountsData.
                mPresenter.setUserMountsShow(mUserId, mountsBean.getId(), "1", newPosition);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        $(R.id.my_packer_buy_horn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.buyBigHorn(mUserId);
            }
        });
        $(R.id.my_packer_expired).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a separate screen that makes its own request with ACTION_EXPIRED, so this
                // screen's list is not touched.
                startActivity(new Intent(MyPackerActivity.this, ExpiryMountsActivity.class));
            }
        });
        mPresenter.getPrivilegeVipUserMountsList(mUserId, ACTION_VALID);
        mPresenter.getBiglabaHorn();
    }

    @Override
    public void showMyPackerData(MyPackerBean myPackerBean) {
        mAdapter.updateItems(myPackerBean.getList());
    }

    /** type 1: my horns; 2: one bought; 3: not enough coins to buy one. */
    @Override
    public void showMyLabaData(int type, MyPackerLabaInfo myPackerLabaInfo) {
        // A failed purchase only shows the 余额不足 (not enough balance) toast and returns before the
        // label, so myPackerLabaInfo is not read in this case.
        if (type == 3) {
            toastShort("余额不足");
            return;
        }
        if (type == 2) {
            toastShort("购买成功");
        }
        // Types 1 and 2 both set the label from the returned horn count; for example, a count of 3
        // shows 大喇叭：3.
        mHorn.setText("大喇叭：" + myPackerLabaInfo.getHorn_count());
    }

    /** The chosen mount shows from now on; the list is read again to move the mark to it. */
    @Override
    public void showSetUserMountsData(String is_cancel, int position) {
        // is_cancel and position are not read; the whole valid list is fetched again so the mark
        // follows the server's state.
        mPresenter.getPrivilegeVipUserMountsList(mUserId, ACTION_VALID);
    }

    @Override
    protected void onDestroy() {
        mPresenter.unsubscribeTasks();
        super.onDestroy();
    }
}
