/*
 * Binds FriendLiveView's two fields to views found by id in the given source, and clears them
 * again on unbind.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class FriendLiveView$$ViewBinder<T extends FriendLiveView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so both views
    // must exist in the inflated layout.
    view = (View) finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.rl_content = (RelativeLayout) finder.castView(view, R.id.rl_content, "field 'rl_content'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.rl_content = null;
  }
}
