/*
 * Connects the order row holder's view fields to the views in its row layout, then clears them
 * again. bind looks each id up with the ButterKnife finder, which requires the view to exist, and
 * casts it to the field's declared type. unbind sets the same eleven fields back to null.
 * ButterKnife.bind in the holder's constructor runs bind, so every field is set before the adapter
 * fills the row.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.manage;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class ServiceManageItemAdapter$ServiceMycreateHolder$$ViewBinder<T extends ServiceManageItemAdapter.ServiceMycreateHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws, naming the field in the given description, as soon as one id is
   * missing under source. Binding therefore stops at the first missing view, and the fields after
   * it stay unset. castView then assigns the view with the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_svc_item, "field 'll_svc_item'");
    target.ll_svc_item = finder.castView(view, R.id.ll_svc_item, "field 'll_svc_item'");
    view = finder.findRequiredView(source, R.id.image_svc_poster, "field 'image_svc_poster'");
    target.image_svc_poster = finder.castView(view, R.id.image_svc_poster, "field 'image_svc_poster'");
    view = finder.findRequiredView(source, R.id.image_vip, "field 'image_vip'");
    target.image_vip = finder.castView(view, R.id.image_vip, "field 'image_vip'");
    view = finder.findRequiredView(source, R.id.tv_svc_title, "field 'tv_svc_title'");
    target.tv_svc_title = finder.castView(view, R.id.tv_svc_title, "field 'tv_svc_title'");
    view = finder.findRequiredView(source, R.id.tv_svc_price_time, "field 'tv_svc_price_time'");
    target.tv_svc_price_time = finder.castView(view, R.id.tv_svc_price_time, "field 'tv_svc_price_time'");
    view = finder.findRequiredView(source, R.id.tv_svc_locus, "field 'tv_svc_locus'");
    target.tv_svc_locus = finder.castView(view, R.id.tv_svc_locus, "field 'tv_svc_locus'");
    view = finder.findRequiredView(source, R.id.tv_svc_examine_state, "field 'tv_svc_examine_state'");
    target.tv_svc_examine_state = finder.castView(view, R.id.tv_svc_examine_state, "field 'tv_svc_examine_state'");
    view = finder.findRequiredView(source, R.id.tv_svc_cancel, "field 'tv_svc_cancel'");
    target.tv_svc_cancel = finder.castView(view, R.id.tv_svc_cancel, "field 'tv_svc_cancel'");
    view = finder.findRequiredView(source, R.id.tv_svc_phone, "field 'tv_svc_phone'");
    target.tv_svc_phone = finder.castView(view, R.id.tv_svc_phone, "field 'tv_svc_phone'");
    view = finder.findRequiredView(source, R.id.tv_svc_sure, "field 'tv_svc_sure'");
    target.tv_svc_sure = finder.castView(view, R.id.tv_svc_sure, "field 'tv_svc_sure'");
    view = finder.findRequiredView(source, R.id.ll_svc_examine_state, "field 'll_svc_examine_state'");
    target.ll_svc_examine_state = finder.castView(view, R.id.ll_svc_examine_state, "field 'll_svc_examine_state'");
  }

  /**
   * Clears every field that bind assigned, so the holder no longer holds references to the row's
   * views. Any later read of these fields gets null.
   */
  @Override public void unbind(T target) {
    target.ll_svc_item = null;
    target.image_svc_poster = null;
    target.image_vip = null;
    target.tv_svc_title = null;
    target.tv_svc_price_time = null;
    target.tv_svc_locus = null;
    target.tv_svc_examine_state = null;
    target.tv_svc_cancel = null;
    target.tv_svc_phone = null;
    target.tv_svc_sure = null;
    target.ll_svc_examine_state = null;
  }
}
