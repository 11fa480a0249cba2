/*
 * Vertical black panel built in code, holding a tip text, a buy image button and a try-again
 * button stacked in the centre. Taps go to the Callback set through ChargingCallback, and nothing
 * happens before one is set. showChargingImgBtn only swaps the buy button's background, so the
 * same button and click handler serve buying, vouchers and VIP.
 */
package com.pridatra.show.ui.presentation.ui.ucloud.playerView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatra.show.ui.R;

/**
 * Panel over a video that may not be watched yet: a buy button whose image follows the watch
 * type (as in UTopView: "1"/"2" buy, "3" voucher, "6" VIP) and a try-again button.
 */
public class UChargingView extends LinearLayout {
    TextView mTipText;
    ImageButton mBuyImgBtn;
    Button mTryAgainBtn;
    private Callback mCallback;

    public interface Callback {
        boolean onTryAgainClick(View v);

        boolean onImmediatelyBuyClick(View v);
    }

    public UChargingView(Context context) {
        this(context, null);
    }

    public UChargingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        mTipText = new TextView(context);
        mTipText.setTextColor(Color.WHITE);
        mTipText.setText("该视频需购买后观看");
        addView(mTipText);
        mBuyImgBtn = new ImageButton(context);
        // Starts with the buy image, which is also the image showChargingImgBtn falls back to.
        mBuyImgBtn.setBackgroundResource(R.drawable.player_top_immediately_buy);
        addView(mBuyImgBtn);
        mTryAgainBtn = new Button(context);
        mTryAgainBtn.setText("重试");
        addView(mTryAgainBtn);
        mBuyImgBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean the callback returns is ignored here, as it is for the try-again
                // button.
                if (mCallback != null) mCallback.onImmediatelyBuyClick(v);
            }
        });
        mTryAgainBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) mCallback.onTryAgainClick(v);
            }
        });
    }

    public void ChargingCallback(Callback callback) {
        mCallback = callback;
    }

    public void showChargingImgBtn(String type) {
        // Example: "3" shows the voucher image and "6" the VIP image; "1", "2", null or any other
        // value shows the buy image. The tip text is never changed here.
        if ("3".equals(type)) {
            mBuyImgBtn.setBackgroundResource(R.drawable.player_top_immediately_voucher);
        } else if ("6".equals(type)) {
            mBuyImgBtn.setBackgroundResource(R.drawable.player_top_immediately_vip);
        } else {
            mBuyImgBtn.setBackgroundResource(R.drawable.player_top_immediately_buy);
        }
    }
}
