/*
 * Wires the three views of a sugar coupon row into a CouponHolder. bind looks up each view by
 * resource id in the source, fails if a required view is absent, and casts it into the holder's
 * field. unbind clears the same fields so the holder no longer references the views.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class SugarAdapter$CouponHolder$$ViewBinder<T extends SugarAdapter.CouponHolder> implements ButterKnife.ViewBinder<T> {
	@Override 
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.item_wallet_tv_coin_amount, "field 'tvCurrency'");
		target.tvCurrency = finder.castView(view, R.id.item_wallet_tv_coin_amount, "field 'tvCurrency'");
		view = finder.findRequiredView(source, R.id.item_wallet_tv_rmb_amount, "field 'tvRmb'");
		target.tvRmb = finder.castView(view, R.id.item_wallet_tv_rmb_amount, "field 'tvRmb'");
		view = finder.findRequiredView(source, R.id.item_wallet_bg, "field 'mLbg'");
		target.mLbg = finder.castView(view, R.id.item_wallet_bg, "field 'mLbg'");
	}

	/**
	 * Clears only the three fields that bind sets, which leaves the holder usable again after a
	 * later bind.
	 */
	@Override public void unbind(T target) {
		target.tvCurrency = null;
		target.tvRmb = null;
		target.mLbg = null;
	}
}
