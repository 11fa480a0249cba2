/*
 * Lists the current user's withdrawals. init asks WalletPresenter.cashHistory for them by the
 * user's id, and showCashHistory puts the answer into the adapter, replacing any rows. The screen
 * implements IWallet, whose coupon callback it leaves empty.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.CashBean;
import com.pridatra.show.ui.data.bean.CouponBean;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

import java.util.List;

/**
 * 提现记录: my withdrawals, newest first, with their review state.
 */
public class CashHistory extends BaseActivity implements IWallet {

    private CashHistoryAdapter adapter;
    private WalletPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_history;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        RecyclerView recyclerView = $(R.id.cash_history_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new CashHistoryAdapter(this));
    }

    @Override
    protected void init() {
        presenter = new WalletPresenter(this);
        // "0" is passed as it stands, and the answer comes back in showCashHistory.
        presenter.cashHistory(LocalDataManager.getInstance().getLoginInfo().getUserId(), "0");
    }

    @Override
    public void showCouponInfo(List<CouponBean> list) {
    }

    @Override
    public void showCashHistory(List<CashBean> list) {
        adapter.updateItems(list);
    }

    @Override
    protected void onDestroy() {
        // The presenter's tasks are released before the activity is torn down.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
