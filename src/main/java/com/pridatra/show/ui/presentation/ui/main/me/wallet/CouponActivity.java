/*
 * Hosts CouponFragment in the coupon_container view and does nothing else.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import android.os.Bundle;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

/**
 * 我的优惠券: the wallet's coupon list on a screen of its own.
 */
public class CouponActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
    }

    @Override
    protected void init() {
        // Adding only when the container is empty keeps a fragment restored after re-creation from
        // being joined by a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.coupon_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.coupon_container, new CouponFragment()).commit();
        }
    }
}
