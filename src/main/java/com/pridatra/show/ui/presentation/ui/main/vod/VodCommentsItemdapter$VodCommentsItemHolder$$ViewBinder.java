/*
 * Binds the views of one comment row to the holder's fields and releases them again. bind looks up
 * each of thirteen ids in the inflated row and casts each view to its field's declared type.
 * unbind sets the same fields back to null so the holder no longer refers to those views.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class VodCommentsItemdapter$VodCommentsItemHolder$$ViewBinder<T extends VodCommentsItemdapter.VodCommentsItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed to ButterKnife.bind by the holder constructor. Every id is
   * required: if the layout lacks one, findRequiredView throws and names the field from the
   * description string. A layout change that drops or renames an id therefore fails when the row
   * is created, not on a later null access.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_ok, "field 'll_ok'");
    target.ll_ok = finder.castView(view, R.id.ll_ok, "field 'll_ok'");
    view = finder.findRequiredView(source, R.id.ll_no, "field 'll_no'");
    target.ll_no = finder.castView(view, R.id.ll_no, "field 'll_no'");
    view = finder.findRequiredView(source, R.id.user_photo, "field 'user_photo'");
    target.user_photo = finder.castView(view, R.id.user_photo, "field 'user_photo'");
    view = finder.findRequiredView(source, R.id.image_comments_hot, "field 'image_comments_hot'");
    target.image_comments_hot = finder.castView(view, R.id.image_comments_hot, "field 'image_comments_hot'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.tv_ok_num, "field 'tv_ok_num'");
    target.tv_ok_num = finder.castView(view, R.id.tv_ok_num, "field 'tv_ok_num'");
    view = finder.findRequiredView(source, R.id.tv_no_num, "field 'tv_no_num'");
    target.tv_no_num = finder.castView(view, R.id.tv_no_num, "field 'tv_no_num'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.comment_time, "field 'comment_time'");
    target.comment_time = finder.castView(view, R.id.comment_time, "field 'comment_time'");
    view = finder.findRequiredView(source, R.id.image_ok, "field 'image_ok'");
    target.image_ok = finder.castView(view, R.id.image_ok, "field 'image_ok'");
    view = finder.findRequiredView(source, R.id.image_no, "field 'image_no'");
    target.image_no = finder.castView(view, R.id.image_no, "field 'image_no'");
    view = finder.findRequiredView(source, R.id.tv_Report, "field 'tv_Report'");
    target.tv_Report = finder.castView(view, R.id.tv_Report, "field 'tv_Report'");
    view = finder.findRequiredView(source, R.id.user_vip, "field 'user_vip'");
    target.user_vip = finder.castView(view, R.id.user_vip, "field 'user_vip'");
  }

  /**
   * Clears the same thirteen fields that bind sets, so a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.ll_ok = null;
    target.ll_no = null;
    target.user_photo = null;
    target.image_comments_hot = null;
    target.user_name = null;
    target.tv_ok_num = null;
    target.tv_no_num = null;
    target.tv_comment = null;
    target.comment_time = null;
    target.image_ok = null;
    target.image_no = null;
    target.tv_Report = null;
    target.user_vip = null;
  }
}
