/*
 * Fills HobbyItemAdapter's holder with its row container, title text and selection mark. It looks
 * up each id in source and casts the view into the field, and unbind nulls all three fields. All
 * three ids must exist in item_hobby_item, or findRequiredView fails.
 */
package com.pridatra.show.ui.presentation.ui.login.perfect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class HobbyItemAdapter$VipUserInfoHodler$$ViewBinder<T extends HobbyItemAdapter.VipUserInfoHodler>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_hobby, "field 'rl_hobby'");
        target.rl_hobby = finder.castView(view, R.id.rl_hobby, "field 'rl_hobby'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.image_select, "field 'image_select'");
        target.image_select = finder.castView(view, R.id.image_select, "field 'image_select'");
    }

    @Override
    public void unbind(T target) {
        target.rl_hobby = null;
        target.tv_title = null;
        target.image_select = null;
    }
}
