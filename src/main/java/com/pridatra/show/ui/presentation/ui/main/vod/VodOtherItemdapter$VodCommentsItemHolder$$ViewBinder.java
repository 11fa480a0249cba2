/*
 * Binds the thirteen views of a comment row to the holder's fields by id, and nulls them again in
 * unbind.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

/**
 * ButterKnife Injector for com.pridatra.show.ui.presentation.ui.main.vod.VodOtherItemdapter$VodCommentsItemHolder
 */
public class VodOtherItemdapter$VodCommentsItemHolder$$ViewBinder<T extends VodOtherItemdapter.VodCommentsItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView and then cast with castView to the type of its
   * field. If an id is missing or has the wrong type, binding fails with an error that names the
   * quoted field. The order of lookups has no effect, because each pair sets only its own field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
    // tv_Report is bound like the other fields. The adapter later changes its text and enabled
    // state and sets its click listener.
    view = finder.findRequiredView(source, R.id.tv_Report, "field 'tv_Report'");
    target.tv_Report = finder.castView(view, R.id.tv_Report, "field 'tv_Report'");
    view = finder.findRequiredView(source, R.id.user_vip, "field 'user_vip'");
    target.user_vip = finder.castView(view, R.id.user_vip, "field 'user_vip'");
  }

  /**
   * Clears every field that bind set, so a holder that is kept after unbinding does not hold on to
   * the row's views.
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
