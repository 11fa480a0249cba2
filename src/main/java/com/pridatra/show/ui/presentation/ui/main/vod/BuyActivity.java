/*
 * Shows the purchase screen for a paid video, identified by the vid extra, with the title taken
 * from the intent. Two requests start together: one fills the price and coin balance, the other
 * fills the coupon button with the first available coupon. Each pay button calls its own presenter
 * method. Results come back through the BuyInterface callbacks. Success sets RESULT_OK and
 * finishes, while failure, pending and cancel only show a toast.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.CouponBean;
import com.pridatra.show.ui.data.bean.CouponBuyBean;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.vod.BuyAnchorSummary;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

/**
 * Buys a paid video: with coins, with a coupon of mine, or through WeChat or Alipay (which
 * answer unpaid here). A purchase closes the screen; the video screen then plays the video.
 */
public class BuyActivity extends BaseActivity implements BuyInterface {
    private static final String EXTRA_VID = "vid";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_INFO = "info";
    private TextView mTitle;
    private TextView mPrice;
    private TextView mBalance;
    private TextView mCoupon;
    private BuyAnchorPresenter presenter;
    private LoginInfo loginInfo;
    private String vid;
    /**
     * The coin price from the server. It stays "0" until showInfo arrives, and coin and coupon
     * payments send whatever value it holds at tap time.
     */
    private String price = "0";
    /**
     * The first coupon of the user's list, or null when there is none.
     */
    private CouponBean coupon;

    public static Intent createIntent(Context context, String vid, String title, String info) {
        return new Intent(context, BuyActivity.class).putExtra(EXTRA_VID, vid).putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_INFO, info);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vod_buy;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mTitle = $(R.id.tv_title);
        mPrice = $(R.id.tv_price);
        mBalance = $(R.id.tv_coin);
        mCoupon = $(R.id.buy_coupon);
    }

    @Override
    protected void init() {
        vid = getIntent().getStringExtra(EXTRA_VID);
        mTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        presenter = new BuyAnchorPresenter(this, this);
        $(R.id.buy_coin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coin purchase sends the login token, the loaded price and the video id.
                presenter.performRechargeBean(loginInfo.getToken(), price, vid);
            }
        });
        mCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coupon == null) {
                    toastShort("没有可用的观影券");
                    return;
                }
                // The loaded price is passed in two places, and the coupon is named by its name.
                presenter.payCoupon(price, price, "0", coupon.getName(), vid, "1");
            }
        });
        $(R.id.recharge_fl_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.performRechargeWechat(loginInfo.getToken(), "1", vid);
            }
        });
        $(R.id.recharge_fl_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.performRechargeAlipay(loginInfo.getToken(), "1", vid);
            }
        });
        // Price and coupon requests run in parallel, and either can arrive first.
        presenter.loadPayPrice(vid, "1");
        presenter.getCoupon(vid, "", "", "");
    }

    @Override
    public void showInfo(BaseResponse<BuyAnchorSummary> response) {
        BuyAnchorSummary summary = response.getData();
        price = summary.getNeedcoin();
        mPrice.setText(price);
        mBalance.setText(summary.getCoinbalance());
    }

    @Override
    public void isShowVip(UserInfo userInfo) {
    }

    @Override
    public void showCouponList(CouponBuyBean couponBuyBean) {
        // A null or empty list leaves no coupon. Otherwise the first entry is used.
        coupon = couponBuyBean.getList() == null || couponBuyBean.getList().isEmpty() ? null : couponBuyBean.getList().get(0);
        mCoupon.setText(coupon == null ? "无可用观影券" : "使用" + coupon.getTitle());
    }

    @Override
    public void showRechargeSuccess() {
        toastShort("购买成功");
        // RESULT_OK tells the calling screen that the video was bought.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showRechargeFailed(String statusCode, String msg) {
        toastShort(msg);
    }

    @Override
    public void showRechargeProcessing() {
        toastShort("支付结果确认中");
    }

    @Override
    public void showPayCancelled() {
        toastShort("支付已取消");
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
