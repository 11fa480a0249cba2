/*
 * A ViewFlipper set up as a vertical ticker. Each child enters from one height below and leaves by
 * one height above over SLIDE_MS, and once flipping is started a flip happens every FLIP_MS.
 * setViews wires each child's click to the shared item listener together with the child's index.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows its views one at a time, each sliding up out of sight as the next slides in, every
 * FLIP_MS while flipping. A tap on a view reports its position.
 */
public class AutoVerticalView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    static final int FLIP_MS = 3000;
    static final int SLIDE_MS = 500;

    private OnItemClickListener onItemClickListener;

    public AutoVerticalView(Context context) {
        this(context, null);
    }

    public AutoVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_MS);
        // Offsets are fractions of the animated view's own height, so 1f to 0f slides a view in
        // from directly below.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(SLIDE_MS);
        return a;
    }

    /** Replaces the shown views (a view already in another parent is moved here). */
    public void setViews(List<View> views) {
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            // A final copy lets each click listener keep its own index.
            final int position = i;
            View view = views.get(i);
            // A view can have only one parent, and addView would refuse one that is still attached
            // elsewhere.
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so a listener set after setViews still
                    // receives the clicks.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, v);
                    }
                }
            });
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Flipping with no views shows nothing (the flipper itself would divide by the count). */
    @Override
    public void showNext() {
        if (getChildCount() > 0) {
            super.showNext();
        }
    }
}
