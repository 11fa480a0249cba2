/*
 * Binds the recommendation holder's draweeView field to the other_user_video_img view when a row
 * is inflated, and clears the field again on unbind.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;

public class OtherUserVidoeAdapter$VodItemdRecommenHolder$$ViewBinder<T extends OtherUserVidoeAdapter.VodItemdRecommenHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the layout lacks this id, so the
    // holder never sees a null view.
    view = finder.findRequiredView(source, R.id.other_user_video_img, "field 'draweeView'");
    target.draweeView = finder.castView(view, R.id.other_user_video_img, "field 'draweeView'");
  }

  @Override
  public void unbind(T target) {
    target.draweeView = null;
  }
}
