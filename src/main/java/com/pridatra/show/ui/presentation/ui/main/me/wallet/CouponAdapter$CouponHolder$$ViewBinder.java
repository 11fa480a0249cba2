/*
 * Connects a CouponAdapter.CouponHolder to the eight views of its coupon row, and later lets go of
 * them. ButterKnife.bind, called in the holder's constructor, reaches bind, which sets each field
 * from a view looked up by id under source. unbind sets the same eight fields to null so the
 * holder no longer refers to those views.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;

public class CouponAdapter$CouponHolder$$ViewBinder<T extends CouponAdapter.CouponHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up one id with findRequiredView, which fails with an error naming the
   * quoted field if the id is absent. castView then turns the view into the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_wallet_couponSdv, "field 'mSdv'");
    target.mSdv = finder.castView(view, R.id.item_wallet_couponSdv, "field 'mSdv'");
    view = finder.findRequiredView(source, R.id.item_wallet_couponTvContent, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.item_wallet_couponTvContent, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.item_wallet_couponTvCondition, "field 'mTvCondition'");
    target.mTvCondition = finder.castView(view, R.id.item_wallet_couponTvCondition, "field 'mTvCondition'");
    view = finder.findRequiredView(source, R.id.item_wallet_couponTvTime, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.item_wallet_couponTvTime, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.item_iv_selector, "field 'mIvSel'");
    target.mIvSel = finder.castView(view, R.id.item_iv_selector, "field 'mIvSel'");
    view = finder.findRequiredView(source, R.id.item_ll_bg, "field 'mLLg'");
    target.mLLg = finder.castView(view, R.id.item_ll_bg, "field 'mLLg'");
    view = finder.findRequiredView(source, R.id.item_tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.item_tv_type, "field 'mTvType'");
    // mTvFlag is declared as an ImageView, so this cast yields an ImageView, and the adapter sets
    // image resources on it.
    view = finder.findRequiredView(source, R.id.item_wallet_coupon_flag, "field 'mTvFlag'");
    target.mTvFlag = finder.castView(view, R.id.item_wallet_coupon_flag, "field 'mTvFlag'");
  }

  @Override public void unbind(T target) {
    target.mSdv = null;
    target.mTvContent = null;
    target.mTvCondition = null;
    target.mTvTime = null;
    target.mIvSel = null;
    target.mLLg = null;
    target.mTvType = null;
    target.mTvFlag = null;
  }
}
