/*
 * Connects the child views of an inflated UTopView layout to the view's own fields, and clears
 * them again, in ButterKnife's generated-binder form. ButterKnife.bind(this) in
 * UTopView.onFinishInflate finds this class by its name and calls bind. bind looks up each of the
 * nine views by resource id inside source, casts it to the field's type and stores it on target.
 * unbind sets the same nine fields back to null.
 */
package com.pridatra.show.ui.presentation.ui.ucloud.playerView;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class UTopView$$ViewBinder<T extends com.pridatra.show.ui.presentation.ui.ucloud.playerView.UTopView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the quoted field description if the id is
    // missing from the layout, so each of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rl_topview_bj, "field 'mTopviewBj'");
    // castView converts the found View to the field's declared type, here ImageView, and reports
    // the same field description if the types do not match.
    target.mTopviewBj = finder.castView(view, R.id.rl_topview_bj, "field 'mTopviewBj'");
    view = finder.findRequiredView(source, R.id.topview_left_button, "field 'mLeftImgBtn'");
    target.mLeftImgBtn = finder.castView(view, R.id.topview_left_button, "field 'mLeftImgBtn'");
    view = finder.findRequiredView(source, R.id.topview_barrage_button, "field 'mBarrageBtn'");
    target.mBarrageBtn = finder.castView(view, R.id.topview_barrage_button, "field 'mBarrageBtn'");
    view = finder.findRequiredView(source, R.id.topview_shared_button, "field 'mSharedImgBtn'");
    target.mSharedImgBtn = finder.castView(view, R.id.topview_shared_button, "field 'mSharedImgBtn'");
    view = finder.findRequiredView(source, R.id.topview_largess_button, "field 'mLargessImgBtn'");
    target.mLargessImgBtn = finder.castView(view, R.id.topview_largess_button, "field 'mLargessImgBtn'");
    view = finder.findRequiredView(source, R.id.topview_btn_buy, "field 'mChargingImgBtn'");
    target.mChargingImgBtn = finder.castView(view, R.id.topview_btn_buy, "field 'mChargingImgBtn'");
    view = finder.findRequiredView(source, R.id.topview_tv_button, "field 'mTvImgBtn'");
    target.mTvImgBtn = finder.castView(view, R.id.topview_tv_button, "field 'mTvImgBtn'");
    // The topview_view field is declared as a plain View, so the found view is assigned directly
    // without a castView step.
    view = finder.findRequiredView(source, R.id.topview_view, "field 'topview_view'");
    target.topview_view = view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tv_topview_title'");
    target.tv_topview_title = finder.castView(view, R.id.tv_topview_title, "field 'tv_topview_title'");
  }

  @Override
  public void unbind(T target) {
    // Every field filled in bind is nulled here, so the target no longer holds references to its
    // child views after unbinding.
    target.mTopviewBj = null;
    target.mLeftImgBtn = null;
    target.mBarrageBtn = null;
    target.mSharedImgBtn = null;
    target.mLargessImgBtn = null;
    target.mChargingImgBtn = null;
    target.mTvImgBtn = null;
    target.topview_view = null;
    target.tv_topview_title = null;
  }
}
