/*
 * Connects each view field of a BigManHolder to its view in a list row. bind looks up every id in
 * the source row, casts the view to the field's declared type and stores it on the target. unbind
 * clears the same twelve fields back to null. bind must run before the holder reads any field, and
 * after unbind every field read finds null.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.util.flowlayout.TagFlowLayout;

public class FriendFragmentAdapter$BigManHolder$$ViewBinder<T extends FriendFragmentAdapter.BigManHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is absent, so binding stops at the
   * first missing id and leaves later fields unset. The text argument names the field in that
   * failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.me_photo, "field 'me_photo'");
    target.me_photo = finder.castView(view, R.id.me_photo, "field 'me_photo'");
    view = finder.findRequiredView(source, R.id.image_vip, "field 'image_vip'");
    target.image_vip = finder.castView(view, R.id.image_vip, "field 'image_vip'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tv_distance'");
    target.tv_distance = finder.castView(view, R.id.tv_distance, "field 'tv_distance'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_bigman, "field 'tv_bigman'");
    target.tv_bigman = finder.castView(view, R.id.tv_bigman, "field 'tv_bigman'");
    view = finder.findRequiredView(source, R.id.ll_live, "field 'll_live'");
    target.ll_live = finder.castView(view, R.id.ll_live, "field 'll_live'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'");
    target.tv_sign = finder.castView(view, R.id.tv_sign, "field 'tv_sign'");
    view = finder.findRequiredView(source, R.id.image_renzheng, "field 'image_renzheng'");
    target.image_renzheng = finder.castView(view, R.id.image_renzheng, "field 'image_renzheng'");
    // The layout id tagflow_fragment is stored in the field flow_layout, so the failure text names
    // the field rather than the id.
    view = finder.findRequiredView(source, R.id.tagflow_fragment, "field 'flow_layout'");
    target.flow_layout = finder.castView(view, R.id.tagflow_fragment, "field 'flow_layout'");
  }

  /**
   * Clears the fields in the same order bind set them. Only the references are dropped; the views
   * themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.ll_content = null;
    target.me_photo = null;
    target.image_vip = null;
    target.tv_name = null;
    target.tv_distance = null;
    target.tv_time = null;
    target.tv_date = null;
    target.tv_bigman = null;
    target.ll_live = null;
    target.tv_sign = null;
    target.image_renzheng = null;
    target.flow_layout = null;
  }
}
