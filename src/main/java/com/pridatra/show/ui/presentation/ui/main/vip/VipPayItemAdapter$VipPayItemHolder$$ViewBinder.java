/*
 * Assigns the seven views of a VipPayItemHolder from its row layout when ButterKnife.bind is
 * called on the holder, and clears them again on unbind. bind looks up each ID with
 * findRequiredView, which fails if the layout lacks that view, then casts the view to the field's
 * type. IDs and fields match name for name except tv_vcard_num, which fills tvVCardNum.
 */
package com.pridatra.show.ui.presentation.ui.main.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class VipPayItemAdapter$VipPayItemHolder$$ViewBinder<T extends VipPayItemAdapter.VipPayItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is used only in the error message when the view is missing or has
        // the wrong type.
        view = finder.findRequiredView(source, R.id.rl_pay_type, "field 'rl_pay_type'");
        target.rl_pay_type = finder.castView(view, R.id.rl_pay_type, "field 'rl_pay_type'");
        view = finder.findRequiredView(source, R.id.tx_membertype, "field 'tx_membertype'");
        target.tx_membertype = finder.castView(view, R.id.tx_membertype, "field 'tx_membertype'");
        view = finder.findRequiredView(source, R.id.image_order, "field 'image_order'");
        target.image_order = finder.castView(view, R.id.image_order, "field 'image_order'");
        view = finder.findRequiredView(source, R.id.tx_favourable, "field 'tx_favourable'");
        target.tx_favourable = finder.castView(view, R.id.tx_favourable, "field 'tx_favourable'");
        view = finder.findRequiredView(source, R.id.tx_originalprice, "field 'tx_originalprice'");
        target.tx_originalprice = finder.castView(view, R.id.tx_originalprice, "field 'tx_originalprice'");
        view = finder.findRequiredView(source, R.id.tx_realprice, "field 'tx_realprice'");
        target.tx_realprice = finder.castView(view, R.id.tx_realprice, "field 'tx_realprice'");
        view = finder.findRequiredView(source, R.id.tv_vcard_num, "field 'tvVCardNum'");
        target.tvVCardNum = finder.castView(view, R.id.tv_vcard_num, "field 'tvVCardNum'");
    }

    /**
     * Nulls exactly the fields that bind set, so the holder stops referencing the row's views.
     */
    @Override
    public void unbind(T target) {
        target.rl_pay_type = null;
        target.tx_membertype = null;
        target.image_order = null;
        target.tx_favourable = null;
        target.tx_originalprice = null;
        target.tx_realprice = null;
        target.tvVCardNum = null;
    }
}
