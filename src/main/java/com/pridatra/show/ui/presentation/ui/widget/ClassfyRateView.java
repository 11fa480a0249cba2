/*
 * Draws a five-icon rating from a numeric string, choosing a full, half or empty drawable for each
 * icon. The layout is inflated once at construction and its five image views are kept.
 * setOrderProgress then rewrites all five icons for any value from 0 to 5, so a later call fully
 * replaces the earlier picture.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pridatra.show.ui.R;

public class ClassfyRateView extends LinearLayout {

    /**
     * Icons in rating order: ivRateOne covers values up to 1, ivRateTwo values from 1 to 2, and so
     * on up to ivRateFive for 4 to 5.
     */
    private ImageView ivRateOne;
    private ImageView ivRateTwo;
    private ImageView ivRateThree;
    private ImageView ivRateFour;
    private ImageView ivRateFive;
    private Context mContext;

    public ClassfyRateView(Context context) {
        super(context);
        init(context);
    }

    public ClassfyRateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClassfyRateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflated without attaching and then added, so the inflated root gets layout params from this
     * LinearLayout; the layout must hold all five iv_rate ids.
     */
    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.widget_classfy_rate_view, this, false);
        addView(view);

        ivRateOne = view.findViewById(R.id.iv_rate_one);
        ivRateTwo = view.findViewById(R.id.iv_rate_two);
        ivRateThree = view.findViewById(R.id.iv_rate_three);
        ivRateFour = view.findViewById(R.id.iv_rate_four);
        ivRateFive = view.findViewById(R.id.iv_rate_five);

    }

    /**
     * Parses with Float.valueOf, so null throws NullPointerException and non-numeric text throws
     * NumberFormatException before any icon changes.
     */
    public void setOrderProgress(String progress) {
        float sub = Float.valueOf(progress);
        // Zero, including -0.0 because float equality treats them alike, empties all five icons.
        if (sub == 0) {
            ivRateOne.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateTwo.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateThree.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateFour.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateFive.setImageResource(R.drawable.icon_rank_classfy_empty);
        } else if (0 < sub && sub <= 0.5) {
            ivRateOne.setImageResource(R.drawable.icon_rank_classfy_half);
            ivRateTwo.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateThree.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateFour.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateFive.setImageResource(R.drawable.icon_rank_classfy_empty);
        } else if (0.5 < sub && sub <= 1) {
            ivRateOne.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateTwo.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateThree.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateFour.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateFive.setImageResource(R.drawable.icon_rank_classfy_empty);
        } else if (1 < sub && sub <= 1.5) {
            ivRateOne.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateTwo.setImageResource(R.drawable.icon_rank_classfy_half);
            ivRateThree.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateFour.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateFive.setImageResource(R.drawable.icon_rank_classfy_empty);
        } else if (1.5 < sub && sub <= 2) {
            ivRateOne.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateTwo.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateThree.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateFour.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateFive.setImageResource(R.drawable.icon_rank_classfy_empty);
        } else if (2 < sub && sub <= 2.5) {
            ivRateOne.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateTwo.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateThree.setImageResource(R.drawable.icon_rank_classfy_half);
            ivRateFour.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateFive.setImageResource(R.drawable.icon_rank_classfy_empty);
        } else if (2.5 < sub && sub <= 3) {
            ivRateOne.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateTwo.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateThree.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateFour.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateFive.setImageResource(R.drawable.icon_rank_classfy_empty);
        } else if (3 < sub && sub <= 3.5) {
            ivRateOne.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateTwo.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateThree.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateFour.setImageResource(R.drawable.icon_rank_classfy_half);
            ivRateFive.setImageResource(R.drawable.icon_rank_classfy_empty);
        } else if (3.5 < sub && sub <= 4) {
            ivRateOne.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateTwo.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateThree.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateFour.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateFive.setImageResource(R.drawable.icon_rank_classfy_empty);
        } else if (4 < sub && sub <= 4.5) {
            ivRateOne.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateTwo.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateThree.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateFour.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateFive.setImageResource(R.drawable.icon_rank_classfy_half);
        } else if (4.5 < sub && sub <= 5) {
            ivRateOne.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateTwo.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateThree.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateFour.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateFive.setImageResource(R.drawable.icon_rank_classfy_full);
        }

    }


}
