/*
 * Fills the four view fields of a VodItemdRecommenHolder from the row view passed as source, and
 * nulls them on unbind. The holder's constructor reaches this class through ButterKnife.bind(this,
 * view).
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.view.View;

import com.pridatra.show.ui.R;

public class VodTrailersAllVideoadapter$VodItemdRecommenHolder$$ViewBinder<T extends com.pridatra.show.ui.presentation.ui.main.vod.VodTrailersAllVideoadapter.VodItemdRecommenHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id is required, so a row layout missing any of the four fails binding with the
        // quoted field name. castView casts the found view to the field's type, for example
        // ImageView for item_recommend_img.
        view = finder.findRequiredView(source, R.id.ll_recommend_item, "field 'll_recommend_item'");
        target.ll_recommend_item = finder.castView(view, R.id.ll_recommend_item, "field 'll_recommend_item'");
        view = finder.findRequiredView(source, R.id.item_recommend_img, "field 'item_recommend_img'");
        target.item_recommend_img = finder.castView(view, R.id.item_recommend_img, "field 'item_recommend_img'");
        view = finder.findRequiredView(source, R.id.tv_item_recommend_title, "field 'tv_item_recommend_title'");
        target.tv_item_recommend_title = finder.castView(view, R.id.tv_item_recommend_title, "field 'tv_item_recommend_title'");
        view = finder.findRequiredView(source, R.id.tv_item_recommend_time, "field 'tv_item_recommend_time'");
        target.tv_item_recommend_time = finder.castView(view, R.id.tv_item_recommend_time, "field 'tv_item_recommend_time'");
    }

    @Override
    public void unbind(T target) {
        // Releases the row's view references.
        target.ll_recommend_item = null;
        target.item_recommend_img = null;
        target.tv_item_recommend_title = null;
        target.tv_item_recommend_time = null;
    }
}
