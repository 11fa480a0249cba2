/*
 * Binds UProgessView's required text and image views into its fields on bind, and nulls both on
 * unbind.
 */
package com.pridatra.show.ui.presentation.ui.ucloud.playerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class UProgessView$$ViewBinder<T extends UProgessView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_progess, "field 'tv_progess'");
        target.tv_progess = finder.castView(view, R.id.tv_progess, "field 'tv_progess'");
        view = finder.findRequiredView(source, R.id.image_progess, "field 'image_progess'");
        target.image_progess = finder.castView(view, R.id.image_progess, "field 'image_progess'");
    }

    @Override
    public void unbind(T target) {
        target.tv_progess = null;
        target.image_progess = null;
    }
}
