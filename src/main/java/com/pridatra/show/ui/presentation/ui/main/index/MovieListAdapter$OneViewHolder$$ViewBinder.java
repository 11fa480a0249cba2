/*
 * Fills the four header views of MovieListAdapter.OneViewHolder, two images and two text views,
 * from the inflated row by resource id, and clears them on unbind.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class MovieListAdapter$OneViewHolder$$ViewBinder<T extends com.pridatra.show.ui.presentation.ui.main.index.MovieListAdapter.OneViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is required, so the header layout must define image_advert, image_vip, tv_vip_type
   * and tv_vip_state; the tv_vip_type view goes into the field tTextView_vip_type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_advert, "field 'image_advert'");
    target.image_advert = finder.castView(view, R.id.image_advert, "field 'image_advert'");
    view = finder.findRequiredView(source, R.id.image_vip, "field 'image_vip'");
    target.image_vip = finder.castView(view, R.id.image_vip, "field 'image_vip'");
    view = finder.findRequiredView(source, R.id.tv_vip_type, "field 'tTextView_vip_type'");
    target.tTextView_vip_type = finder.castView(view, R.id.tv_vip_type, "field 'tTextView_vip_type'");
    view = finder.findRequiredView(source, R.id.tv_vip_state, "field 'tv_vip_state'");
    target.tv_vip_state = finder.castView(view, R.id.tv_vip_state, "field 'tv_vip_state'");
  }

  /**
   * Clears the same four fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.image_advert = null;
    target.image_vip = null;
    target.tTextView_vip_type = null;
    target.tv_vip_state = null;
  }
}
