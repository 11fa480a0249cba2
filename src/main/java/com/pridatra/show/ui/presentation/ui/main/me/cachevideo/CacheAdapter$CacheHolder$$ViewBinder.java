/*
 * Fills the eight view fields of a cache-list row holder from its inflated row view, and clears
 * them again. bind looks up each id with the finder's findRequiredView and casts it to the field's
 * type with castView. The quoted field name is what the finder reports if a view is absent or of
 * the wrong type. unbind nulls exactly the same eight fields, so the holder drops its view
 * references.
 */
package com.pridatra.show.ui.presentation.ui.main.me.cachevideo;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;

public class CacheAdapter$CacheHolder$$ViewBinder<T extends CacheAdapter.CacheHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in the row layout. Source is the row view handed over by ButterKnife.bind
   * in CacheHolder's constructor.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_download, "field 'mIvDownLoad'");
    target.mIvDownLoad = finder.castView(view, R.id.iv_download, "field 'mIvDownLoad'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection'");
    target.tvCollection = finder.castView(view, R.id.tv_collection, "field 'tvCollection'");
    view = finder.findRequiredView(source, R.id.sdv_video, "field 'sdv'");
    target.sdv = finder.castView(view, R.id.sdv_video, "field 'sdv'");
    view = finder.findRequiredView(source, R.id.tv_download, "field 'tvDownLoad'");
    target.tvDownLoad = finder.castView(view, R.id.tv_download, "field 'tvDownLoad'");
    view = finder.findRequiredView(source, R.id.video_cache_checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.video_cache_checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.ll_cache_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_cache_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
  }

  /**
   * Keep this list in step with bind: a field added there but not cleared here keeps its view
   * referenced.
   */
  @Override public void unbind(T target) {
    target.mIvDownLoad = null;
    target.progressBar = null;
    target.tvCollection = null;
    target.sdv = null;
    target.tvDownLoad = null;
    target.checkBox = null;
    target.llParent = null;
    target.tvStatus = null;
  }
}
