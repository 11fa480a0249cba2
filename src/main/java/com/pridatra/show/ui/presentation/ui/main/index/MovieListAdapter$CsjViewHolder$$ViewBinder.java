/*
 * Binds the single ad container of MovieListAdapter.CsjViewHolder to the view with the
 * express_container id, and clears that field on unbind.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class MovieListAdapter$CsjViewHolder$$ViewBinder<T extends com.pridatra.show.ui.presentation.ui.main.index.MovieListAdapter.CsjViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id must exist in the row layout, or the required lookup fails and names the field.
    view = finder.findRequiredView(source, R.id.express_container, "field 'expressContainer'");
    target.expressContainer = finder.castView(view, R.id.express_container, "field 'expressContainer'");
  }

  @Override public void unbind(T target) {
    target.expressContainer = null;
  }
}
