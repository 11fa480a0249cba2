/*
 * Lists coupons through WalletPresenter.getListCoupon, sending the user's id, "1", the login token
 * and the status. The answer arrives in showCouponInfo and replaces the adapter's rows. Of
 * IWallet, only the coupon callback is used.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.CashBean;
import com.pridatra.show.ui.data.bean.CouponBean;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

import java.util.List;

/**
 * 失效优惠券: the used and expired coupons, asked for as CouponFragment asks for the usable ones
 * but with the status "2".
 */
public class CouponInvalidActivity extends BaseActivity implements IWallet {

    private CouponAdapter adapter;
    private WalletPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_invalid;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        RecyclerView recyclerView = $(R.id.coupon_invalid_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new CouponAdapter(this, 0));
    }

    @Override
    protected void init() {
        presenter = new WalletPresenter(this);
        // One read of the cached login info supplies both the user id and the token.
        LoginInfo info = LocalDataManager.getInstance().getLoginInfo();
        presenter.getListCoupon(info.getUserId(), "1", info.getToken(), "2");
    }

    @Override
    public void showCouponInfo(List<CouponBean> list) {
        adapter.updateItems(list);
    }

    @Override
    public void showCashHistory(List<CashBean> list) {
    }

    @Override
    protected void onDestroy() {
        // The presenter's tasks are released before the activity is torn down.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
