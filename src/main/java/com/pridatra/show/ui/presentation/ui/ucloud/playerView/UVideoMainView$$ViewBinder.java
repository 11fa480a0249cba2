/*
 * Connects each view field of UVideoMainView to its child in the inflated layout, and later
 * disconnects them. bind() looks up every resource id with findRequiredView, which throws when the
 * view is absent. It then casts the view to the field's type, except for the three loading fields,
 * which are plain View and take the result directly. unbind() sets the same eighteen fields back
 * to null. UVideoMainView calls ButterKnife.bind(this) from onFinishInflate, so these fields are
 * filled before any of its init methods read them.
 */
package com.pridatra.show.ui.presentation.ui.ucloud.playerView;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.ucloud.ucloudwidget.URotateVideoView;
import com.pridatra.show.ui.presentation.ui.ucloud.ucloudwidget.UVerticalProgressView;
import com.pridatra.show.ui.presentation.ui.widget.danmu.MyDanmuView;

/**
 * Works for any subclass T of UVideoMainView and writes the target's fields directly, so those
 * fields must stay visible to this package and must not be private.
 */
public class UVideoMainView$$ViewBinder<T extends UVideoMainView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description only names the field in the library's error message when the
        // lookup or the cast fails; it has no effect on which view is found.
        view = finder.findRequiredView(source, R.id.bottomview, "field 'mBottomView'");
        target.mBottomView = finder.castView(view, R.id.bottomview, "field 'mBottomView'");
        view = finder.findRequiredView(source, R.id.topview, "field 'mTopView'");
        target.mTopView = finder.castView(view, R.id.topview, "field 'mTopView'");
        view = finder.findRequiredView(source, R.id.largessview, "field 'mLargessview'");
        target.mLargessview = finder.castView(view, R.id.largessview, "field 'mLargessview'");
        view = finder.findRequiredView(source, R.id.touping, "field 'mToupingview'");
        target.mToupingview = finder.castView(view, R.id.touping, "field 'mToupingview'");
        view = finder.findRequiredView(source, R.id.chargingview, "field 'mChargingview'");
        target.mChargingview = finder.castView(view, R.id.chargingview, "field 'mChargingview'");
        view = finder.findRequiredView(source, R.id.videoview, "field 'mRotateVideoView'");
        target.mRotateVideoView = finder.castView(view, R.id.videoview, "field 'mRotateVideoView'");
        view = finder.findRequiredView(source, R.id.volume_view, "field 'mVolumeView'");
        target.mVolumeView = finder.castView(view, R.id.volume_view, "field 'mVolumeView'");
        view = finder.findRequiredView(source, R.id.brightness_view, "field 'mBrightnessView'");
        target.mBrightnessView = finder.castView(view, R.id.brightness_view, "field 'mBrightnessView'");
        // mLoadingView, mLoadingContainer and mloading_fail are declared as View, so no cast is
        // needed and any view class in the layout is accepted for them.
        view = finder.findRequiredView(source, R.id.loading, "field 'mLoadingView'");
        target.mLoadingView = view;
        view = finder.findRequiredView(source, R.id.loading_container, "field 'mLoadingContainer'");
        target.mLoadingContainer = view;
        view = finder.findRequiredView(source, R.id.loading_fail, "field 'mloading_fail'");
        target.mloading_fail = view;
        view = finder.findRequiredView(source, R.id.ll_nowifi, "field 'mll_nowifi'");
        target.mll_nowifi = finder.castView(view, R.id.ll_nowifi, "field 'mll_nowifi'");
        view = finder.findRequiredView(source, R.id.ll_definition, "field 'mDefinitionView'");
        target.mDefinitionView = finder.castView(view, R.id.ll_definition, "field 'mDefinitionView'");
        view = finder.findRequiredView(source, R.id.progressview, "field 'mProgressview'");
        target.mProgressview = finder.castView(view, R.id.progressview, "field 'mProgressview'");
        view = finder.findRequiredView(source, R.id.video_main_edit_barrage, "field 'mEditBarrage'");
        target.mEditBarrage = finder.castView(view, R.id.video_main_edit_barrage, "field 'mEditBarrage'");
        view = finder.findRequiredView(source, R.id.my_danmuview, "field 'mDanmuView'");
        target.mDanmuView = finder.castView(view, R.id.my_danmuview, "field 'mDanmuView'");
        // The view with this id must be a UVideoMainView, or castView fails for mVideo_main_view.
        view = finder.findRequiredView(source, R.id.video_main_view, "field 'mVideo_main_view'");
        target.mVideo_main_view = finder.castView(view, R.id.video_main_view, "field 'mVideo_main_view'");
        view = finder.findRequiredView(source, R.id.ad_csj_view, "field 'mAdCsjView'");
        target.mAdCsjView = finder.castView(view, R.id.ad_csj_view, "field 'mAdCsjView'");
    }

    /**
     * Clears exactly the set of references that bind() filled, so the target stops holding its
     * child views; the views themselves are not detached or changed.
     */
    @Override
    public void unbind(T target) {
        target.mBottomView = null;
        target.mTopView = null;
        target.mLargessview = null;
        target.mToupingview = null;
        target.mChargingview = null;
        target.mRotateVideoView = null;
        target.mVolumeView = null;
        target.mBrightnessView = null;
        target.mLoadingView = null;
        target.mLoadingContainer = null;
        target.mloading_fail = null;
        target.mll_nowifi = null;
        target.mDefinitionView = null;
        target.mProgressview = null;
        target.mEditBarrage = null;
        target.mDanmuView = null;
        target.mVideo_main_view = null;
        target.mAdCsjView = null;
    }
}
