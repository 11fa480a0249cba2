/*
 * Black FrameLayout that hosts an ad view. The constructor adds an inner container filling the
 * frame and then two buttons pinned to the top corners. The one-argument addView is redirected, so
 * whatever a caller adds lands in the container beneath the buttons, and removeView empties only
 * that container. Button taps go to the registered Callback, and the host passes the orientation
 * to onConfigurationChanged to show the back button only in landscape.
 */
package com.pridatra.show.ui.presentation.ui.ucloud.playerView;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * The slot that shows an express ad over the player: the ad view in the middle, a back button and
 * a "VIP skips ads" button on top of it.
 */
public class UAdCsjView extends FrameLayout {
    private final FrameLayout mContainer;
    private final Button mLeftBtn;
    private final Button mChargingBtn;
    private Callback mCallback;

    public interface Callback {
        void onAdLeftButtonClick();

        void onAdChargingButtonClick();
    }

    public UAdCsjView(Context context) {
        this(context, null);
    }

    public UAdCsjView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mContainer = new FrameLayout(context);
        // Calls the superclass directly so the container and buttons become children of this
        // frame, not of mContainer. Children are drawn in the order they are added, so the
        // container goes first and the buttons added after it lie on top.
        super.addView(mContainer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mLeftBtn = new Button(context);
        mLeftBtn.setText("返回");
        super.addView(mLeftBtn, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mChargingBtn = new Button(context);
        mChargingBtn.setText("VIP免广告");
        super.addView(mChargingBtn, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // Taps that arrive before registerCallback are dropped by the null check.
        mLeftBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) mCallback.onAdLeftButtonClick();
            }
        });
        mChargingBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) mCallback.onAdChargingButtonClick();
            }
        });
    }

    public void registerCallback(Callback callback) {
        mCallback = callback;
    }

    /** The ad view goes into the ad slot, under the buttons. */
    @Override
    public void addView(View child) {
        mContainer.addView(child);
    }

    public void removeView() {
        // Empties the ad slot only; the buttons are direct children of this frame and stay.
        mContainer.removeAllViews();
    }

    /** The back button is only needed in full screen, where the top bar is hidden. */
    public void onConfigurationChanged(int orientation) {
        mLeftBtn.setVisibility(orientation == Configuration.ORIENTATION_LANDSCAPE ? VISIBLE : GONE);
    }
}
