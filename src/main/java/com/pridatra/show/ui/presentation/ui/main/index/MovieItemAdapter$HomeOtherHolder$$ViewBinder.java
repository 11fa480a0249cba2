/*
 * Wires a HomeOtherHolder's nine view fields to views found by id in the item layout, and releases
 * them again. bind looks up each id with findRequiredView, which fails with a message naming the
 * field if the view is absent, and castView then converts the view to the field's type. unbind
 * sets the same nine fields back to null.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class MovieItemAdapter$HomeOtherHolder$$ViewBinder<T extends com.pridatra.show.ui.presentation.ui.main.index.MovieItemAdapter.HomeOtherHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds one id in source and stores it in the matching field of target; no
   * lookup depends on another.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // list_item is the card row that the adapter later attaches its click listener to.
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
   * Clearing every bound field lets the holder drop its references to the item views once it is
   * unbound.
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
