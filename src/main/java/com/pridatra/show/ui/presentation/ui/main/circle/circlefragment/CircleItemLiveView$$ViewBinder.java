/*
 * Binds CircleItemLiveView's mRecyclerView to R.id.layout_recycler through ButterKnife's Finder,
 * so a layout without that id fails in findRequiredView. unbind sets the field back to null.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class CircleItemLiveView$$ViewBinder<T extends CircleItemLiveView> implements ButterKnife.ViewBinder<T> {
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
