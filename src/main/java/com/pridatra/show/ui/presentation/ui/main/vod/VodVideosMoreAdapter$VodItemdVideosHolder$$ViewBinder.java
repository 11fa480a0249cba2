/*
 * Binds the six views of one row in the "more videos" list to the matching fields of the row
 * holder, then clears those fields again. bind looks up each id in the source view with
 * findRequiredView and casts the result to the field's type. The holder's constructor calls
 * ButterKnife.bind, and ButterKnife finds this class from its name. unbind sets the same six
 * fields back to null.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class VodVideosMoreAdapter$VodItemdVideosHolder$$ViewBinder<T extends VodVideosMoreAdapter.VodItemdVideosHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is missing from the row
    // layout or its view has the wrong type.
    view = finder.findRequiredView(source, R.id.ll_videos_item, "field 'll_videos_item'");
    target.ll_videos_item = (LinearLayout) finder.castView(view, R.id.ll_videos_item, "field 'll_videos_item'");
    view = finder.findRequiredView(source, R.id.item_videos_img, "field 'item_videos_img'");
    target.item_videos_img = (ImageView) finder.castView(view, R.id.item_videos_img, "field 'item_videos_img'");
    view = finder.findRequiredView(source, R.id.tv_item_videos_title, "field 'tv_item_videos_title'");
    target.tv_item_videos_title = (TextView) finder.castView(view, R.id.tv_item_videos_title, "field 'tv_item_videos_title'");
    view = finder.findRequiredView(source, R.id.tv_item_videos_subtitle, "field 'tv_item_videos_subtitle'");
    target.tv_item_videos_subtitle = (TextView) finder.castView(view, R.id.tv_item_videos_subtitle, "field 'tv_item_videos_subtitle'");
    view = finder.findRequiredView(source, R.id.tv_item_videos_num, "field 'tv_item_videos_num'");
    target.tv_item_videos_num = (TextView) finder.castView(view, R.id.tv_item_videos_num, "field 'tv_item_videos_num'");
    view = finder.findRequiredView(source, R.id.image_videos_buy, "field 'image_videos_buy'");
    target.image_videos_buy = (ImageView) finder.castView(view, R.id.image_videos_buy, "field 'image_videos_buy'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind set is cleared here, so the holder no longer refers to the row's
    // views.
    target.ll_videos_item = null;
    target.item_videos_img = null;
    target.tv_item_videos_title = null;
    target.tv_item_videos_subtitle = null;
    target.tv_item_videos_num = null;
    target.image_videos_buy = null;
  }
}
