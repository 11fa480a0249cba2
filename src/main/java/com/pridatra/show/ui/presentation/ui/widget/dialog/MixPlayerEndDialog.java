/*
 * Shows an end-of-session summary with an amount, a count and an optional follow checkbox, and
 * reports the checkbox state when the user confirms. Callers show the dialog so onCreate finds the
 * views, then call updateInfo to fill the texts and decide whether the follow row appears. The
 * is_follow flag starts false and is set to true whenever the row is shown. Each tap on the row
 * flips it, and confirm passes it to the ICallBack before dismissing.
 */
package com.pridatra.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;

/**
 * 连麦播放结束弹框
 */
@NBSInstrumented
public class MixPlayerEndDialog extends Dialog implements View.OnClickListener {
    private LinearLayout ll_follow;
    private ImageView image_follow;
    private TextView tv_money;
    private TextView tv_num;
    private TextView tv_sure;
    /**
     * Checkbox state sent on confirm. Only updateInfo and taps on the follow row change it.
     */
    private boolean is_follow = false;
    private Context mContext;
    private ICallBack iCallBack;
    public MixPlayerEndDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        this.mContext = context;
        this.setCanceledOnTouchOutside(false);
    }

    public void setiCallBack(MixPlayerEndDialog.ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_player_end);
        init();
    }

    private void init() {
        image_follow = (ImageView) findViewById(R.id.image_follow);
        ll_follow = (LinearLayout) findViewById(R.id.ll_follow);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        ll_follow.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    public void updateInfo(boolean hideFollow, String money, String num) {
        // Hiding the row leaves is_follow as it was, so a dialog that showed the row earlier still
        // reports true unless the user unticked it.
        if (hideFollow) {
            ll_follow.setVisibility(View.GONE);
        } else {
            is_follow = true;
            ll_follow.setVisibility(View.VISIBLE);
        }
        tv_money.setText(money);
        tv_num.setText(num);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_follow:
                // Each tap flips the flag and swaps the drawable to match. For example, after
                // updateInfo(false, ...) the flag is true; one tap makes it false with the
                // unselected drawable, and confirm then reports false.
                if (is_follow) {
                    is_follow = false;
                    image_follow.setBackgroundResource(R.drawable.buy_selector_nol);
                } else {
                    is_follow = true;
                    image_follow.setBackgroundResource(R.drawable.buy_selector_sel);
                }
                break;
            case R.id.tv_sure:
                // Confirm also works with no callback set; it then only dismisses.
                if (iCallBack != null){
                    iCallBack.onClick(is_follow);
                }
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface ICallBack {
        void onClick(boolean is_follow);
    }
}
