/*
 * Sets image_advert of VodAnchorAdapter.VodAdvertHodler as a required view, so the inflated advert
 * layout must contain that id; unbind nulls the field to drop the view reference.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class VodAnchorAdapter$VodAdvertHodler$$ViewBinder<T extends VodAnchorAdapter.VodAdvertHodler> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_advert, "field 'image_advert'");
    target.image_advert = finder.castView(view, R.id.image_advert, "field 'image_advert'");
  }

  @Override
  public void unbind(T target) {
    target.image_advert = null;
  }
}
