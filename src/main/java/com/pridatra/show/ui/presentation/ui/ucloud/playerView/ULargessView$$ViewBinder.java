/*
 * Binds the child views of ULargessView into its fields: bind looks up seven required views by id
 * in the source, casts each into the matching target field, and unbind clears those same seven
 * fields. ButterKnife.bind(this) in ULargessView.onFinishInflate drives bind.
 */
package com.pridatra.show.ui.presentation.ui.ucloud.playerView;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

/**
 * T is bounded by ULargessView so the binder can assign the view fields directly.
 */
public class ULargessView$$ViewBinder<T extends ULargessView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id fails here with an error that names the field; castView then checks the
        // view's type against the field, so a layout that changes a view's class breaks at this
        // step.
        view = finder.findRequiredView(source, R.id.ll_largess_view, "field 'll_largess_view'");
        target.ll_largess_view = finder.castView(view, R.id.ll_largess_view, "field 'll_largess_view'");
        view = finder.findRequiredView(source, R.id.tv_coinbalance1, "field 'tv_coinbalance1'");
        target.tv_coinbalance1 = finder.castView(view, R.id.tv_coinbalance1, "field 'tv_coinbalance1'");
        view = finder.findRequiredView(source, R.id.tv_coinbalance2, "field 'tv_coinbalance2'");
        target.tv_coinbalance2 = finder.castView(view, R.id.tv_coinbalance2, "field 'tv_coinbalance2'");
        view = finder.findRequiredView(source, R.id.tv_coinbalance3, "field 'tv_coinbalance3'");
        target.tv_coinbalance3 = finder.castView(view, R.id.tv_coinbalance3, "field 'tv_coinbalance3'");
        view = finder.findRequiredView(source, R.id.tv_coinbalance4, "field 'tv_coinbalance4'");
        target.tv_coinbalance4 = finder.castView(view, R.id.tv_coinbalance4, "field 'tv_coinbalance4'");
        view = finder.findRequiredView(source, R.id.tv_coinbalance5, "field 'tv_coinbalance5'");
        target.tv_coinbalance5 = finder.castView(view, R.id.tv_coinbalance5, "field 'tv_coinbalance5'");
        view = finder.findRequiredView(source, R.id.tv_coinbalance6, "field 'tv_coinbalance6'");
        target.tv_coinbalance6 = finder.castView(view, R.id.tv_coinbalance6, "field 'tv_coinbalance6'");
        view = finder.findRequiredView(source, R.id.btn_coinbalance, "field 'btn_coinbalance'");
        target.btn_coinbalance = finder.castView(view, R.id.btn_coinbalance, "field 'btn_coinbalance'");
    }

    @Override
    public void unbind(T target) {
        // Unbind nulls the same fields that bind set, releasing the target's references to the
        // view tree.
        target.ll_largess_view = null;
        target.tv_coinbalance1 = null;
        target.tv_coinbalance2 = null;
        target.tv_coinbalance3 = null;
        target.tv_coinbalance4 = null;
        target.tv_coinbalance5 = null;
        target.tv_coinbalance6 = null;
        target.btn_coinbalance = null;
    }
}
