/*
 * Fills the three view fields of ServiceCreatePhotoAdapter.ServiceCreateHolder from the item view,
 * and clears them again on unbind. ButterKnife.bind hands this work to this class for that holder.
 * Each findRequiredView fails with an error naming the quoted field when its id is absent, and
 * castView checks the view's type the same way.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.create;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;

public class ServiceCreatePhotoAdapter$ServiceCreateHolder$$ViewBinder<T extends ServiceCreatePhotoAdapter.ServiceCreateHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.sdv_photo, "field 'mUserPortrait'");
        target.mUserPortrait = (SimpleDraweeView) finder.castView(view, R.id.sdv_photo, "field 'mUserPortrait'");
        view = (View) finder.findRequiredView(source, R.id.ll_delete, "field 'delete'");
        target.delete = (LinearLayout) finder.castView(view, R.id.ll_delete, "field 'delete'");
        view = (View) finder.findRequiredView(source, R.id.tv_poster, "field 'poster'");
        target.poster = (TextView) finder.castView(view, R.id.tv_poster, "field 'poster'");
    }

    @Override
    public void unbind(T target) {
        // unbind only drops these references, so the holder must not touch the views after this
        // call.
        target.mUserPortrait = null;
        target.delete = null;
        target.poster = null;
    }
}
