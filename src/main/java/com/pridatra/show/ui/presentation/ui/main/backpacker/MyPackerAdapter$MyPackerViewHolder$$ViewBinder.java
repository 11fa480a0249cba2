/*
 * Butter Knife binder for MyPackerViewHolder. bind looks up each of the six @Bind views in the
 * item layout, casts it and assigns it to the holder's field. unbind clears those same fields.
 */
package com.pridatra.show.ui.presentation.ui.main.backpacker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class MyPackerAdapter$MyPackerViewHolder$$ViewBinder<T extends MyPackerAdapter.MyPackerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required, so the item layout must contain all six ids. The quoted field
        // names are the labels Butter Knife uses when it reports a missing view or a view of the
        // wrong type.
        target.llMyPackerItem = finder.castView((View) finder.findRequiredView(source, R.id.ll_my_packer_item, "field 'llMyPackerItem'"), R.id.ll_my_packer_item, "field 'llMyPackerItem'");
        target.ivMountsHeader = finder.castView((View) finder.findRequiredView(source, R.id.iv_mounts_header, "field 'ivMountsHeader'"), R.id.iv_mounts_header, "field 'ivMountsHeader'");
        target.tvMountsName = finder.castView((View) finder.findRequiredView(source, R.id.tv_mounts_name, "field 'tvMountsName'"), R.id.tv_mounts_name, "field 'tvMountsName'");
        target.tvMountsBuy = finder.castView((View) finder.findRequiredView(source, R.id.tv_mounts_buy, "field 'tvMountsBuy'"), R.id.tv_mounts_buy, "field 'tvMountsBuy'");
        target.tvMountsTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_mounts_time, "field 'tvMountsTime'"), R.id.tv_mounts_time, "field 'tvMountsTime'");
        target.tvSetMount = finder.castView((View) finder.findRequiredView(source, R.id.tv_set_mounts, "field 'tvSetMount'"), R.id.tv_set_mounts, "field 'tvSetMount'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the item views, so the holder must
        // not be bound to data after this.
        target.llMyPackerItem = null;
        target.ivMountsHeader = null;
        target.tvMountsName = null;
        target.tvMountsBuy = null;
        target.tvMountsTime = null;
        target.tvSetMount = null;
    }
}
