/*
 * Binds a CsjHolder's two fields to its row. express_container is looked up and cast to the
 * field's type, while v_line is stored as a plain View with no cast. unbind sets both fields back
 * to null.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class FriendFragmentAdapter$CsjHolder$$ViewBinder<T extends FriendFragmentAdapter.CsjHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.express_container, "field 'expressContainer'");
    target.expressContainer = finder.castView(view, R.id.express_container, "field 'expressContainer'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.v_line = view;
  }

  @Override public void unbind(T target) {
    target.expressContainer = null;
    target.v_line = null;
  }
}
