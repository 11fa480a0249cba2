/*
 * Uses an endless ValueAnimator purely as a frame clock. Each update moves every flake by its
 * speed times the seconds since the last update, wraps it back to the top once it passes the
 * bottom, turns it, and redraws. Flakes need the view's width, so those requested before layout
 * are counted in pendingFlakes and created in onSizeChanged. Attaching to a window starts the
 * clock; detaching or pause stops it.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.flake;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物飘落效果: flakes of one gift picture fall and turn over the room; a flake that leaves the bottom
 * starts again above the top, until the view is paused or removed.
 */
public class FlakeView extends View {

    private final Bitmap bitmap;
    private final String imageName;
    private final List<Flake> flakes = new ArrayList<>();
    private final Matrix matrix = new Matrix();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
    private long prevTime;
    /**
     * Counts flakes requested while the view has no width yet or the bitmap failed to decode.
     */
    private int pendingFlakes;

    public FlakeView(Context context, int drawableRes, int count, String name) {
        super(context);
        bitmap = BitmapFactory.decodeResource(getResources(), drawableRes);
        imageName = name;
        pendingFlakes = count;
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long now = System.currentTimeMillis();
                // Elapsed time, not the animator's value, drives the motion, so speed is per
                // second whatever the frame rate; for example, speed 200 over a 16 ms frame moves
                // 3.2 px.
                float secs = (now - prevTime) / 1000f;
                prevTime = now;
                for (Flake flake : flakes) {
                    flake.y += flake.speed * secs;
                    if (flake.y > getHeight()) {
                        // A flake past the bottom restarts one flake-height above the top, so it
                        // slides back in rather than popping up.
                        flake.y = 0 - flake.height;
                    }
                    flake.rotation += flake.rotationSpeed * secs;
                }
                invalidate();
            }
        });
    }

    /** Adds quantity more flakes (they are made once the view has its size). */
    public void addFlakes(int quantity) {
        if (getWidth() == 0 || bitmap == null) {
            pendingFlakes += quantity;
            return;
        }
        for (int i = 0; i < quantity; ++i) {
            flakes.add(Flake.createFlake(getWidth(), bitmap, getContext(), imageName));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Pending is cleared before addFlakes, so the same count is never added twice. This runs
        // on every size change and adds nothing when none are pending.
        int pending = pendingFlakes;
        pendingFlakes = 0;
        addFlakes(pending);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resetting the clock here stops the first step after attaching from jumping by the time
        // spent detached.
        prevTime = System.currentTimeMillis();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Flake flake : flakes) {
            // Moves the flake's centre to the origin, rotates it there, then moves it into place,
            // so each flake turns about its own centre.
            matrix.setTranslate(-flake.width / 2f, -flake.height / 2f);
            matrix.postRotate(flake.rotation);
            matrix.postTranslate(flake.width / 2f + flake.x, flake.height / 2f + flake.y);
            canvas.drawBitmap(flake.bitmap, matrix, null);
        }
    }

    /** Stops the fall. */
    public void pause() {
        animator.cancel();
    }
}
