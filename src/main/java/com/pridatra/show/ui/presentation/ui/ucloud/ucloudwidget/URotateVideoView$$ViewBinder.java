/*
 * Binds URotateVideoView's annotated field: bind finds the required view by its id, casts it and
 * stores it in mSurfaceView, so a missing id fails at bind time.
 */
package com.pridatra.show.ui.presentation.ui.ucloud.ucloudwidget;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class URotateVideoView$$ViewBinder<T extends URotateVideoView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.main_surfaceView, "field 'mSurfaceView'");
        target.mSurfaceView = finder.castView(view, R.id.main_surfaceView, "field 'mSurfaceView'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the reference lets the unbound surface view be released with its layout.
        target.mSurfaceView = null;
    }
}
