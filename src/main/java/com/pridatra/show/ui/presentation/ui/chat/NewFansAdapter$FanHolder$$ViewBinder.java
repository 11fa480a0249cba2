/*
 * Butter Knife view binder for the fan row holder. bind finds each of seven required views by
 * resource id within source and casts it into the matching holder field. unbind nulls those same
 * fields so the holder no longer references the views.
 */
package com.pridatra.show.ui.presentation.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;

public class NewFansAdapter$FanHolder$$ViewBinder<T extends com.pridatra.show.ui.presentation.ui.chat.NewFansAdapter.FanHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found and then cast with the same id and field description, so an error message
   * names the field involved. findRequiredView fails at bind time if the inflated layout lacks any
   * of these ids, so every id here must be present in the row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.sdv_fan_photo, "field 'sdv'");
    target.sdv = (SimpleDraweeView) finder.castView(view, R.id.sdv_fan_photo, "field 'sdv'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.iv_level, "field 'ivLevel'");
    target.ivLevel = (ImageView) finder.castView(view, R.id.iv_level, "field 'ivLevel'");
    view = (View) finder.findRequiredView(source, R.id.tv_signName, "field 'tvSignName'");
    target.tvSignName = (TextView) finder.castView(view, R.id.tv_signName, "field 'tvSignName'");
    view = (View) finder.findRequiredView(source, R.id.ll_item_fan, "field 'llItem'");
    target.llItem = (LinearLayout) finder.castView(view, R.id.ll_item_fan, "field 'llItem'");
    view = (View) finder.findRequiredView(source, R.id.iv_fan_focus, "field 'ivFocus'");
    target.ivFocus = (ImageView) finder.castView(view, R.id.iv_fan_focus, "field 'ivFocus'");
    view = (View) finder.findRequiredView(source, R.id.iv_fan_vip, "field 'ivVip'");
    target.ivVip = (ImageView) finder.castView(view, R.id.iv_fan_vip, "field 'ivVip'");
  }

  /**
   * Clears exactly the seven fields set in bind, leaving the holder with no view references until
   * it is bound again.
   */
  @Override public void unbind(T target) {
    target.sdv = null;
    target.tvName = null;
    target.ivLevel = null;
    target.tvSignName = null;
    target.llItem = null;
    target.ivFocus = null;
    target.ivVip = null;
  }
}
