/*
 * Turns ViewPager pages about their vertical axis by up to mMaxRotate degrees, 35 by default. The
 * pivot sits on the page edge nearer the centre page, so left pages hinge on their right edge and
 * right pages on their left.
 */
package com.pridatra.show.ui.util.PagerEffect;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 3D旋转Y轴
 */
public class RotateYTransformer extends BasePageTransformer {

    private static final float DEFAULT_MAX_ROTATE = 35.0f;
    private float mMaxRotate = DEFAULT_MAX_ROTATE;

    public RotateYTransformer() {
    }

    /**
     * The transformer is kept in the inherited mPageTransformer field; the float-only constructor
     * passes NonPageTransformer.INSTANCE.
     */
    public RotateYTransformer(float maxRotate, ViewPager.PageTransformer transformer) {
        mMaxRotate = maxRotate;
        mPageTransformer = transformer;
    }

    public RotateYTransformer(float maxRotate) {
        this(maxRotate, NonPageTransformer.INSTANCE);
    }

    public RotateYTransformer(ViewPager.PageTransformer transformer) {
        this(DEFAULT_MAX_ROTATE, transformer);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void pageTransform(View view, float position) {


        // This is integer division, so a height of 101 gives a pivot of 50.
        view.setPivotY(view.getHeight() / 2);

        // Pages more than one page away hold the full angle instead of turning further.
        if (position < -1) {


            view.setRotationY(-1 * mMaxRotate);
            view.setPivotX(view.getWidth());

        } else if (position <= 1) {


            // The angle grows linearly with position: at -0.5 with the default, the page turns
            // -17.5 degrees about its right edge.
            view.setRotationY(position * mMaxRotate);

            if (position < 0) {


                view.setPivotX(view.getWidth() * (0.5f * (-position) + 0.5f));
                view.setPivotX(view.getWidth());

            } else {


                view.setPivotX(view.getWidth() * 0.5f * (1 - position));
                view.setPivotX(0);

            }

        } else {

            view.setRotationY(1 * mMaxRotate);
            view.setPivotX(0);

        }

    }

}
