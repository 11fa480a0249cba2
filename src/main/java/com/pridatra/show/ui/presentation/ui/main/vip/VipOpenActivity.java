/*
 * Shows the membership purchase screen. Two requests run in parallel: one for the price packages
 * and one for the user's VIP status. Each callback hands the adapter whatever the other has
 * delivered so far. The adapter reports the chosen package into current and the chosen pay method
 * into payType. The buy button needs both loads done. It finds the pay-type id whose membertype
 * equals the package name and calls the presenter method for the chosen payment.
 */
package com.pridatra.show.ui.presentation.ui.main.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vip.VipBean;
import com.pridatra.show.ui.data.bean.vip.VipPayType;
import com.pridatra.show.ui.data.bean.vip.VipPriceBean;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

import java.util.List;

/**
 * 开通会员: my VIP state, the price packages and the payment (coins, WeChat or Alipay). A package is
 * named by its id in the VIP state's pay types, matched by name.
 */
public class VipOpenActivity extends BaseActivity implements VipOpenInterface, VipOpenBigAdapter.OnClickOpenBigAdapterListener {

    private static final int PAY_COIN = 1, PAY_WECHAT = 2, PAY_ALIPAY = 3;

    private VipOpenPresenter presenter;
    private VipOpenBigAdapter adapter;
    private RecyclerView recyclerView;
    private VipBean vipBean;
    /**
     * The selected price package. It is null until prices arrive, and then the first package until
     * the user picks another.
     */
    private VipPriceBean current;
    private int payType = PAY_COIN;

    public static Intent createIntent(Context context) {
        return new Intent(context, VipOpenActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_open;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        recyclerView = $(R.id.vip_open_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VipOpenBigAdapter(this, null);
        adapter.setOnClickOpenBigAdapterListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void init() {
        presenter = new VipOpenPresenter(this, this);
        // The two replies can come in either order, so both callbacks allow the other's data to be
        // missing.
        presenter.getPrivilegeVipPrice();
        presenter.getPrivilegeSelUserVipStatus();
    }

    @Override
    public void showPrivilegeVipPrice(List<VipPriceBean> list) {
        // The first package is preselected. An empty list leaves current unchanged.
        if (!list.isEmpty()) {
            current = list.get(0);
            current.setSelect(true);
        }
        adapter.updateItems(list);
        // The status may not have arrived yet, in which case null user info is passed.
        adapter.setVipInfoData(vipBean == null ? null : vipBean.getUserInfo(), current);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPrivilegeSelUserVipStatus(VipBean bean) {
        vipBean = bean;
        // current may still be null here if prices have not arrived.
        adapter.setVipInfoData(bean.getUserInfo(), current);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickSelectVipPrice(VipPriceBean vipPriceBean) {
        current = vipPriceBean;
        adapter.setVipInfoData(vipBean == null ? null : vipBean.getUserInfo(), current);
        // The price row reports its selection while it binds, so the footer is refreshed after that layout.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(2);
            }
        });
    }

    @Override
    public void onClickTangDou() {
        payType = PAY_COIN;
    }

    @Override
    public void onClickWXPay() {
        payType = PAY_WECHAT;
    }

    @Override
    public void onClickAliPay() {
        payType = PAY_ALIPAY;
    }

    @Override
    public void onClickBuyButton() {
        // A tap before both loads finish does nothing.
        if (current == null || vipBean == null) {
            return;
        }
        String vipId = null;
        // The chosen package's name is compared with each pay type's membertype. If several match,
        // the last match's id is used.
        for (VipPayType type : vipBean.getVipType()) {
            if (current.getName().equals(type.getMembertype())) {
                vipId = type.getId();
            }
        }
        String uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        // Any payType other than coins or WeChat goes to Alipay.
        if (payType == PAY_COIN) {
            presenter.getCoinPayPrivilegeVip(vipId, current.getName(), uid);
        } else if (payType == PAY_WECHAT) {
            presenter.getPrivilegeWxPayPrivilegeVip(vipId, current.getName(), uid);
        } else {
            presenter.getPrivilegeAliPayPrivilegeVip(vipId, current.getName(), uid);
        }
    }

    @Override
    public void showRechargeSuccess() {
        toastShort("会员开通成功");
        // Reloads the status so the header shows the new membership.
        presenter.getPrivilegeSelUserVipStatus();
    }

    @Override
    public void showRechargeFailed(String code, String errorMsg) {
        toastShort("支付失败(" + code + ")");
    }

    @Override
    public void showRechargeProcessing() {
        toastShort("支付处理中，请稍后查看");
    }

    @Override
    public void showPayCancelled() {
        toastShort("支付取消");
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
