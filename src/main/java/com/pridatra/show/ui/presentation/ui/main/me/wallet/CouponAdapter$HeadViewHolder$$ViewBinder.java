/*
 * Sets the two fields of a CouponAdapter.HeadViewHolder from views found by id in the header row,
 * and unbind clears them again.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class CouponAdapter$HeadViewHolder$$ViewBinder<T extends CouponAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the header layout lacks this id.
    view = finder.findRequiredView(source, R.id.item_tv_coupon_use, "field 'mTvUse'");
    target.mTvUse = finder.castView(view, R.id.item_tv_coupon_use, "field 'mTvUse'");
    view = finder.findRequiredView(source, R.id.item_wallet_llHead, "field 'mLlHeadView'");
    target.mLlHeadView = finder.castView(view, R.id.item_wallet_llHead, "field 'mLlHeadView'");
  }

  /**
   * Nulling both fields lets the holder drop its view references.
   */
  @Override public void unbind(T target) {
    target.mTvUse = null;
    target.mLlHeadView = null;
  }
}
