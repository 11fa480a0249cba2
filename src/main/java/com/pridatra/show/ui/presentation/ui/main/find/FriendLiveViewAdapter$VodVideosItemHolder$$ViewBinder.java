/*
 * Wires the four views of a live entry holder: the content row, the nickname text, the avatar
 * image and the follow icon. bind looks up each one by id as a required view and casts it to its
 * field's type. unbind nulls all four fields.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class FriendLiveViewAdapter$VodVideosItemHolder$$ViewBinder<T extends FriendLiveViewAdapter.VodVideosItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.tv_nickName, "field 'tv_nickName'");
    target.tv_nickName = finder.castView(view, R.id.tv_nickName, "field 'tv_nickName'");
    // The me_photo field takes the view with id image_phone, so here the field name and the id
    // differ.
    view = finder.findRequiredView(source, R.id.image_phone, "field 'me_photo'");
    target.me_photo = finder.castView(view, R.id.image_phone, "field 'me_photo'");
    view = finder.findRequiredView(source, R.id.image_follow, "field 'image_follow'");
    target.image_follow = finder.castView(view, R.id.image_follow, "field 'image_follow'");
  }

  @Override public void unbind(T target) {
    target.ll_content = null;
    target.tv_nickName = null;
    target.me_photo = null;
    target.image_follow = null;
  }
}
