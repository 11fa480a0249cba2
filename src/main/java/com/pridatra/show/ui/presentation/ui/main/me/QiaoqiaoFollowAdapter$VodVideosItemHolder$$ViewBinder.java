/*
 * Fills the seven view fields of QiaoqiaoFollowAdapter.VodVideosItemHolder from the row's views by
 * id, and can clear them again. bind runs when the holder's constructor calls ButterKnife.bind.
 * Each field is filled by one find-then-cast pair, and unbind sets the same seven fields back to
 * null.
 */
package com.pridatra.show.ui.presentation.ui.main.me;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class QiaoqiaoFollowAdapter$VodVideosItemHolder$$ViewBinder<T extends QiaoqiaoFollowAdapter.VodVideosItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, naming the quoted field in
    // its message. castView then casts the view to the field's declared type. The fields are
    // assigned directly, so they must not be private.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.item_search_anchor_tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.item_search_anchor_tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.img_user_avatar, "field 'draweeAvatar'");
    target.draweeAvatar = finder.castView(view, R.id.img_user_avatar, "field 'draweeAvatar'");
    view = finder.findRequiredView(source, R.id.me_vip_iamge, "field 'me_vip'");
    target.me_vip = finder.castView(view, R.id.me_vip_iamge, "field 'me_vip'");
    view = finder.findRequiredView(source, R.id.item_search_anchor_img_level, "field 'imgLevel'");
    target.imgLevel = finder.castView(view, R.id.item_search_anchor_img_level, "field 'imgLevel'");
    view = finder.findRequiredView(source, R.id.tv_height_weight, "field 'tv_height_weight'");
    target.tv_height_weight = finder.castView(view, R.id.tv_height_weight, "field 'tv_height_weight'");
    view = finder.findRequiredView(source, R.id.item_search_anchor_imgbtn_follow, "field 'imgbtnFollow'");
    target.imgbtnFollow = finder.castView(view, R.id.item_search_anchor_imgbtn_follow, "field 'imgbtnFollow'");
  }

  /**
   * Drops the view references so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.ll_content = null;
    target.tvNickname = null;
    target.draweeAvatar = null;
    target.me_vip = null;
    target.imgLevel = null;
    target.tv_height_weight = null;
    target.imgbtnFollow = null;
  }
}
