/*
 * Fills the view fields of a comment list row's holder from its inflated layout, and clears them
 * again. bind looks up each required view by resource id in the source view and casts it to the
 * field's declared type. unbind sets the same ten fields to null so the holder no longer refers to
 * the views.
 */
package com.pridatra.show.ui.presentation.ui.main.communtity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.emoji.EmojiTextView;

/**
 * The type parameter lets the same binder serve any CommentHolder subtype, since only the
 * inherited fields are touched.
 */
public class CommentAdapter$CommentHolder$$ViewBinder<T extends com.pridatra.show.ui.presentation.ui.main.communtity.CommentAdapter.CommentHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; each findRequiredView result is cast and stored before the next
    // lookup overwrites it.
    View view;
    // The quoted string names the target field and is used in the error raised when the id is not
    // found in the row layout.
    view = finder.findRequiredView(source, R.id.comment_iv_photo, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.comment_iv_photo, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, R.id.comment_vip_iamge, "field 'ivVip'");
    target.ivVip = finder.castView(view, R.id.comment_vip_iamge, "field 'ivVip'");
    view = finder.findRequiredView(source, R.id.comment_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.comment_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.comment_tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.comment_tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.comment_btn_showDialog, "field 'btnShowDialog'");
    target.btnShowDialog = finder.castView(view, R.id.comment_btn_showDialog, "field 'btnShowDialog'");
    view = finder.findRequiredView(source, R.id.comment_tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.comment_tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.comment_ll_reply, "field 'llreply'");
    target.llreply = finder.castView(view, R.id.comment_ll_reply, "field 'llreply'");
    view = finder.findRequiredView(source, R.id.comment_iv_reply, "field 'sdvReply'");
    target.sdvReply = finder.castView(view, R.id.comment_iv_reply, "field 'sdvReply'");
    view = finder.findRequiredView(source, R.id.rl_allReply, "field 'rlReply'");
    target.rlReply = finder.castView(view, R.id.rl_allReply, "field 'rlReply'");
    view = finder.findRequiredView(source, R.id.ll_allreplies_bj, "field 'll_allreplies_bj'");
    target.ll_allreplies_bj = finder.castView(view, R.id.ll_allreplies_bj, "field 'll_allreplies_bj'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind filled; a field added to bind must also be cleared here.
    target.simpleDraweeView = null;
    target.ivVip = null;
    target.tvName = null;
    target.tvTime = null;
    target.btnShowDialog = null;
    target.tvContent = null;
    target.llreply = null;
    target.sdvReply = null;
    target.rlReply = null;
    target.ll_allreplies_bj = null;
  }
}
