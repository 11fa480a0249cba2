/*
 * Looks up the four views that VodItemRecommendView marks with @Bind inside the given source and
 * writes them into the target's package-private fields. unbind clears those fields again.
 * ButterKnife.bind reaches this class once the layout is inflated. Each lookup is required, so a
 * missing or wrongly typed view fails during binding rather than later as a null field.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class VodItemRecommendView$$ViewBinder<T extends VodItemRecommendView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name is used only in the error message raised when the id is absent;
    // castView then checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.recommend_all, "field 'recommend_all'");
    target.recommend_all = finder.castView(view, R.id.recommend_all, "field 'recommend_all'");
    view = finder.findRequiredView(source, R.id.tv_recommend_sum, "field 'tv_recommend_sum'");
    target.tv_recommend_sum = finder.castView(view, R.id.tv_recommend_sum, "field 'tv_recommend_sum'");
    view = finder.findRequiredView(source, R.id.tv_recommend_title, "field 'tv_recommend_title'");
    target.tv_recommend_title = finder.castView(view, R.id.tv_recommend_title, "field 'tv_recommend_title'");
  }

  /**
   * Drops every reference so the view no longer holds its children; the target must be bound again
   * before these fields are read.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.recommend_all = null;
    target.tv_recommend_sum = null;
    target.tv_recommend_title = null;
  }
}
