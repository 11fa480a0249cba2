/*
 * Fills FriendTopView's four bound fields from views looked up by id, and sets them back to null
 * on unbind so the view keeps no references afterwards.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class FriendTopView$$ViewBinder<T extends FriendTopView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a missing id fails with the quoted field name, and castView checks
    // the found view against the field's declared type.
    view = (View) finder.findRequiredView(source, R.id.rl_model, "field 'rl_model'");
    target.rl_model = (LinearLayout) finder.castView(view, R.id.rl_model, "field 'rl_model'");
    view = (View) finder.findRequiredView(source, R.id.rl_screen, "field 'rl_screen'");
    target.rl_screen = (LinearLayout) finder.castView(view, R.id.rl_screen, "field 'rl_screen'");
    view = (View) finder.findRequiredView(source, R.id.tv_model, "field 'tv_model'");
    target.tv_model = (TextView) finder.castView(view, R.id.tv_model, "field 'tv_model'");
    view = (View) finder.findRequiredView(source, R.id.image_model, "field 'image_model'");
    target.image_model = (ImageView) finder.castView(view, R.id.image_model, "field 'image_model'");
  }

  /**
   * Clears the fields in the same order bind set them; after this, any access to these fields sees
   * null.
   */
  @Override public void unbind(T target) {
    target.rl_model = null;
    target.rl_screen = null;
    target.tv_model = null;
    target.image_model = null;
  }
}
