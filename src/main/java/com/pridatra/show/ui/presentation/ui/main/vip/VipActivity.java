/*
 * Shows the VIP card screen. A recycler has two rows: the user's card state and the pay section
 * listing card types. loadVip fills both through showInfo. Adapter callbacks record the chosen
 * card position in typePos and the pay method in payType without sending anything. BuyOnClick then
 * reads both and calls one presenter purchase method. Payment results come back as toasts, and a
 * success reloads the screen.
 */
package com.pridatra.show.ui.presentation.ui.main.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.vip.VipBean;
import com.pridatra.show.ui.data.bean.vip.VipPayType;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 影视V卡: my card state and the card types, bought with coins, WeChat or Alipay.
 */
public class VipActivity extends BaseActivity implements VipInterface, VipAdapter.VipOnClickInterface {

    /**
     * Codes for payType, set by the adapter's pay buttons. Coins are the default until another
     * method is tapped.
     */
    private static final int PAY_BEAN = 1, PAY_WECHAT = 2, PAY_ALIPAY = 3;

    private VipPresenter presenter;
    private VipAdapter adapter;
    private List<VipPayType> types = new ArrayList<>();
    /**
     * Index of the chosen card type in types. It defaults to 0 and is kept across reloads.
     */
    private int typePos;
    private int payType = PAY_BEAN;
    private String uid;

    public static Intent createIntent(Context context) {
        return new Intent(context, VipActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        RecyclerView recyclerView = $(R.id.vip_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VipAdapter(this);
        adapter.setAdapterClickLitener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void init() {
        uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        presenter = new VipPresenter(this, this);
        presenter.loadVip(uid, 0);
    }

    @Override
    public void showInfo(BaseResponse<VipBean> response, int status) {
        VipBean bean = response.getData();
        types = bean.getVipType();
        // After a reload, such as the one following a purchase, the remembered position is marked
        // checked again if the list is long enough. For example, typePos 2 with only two types is
        // left unmarked.
        if (typePos < types.size()) {
            types.get(typePos).setIsCheck(1);
        }
        List<VipBean> rows = new ArrayList<>();
        rows.add(new VipBean("vip_user", bean.getUserInfo()));
        // Two rows, told apart by their keys: the user's card state first, then the card types
        // with the pay section.
        rows.add(new VipBean("vip_pay", types));
        adapter.updateItems(rows);
    }

    @Override
    public void DiscountRecommend() {
        startActivity(VipOpenActivity.createIntent(this));
    }

    @Override
    public void BeanOnClick() {
        payType = PAY_BEAN;
    }

    @Override
    public void WechatOnClick() {
        payType = PAY_WECHAT;
    }

    @Override
    public void AlipayOnClick() {
        payType = PAY_ALIPAY;
    }

    @Override
    public void TypeOnClick(int pos) {
        typePos = pos;
    }

    @Override
    public void BuyOnClick() {
        // Guards the empty list before the first load, and a position beyond a shorter reloaded
        // list.
        if (typePos >= types.size()) {
            return;
        }
        String vipId = types.get(typePos).getId();
        if (payType == PAY_BEAN) {
            presenter.performRechargeBean(uid, vipId);
        } else if (payType == PAY_WECHAT) {
            presenter.performRechargeWechat(uid, vipId);
        } else {
            presenter.performRechargeAlipay(uid, vipId);
        }
    }

    @Override
    public void showPayCancelled() {
        toastShort("支付取消");
    }

    @Override
    public void showRechargeFailed(String errCode, String errStr) {
        toastShort("支付失败(" + errCode + ")");
    }

    @Override
    public void showRechargeProcessing() {
        toastShort("支付处理中，请稍后查看");
    }

    @Override
    public void showRechargeSuccess() {
        toastShort("影视V卡开通成功");
        // Reloads so the card state shows the new purchase.
        presenter.loadVip(uid, 0);
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
