/*
 * Binds the five views of a fan-list row holder by id and clears them again, as ButterKnife's
 * ViewBinder contract requires. bind() finds each id in the source and casts it to the type of the
 * matching holder field. unbind() sets the same five fields to null, so the holder no longer holds
 * the row's views.
 */
package com.pridatra.show.ui.presentation.ui.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class RoomFansListAdapter$HomeOtherHolder$$ViewBinder<T extends com.pridatra.show.ui.presentation.ui.room.RoomFansListAdapter.HomeOtherHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description when the id is not in the inflated
    // layout; it does not return null.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'tv_coin'");
    target.tv_coin = finder.castView(view, R.id.tv_coin, "field 'tv_coin'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'");
    target.tv_day = finder.castView(view, R.id.tv_day, "field 'tv_day'");
    view = finder.findRequiredView(source, R.id.image_user_phone, "field 'image_user_phone'");
    target.image_user_phone = finder.castView(view, R.id.image_user_phone, "field 'image_user_phone'");
    view = finder.findRequiredView(source, R.id.image_level, "field 'image_level'");
    target.image_level = finder.castView(view, R.id.image_level, "field 'image_level'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_coin = null;
    target.tv_day = null;
    target.image_user_phone = null;
    target.image_level = null;
  }
}
