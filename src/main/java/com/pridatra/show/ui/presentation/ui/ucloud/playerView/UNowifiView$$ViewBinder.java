/*
 * Binds the two required text views of UNowifiView, cancel and confirm, into its fields, failing
 * with the field name if an id is missing or has the wrong type. unbind nulls both fields again.
 */
package com.pridatra.show.ui.presentation.ui.ucloud.playerView;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class UNowifiView$$ViewBinder<T extends UNowifiView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_nowifi_cancel, "field 'tv_nowifi_cancel'");
        target.tv_nowifi_cancel = finder.castView(view, R.id.tv_nowifi_cancel, "field 'tv_nowifi_cancel'");
        view = finder.findRequiredView(source, R.id.tv_nowifi_sure, "field 'tv_nowifi_sure'");
        target.tv_nowifi_sure = finder.castView(view, R.id.tv_nowifi_sure, "field 'tv_nowifi_sure'");
    }

    @Override
    public void unbind(T target) {
        target.tv_nowifi_cancel = null;
        target.tv_nowifi_sure = null;
    }
}
