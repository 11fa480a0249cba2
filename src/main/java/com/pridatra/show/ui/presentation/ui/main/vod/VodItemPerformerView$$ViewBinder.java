/*
 * Fills the four fields of the performer view with child views found by id in the source and cast
 * to each field's type, and clears them in unbind.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class VodItemPerformerView$$ViewBinder<T extends VodItemPerformerView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // All four ids are required. The layout this view inflates must therefore contain each of
    // them, even though two are hidden afterwards.
    view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_recommend_sum, "field 'tv_recommend_sum'");
    target.tv_recommend_sum = finder.castView(view, R.id.tv_recommend_sum, "field 'tv_recommend_sum'");
    view = finder.findRequiredView(source, R.id.tv_recommend_title, "field 'tv_recommend_title'");
    target.tv_recommend_title = finder.castView(view, R.id.tv_recommend_title, "field 'tv_recommend_title'");
    view = finder.findRequiredView(source, R.id.recommend_all, "field 'recommend_all'");
    target.recommend_all = finder.castView(view, R.id.recommend_all, "field 'recommend_all'");
  }

  /**
   * Nulling releases the child views once unbinding happens.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.tv_recommend_sum = null;
    target.tv_recommend_title = null;
    target.recommend_all = null;
  }
}
