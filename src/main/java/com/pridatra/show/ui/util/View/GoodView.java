/*
 * Shows an image in a transparent popup that takes no touches, just above an anchor view, moves it
 * upward while it fades, then dismisses the popup. DISTANCE, FROM_Y_DELTA, FROM_ALPHA, TO_ALPHA
 * and DURATION are not declared here; they come from IGoodView. show measures whatever image
 * setImage last set in order to place it.
 */
package com.pridatra.show.ui.util.View;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * The "+1" effect of a like: the image rises DISTANCE dp above the tapped view and fades out.
 */
public class GoodView extends PopupWindow implements IGoodView {

    private final Context context;
    private final ImageView imageView;

    public GoodView(Context context) {
        super(context);
        this.context = context;
        imageView = new ImageView(context);
        setContentView(imageView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable of colour 0 keeps the popup see-through; the three flags keep the
        // popup from taking touches or focus from the screen beneath.
        setBackgroundDrawable(new ColorDrawable(0));
        setTouchable(false);
        setFocusable(false);
        setOutsideTouchable(false);
    }

    public void setImage(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /** Plays the effect above anchor. */
    public void show(View anchor) {
        // A second like while the effect is still running restarts it instead of showing two
        // popups.
        if (isShowing()) {
            dismiss();
        }
        // DISTANCE is in dp and is converted to pixels with the screen density.
        int distance = (int) (DISTANCE * context.getResources().getDisplayMetrics().density);
        // Measured without limits so the image's natural size is known before the offsets are
        // worked out.
        imageView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Centres the image over the anchor: a 100 px anchor and a 40 px image give xOff 30.
        int xOff = (anchor.getWidth() - imageView.getMeasuredWidth()) / 2;
        // showAsDropDown places the popup below the anchor, so moving up by both heights puts its
        // bottom at the anchor's top: a 48 px anchor and a 40 px image give -88.
        int yOff = -anchor.getHeight() - imageView.getMeasuredHeight();
        showAsDropDown(anchor, xOff, yOff);

        AnimationSet set = new AnimationSet(true);
        // Moves the image from FROM_Y_DELTA to distance px above its start; negative y is upward.
        set.addAnimation(new TranslateAnimation(0, 0, FROM_Y_DELTA, -distance));
        set.addAnimation(new AlphaAnimation(FROM_ALPHA, TO_ALPHA));
        set.setDuration(DURATION);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dismiss is posted so that it runs after the animation's end callback has
                // returned, rather than inside that callback.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imageView.startAnimation(set);
    }
}
