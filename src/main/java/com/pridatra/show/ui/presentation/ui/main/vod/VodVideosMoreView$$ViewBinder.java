/*
 * Binds the list, the back image and the recommend area of the "more videos" panel to its fields,
 * and clears them in unbind. Each id must be present in the inflated layout, or findRequiredView
 * raises an error that uses the quoted field name.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class VodVideosMoreView$$ViewBinder<T extends VodVideosMoreView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.bottom_back, "field 'bottom_back'");
    target.bottom_back = (ImageView) finder.castView(view, R.id.bottom_back, "field 'bottom_back'");
    view = finder.findRequiredView(source, R.id.rl_recommend, "field 'rl_recommend'");
    target.rl_recommend = (RelativeLayout) finder.castView(view, R.id.rl_recommend, "field 'rl_recommend'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.bottom_back = null;
    target.rl_recommend = null;
  }
}
