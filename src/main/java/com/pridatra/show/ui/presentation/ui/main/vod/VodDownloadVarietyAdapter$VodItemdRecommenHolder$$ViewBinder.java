/*
 * Binds the six views of a variety item holder by resource ID and clears them on unbind. Each view
 * is looked up in source, failing with the quoted field description if the ID is missing. It is
 * then cast to the field's declared type, for example item_recommend_img to SimpleDraweeView.
 * unbind nulls the same six fields.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;

public class VodDownloadVarietyAdapter$VodItemdRecommenHolder$$ViewBinder<T extends VodDownloadVarietyAdapter.VodItemdRecommenHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // rl_recommend_item is the view the adapter listens to for taps, so a layout without it fails
    // here at bind time.
    view = finder.findRequiredView(source, R.id.rl_recommend_item, "field 'rl_recommend_item'");
    target.rl_recommend_item = finder.castView(view, R.id.rl_recommend_item, "field 'rl_recommend_item'");
    view = finder.findRequiredView(source, R.id.item_recommend_img, "field 'item_recommend_img'");
    target.item_recommend_img = finder.castView(view, R.id.item_recommend_img, "field 'item_recommend_img'");
    view = finder.findRequiredView(source, R.id.tv_item_download_title, "field 'tv_item_download_title'");
    target.tv_item_download_title = finder.castView(view, R.id.tv_item_download_title, "field 'tv_item_download_title'");
    view = finder.findRequiredView(source, R.id.image_item_download_vip, "field 'image_item_download_vip'");
    target.image_item_download_vip = finder.castView(view, R.id.image_item_download_vip, "field 'image_item_download_vip'");
    view = finder.findRequiredView(source, R.id.tv_item_download_time, "field 'tv_item_download_time'");
    target.tv_item_download_time = finder.castView(view, R.id.tv_item_download_time, "field 'tv_item_download_time'");
    view = finder.findRequiredView(source, R.id.image_item_download_status, "field 'image_item_download_status'");
    target.image_item_download_status = finder.castView(view, R.id.image_item_download_status, "field 'image_item_download_status'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they were bound; afterwards the holder no longer refers
    // to the row's views.
    target.rl_recommend_item = null;
    target.item_recommend_img = null;
    target.tv_item_download_title = null;
    target.image_item_download_vip = null;
    target.tv_item_download_time = null;
    target.image_item_download_status = null;
  }
}
