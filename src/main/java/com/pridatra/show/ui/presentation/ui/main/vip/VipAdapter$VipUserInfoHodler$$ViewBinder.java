/*
 * ButterKnife view binder for the VIP user-card holder. It looks up six views in the inflated card
 * by id, casts each one and assigns it to the matching holder field. It clears all six fields
 * again on unbind.
 */
package com.pridatra.show.ui.presentation.ui.main.vip;

import android.view.View;

import com.pridatra.show.ui.R;

public class VipAdapter$VipUserInfoHodler$$ViewBinder<T extends VipAdapter.VipUserInfoHodler> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Uses findRequiredView for every id, so binding fails if the card layout lacks any of the six
     * views. Each error message names the field being bound.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_photo, "field 'user_photo'");
        target.user_photo = finder.castView(view, R.id.user_photo, "field 'user_photo'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
        target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
        view = finder.findRequiredView(source, R.id.image_vip, "field 'image_vip'");
        target.image_vip = finder.castView(view, R.id.image_vip, "field 'image_vip'");
        view = finder.findRequiredView(source, R.id.tx_is_vip, "field 'tx_is_vip'");
        target.tx_is_vip = finder.castView(view, R.id.tx_is_vip, "field 'tx_is_vip'");
        view = finder.findRequiredView(source, R.id.rl_discount_recommend, "field 'rl_discount_recommend'");
        target.rl_discount_recommend = finder.castView(view, R.id.rl_discount_recommend, "field 'rl_discount_recommend'");
        view = finder.findRequiredView(source, R.id.iv_card_v, "field 'ivCardV'");
        target.ivCardV = finder.castView(view, R.id.iv_card_v, "field 'ivCardV'");
    }

    /**
     * Nulls exactly the fields set in bind, so the holder no longer holds the views.
     */
    @Override
    public void unbind(T target) {
        target.user_photo = null;
        target.user_name = null;
        target.image_vip = null;
        target.tx_is_vip = null;
        target.rl_discount_recommend = null;
        target.ivCardV = null;
    }
}
