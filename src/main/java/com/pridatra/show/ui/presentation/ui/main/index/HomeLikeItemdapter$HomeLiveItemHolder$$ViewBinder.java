/*
 * Connects HomeLiveItemHolder's three fields to their views in an item layout, found by id;
 * findRequiredView fails when a view is missing.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class HomeLikeItemdapter$HomeLiveItemHolder$$ViewBinder<T extends HomeLikeItemdapter.HomeLiveItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.liveProgramRow, "field 'liveProgramRow'");
        target.liveProgramRow = view;
        view = finder.findRequiredView(source, R.id.home_live_item_img, "field 'draweeView'");
        // castView converts the found view to the field's declared type and reports the field name
        // if that cast fails.
        target.draweeView = finder.castView(view, R.id.home_live_item_img, "field 'draweeView'");
        view = finder.findRequiredView(source, R.id.home_live_item_text, "field 'mTextView'");
        target.mTextView = finder.castView(view, R.id.home_live_item_text, "field 'mTextView'");
    }

    /**
     * Clearing the fields drops the holder's references to the item views.
     */
    @Override public void unbind(T target) {
        target.liveProgramRow = null;
        target.draweeView = null;
        target.mTextView = null;
    }
}
