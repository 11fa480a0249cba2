/*
 * Looks up the list_item and user_photo views by id in the holder's source view, casts them to
 * RelativeLayout and SimpleDraweeView, and stores them in the holder's fields, while unbind sets
 * both fields back to null. Both lookups use findRequiredView, so the item layout must contain
 * both ids.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;

public class CircleItemLiveViewAdapter$CircleLiveItemHolder$$ViewBinder<T extends CircleItemLiveViewAdapter.CircleLiveItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_item, "field 'list_item'");
    target.list_item = (RelativeLayout) finder.castView(view, R.id.list_item, "field 'list_item'");
    view = finder.findRequiredView(source, R.id.user_photo, "field 'user_photo'");
    target.user_photo = (SimpleDraweeView) finder.castView(view, R.id.user_photo, "field 'user_photo'");
  }

  @Override
  public void unbind(T target) {
    target.list_item = null;
    target.user_photo = null;
  }
}
