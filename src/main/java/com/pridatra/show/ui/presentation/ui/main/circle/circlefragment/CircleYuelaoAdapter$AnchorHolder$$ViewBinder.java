/*
 * Binds the eleven views of a CircleYuelaoAdapter row onto the holder's fields, and clears them
 * again on unbind. Binding fails, with the quoted field description, if a view is missing or has
 * the wrong type.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridatra.show.ui.R;

public class CircleYuelaoAdapter$AnchorHolder$$ViewBinder<T extends com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.CircleYuelaoAdapter.AnchorHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_yuelao_content, "field 'rl_yuelao_content'");
    target.rl_yuelao_content = finder.castView(view, R.id.rl_yuelao_content, "field 'rl_yuelao_content'");
    view = finder.findRequiredView(source, R.id.image_anchor_phone, "field 'anchor_phone'");
    target.anchor_phone = finder.castView(view, R.id.image_anchor_phone, "field 'anchor_phone'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.image_user_phone_one, "field 'image_user_phone_one'");
    target.image_user_phone_one = finder.castView(view, R.id.image_user_phone_one, "field 'image_user_phone_one'");
    view = finder.findRequiredView(source, R.id.image_user_phone_two, "field 'image_user_phone_two'");
    target.image_user_phone_two = finder.castView(view, R.id.image_user_phone_two, "field 'image_user_phone_two'");
    view = finder.findRequiredView(source, R.id.image_user_xin, "field 'image_user_xin'");
    target.image_user_xin = finder.castView(view, R.id.image_user_xin, "field 'image_user_xin'");
    view = finder.findRequiredView(source, R.id.image_status, "field 'image_status'");
    target.image_status = finder.castView(view, R.id.image_status, "field 'image_status'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_nickName, "field 'tv_nickName'");
    target.tv_nickName = finder.castView(view, R.id.tv_nickName, "field 'tv_nickName'");
    view = finder.findRequiredView(source, R.id.tv_host, "field 'tv_host'");
    target.tv_host = finder.castView(view, R.id.tv_host, "field 'tv_host'");
    view = finder.findRequiredView(source, R.id.image_yuelao_type, "field 'image_yuelao_type'");
    target.image_yuelao_type = finder.castView(view, R.id.image_yuelao_type, "field 'image_yuelao_type'");
  }

  @Override
  public void unbind(T target) {
    target.rl_yuelao_content = null;
    target.anchor_phone = null;
    target.ll_content = null;
    target.image_user_phone_one = null;
    target.image_user_phone_two = null;
    target.image_user_xin = null;
    target.image_status = null;
    target.tv_title = null;
    target.tv_nickName = null;
    target.tv_host = null;
    target.image_yuelao_type = null;
  }
}
