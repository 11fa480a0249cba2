/*
 * Wires the four views of a hobby row into HobbyAdapter's holder by resource id, and clears them
 * again. bind looks up each id in source and casts the view into the matching field of target.
 * unbind nulls the same fields, so the holder stops holding the views.
 */
package com.pridatra.show.ui.presentation.ui.login.perfect;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;

public class HobbyAdapter$VipUserInfoHodler$$ViewBinder<T extends HobbyAdapter.VipUserInfoHodler>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, so hobby_item must
        // contain all four ids. The string names the field in that failure message.
        view = finder.findRequiredView(source, R.id.rl_hobby, "field 'rl_hobby'");
        target.rl_hobby = finder.castView(view, R.id.rl_hobby, "field 'rl_hobby'");
        view = finder.findRequiredView(source, R.id.sdv_image, "field 'sdv_image'");
        target.sdv_image = finder.castView(view, R.id.sdv_image, "field 'sdv_image'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_right_hint, "field 'tv_right_hint'");
        target.tv_right_hint = finder.castView(view, R.id.tv_right_hint, "field 'tv_right_hint'");
    }

    @Override
    public void unbind(T target) {
        target.rl_hobby = null;
        target.sdv_image = null;
        target.tv_title = null;
        target.tv_right_hint = null;
    }
}
