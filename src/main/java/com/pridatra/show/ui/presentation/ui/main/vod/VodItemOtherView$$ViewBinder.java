/*
 * Binds and unbinds the single list field of the other-items view, requiring layout_recycler in
 * the source and casting it to RecyclerView.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class VodItemOtherView$$ViewBinder<T extends VodItemOtherView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
