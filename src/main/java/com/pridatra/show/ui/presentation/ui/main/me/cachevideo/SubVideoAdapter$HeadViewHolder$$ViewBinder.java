/*
 * Fills and clears the header holder's single field. bind finds the view with id ll_addCache in
 * the source row, casts it and stores it as mIvCacheMore; unbind sets that field back to null.
 */
package com.pridatra.show.ui.presentation.ui.main.me.cachevideo;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

// Generated code from Butter Knife. Do not modify!
public class SubVideoAdapter$HeadViewHolder$$ViewBinder<T extends SubVideoAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_addCache, "field 'mIvCacheMore'");
    target.mIvCacheMore = finder.castView(view, R.id.ll_addCache, "field 'mIvCacheMore'");
  }

  @Override public void unbind(T target) {
    target.mIvCacheMore = null;
  }
}
