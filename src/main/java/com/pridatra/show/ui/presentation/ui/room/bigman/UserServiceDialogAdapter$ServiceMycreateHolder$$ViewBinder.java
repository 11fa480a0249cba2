/*
 * Connects the eight view fields of the adapter's service row holder to views found by id in the
 * row layout. bind looks up each id under source with findRequiredView, casts the view to the
 * field's type and assigns it, so a layout lacking any of these ids fails during binding with an
 * error naming the field, not later in the adapter. unbind sets the same eight fields back to
 * null, so the holder no longer refers to those views.
 */
package com.pridatra.show.ui.presentation.ui.room.bigman;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;

public class UserServiceDialogAdapter$ServiceMycreateHolder$$ViewBinder<T extends UserServiceDialogAdapter.ServiceMycreateHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs when the holder's constructor calls ButterKnife.bind(this, itemView), so every field is
     * filled before the adapter first binds data to the row.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ll_svc_item = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_svc_item, "field 'll_svc_item'"), R.id.ll_svc_item, "field 'll_svc_item'");
        target.image_svc_poster = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.image_svc_poster, "field 'image_svc_poster'"), R.id.image_svc_poster, "field 'image_svc_poster'");
        target.tv_svc_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_svc_title, "field 'tv_svc_title'"), R.id.tv_svc_title, "field 'tv_svc_title'");
        target.tv_svc_price_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_svc_price_price, "field 'tv_svc_price_price'"), R.id.tv_svc_price_price, "field 'tv_svc_price_price'");
        target.tv_svc_price_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_svc_price_time, "field 'tv_svc_price_time'"), R.id.tv_svc_price_time, "field 'tv_svc_price_time'");
        target.tv_svc_locus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_svc_locus, "field 'tv_svc_locus'"), R.id.tv_svc_locus, "field 'tv_svc_locus'");
        target.tv_svc_isreceipt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_svc_isreceipt, "field 'tv_svc_isreceipt'"), R.id.tv_svc_isreceipt, "field 'tv_svc_isreceipt'");
        // The field name ivVoice differs from its layout id iv_voice; the string argument names
        // the field, not the id.
        target.ivVoice = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_voice, "field 'ivVoice'"), R.id.iv_voice, "field 'ivVoice'");
    }

    @Override
    public void unbind(T target) {
        target.ll_svc_item = null;
        target.image_svc_poster = null;
        target.tv_svc_title = null;
        target.tv_svc_price_price = null;
        target.tv_svc_price_time = null;
        target.tv_svc_locus = null;
        target.tv_svc_isreceipt = null;
        target.ivVoice = null;
    }
}
