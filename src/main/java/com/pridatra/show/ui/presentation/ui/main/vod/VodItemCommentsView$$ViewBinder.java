/*
 * Fills the comments view's four fields with child views looked up by id in the source and cast to
 * each field's type, and clears them again in unbind.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class VodItemCommentsView$$ViewBinder<T extends VodItemCommentsView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each id is required: a missing view, or one of the wrong type, makes binding fail with the
    // field name in the message.
    view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.vod_comment, "field 'vod_comment'");
    target.vod_comment = finder.castView(view, R.id.vod_comment, "field 'vod_comment'");
    view = finder.findRequiredView(source, R.id.user_photo, "field 'user_photo'");
    target.user_photo = finder.castView(view, R.id.user_photo, "field 'user_photo'");
    view = finder.findRequiredView(source, R.id.tv_vod_comment_num, "field 'tv_vod_comment_num'");
    target.tv_vod_comment_num = finder.castView(view, R.id.tv_vod_comment_num, "field 'tv_vod_comment_num'");
  }

  /**
   * Nulling the fields drops the references to the child views once the binding is released.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.vod_comment = null;
    target.user_photo = null;
    target.tv_vod_comment_num = null;
  }
}
