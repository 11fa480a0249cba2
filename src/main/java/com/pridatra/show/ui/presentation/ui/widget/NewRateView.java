/*
 * Five-star rating row: init inflates five images, and setOrderProgress parses a numeric string
 * and sets each star to full, half or empty in half-star steps. Each range is open below and
 * closed above, so a value rounds up to the next half star: 0.3 shows one half star, 0.7 one full
 * star, and 3.2 three full stars and a half. Exactly 0 clears every star. Values above 5 or below
 * 0, and NaN, match no branch, so the stars keep whatever icons they had before.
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

public class NewRateView extends LinearLayout {

    private Context mContext;
    private ImageView ivRateOne, ivRateTwo, ivRateThree, ivRateFour, ivRateFive;

    public NewRateView(Context context) {
        super(context);
        init(context);
    }

    public NewRateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewRateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with this as parent but not attached applies the XML root's layout params for
        // a LinearLayout parent, and addView then attaches it.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.widget_new_rate_view, this, false);
        addView(contentView);

        // Looked up in the inflated child rather than this, since the child holds all five images.
        ivRateOne = contentView.findViewById(R.id.iv_rate_one);
        ivRateTwo = contentView.findViewById(R.id.iv_rate_two);
        ivRateThree = contentView.findViewById(R.id.iv_rate_three);
        ivRateFour = contentView.findViewById(R.id.iv_rate_four);
        ivRateFive = contentView.findViewById(R.id.iv_rate_five);
    }

    /**
     * Float.valueOf throws NumberFormatException for non-numeric text and NullPointerException for
     * null, so callers must pass a parseable number.
     */
    public void setOrderProgress(String progress){
        float finalProgress = Float.valueOf(progress);
        // Exact comparison: only 0 clears the row, and any small positive value such as 0.01 falls
        // into the next branch and shows a half star.
        if (finalProgress == 0f){//0.0

            ivRateOne.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateTwo.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateThree.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateFour.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateFive.setImageResource(R.drawable.icon_new_rate_empty);
        }else if (0f < finalProgress && finalProgress <= 0.5){//0.5
            ivRateOne.setImageResource(R.drawable.icon_new_rate_half);
            ivRateTwo.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateThree.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateFour.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateFive.setImageResource(R.drawable.icon_new_rate_empty);
        }else if (0.5 < finalProgress && finalProgress <= 1){//1.0
            ivRateOne.setImageResource(R.drawable.icon_new_rate_full);
            ivRateTwo.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateThree.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateFour.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateFive.setImageResource(R.drawable.icon_new_rate_empty);
        }else if (1 < finalProgress && finalProgress <= 1.5){//1.5
            ivRateOne.setImageResource(R.drawable.icon_new_rate_full);
            ivRateTwo.setImageResource(R.drawable.icon_new_rate_half);
            ivRateThree.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateFour.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateFive.setImageResource(R.drawable.icon_new_rate_empty);
        }else if (1.5 < finalProgress && finalProgress <= 2){//2.0
            ivRateOne.setImageResource(R.drawable.icon_new_rate_full);
            ivRateTwo.setImageResource(R.drawable.icon_new_rate_full);
            ivRateThree.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateFour.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateFive.setImageResource(R.drawable.icon_new_rate_empty);
        }else if (2 < finalProgress && finalProgress <= 2.5){//2.5
            ivRateOne.setImageResource(R.drawable.icon_new_rate_full);
            ivRateTwo.setImageResource(R.drawable.icon_new_rate_full);
            ivRateThree.setImageResource(R.drawable.icon_new_rate_half);
            ivRateFour.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateFive.setImageResource(R.drawable.icon_new_rate_empty);
        }else if (2.5 < finalProgress && finalProgress <= 3){//3.0
            ivRateOne.setImageResource(R.drawable.icon_new_rate_full);
            ivRateTwo.setImageResource(R.drawable.icon_new_rate_full);
            ivRateThree.setImageResource(R.drawable.icon_new_rate_full);
            ivRateFour.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateFive.setImageResource(R.drawable.icon_new_rate_empty);
        }else if (3 < finalProgress && finalProgress <= 3.5){//3.5
            ivRateOne.setImageResource(R.drawable.icon_new_rate_full);
            ivRateTwo.setImageResource(R.drawable.icon_new_rate_full);
            ivRateThree.setImageResource(R.drawable.icon_new_rate_full);
            ivRateFour.setImageResource(R.drawable.icon_new_rate_half);
            ivRateFive.setImageResource(R.drawable.icon_new_rate_empty);
        }else if (3.5 < finalProgress && finalProgress <= 4){//4.0
            ivRateOne.setImageResource(R.drawable.icon_new_rate_full);
            ivRateTwo.setImageResource(R.drawable.icon_new_rate_full);
            ivRateThree.setImageResource(R.drawable.icon_new_rate_full);
            ivRateFour.setImageResource(R.drawable.icon_new_rate_full);
            ivRateFive.setImageResource(R.drawable.icon_new_rate_empty);
        }else if (4 < finalProgress && finalProgress <= 4.5){//4.5
            ivRateOne.setImageResource(R.drawable.icon_new_rate_full);
            ivRateTwo.setImageResource(R.drawable.icon_new_rate_full);
            ivRateThree.setImageResource(R.drawable.icon_new_rate_full);
            ivRateFour.setImageResource(R.drawable.icon_new_rate_full);
            ivRateFive.setImageResource(R.drawable.icon_new_rate_half);
        }else if (4.5 < finalProgress && finalProgress <= 5){//5.0
            ivRateOne.setImageResource(R.drawable.icon_new_rate_full);
            ivRateTwo.setImageResource(R.drawable.icon_new_rate_full);
            ivRateThree.setImageResource(R.drawable.icon_new_rate_full);
            ivRateFour.setImageResource(R.drawable.icon_new_rate_full);
            ivRateFive.setImageResource(R.drawable.icon_new_rate_full);
        }
    }

}
