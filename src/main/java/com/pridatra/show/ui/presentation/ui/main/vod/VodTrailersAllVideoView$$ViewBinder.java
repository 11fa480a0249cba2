/*
 * Binds the three annotated views of VodTrailersAllVideoView by id from the given source, and
 * clears them again on unbind.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.view.View;

import com.pridatra.show.ui.R;

public class VodTrailersAllVideoView$$ViewBinder<T extends com.pridatra.show.ui.presentation.ui.main.vod.VodTrailersAllVideoView> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so every
        // id must exist under source. castView then casts the found view to the field's declared
        // type.
        view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.bottom_back, "field 'bottom_back'");
        target.bottom_back = finder.castView(view, R.id.bottom_back, "field 'bottom_back'");
        view = finder.findRequiredView(source, R.id.rl_recommend, "field 'rl_recommend'");
        target.rl_recommend = finder.castView(view, R.id.rl_recommend, "field 'rl_recommend'");
    }

    @Override
    public void unbind(T target) {
        // Drops the view references so the target no longer holds them after unbind.
        target.mRecyclerView = null;
        target.bottom_back = null;
        target.rl_recommend = null;
    }
}
