/*
 * Binds the views of a notification row to a MsgNotificationAdapter.NotificationHolder through
 * ButterKnife. bind looks up each required view by its resource id inside source and casts it into
 * the matching holder field. unbind sets those same eleven fields back to null.
 */
package com.pridatra.show.ui.presentation.ui.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;

public class MsgNotificationAdapter$NotificationHolder$$ViewBinder<T extends MsgNotificationAdapter.NotificationHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the inflated row, so the row layout must
   * contain every id listed here. The quoted text names the field in that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_notification, "field 'll_notification'");
    target.ll_notification = finder.castView(view, R.id.ll_notification, "field 'll_notification'");
    view = finder.findRequiredView(source, R.id.ll_notification_2, "field 'll_notification_2'");
    target.ll_notification_2 = finder.castView(view, R.id.ll_notification_2, "field 'll_notification_2'");
    view = finder.findRequiredView(source, R.id.ll_notification_3, "field 'll_notification_3'");
    target.ll_notification_3 = finder.castView(view, R.id.ll_notification_3, "field 'll_notification_3'");
    // The photo id maps to the field sdv, so the error text names the field and not the id.
    view = finder.findRequiredView(source, R.id.sdv_notification_photo, "field 'sdv'");
    target.sdv = finder.castView(view, R.id.sdv_notification_photo, "field 'sdv'");
    view = finder.findRequiredView(source, R.id.tv_notification_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_notification_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_notification_time, "field 'ivTime'");
    target.ivTime = finder.castView(view, R.id.tv_notification_time, "field 'ivTime'");
    view = finder.findRequiredView(source, R.id.tv_notification_title, "field 'ivTitle'");
    target.ivTitle = finder.castView(view, R.id.tv_notification_title, "field 'ivTitle'");
    view = finder.findRequiredView(source, R.id.tv_notification_subtitle, "field 'ivSubtitle'");
    target.ivSubtitle = finder.castView(view, R.id.tv_notification_subtitle, "field 'ivSubtitle'");
    view = finder.findRequiredView(source, R.id.tv_notification_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_notification_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.sdv_post, "field 'sdv_post'");
    target.sdv_post = finder.castView(view, R.id.sdv_post, "field 'sdv_post'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rl_right'");
    target.rl_right = finder.castView(view, R.id.rl_right, "field 'rl_right'");
  }

  @Override
  public void unbind(T target) {
    target.ll_notification = null;
    target.ll_notification_2 = null;
    target.ll_notification_3 = null;
    target.sdv = null;
    target.tvName = null;
    target.ivTime = null;
    target.ivTitle = null;
    target.ivSubtitle = null;
    target.tvContent = null;
    target.sdv_post = null;
    target.rl_right = null;
  }
}
