/*
 * Places its children around a circle by setting each child's translation, scale and Z from the
 * current angle, so they look like a ring seen at an angle. Every setter and addView(View) calls
 * place again. While auto rotation is on, the turn runnable advances the angle and calls place
 * every FRAME_MS, and the attach and detach hooks stop and restart it with the window. Children
 * are positioned only when place runs, so a child added through another addView form waits for the
 * next call.
 */
package com.pridatra.show.ui.util.carrousellayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A carousel: its children stand evenly on a ring of radius r (pixels) that turns about its axis.
 * The ring is tilted by rotationX and turned in the screen plane by rotationZ (degrees); nearer
 * children are drawn larger and in front. With auto rotation it keeps turning.
 */
public class CarrouselLayout extends FrameLayout {

    /** Degrees turned per frame while rotating by itself. */
    static final float AUTO_STEP = 1f;
    /**
     * Delay between auto-rotation steps, about one frame at 60 Hz.
     */
    static final long FRAME_MS = 16;

    private int r = 200;
    private float rotationX;
    private float rotationZ;
    private float angle;
    private boolean autoRotation;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // Kept within 0 to 360 so the angle cannot grow without bound.
            angle = (angle + AUTO_STEP) % 360;
            place();
            if (autoRotation) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public CarrouselLayout(Context context) {
        this(context, null);
    }

    public CarrouselLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarrouselLayout setR(int r) {
        this.r = r;
        place();
        return this;
    }

    public CarrouselLayout setRotationX(int degrees) {
        rotationX = degrees;
        place();
        return this;
    }

    public CarrouselLayout setRotationZ(int degrees) {
        rotationZ = degrees;
        place();
        return this;
    }

    public CarrouselLayout setAutoRotation(boolean auto) {
        autoRotation = auto;
        // Removed first so repeated calls never leave two chains running.
        removeCallbacks(turn);
        if (auto) {
            postDelayed(turn, FRAME_MS);
        }
        return this;
    }

    @Override
    public void addView(View child) {
        // Centred, so the translations set in place are offsets from the middle.
        super.addView(child, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        place();
    }

    /** Puts each child at its place on the ring for the current angle. */
    void place() {
        int n = getChildCount();
        if (n == 0) {
            return;
        }
        double tilt = Math.toRadians(rotationX);
        double spin = Math.toRadians(rotationZ);
        View[] byDepth = new View[n];
        float[] depths = new float[n];
        for (int i = 0; i < n; i++) {
            // Children are spaced evenly: with 4 children at angle 0 they sit at 0, 90, 180 and
            // 270 degrees, and child 0 has the greatest z.
            double a = Math.toRadians(angle + 360.0 * i / n);
            double x = r * Math.sin(a);
            double z = r * Math.cos(a);
            // Tilting the ring about the x axis moves depth into height.
            double y = -z * Math.sin(tilt);
            double depth = z * Math.cos(tilt);
            View child = getChildAt(i);
            child.setTranslationX((float) (x * Math.cos(spin) - y * Math.sin(spin)));
            child.setTranslationY((float) (x * Math.sin(spin) + y * Math.cos(spin)));
            // Depth runs from -r to r, so with no tilt the nearest child gets scale 1 and the
            // farthest 0.5; Math.max keeps a radius of 0 from dividing by zero.
            float scale = (float) (0.75 + 0.25 * (depth / Math.max(1, r)));
            child.setScaleX(scale);
            child.setScaleY(scale);
            byDepth[i] = child;
            depths[i] = (float) depth;
        }
        // Nearer children come to the front.
        for (int i = 0; i < n; i++) {
            // A larger Z draws on top whatever the child order, so drawing follows depth.
            byDepth[i].setZ(depths[i]);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so a detached view is not placed again every frame.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoRotation) {
            removeCallbacks(turn);
            postDelayed(turn, FRAME_MS);
        }
    }
}
