/*
 * Takes an order id, a price and a service id from the intent, shows the price, and offers two
 * payment buttons that hand the same three values to OrderPresenter. The presenter reports back
 * through the OrderInterface callbacks. Only a success moves on, opening the order detail and
 * closing this screen; processing, cancel and failure only show a toast.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.util.ActivityJumper;

/**
 * 支付订单 (extras "orderId", "price", "f_id" = the service): pays the order with WeChat Pay or Alipay
 * through OrderPresenter; a paid order opens its detail.
 */
public class OrderRechargeActivity extends BaseActivity implements OrderInterface {

    private OrderPresenter presenter;
    /**
     * Read from the extras in findViews, which runs before init builds the presenter and wires the
     * buttons.
     */
    private String orderId, price, serviceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_recharge;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("orderId");
        price = getIntent().getStringExtra("price");
        serviceId = getIntent().getStringExtra("f_id");
        ((TextView) $(R.id.order_recharge_price)).setText(price + "元");
    }

    @Override
    protected void init() {
        presenter = new OrderPresenter(this, this);
        $(R.id.order_recharge_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.rechargeWechat(serviceId, orderId, price);
            }
        });
        $(R.id.order_recharge_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.rechargeAlipay(serviceId, orderId, price);
            }
        });
    }

    @Override
    public void showRechargeSuccess() {
        toastShort("支付成功");
        // The last argument is an empty string. finish removes the payment screen, so going back
        // does not return to it.
        ActivityJumper.jumpToOrderActivity(this, serviceId, orderId, "");
        finish();
    }

    @Override
    public void showRechargeProcessing() {
        // The screen stays open with both buttons still active.
        toastShort("支付结果确认中");
    }

    @Override
    public void showPayCancelled() {
        toastShort("支付已取消");
    }

    @Override
    public void showRechargeFailed(String errorCode, String errorMsg) {
        toastShort("支付失败：" + errorMsg);
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
