/*
 * Binds the four views of a teleplay item holder from a row layout and releases them again. bind
 * looks up each view by resource ID and casts it to the field's declared type. If an ID is
 * missing, it fails with the quoted field description. unbind nulls the same four fields so the
 * holder no longer refers to the row's views.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class VodDownloadTeleplayAdapter$VodItemdTeleplayHolder$$ViewBinder<T extends VodDownloadTeleplayAdapter.VodItemdTeleplayHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the ID is absent from source, so every layout used with this
    // holder must contain all four views.
    view = finder.findRequiredView(source, R.id.image_teleplay_collect, "field 'image_teleplay_collect'");
    target.image_teleplay_collect = finder.castView(view, R.id.image_teleplay_collect, "field 'image_teleplay_collect'");
    view = finder.findRequiredView(source, R.id.tv_teleplay_collect, "field 'tv_teleplay_collect'");
    target.tv_teleplay_collect = finder.castView(view, R.id.tv_teleplay_collect, "field 'tv_teleplay_collect'");
    view = finder.findRequiredView(source, R.id.image_item_download_vip, "field 'image_item_download_vip'");
    target.image_item_download_vip = finder.castView(view, R.id.image_item_download_vip, "field 'image_item_download_vip'");
    view = finder.findRequiredView(source, R.id.image_item_download_status, "field 'image_item_download_status'");
    target.image_item_download_status = finder.castView(view, R.id.image_item_download_status, "field 'image_item_download_status'");
  }

  @Override
  public void unbind(T target) {
    target.image_teleplay_collect = null;
    target.tv_teleplay_collect = null;
    target.image_item_download_vip = null;
    target.image_item_download_status = null;
  }
}
