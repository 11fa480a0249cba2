/*
 * Binder for HomeAnchorItemHolder, used by ButterKnife.bind. For each of six ids it finds the
 * required view in the row, fails with the quoted field description when the id is absent, and
 * casts the view into the holder field of the matching type. unbind sets the same six fields back
 * to null.
 */
package com.pridatra.show.ui.presentation.ui.main.Live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class HotAnchorItemdapter$HomeAnchorItemHolder$$ViewBinder<T extends HotAnchorItemdapter.HomeAnchorItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_hot_photo, "field 'drawAvatar'");
    target.drawAvatar = finder.castView(view, R.id.item_hot_photo, "field 'drawAvatar'");
    view = finder.findRequiredView(source, R.id.item_hot_name, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.item_hot_name, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.item_hot__location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.item_hot__location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.item_hot_number, "field 'tvOnlineCount'");
    target.tvOnlineCount = finder.castView(view, R.id.item_hot_number, "field 'tvOnlineCount'");
    view = finder.findRequiredView(source, R.id.item_home_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.item_home_title, "field 'mTitle'");
    // home_followed_tv becomes mImageView, the live indicator that onBindViewHolder shows or
    // hides.
    view = finder.findRequiredView(source, R.id.home_followed_tv, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.home_followed_tv, "field 'mImageView'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.drawAvatar = null;
    target.tvNickname = null;
    target.tvLocation = null;
    target.tvOnlineCount = null;
    target.mTitle = null;
    target.mImageView = null;
  }
}
