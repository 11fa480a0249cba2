/*
 * Fills the four view fields of a VodVideosItemHolder from the row view passed as source, and
 * nulls them on unbind. The holder's constructor calls ButterKnife.bind(this, view), which leads
 * here.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.view.View;

import com.pridatra.show.ui.R;

public class VodVideosItemdapter$VodVideosItemHolder$$ViewBinder<T extends com.pridatra.show.ui.presentation.ui.main.vod.VodVideosItemdapter.VodVideosItemHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id is required, so view_vod_videos_item must contain all four or binding fails with
        // the quoted field name. castView casts each view to its field type.
        view = finder.findRequiredView(source, R.id.image_videos_collect, "field 'image_videos_collect'");
        target.image_videos_collect = finder.castView(view, R.id.image_videos_collect, "field 'image_videos_collect'");
        view = finder.findRequiredView(source, R.id.image_videos_buy, "field 'image_videos_buy'");
        target.image_videos_buy = finder.castView(view, R.id.image_videos_buy, "field 'image_videos_buy'");
        view = finder.findRequiredView(source, R.id.tv_videos_title, "field 'tv_videos_title'");
        target.tv_videos_title = finder.castView(view, R.id.tv_videos_title, "field 'tv_videos_title'");
        view = finder.findRequiredView(source, R.id.tv_videos_collect, "field 'tv_videos_collect'");
        target.tv_videos_collect = finder.castView(view, R.id.tv_videos_collect, "field 'tv_videos_collect'");
    }

    @Override
    public void unbind(T target) {
        // Releases the row's view references.
        target.image_videos_collect = null;
        target.image_videos_buy = null;
        target.tv_videos_title = null;
        target.tv_videos_collect = null;
    }
}
