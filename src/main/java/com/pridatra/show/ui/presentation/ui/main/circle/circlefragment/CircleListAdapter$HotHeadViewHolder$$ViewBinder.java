/*
 * Connects the two fields of the hot header holder to their views. bind looks up each id in the
 * source view, fails if the view is absent, and casts it into the matching field. unbind sets both
 * fields back to null.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.widget.HotThemesView;

public class CircleListAdapter$HotHeadViewHolder$$ViewBinder<T extends CircleListAdapter.HotHeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text after each id only labels the field in the error raised when the view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.circle_banner, "field 'hot_anchor_banner'");
    target.hot_anchor_banner = finder.castView(view, R.id.circle_banner, "field 'hot_anchor_banner'");
    view = finder.findRequiredView(source, R.id.hotThemesView, "field 'hotThemesView'");
    target.hotThemesView = finder.castView(view, R.id.hotThemesView, "field 'hotThemesView'");
  }

  @Override
  public void unbind(T target) {
    target.hot_anchor_banner = null;
    target.hotThemesView = null;
  }
}
