/*
 * Binds the three views of a trailer row to the matching fields of its holder, and clears them
 * again in unbind.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

/**
 * ButterKnife Injector for com.pridatra.show.ui.presentation.ui.main.vod.VodItemdTrailersAdapter$VodItemdRecommenHolder
 */
public class VodItemdTrailersAdapter$VodItemdRecommenHolder$$ViewBinder<T extends VodItemdTrailersAdapter.VodItemdRecommenHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by id with findRequiredView and then cast to the field's type with
   * castView. The quoted field name is used in ButterKnife's error message if the layout lacks the
   * id or the view has the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_recommend_item, "field 'll_recommend_item'");
    target.ll_recommend_item = finder.castView(view, R.id.ll_recommend_item, "field 'll_recommend_item'");
    view = finder.findRequiredView(source, R.id.item_recommend_img, "field 'draweeView'");
    target.draweeView = finder.castView(view, R.id.item_recommend_img, "field 'draweeView'");
    view = finder.findRequiredView(source, R.id.tv_item_recommend_title, "field 'tv_item_recommend_title'");
    target.tv_item_recommend_title = finder.castView(view, R.id.tv_item_recommend_title, "field 'tv_item_recommend_title'");
  }

  /**
   * Nulls all three fields, so the holder stops referring to the row's views.
   */
  @Override public void unbind(T target) {
    target.ll_recommend_item = null;
    target.draweeView = null;
    target.tv_item_recommend_title = null;
  }
}
