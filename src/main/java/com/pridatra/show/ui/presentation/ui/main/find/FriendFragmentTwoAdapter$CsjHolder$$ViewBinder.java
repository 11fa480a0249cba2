/*
 * Wires the ad-slot holder's two views from its inflated layout. bind looks up each id as a
 * required view and stores it on the holder, and unbind clears both fields so the holder drops its
 * view references.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class FriendFragmentTwoAdapter$CsjHolder$$ViewBinder<T extends FriendFragmentTwoAdapter.CsjHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.v_line = view;
    view = finder.findRequiredView(source, R.id.express_container, "field 'expressContainer'");
    target.expressContainer = finder.castView(view, R.id.express_container, "field 'expressContainer'");
  }

  @Override public void unbind(T target) {
    target.v_line = null;
    target.expressContainer = null;
  }
}
