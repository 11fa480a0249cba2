/*
 * Fills the three view fields of VodAnchorAdapter.VodAbstractHodler from the holder's root view.
 * Bind looks up each id as a required view, so binding fails if the layout lacks any of them, then
 * casts each view to its field's type. The fields are package-private, which is why this class
 * sits in the same package. Unbind nulls the same three fields so the holder stops referencing the
 * views.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

/**
 * ButterKnife finds this class by name, the holder's binary name plus $$ViewBinder, so renaming
 * either the adapter or the holder breaks the lookup.
 */
public class VodAnchorAdapter$VodAbstractHodler$$ViewBinder<T extends VodAnchorAdapter.VodAbstractHodler> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_introduction, "field 'linear_introduction'");
    target.linear_introduction = finder.castView(view, R.id.linear_introduction, "field 'linear_introduction'");
    view = finder.findRequiredView(source, R.id.tv_abstracts_name, "field 'tv_abstracts_name'");
    target.tv_abstracts_name = finder.castView(view, R.id.tv_abstracts_name, "field 'tv_abstracts_name'");
    view = finder.findRequiredView(source, R.id.tv_abstracts_num, "field 'tv_abstracts_num'");
    target.tv_abstracts_num = finder.castView(view, R.id.tv_abstracts_num, "field 'tv_abstracts_num'");
  }

  @Override
  public void unbind(T target) {
    target.linear_introduction = null;
    target.tv_abstracts_name = null;
    target.tv_abstracts_num = null;
  }
}
