/*
 * Shows a five-star rating built from five icons, each full (yellow), half or empty (grey). Each
 * constructor inflates the star layout as a child and keeps the five icons. setOrderProgress then
 * parses a numeric string and picks every star's icon from the half-point band the value falls in.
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

public class RateView extends LinearLayout {
   /**
    * The five star icons, always updated together by setOrderProgress; star one is the first to
    * turn half or yellow as the value rises.
    */
   private Context mContext;
   private ImageView ivRateOne;
   private ImageView ivRateTwo;
   private ImageView ivRateThree;
   private ImageView ivRateFour;
   private ImageView ivRateFive;
    /**
     * Each constructor calls init itself instead of chaining to another, so each inflation path
     * sets up the stars exactly once.
     */
    public RateView(Context context) {
        super(context);
        init(context);
    }

    public RateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Inflating with attachToRoot false and then calling addView places the star row as the
        // single child of this LinearLayout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.widget_rate_view,this,false);
        addView(view);
        ivRateOne = (ImageView) view.findViewById(R.id.iv_rate_one);
        ivRateTwo = (ImageView) view.findViewById(R.id.iv_rate_two);
        ivRateThree = (ImageView) view.findViewById(R.id.iv_rate_three);
        ivRateFour = (ImageView) view.findViewById(R.id.iv_rate_four);
        ivRateFive = (ImageView) view.findViewById(R.id.iv_rate_five);
    }

    /**
     * Every band follows one rule for star k (1 to 5): grey when rate is at most k-1, half when
     * rate is above k-1 and at most k-0.5, yellow when rate is above k-0.5. For example, "3.2"
     * gives stars one to three yellow, star four half and star five grey.
     */
    public void setOrderProgress(String str){
        // A non-numeric string throws NumberFormatException and a null string throws
        // NullPointerException, and neither is caught here.
        float rate = Float.valueOf(str);
        // Zero needs its own case because every later band has an exclusive lower bound; "0.0"
        // also lands here.
        if (rate == 0) {
            ivRateOne.setImageResource(R.drawable.icon_orde_rate_all_grey);
            ivRateTwo.setImageResource(R.drawable.icon_orde_rate_all_grey);
            ivRateThree.setImageResource(R.drawable.icon_orde_rate_all_grey);
            ivRateFour.setImageResource(R.drawable.icon_orde_rate_all_grey);
            ivRateFive.setImageResource(R.drawable.icon_orde_rate_all_grey);
        } else if (0 < rate && rate <= 0.5) {
            ivRateOne.setImageResource(R.drawable.icon_orde_rate_half_grey);
            ivRateTwo.setImageResource(R.drawable.icon_orde_rate_all_grey);
            ivRateThree.setImageResource(R.drawable.icon_orde_rate_all_grey);
            ivRateFour.setImageResource(R.drawable.icon_orde_rate_all_grey);
            ivRateFive.setImageResource(R.drawable.icon_orde_rate_all_grey);
        } else if (0.5 < rate && rate <= 1) {
            ivRateOne.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            ivRateTwo.setImageResource(R.drawable.icon_orde_rate_all_grey);
            ivRateThree.setImageResource(R.drawable.icon_orde_rate_all_grey);
            ivRateFour.setImageResource(R.drawable.icon_orde_rate_all_grey);
            ivRateFive.setImageResource(R.drawable.icon_orde_rate_all_grey);
        } else if (1 < rate && rate <= 1.5) {
            ivRateOne.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            ivRateTwo.setImageResource(R.drawable.icon_orde_rate_half_grey);
            ivRateThree.setImageResource(R.drawable.icon_orde_rate_all_grey);
            ivRateFour.setImageResource(R.drawable.icon_orde_rate_all_grey);
            ivRateFive.setImageResource(R.drawable.icon_orde_rate_all_grey);
        } else if (1.5 < rate && rate <= 2) {
            ivRateOne.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            ivRateTwo.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            ivRateThree.setImageResource(R.drawable.icon_orde_rate_all_grey);
            ivRateFour.setImageResource(R.drawable.icon_orde_rate_all_grey);
            ivRateFive.setImageResource(R.drawable.icon_orde_rate_all_grey);
        } else if (2 < rate && rate <= 2.5) {
            ivRateOne.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            ivRateTwo.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            ivRateThree.setImageResource(R.drawable.icon_orde_rate_half_grey);
            ivRateFour.setImageResource(R.drawable.icon_orde_rate_all_grey);
            ivRateFive.setImageResource(R.drawable.icon_orde_rate_all_grey);
        } else if (2.5 < rate && rate <= 3) {
            ivRateOne.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            ivRateTwo.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            ivRateThree.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            ivRateFour.setImageResource(R.drawable.icon_orde_rate_all_grey);
            ivRateFive.setImageResource(R.drawable.icon_orde_rate_all_grey);
        } else if (3 < rate && rate <= 3.5) {
            ivRateOne.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            ivRateTwo.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            ivRateThree.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            ivRateFour.setImageResource(R.drawable.icon_orde_rate_half_grey);
            ivRateFive.setImageResource(R.drawable.icon_orde_rate_all_grey);
        } else if (3.5 < rate && rate <= 4) {
            ivRateOne.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            ivRateTwo.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            ivRateThree.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            ivRateFour.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            ivRateFive.setImageResource(R.drawable.icon_orde_rate_all_grey);
        } else if (4 < rate && rate <= 4.5) {
            ivRateOne.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            ivRateTwo.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            ivRateThree.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            ivRateFour.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            ivRateFive.setImageResource(R.drawable.icon_orde_rate_half_grey);
        } else if (4.5 < rate && rate <= 5) {
            ivRateOne.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            ivRateTwo.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            ivRateThree.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            ivRateFour.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            ivRateFive.setImageResource(R.drawable.icon_orde_rate_all_yellow);
        }
    }
}
