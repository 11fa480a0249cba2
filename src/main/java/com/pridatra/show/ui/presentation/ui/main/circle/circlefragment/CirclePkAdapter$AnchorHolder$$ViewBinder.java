/*
 * ButterKnife's binder for CirclePkAdapter.AnchorHolder. bind looks up each view by id in the item
 * view and stores it in the matching holder field, and unbind clears those fields again.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class CirclePkAdapter$AnchorHolder$$ViewBinder<T extends CirclePkAdapter.AnchorHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is absent from source, putting the quoted field description
   * in the message, and castView checks the view's type. The item layout must therefore contain
   * all nine ids with these view classes, or binding fails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.image_anchor_phone_one = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.image_anchor_phone_one, "field 'image_anchor_phone_one'"), R.id.image_anchor_phone_one, "field 'image_anchor_phone_one'");
    target.image_anchor_phone_two = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.image_anchor_phone_two, "field 'image_anchor_phone_two'"), R.id.image_anchor_phone_two, "field 'image_anchor_phone_two'");
    // Some ids differ from the field names. ll_content comes from ll_pk_content, and the first
    // anchor's title, nickname and host texts come from the tv_pk_ ids.
    target.ll_content = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_pk_content, "field 'll_content'"), R.id.ll_pk_content, "field 'll_content'");
    target.tv_title = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_pk_title, "field 'tv_title'"), R.id.tv_pk_title, "field 'tv_title'");
    target.tv_nickName = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_pk_nickName, "field 'tv_nickName'"), R.id.tv_pk_nickName, "field 'tv_nickName'");
    target.tv_host = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_pk_host, "field 'tv_host'"), R.id.tv_pk_host, "field 'tv_host'");
    target.tv_title_two = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_title_two, "field 'tv_title_two'"), R.id.tv_title_two, "field 'tv_title_two'");
    target.tv_nickName_two = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_nickName_two, "field 'tv_nickName_two'"), R.id.tv_nickName_two, "field 'tv_nickName_two'");
    target.tv_host_two = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_host_two, "field 'tv_host_two'"), R.id.tv_host_two, "field 'tv_host_two'");
  }

  /**
   * Sets all nine fields back to null so the holder stops referencing the views. bind must run
   * again before the fields are used.
   */
  @Override
  public void unbind(T target) {
    target.image_anchor_phone_one = null;
    target.image_anchor_phone_two = null;
    target.ll_content = null;
    target.tv_title = null;
    target.tv_nickName = null;
    target.tv_host = null;
    target.tv_title_two = null;
    target.tv_nickName_two = null;
    target.tv_host_two = null;
  }
}
