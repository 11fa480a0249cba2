/*
 * Binds the eleven view fields of VipPayItemView from its inflated layout and clears them again.
 * bind looks up each view by resource id, casts it to the type of the matching field and stores it
 * on the target. unbind sets the same fields back to null. ButterKnife.bind(this) in
 * VipPayItemView drives bind, so those fields can only be used after that call.
 */
package com.pridatra.show.ui.presentation.ui.main.vip;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class VipPayItemView$$ViewBinder<T extends VipPayItemView> implements ButterKnife.ViewBinder<T> {
	/**
	 * Every lookup goes through findRequiredView, which throws if the layout lacks that id. The
	 * quoted text names the field in that error message.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
		// castView casts to the declared type of the field being assigned. A widget of another
		// type in the layout therefore fails here, during binding, rather than on first use.
		target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.rl_buy_bean, "field 'rl_buy_bean'");
		target.rl_buy_bean = finder.castView(view, R.id.rl_buy_bean, "field 'rl_buy_bean'");
		view = finder.findRequiredView(source, R.id.rl_buy_wechat, "field 'rl_buy_wechat'");
		target.rl_buy_wechat = finder.castView(view, R.id.rl_buy_wechat, "field 'rl_buy_wechat'");
		view = finder.findRequiredView(source, R.id.rl_buy_alipay, "field 'rl_buy_alipay'");
		target.rl_buy_alipay = finder.castView(view, R.id.rl_buy_alipay, "field 'rl_buy_alipay'");
		view = finder.findRequiredView(source, R.id.image_buy_bean, "field 'image_buy_bean'");
		target.image_buy_bean = finder.castView(view, R.id.image_buy_bean, "field 'image_buy_bean'");
		view = finder.findRequiredView(source, R.id.image_buy_wechat, "field 'image_buy_wechat'");
		target.image_buy_wechat = finder.castView(view, R.id.image_buy_wechat, "field 'image_buy_wechat'");
		view = finder.findRequiredView(source, R.id.image_buy_alipay, "field 'image_buy_alipay'");
		target.image_buy_alipay = finder.castView(view, R.id.image_buy_alipay, "field 'image_buy_alipay'");
		view = finder.findRequiredView(source, R.id.tv_buy_bean, "field 'tv_buy_bean'");
		target.tv_buy_bean = finder.castView(view, R.id.tv_buy_bean, "field 'tv_buy_bean'");
		view = finder.findRequiredView(source, R.id.tv_buy_coinbalance, "field 'tv_buy_coinbalance'");
		target.tv_buy_coinbalance = finder.castView(view, R.id.tv_buy_coinbalance, "field 'tv_buy_coinbalance'");
		view = finder.findRequiredView(source, R.id.ll_buy_pay, "field 'll_buy_pay'");
		target.ll_buy_pay = finder.castView(view, R.id.ll_buy_pay, "field 'll_buy_pay'");
		view = finder.findRequiredView(source, R.id.tv_vcard_rule, "field 'tvVcardRule'");
		target.tvVcardRule = finder.castView(view, R.id.tv_vcard_rule, "field 'tvVcardRule'");
	}

	/**
	 * Nulls every field that bind set, so the target stops holding the views. The target must not
	 * touch these fields afterwards until bind runs again.
	 */
	@Override public void unbind(T target) {
		target.mRecyclerView = null;
		target.rl_buy_bean = null;
		target.rl_buy_wechat = null;
		target.rl_buy_alipay = null;
		target.image_buy_bean = null;
		target.image_buy_wechat = null;
		target.image_buy_alipay = null;
		target.tv_buy_bean = null;
		target.tv_buy_coinbalance = null;
		target.ll_buy_pay = null;
		target.tvVcardRule = null;
	}
}
