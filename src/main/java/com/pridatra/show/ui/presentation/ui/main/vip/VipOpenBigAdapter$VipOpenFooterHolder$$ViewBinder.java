/*
 * Connects VipOpenBigAdapter's footer holder to its layout. bind looks up each required view by id
 * in the source, casts it to the field's type and stores it on the holder. unbind clears all ten
 * fields. ButterKnife.bind in the holder's constructor finds this class by its name, so the fields
 * are filled as soon as the holder is built.
 */
package com.pridatra.show.ui.presentation.ui.main.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

/**
 * T is limited to VipOpenFooterHolder or a subclass, so every field assigned here exists on the
 * target.
 */
public class VipOpenBigAdapter$VipOpenFooterHolder$$ViewBinder<T extends VipOpenBigAdapter.VipOpenFooterHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the layout lacks the id,
        // and castView fails the same way when the view is not of the expected class. A layout
        // change therefore shows up when the holder is created, not later as a null view.
        target.rl_buy_bean = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_buy_bean, "field 'rl_buy_bean'"), R.id.rl_buy_bean, "field 'rl_buy_bean'");
        target.rl_buy_wechat = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_buy_wechat, "field 'rl_buy_wechat'"), R.id.rl_buy_wechat, "field 'rl_buy_wechat'");
        target.rl_buy_alipay = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_buy_alipay, "field 'rl_buy_alipay'"), R.id.rl_buy_alipay, "field 'rl_buy_alipay'");
        target.image_buy_bean = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_buy_bean, "field 'image_buy_bean'"), R.id.image_buy_bean, "field 'image_buy_bean'");
        target.image_buy_wechat = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_buy_wechat, "field 'image_buy_wechat'"), R.id.image_buy_wechat, "field 'image_buy_wechat'");
        target.image_buy_alipay = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_buy_alipay, "field 'image_buy_alipay'"), R.id.image_buy_alipay, "field 'image_buy_alipay'");
        target.tv_buy_bean = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_bean, "field 'tv_buy_bean'"), R.id.tv_buy_bean, "field 'tv_buy_bean'");
        target.tv_buy_coinbalance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_coinbalance, "field 'tv_buy_coinbalance'"), R.id.tv_buy_coinbalance, "field 'tv_buy_coinbalance'");
        target.ll_buy_pay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_buy_pay, "field 'll_buy_pay'"), R.id.ll_buy_pay, "field 'll_buy_pay'");
        // The id tv_vcard_rule is stored in tvVcardRule, the one field whose name differs from its
        // id.
        target.tvVcardRule = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_vcard_rule, "field 'tvVcardRule'"), R.id.tv_vcard_rule, "field 'tvVcardRule'");
    }

    @Override
    public void unbind(T target) {
        // Setting every reference back to null drops the holder's hold on the views; after unbind
        // the fields must not be used until bind runs again.
        target.rl_buy_bean = null;
        target.rl_buy_wechat = null;
        target.rl_buy_alipay = null;
        target.image_buy_bean = null;
        target.image_buy_wechat = null;
        target.image_buy_alipay = null;
        target.tv_buy_bean = null;
        target.tv_buy_coinbalance = null;
        target.ll_buy_pay = null;
        target.tvVcardRule = null;
    }
}
