/*
 * Binds and releases the holder's image view. bind looks up R.id.Edit_photo in source and assigns
 * it to mSimpleDraweeView, failing with a message naming that field if the view is absent; unbind
 * sets the field back to null.
 */
package com.pridatra.show.ui.presentation.ui.main.me.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;

public class EditPhotoItemadapter$HomeLiveItemHolder$$ViewBinder<T extends EditPhotoItemadapter.HomeLiveItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Edit_photo, "field 'mSimpleDraweeView'");
    target.mSimpleDraweeView = finder.castView(view, R.id.Edit_photo, "field 'mSimpleDraweeView'");
  }

  @Override public void unbind(T target) {
    target.mSimpleDraweeView = null;
  }
}
