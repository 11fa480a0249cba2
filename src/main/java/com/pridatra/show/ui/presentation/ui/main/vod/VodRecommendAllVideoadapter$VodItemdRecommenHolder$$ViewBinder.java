/*
 * Fills the four view fields of a VodItemdRecommenHolder from one inflated list row and clears
 * them again. The holder's constructor triggers bind through ButterKnife.bind(this, view), so by
 * the time onBindViewHolder runs, each field points at its view in that row. unbind drops those
 * references by setting them to null.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class VodRecommendAllVideoadapter$VodItemdRecommenHolder$$ViewBinder<T extends VodRecommendAllVideoadapter.VodItemdRecommenHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout that lacks any of these ids fails here instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.ll_recommend_item, "field 'll_recommend_item'");
    target.ll_recommend_item = finder.castView(view, R.id.ll_recommend_item, "field 'll_recommend_item'");
    view = finder.findRequiredView(source, R.id.item_recommend_img, "field 'item_recommend_img'");
    target.item_recommend_img = finder.castView(view, R.id.item_recommend_img, "field 'item_recommend_img'");
    view = finder.findRequiredView(source, R.id.tv_item_recommend_title, "field 'tv_item_recommend_title'");
    target.tv_item_recommend_title = finder.castView(view, R.id.tv_item_recommend_title, "field 'tv_item_recommend_title'");
    view = finder.findRequiredView(source, R.id.tv_item_recommend_num, "field 'tv_item_recommend_num'");
    target.tv_item_recommend_num = finder.castView(view, R.id.tv_item_recommend_num, "field 'tv_item_recommend_num'");
  }

  @Override public void unbind(T target) {
    target.ll_recommend_item = null;
    target.item_recommend_img = null;
    target.tv_item_recommend_title = null;
    target.tv_item_recommend_num = null;
  }
}
