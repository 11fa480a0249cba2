/*
 * Binds six view fields of a ThumbHolder from a source view and later releases them. bind looks up
 * each field's view by resource id through the ButterKnife Finder and casts it to the field's
 * type. unbind sets the same six fields back to null so the holder stops referencing those views.
 * Each quoted string names the target field for ButterKnife's error when a view is missing or has
 * the wrong type.
 */
package com.pridatra.show.ui.presentation.ui.main.me.thumbup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;

public class ThumbUpListActivity$ThumbUpRecyclerAdapter$ThumbHolder$$ViewBinder<T extends ThumbUpListActivity.ThumbUpRecyclerAdapter.ThumbHolder> implements ButterKnife.ViewBinder<T> {


    /**
     * Lookups run in order, so if a required id is absent, the fields after it are not assigned.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.sdv_head = (SimpleDraweeView)finder.castView((View) finder.findRequiredView(source,R.id.sdv_head,"field 'sdv_head'"),R.id.sdv_head,"field 'sdv_head'");
        target.img_head_vip = (ImageView) finder.castView((View) finder.findRequiredView(source,R.id.img_head_vip,"field 'img_head_vip'"),R.id.img_head_vip,"field 'img_head_vip'");
        // The field name tvName differs from the id tv_name, and the error text names the field,
        // not the id.
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source,R.id.tv_name,"field 'tvName'"),R.id.tv_name,"field 'tvName'");
        target.img_vip = (ImageView) finder.castView((View) finder.findRequiredView(source,R.id.img_vip,"field 'img_vip'"),R.id.img_vip,"field 'img_vip'");
        target.tv_sign = (TextView) finder.castView((View) finder.findRequiredView(source,R.id.tv_sign,"field 'tv_sign'"),R.id.tv_sign,"field 'tv_sign'");
        target.tv_edit_time = (TextView) finder.castView((View) finder.findRequiredView(source,R.id.tv_edit_time,"field 'tv_edit_time'"),R.id.tv_edit_time,"field 'tv_edit_time'");
    }

    @Override
    public void unbind(T target) {
        target.sdv_head=null;
        target.img_head_vip=null;
        target.tvName=null;
        target.img_vip=null;
        target.tv_sign=null;
        target.tv_edit_time=null;
    }
}
