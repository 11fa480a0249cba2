/*
 * Binds the six view fields of a CacheHolder to their views by id, and clears them all in unbind.
 */
package com.pridatra.show.ui.presentation.ui.main.me.cachevideo;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;

public class CompleteVideoAdapter$CacheHolder$$ViewBinder<T extends CompleteVideoAdapter.CacheHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is absent from the row layout; the string passed with each id
   * names the target field for that error message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection'");
    target.tvCollection = finder.castView(view, R.id.tv_collection, "field 'tvCollection'");
    view = finder.findRequiredView(source, R.id.sdv_video, "field 'sdv'");
    target.sdv = finder.castView(view, R.id.sdv_video, "field 'sdv'");
    view = finder.findRequiredView(source, R.id.tv_length, "field 'tvLength'");
    target.tvLength = finder.castView(view, R.id.tv_length, "field 'tvLength'");
    view = finder.findRequiredView(source, R.id.ll_video_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_video_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.video_cache_checkbox, "field 'compatCheckBox'");
    target.compatCheckBox = finder.castView(view, R.id.video_cache_checkbox, "field 'compatCheckBox'");
  }

  /**
   * Sets every bound field to null so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvCollection = null;
    target.sdv = null;
    target.tvLength = null;
    target.llParent = null;
    target.compatCheckBox = null;
  }
}
