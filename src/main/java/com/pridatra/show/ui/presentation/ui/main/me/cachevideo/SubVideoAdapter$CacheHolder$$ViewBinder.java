/*
 * Copies each of the six views a cache-row holder needs from an inflated row into that holder's
 * fields, and clears them again. bind looks up every view by its resource id through the finder,
 * then casts it to the field's type. The quoted field name is what the finder reports if a
 * required view is missing. unbind sets all six fields back to null, so the holder no longer
 * refers to the row's views.
 */
package com.pridatra.show.ui.presentation.ui.main.me.cachevideo;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;

// Generated code from Butter Knife. Do not modify!
public class SubVideoAdapter$CacheHolder$$ViewBinder<T extends SubVideoAdapter.CacheHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the row view that the holder was built from. Each findRequiredView and castView
   * pair fills one field, in the same order as the fields are declared in CacheHolder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection'");
    target.tvCollection = finder.castView(view, R.id.tv_collection, "field 'tvCollection'");
    view = finder.findRequiredView(source, R.id.sdv_video, "field 'sdv'");
    target.sdv = finder.castView(view, R.id.sdv_video, "field 'sdv'");
    view = finder.findRequiredView(source, R.id.tv_length, "field 'tvLength'");
    target.tvLength = finder.castView(view, R.id.tv_length, "field 'tvLength'");
    view = finder.findRequiredView(source, R.id.video_cache_checkbox, "field 'compatCheckBox'");
    target.compatCheckBox = finder.castView(view, R.id.video_cache_checkbox, "field 'compatCheckBox'");
    view = finder.findRequiredView(source, R.id.ll_video_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_video_parent, "field 'llParent'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvCollection = null;
    target.sdv = null;
    target.tvLength = null;
    target.compatCheckBox = null;
    target.llParent = null;
  }
}
