/*
 * Fills and clears the shared-item holder's one field. bind finds the view with id item_img_user
 * in the source row, casts it to the field's type and stores it; unbind sets it back to null.
 */
package com.pridatra.show.ui.presentation.ui.main.me.guild;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

// Generated code from Butter Knife. Do not modify!
public class MyGuiidSharedItemdapter$GuiidSharedItemHolder$$ViewBinder<T extends MyGuiidSharedItemdapter.GuiidSharedItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_img_user, "field 'item_img_user'");
    target.item_img_user = finder.castView(view, R.id.item_img_user, "field 'item_img_user'");
  }

  @Override public void unbind(T target) {
    target.item_img_user = null;
  }
}
