/*
 * Wires the title text and tag flow layout of a LikeTypeAdapter row into its holder by id, casting
 * each view to the field's type, and unbind nulls both fields. Both ids must be present in
 * hobbytype_item, or findRequiredView fails.
 */
package com.pridatra.show.ui.presentation.ui.login.perfect;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.util.flowlayout.TagFlowLayout;

public class LikeTypeAdapter$VipUserInfoHodler$$ViewBinder<T extends LikeTypeAdapter.VipUserInfoHodler>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.widget_flow, "field 'widget_flow'");
        target.widget_flow = finder.castView(view, R.id.widget_flow, "field 'widget_flow'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    }

    @Override
    public void unbind(T target) {
        target.widget_flow = null;
        target.tv_title = null;
    }
}
