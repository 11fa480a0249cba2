/*
 * Fills the view fields of a ServiceMycreateHolder from its row layout, and clears them again.
 * bind looks up each view by its resource id in the given source through the finder, casts it to
 * the field's type and stores it on the target. unbind sets the same seventeen fields back to
 * null. The holder's constructor reaches bind through ButterKnife.bind, so every field is set
 * before the adapter reads it.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.myservice;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class ServiceMycreateAdapter$ServiceMycreateHolder$$ViewBinder<T extends ServiceMycreateAdapter.ServiceMycreateHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup reuses the single view local: it is found by id, then cast and assigned before
    // the next id is looked up.
    view = finder.findRequiredView(source, R.id.ll_svc_item, "field 'll_svc_item'");
    target.ll_svc_item = finder.castView(view, R.id.ll_svc_item, "field 'll_svc_item'");
    view = finder.findRequiredView(source, R.id.image_svc_poster, "field 'image_svc_poster'");
    target.image_svc_poster = finder.castView(view, R.id.image_svc_poster, "field 'image_svc_poster'");
    view = finder.findRequiredView(source, R.id.tv_svc_title, "field 'tv_svc_title'");
    target.tv_svc_title = finder.castView(view, R.id.tv_svc_title, "field 'tv_svc_title'");
    view = finder.findRequiredView(source, R.id.tv_svc_tab, "field 'tv_svc_tab'");
    target.tv_svc_tab = finder.castView(view, R.id.tv_svc_tab, "field 'tv_svc_tab'");
    view = finder.findRequiredView(source, R.id.tv_svc_receipt_state, "field 'tv_svc_receipt_state'");
    target.tv_svc_receipt_state = finder.castView(view, R.id.tv_svc_receipt_state, "field 'tv_svc_receipt_state'");
    view = finder.findRequiredView(source, R.id.tv_svc_locus, "field 'tv_svc_locus'");
    target.tv_svc_locus = finder.castView(view, R.id.tv_svc_locus, "field 'tv_svc_locus'");
    view = finder.findRequiredView(source, R.id.tv_svc_examine_state, "field 'tv_svc_examine_state'");
    target.tv_svc_examine_state = finder.castView(view, R.id.tv_svc_examine_state, "field 'tv_svc_examine_state'");
    view = finder.findRequiredView(source, R.id.tv_svc_complete_num, "field 'tv_svc_complete_num'");
    target.tv_svc_complete_num = finder.castView(view, R.id.tv_svc_complete_num, "field 'tv_svc_complete_num'");
    view = finder.findRequiredView(source, R.id.tv_svc_handle_num, "field 'tv_svc_handle_num'");
    target.tv_svc_handle_num = finder.castView(view, R.id.tv_svc_handle_num, "field 'tv_svc_handle_num'");
    view = finder.findRequiredView(source, R.id.ll_handle, "field 'll_handle'");
    target.ll_handle = finder.castView(view, R.id.ll_handle, "field 'll_handle'");
    view = finder.findRequiredView(source, R.id.image_svc_isreceipt, "field 'image_svc_isreceipt'");
    target.image_svc_isreceipt = finder.castView(view, R.id.image_svc_isreceipt, "field 'image_svc_isreceipt'");
    view = finder.findRequiredView(source, R.id.rl_svc_examine_state, "field 'rl_svc_examine_state'");
    target.rl_svc_examine_state = finder.castView(view, R.id.rl_svc_examine_state, "field 'rl_svc_examine_state'");
    // From here the field names differ from the ids (llCoin for rl_coin, tvMoneny for tv_money).
    // The quoted text is only the label used in the failure message, so renaming a field means
    // changing the assignment and that label together.
    view = finder.findRequiredView(source, R.id.rl_coin, "field 'llCoin'");
    target.llCoin = finder.castView(view, R.id.rl_coin, "field 'llCoin'");
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'tvCoin'");
    target.tvCoin = finder.castView(view, R.id.tv_coin, "field 'tvCoin'");
    view = finder.findRequiredView(source, R.id.rl_price, "field 'llPrice'");
    target.llPrice = finder.castView(view, R.id.rl_price, "field 'llPrice'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoneny'");
    target.tvMoneny = finder.castView(view, R.id.tv_money, "field 'tvMoneny'");
    view = finder.findRequiredView(source, R.id.tv_timeLength, "field 'tvTimeLength'");
    target.tvTimeLength = finder.castView(view, R.id.tv_timeLength, "field 'tvTimeLength'");
  }

  @Override
  public void unbind(T target) {
    target.ll_svc_item = null;
    target.image_svc_poster = null;
    target.tv_svc_title = null;
    target.tv_svc_tab = null;
    target.tv_svc_receipt_state = null;
    target.tv_svc_locus = null;
    target.tv_svc_examine_state = null;
    target.tv_svc_complete_num = null;
    target.tv_svc_handle_num = null;
    target.ll_handle = null;
    target.image_svc_isreceipt = null;
    target.rl_svc_examine_state = null;
    target.llCoin = null;
    target.tvCoin = null;
    target.llPrice = null;
    target.tvMoneny = null;
    target.tvTimeLength = null;
  }
}
