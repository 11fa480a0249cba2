/*
 * Connects the four fields of a VodRecommendAllVideoView to views in its layout and later clears
 * them. bind looks up each id in source through the finder and casts the result to the field's
 * type. unbind sets the same four fields back to null.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class VodRecommendAllVideoView$$ViewBinder<T extends VodRecommendAllVideoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument is only the text the finder puts in its error message for this field.
    view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.bottom_back, "field 'bottom_back'");
    target.bottom_back = finder.castView(view, R.id.bottom_back, "field 'bottom_back'");
    view = finder.findRequiredView(source, R.id.rl_recommend, "field 'rl_recommend'");
    target.rl_recommend = finder.castView(view, R.id.rl_recommend, "field 'rl_recommend'");
    view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tv_recommend'");
    target.tv_recommend = finder.castView(view, R.id.tv_recommend, "field 'tv_recommend'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.bottom_back = null;
    target.rl_recommend = null;
    target.tv_recommend = null;
  }
}
