/*
 * Connects the download-variety view's fields to the child views of a layout. bind looks up each
 * id in the source, casts the view to the field's declared type and assigns it. unbind clears the
 * same six fields. ButterKnife calls bind when the view binds itself and calls unbind when that
 * binding is released.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class VodDownloadVarietyView$$ViewBinder<T extends VodDownloadVarietyView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from source, so
    // all six of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.image_download_dian, "field 'image_download_dian'");
    target.image_download_dian = finder.castView(view, R.id.image_download_dian, "field 'image_download_dian'");
    view = finder.findRequiredView(source, R.id.bottom_back, "field 'bottom_back'");
    target.bottom_back = finder.castView(view, R.id.bottom_back, "field 'bottom_back'");
    view = finder.findRequiredView(source, R.id.ll_download_definition, "field 'll_download_definition'");
    target.ll_download_definition = finder.castView(view, R.id.ll_download_definition, "field 'll_download_definition'");
    view = finder.findRequiredView(source, R.id.tv_download_definition, "field 'tv_download_definition'");
    target.tv_download_definition = finder.castView(view, R.id.tv_download_definition, "field 'tv_download_definition'");
    view = finder.findRequiredView(source, R.id.rl_download_offline, "field 'rl_download_offline'");
    target.rl_download_offline = finder.castView(view, R.id.rl_download_offline, "field 'rl_download_offline'");
  }

  /**
   * Setting the fields to null drops the references to the child views, and the target must not
   * use them again until it is bound anew.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.image_download_dian = null;
    target.bottom_back = null;
    target.ll_download_definition = null;
    target.tv_download_definition = null;
    target.rl_download_offline = null;
  }
}
