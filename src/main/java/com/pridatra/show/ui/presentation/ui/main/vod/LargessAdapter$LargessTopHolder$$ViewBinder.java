/*
 * Connects the top holder of LargessAdapter to its nine views. For each id, bind looks the view up
 * in source with findRequiredView, casts it with castView to the type of the matching field and
 * stores it on target. The quoted field name only labels the error that ButterKnife raises when a
 * required view is missing. unbind sets the same nine fields back to null, so it belongs after
 * bind, once the holder no longer needs its views.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;

public class LargessAdapter$LargessTopHolder$$ViewBinder<T extends LargessAdapter.LargessTopHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of calls looks up one id and then casts it; the ids and field names must match
        // the @Bind annotations in LargessTopHolder, since a missing required view stops the
        // binding.
        view = finder.findRequiredView(source, R.id.tv_coinbalancesum, "field 'tv_coinbalancesum'");
        target.tv_coinbalancesum = finder.castView(view, R.id.tv_coinbalancesum, "field 'tv_coinbalancesum'");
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
        view = finder.findRequiredView(source, R.id.btn_coinbalance1, "field 'btn_coinbalance1'");
        target.btn_coinbalance1 = finder.castView(view, R.id.btn_coinbalance1, "field 'btn_coinbalance1'");
        view = finder.findRequiredView(source, R.id.img_coinbalance1, "field 'img_coinbalance1'");
        target.img_coinbalance1 = finder.castView(view, R.id.img_coinbalance1, "field 'img_coinbalance1'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the inflated views.
        target.tv_coinbalancesum = null;
        target.tv_coinbalance1 = null;
        target.tv_coinbalance2 = null;
        target.tv_coinbalance3 = null;
        target.tv_coinbalance4 = null;
        target.tv_coinbalance5 = null;
        target.tv_coinbalance6 = null;
        target.btn_coinbalance1 = null;
        target.img_coinbalance1 = null;
    }
}
