/*
 * Binds the layout_recycler view found in source to the mRecyclerView field of a
 * LargessBottomView, casting it to RecyclerView, and clears that field again on unbind.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class LargessBottomView$$ViewBinder<T extends LargessBottomView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
