/*
 * ButterKnife binder for HotLikeItemView: bind finds the layout_recycler view in source, fails
 * with the quoted field name if it is missing, and stores it cast to the field's type; unbind
 * clears the field.
 */
package com.pridatra.show.ui.presentation.ui.main.Live;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class HotLikeItemView$$ViewBinder<T extends HotLikeItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
