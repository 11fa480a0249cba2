/*
 * Links the four view fields of OtherUserListAdapter.AnchorHolder to the views with matching ids
 * under the given source, and clears them again. bind finds each required view, which fails and
 * quotes the field name when the id is absent, then casts it to the field's type. unbind sets
 * every field back to null.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruserV2;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class OtherUserListAdapter$AnchorHolder$$ViewBinder<T extends OtherUserListAdapter.AnchorHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'");
    target.rlParent = finder.castView(view, R.id.rl_parent, "field 'rlParent'");
    view = finder.findRequiredView(source, R.id.sdv_photo, "field 'sdv'");
    target.sdv = finder.castView(view, R.id.sdv_photo, "field 'sdv'");
    view = finder.findRequiredView(source, R.id.iv_circle_state, "field 'iv_circle_state'");
    target.iv_circle_state = finder.castView(view, R.id.iv_circle_state, "field 'iv_circle_state'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override
  public void unbind(T target) {
    target.rlParent = null;
    target.sdv = null;
    target.iv_circle_state = null;
    target.tv_content = null;
  }
}
