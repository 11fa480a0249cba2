/*
 * Lays a MaskView over the whole decor view in show and removes it in dismiss. A non-null mask
 * marks the guide as shown, so a second show does nothing and show works again after dismiss.
 * Every setting comes from the GuideBuilder the guide was created with. The hole is computed once
 * in show from the target's position, while the mask colour, hole drawing and touch handling read
 * the builder at draw and touch time. Components become children of the mask, placed above or
 * below the hole. The listener hears onShown after the mask is added and onDismiss after it is
 * removed.
 */
package com.pridatra.show.ui.presentation.ui.widget.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A first-visit hint over a screen: a dark mask with a hole round the target view and the
 * components' explanations beside it. A tap on the mask closes it.
 */
public class Guide {

    private final GuideBuilder builder;
    private boolean checkLocInWindow;
    private MaskView mask;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    /** True: the target is placed by its place in the window, else by its place on the screen. */
    public void setShouldCheckLocInWindow(boolean check) {
        checkLocInWindow = check;
    }

    public void show(Activity activity) {
        if (mask != null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
        float density = activity.getResources().getDisplayMetrics().density;
        RectF hole = new RectF();
        // With no target, the hole stays an empty rectangle at 0,0, so no hole shows and the
        // components sit at the top-left.
        if (builder.targetView != null) {
            int[] loc = new int[2];
            int[] origin = new int[2];
            if (checkLocInWindow) {
                builder.targetView.getLocationInWindow(loc);
                content.getLocationInWindow(origin);
            } else {
                builder.targetView.getLocationOnScreen(loc);
                content.getLocationOnScreen(origin);
            }
            // Both positions are taken in the same frame (window or screen) and subtracted, so the
            // hole lands in decor-view coordinates. Example: a target at 100,400, decor at 0,0 and
            // padding 8 dp at density 2 give a hole with left 84 and top 384.
            float pad = builder.padding * density;
            float left = loc[0] - origin[0];
            float top = loc[1] - origin[1];
            hole.set(left - pad, top - pad, left + builder.targetView.getWidth() + pad,
                    top + builder.targetView.getHeight() + pad);
        }
        mask = new MaskView(activity, hole, builder.corner * density);
        for (GuideBuilder.Component component : builder.components) {
            View view = component.getView(activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int gap = (int) (component.getYOffset() * density);
            // Components line up with the hole's left edge, clamped at 0 so a padded hole near the
            // edge does not push them off screen.
            lp.leftMargin = (int) Math.max(0, hole.left);
            if (component.getAnchor() == GuideBuilder.Component.ANCHOR_TOP) {
                // The view must be measured so its height is known before it is placed above the
                // hole; its top is clamped at 0 when there is no room.
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                lp.topMargin = (int) Math.max(0, hole.top - gap - view.getMeasuredHeight());
            } else {
                lp.topMargin = (int) hole.bottom + gap;
            }
            mask.addView(view, lp);
        }
        content.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        if (mask == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) {
            parent.removeView(mask);
        }
        mask = null;
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }

    private class MaskView extends FrameLayout {
        private final RectF hole;
        private final float corner;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, RectF hole, float corner) {
            super(context);
            this.hole = hole;
            this.corner = corner;
            // FrameLayout skips onDraw unless this flag is cleared.
            setWillNotDraw(false);
            // CLEAR erases pixels in the layer it draws into. The software layer gives the mask
            // its own bitmap, so only the mask's pixels are erased and the screen beneath shows
            // through the hole.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(builder.alpha, 0, 0, 0));
            if (!builder.overlayTarget) {
                canvas.drawRoundRect(hole, corner, corner, clear);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (builder.outsideTouchable) {
                // The touch goes on to the views under the mask, so the mask closes at once.
                dismiss();
                return false;
            }
            // Otherwise every touch is consumed, so nothing under the mask reacts, and the mask
            // closes when the finger lifts.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
    }
}
