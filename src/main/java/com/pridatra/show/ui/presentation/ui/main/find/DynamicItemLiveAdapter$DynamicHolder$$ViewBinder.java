/*
 * Fills the three view fields of a DynamicHolder by id, with findRequiredView failing if any of
 * them is absent from the item layout.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class DynamicItemLiveAdapter$DynamicHolder$$ViewBinder<T extends DynamicItemLiveAdapter.DynamicHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found under its id and then cast to the field's type, with the field name used in
   * error messages.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.rl_content = finder.castView(view, R.id.rl_content, "field 'rl_content'");
    view = finder.findRequiredView(source, R.id.image_user_photo, "field 'user_photo'");
    target.user_photo = finder.castView(view, R.id.image_user_photo, "field 'user_photo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  /**
   * Nulls the same three fields that bind set, so the holder keeps no views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.rl_content = null;
    target.user_photo = null;
    target.tvName = null;
  }
}
