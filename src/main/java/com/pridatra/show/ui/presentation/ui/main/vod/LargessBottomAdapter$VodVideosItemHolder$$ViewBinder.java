/*
 * Connects a LargessBottomAdapter row holder to its avatar, rank image and amount text. bind finds
 * each required view by id in source, casts it to the field's type and stores it on target, and
 * unbind clears the three fields. The ids must match the @Bind annotations in VodVideosItemHolder.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;

public class LargessBottomAdapter$VodVideosItemHolder$$ViewBinder<T extends LargessBottomAdapter.VodVideosItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_photo, "field 'user_photo'");
        target.user_photo = finder.castView(view, R.id.user_photo, "field 'user_photo'");
        view = finder.findRequiredView(source, R.id.image_largess, "field 'image_largess'");
        target.image_largess = finder.castView(view, R.id.image_largess, "field 'image_largess'");
        view = finder.findRequiredView(source, R.id.largess_coinbalance, "field 'largess_coinbalance'");
        target.largess_coinbalance = finder.castView(view, R.id.largess_coinbalance, "field 'largess_coinbalance'");
    }

    @Override
    public void unbind(T target) {
        target.user_photo = null;
        target.image_largess = null;
        target.largess_coinbalance = null;
    }
}
