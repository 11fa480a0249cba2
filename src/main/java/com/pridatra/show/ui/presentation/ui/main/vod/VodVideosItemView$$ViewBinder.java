/*
 * Binds the four annotated views of VodVideosItemView from the source view and nulls them on
 * unbind. init passes its inflated layout as that source.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.view.View;

import com.pridatra.show.ui.R;

public class VodVideosItemView$$ViewBinder<T extends com.pridatra.show.ui.presentation.ui.main.vod.VodVideosItemView> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Every lookup is required, so view_vod_anchor must contain all four ids. castView casts
        // each view to its field's type, for example LinearLayout for linear_introduction.
        view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
        target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
        view = finder.findRequiredView(source, R.id.tv_kandian, "field 'tv_kandian'");
        target.tv_kandian = finder.castView(view, R.id.tv_kandian, "field 'tv_kandian'");
        view = finder.findRequiredView(source, R.id.linear_introduction, "field 'linear_introduction'");
        target.linear_introduction = finder.castView(view, R.id.linear_introduction, "field 'linear_introduction'");

    }

    @Override
    public void unbind(T target) {
        // Releases the bound view references.
        target.mRecyclerView = null;
        target.tv_more = null;
        target.tv_kandian = null;
        target.linear_introduction = null;
    }
}
