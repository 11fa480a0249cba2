/*
 * Connects the nine view fields of HomeOtherAdapter.HomeOtherHolder to their views by ID under
 * ButterKnife's ViewBinder contract. bind looks up each required view in the source and casts it
 * to the field's type. unbind clears the same fields so the holder drops its view references.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class HomeOtherAdapter$HomeOtherHolder$$ViewBinder<T extends HomeOtherAdapter.HomeOtherHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given field description when an ID is absent from the inflated
   * layout, so the item layout must contain every one of these IDs.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is paired with castView on the same ID, which converts the view to the declared
    // type of the field it is assigned to.
    view = finder.findRequiredView(source, R.id.list_item, "field 'list_item'");
    target.list_item = finder.castView(view, R.id.list_item, "field 'list_item'");
    view = finder.findRequiredView(source, R.id.movie_photo, "field 'movie_photo'");
    target.movie_photo = finder.castView(view, R.id.movie_photo, "field 'movie_photo'");
    view = finder.findRequiredView(source, R.id.image_discount, "field 'image_discount'");
    target.image_discount = finder.castView(view, R.id.image_discount, "field 'image_discount'");
    view = finder.findRequiredView(source, R.id.image_videotag, "field 'image_videotag'");
    target.image_videotag = finder.castView(view, R.id.image_videotag, "field 'image_videotag'");
    view = finder.findRequiredView(source, R.id.ll_bottom_darkline, "field 'll_bottom_darkline'");
    target.ll_bottom_darkline = finder.castView(view, R.id.ll_bottom_darkline, "field 'll_bottom_darkline'");
    view = finder.findRequiredView(source, R.id.movie_time, "field 'movie_time'");
    target.movie_time = finder.castView(view, R.id.movie_time, "field 'movie_time'");
    view = finder.findRequiredView(source, R.id.watch_number, "field 'watch_number'");
    target.watch_number = finder.castView(view, R.id.watch_number, "field 'watch_number'");
    view = finder.findRequiredView(source, R.id.movie_title, "field 'movie_title'");
    target.movie_title = finder.castView(view, R.id.movie_title, "field 'movie_title'");
    view = finder.findRequiredView(source, R.id.movie_subtitle, "field 'movie_subtitle'");
    target.movie_subtitle = finder.castView(view, R.id.movie_subtitle, "field 'movie_subtitle'");
  }

  /**
   * Nulls exactly the fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.list_item = null;
    target.movie_photo = null;
    target.image_discount = null;
    target.image_videotag = null;
    target.ll_bottom_darkline = null;
    target.movie_time = null;
    target.watch_number = null;
    target.movie_title = null;
    target.movie_subtitle = null;
  }
}
