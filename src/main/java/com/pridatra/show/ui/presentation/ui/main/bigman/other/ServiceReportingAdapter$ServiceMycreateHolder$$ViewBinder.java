/*
 * ButterKnife view binder for ServiceReportingAdapter's holder. It finds image_evidence in the
 * inflated row, casts it to SimpleDraweeView, and clears the field on unbind.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.other;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;

public class ServiceReportingAdapter$ServiceMycreateHolder$$ViewBinder<T extends ServiceReportingAdapter.ServiceMycreateHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time if the row layout has no view with this id.
        view = finder.findRequiredView(source, R.id.image_evidence, "field 'image_evidence'");
        target.image_evidence = (SimpleDraweeView) finder.castView(view, R.id.image_evidence, "field 'image_evidence'");
    }

    @Override
    public void unbind(T target) {
        target.image_evidence = null;
    }
}
