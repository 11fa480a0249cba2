/*
 * Connects each view field of a BigManHolder to its view in the row layout, and later clears those
 * fields. bind handles one field at a time: it looks up the view by id in source through the
 * ButterKnife finder, then casts it to the field's declared type. unbind sets all eleven fields
 * back to null so the holder no longer refers to the row's views.
 */
package com.pridatra.show.ui.presentation.ui.main.me.soundmatching;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;

/**
 * T may be BigManHolder or any subclass, so one binder serves them all; the quoted field names are
 * only used in the finder's error text when a view is missing or has the wrong type.
 */
public class MutualLikeAdapter$BigManHolder$$ViewBinder<T extends MutualLikeAdapter.BigManHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView requires the id to exist under source. If it is absent, the finder
        // raises an error naming the field instead of leaving the field null.
        view = (View) finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
        target.ll_content = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'll_content'");
        view = (View) finder.findRequiredView(source, R.id.me_photo, "field 'me_photo'");
        target.me_photo = (SimpleDraweeView) finder.castView(view, R.id.me_photo, "field 'me_photo'");
        // The me_vip field is bound to the view whose id is me_vip_iamge, so the field name and
        // the id differ here.
        view = (View) finder.findRequiredView(source, R.id.me_vip_iamge, "field 'me_vip'");
        target.me_vip = (ImageView) finder.castView(view, R.id.me_vip_iamge, "field 'me_vip'");
        view = (View) finder.findRequiredView(source, R.id.me_name, "field 'me_name'");
        target.me_name = (TextView) finder.castView(view, R.id.me_name, "field 'me_name'");
        view = (View) finder.findRequiredView(source, R.id.me_rank, "field 'me_rank'");
        target.me_rank = (ImageView) finder.castView(view, R.id.me_rank, "field 'me_rank'");
        view = (View) finder.findRequiredView(source, R.id.me_sign, "field 'me_sign'");
        target.me_sign = (TextView) finder.castView(view, R.id.me_sign, "field 'me_sign'");
        view = (View) finder.findRequiredView(source, R.id.tv_duration, "field 'tv_duration'");
        target.tv_duration = (TextView) finder.castView(view, R.id.tv_duration, "field 'tv_duration'");
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = (View) finder.findRequiredView(source, R.id.ll_mutual_time, "field 'll_mutual_time'");
        target.ll_mutual_time = (LinearLayout) finder.castView(view, R.id.ll_mutual_time, "field 'll_mutual_time'");
        view = (View) finder.findRequiredView(source, R.id.rl_voice, "field 'rl_voice'");
        target.rl_voice = (RelativeLayout) finder.castView(view, R.id.rl_voice, "field 'rl_voice'");
        view = (View) finder.findRequiredView(source, R.id.iv_voice, "field 'iv_voice'");
        target.iv_voice = (ImageView) finder.castView(view, R.id.iv_voice, "field 'iv_voice'");
    }

    /**
     * Clears every field set in bind, in the same order. After this call the holder must be bound
     * again before its views are used.
     */
    @Override
    public void unbind(T target) {
        target.ll_content = null;
        target.me_photo = null;
        target.me_vip = null;
        target.me_name = null;
        target.me_rank = null;
        target.me_sign = null;
        target.tv_duration = null;
        target.tv_time = null;
        target.ll_mutual_time = null;
        target.rl_voice = null;
        target.iv_voice = null;
    }
}
