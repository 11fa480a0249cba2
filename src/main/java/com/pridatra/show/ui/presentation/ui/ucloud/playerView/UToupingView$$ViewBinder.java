/*
 * Connects the children of an inflated UToupingView layout to its fields and clears them again, in
 * ButterKnife's generated-binder form. ButterKnife.bind(this) in UToupingView.onFinishInflate
 * finds this class by its name and calls bind. bind looks up eight required views by resource id
 * inside source: one layout, six text views and a button. It casts each view to its field's type
 * and stores it on target. unbind sets all eight fields back to null.
 */
package com.pridatra.show.ui.presentation.ui.ucloud.playerView;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class UToupingView$$ViewBinder<T extends com.pridatra.show.ui.presentation.ui.ucloud.playerView.UToupingView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error containing the field description if the id is absent from
    // the layout. castView then converts the found view to the field's type, LinearLayout here.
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
    // btn_coinbalance is cast to Button, which matches the field's declared type on UToupingView.
    view = finder.findRequiredView(source, R.id.btn_coinbalance, "field 'btn_coinbalance'");
    target.btn_coinbalance = finder.castView(view, R.id.btn_coinbalance, "field 'btn_coinbalance'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the eight fields assigned in bind, so the target stops holding its child
    // views.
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
