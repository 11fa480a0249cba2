// Stand-in for SVGAPlayer-Android 2.x (com.opensource.svgaplayer): served only by JitPack, not by a registry the
// build uses; see README. It plays no SVGA content: a parsed file plays as a plain placeholder shape.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * Plays the SVGADrawable set as its image: the frames run at the animation's rate, setLoops times (0 or less:
 * without end), reporting through the SVGACallback.
 */
public class SVGAImageView extends ImageView {

    private int mLoops;
    private SVGACallback mCallback;
    private ValueAnimator mAnimator;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoops(int loops) {
        mLoops = loops;
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    public boolean isAnimating() {
        return mAnimator != null;
    }

    /** Starts the SVGADrawable set as image from its first frame; without one nothing plays. */
    public void startAnimation() {
        stopQuietly();
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) {
            return;
        }
        final SVGADrawable svga = (SVGADrawable) drawable;
        final int frames = Math.max(1, svga.getVideoItem().getFrames());
        final ValueAnimator animator = ValueAnimator.ofInt(0, frames - 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(frames * 1000L / Math.max(1, svga.getVideoItem().getFPS()));
        animator.setRepeatCount(mLoops > 0 ? mLoops - 1 : ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int mLastFrame = -1;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int frame = (Integer) animation.getAnimatedValue();
                svga.setCurrentFrame(frame);
                if (frame != mLastFrame) {
                    mLastFrame = frame;
                    if (mCallback != null) {
                        mCallback.onStep(frame, (frame + 1) / (double) frames);
                    }
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (mCallback != null) {
                    mCallback.onRepeat();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                }
                if (!mCancelled && mCallback != null) {
                    mCallback.onFinished();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    /** Halts a running animation and reports onPause. */
    public void stopAnimation() {
        if (isAnimating()) {
            stopQuietly();
            if (mCallback != null) {
                mCallback.onPause();
            }
        }
    }

    private void stopQuietly() {
        ValueAnimator animator = mAnimator;
        mAnimator = null;
        if (animator != null) {
            animator.cancel();
        }
    }
}
