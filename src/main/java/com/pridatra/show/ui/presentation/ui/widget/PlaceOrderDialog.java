/*
 * Shows a modal whose body is built, when the dialog is created, as one text line per string of an
 * AgreementEntity, with a confirm button and a close icon. The caller sets the data and the
 * callback, then shows the dialog. onCreate inflates the layout, and init wires both clicks and
 * builds the rows from entity. Confirm notifies the callback and then dismisses, while the close
 * icon only dismisses.
 */
package com.pridatra.show.ui.presentation.ui.widget;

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
import com.pridatra.show.ui.data.bean.AgreementEntity;
import com.pridatra.show.ui.util.PixelUtil;

import java.util.List;

/**
 * 下单的提示框
 */

@NBSInstrumented
public class PlaceOrderDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView tvSure;
    private ImageView ivCancel;
    private LinearLayout llContent;
    private ICallBack iCallBack;

    /**
     * Read only once, in init during onCreate, so setData must come before the dialog is first
     * shown; a later call does not rebuild the rows.
     */
    AgreementEntity entity;

    public void setData(AgreementEntity data){
        this.entity = data;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onClick();
    }

    public PlaceOrderDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_place_order);
        init();
    }

    public void init() {
        tvSure = (TextView) findViewById(R.id.tv_sure);
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);

        llContent = (LinearLayout) findViewById(R.id.ll_content);
        ivCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        // With no entity set, the content container keeps whatever the layout inflated into it.
        if(entity!=null){
            initData(entity);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // The callback runs before dismiss, so it still sees the dialog showing; the close
                // icon path never calls it.
                if (iCallBack != null) {
                    iCallBack.onClick();
                }
                dismiss();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void initData(AgreementEntity agreementEntity) {
        // Clears the container so only the entity's lines remain; an empty content list leaves it
        // blank.
        llContent.removeAllViews();
        List<String> contents=agreementEntity.getContent();
        for(String contentStr:contents){
            TextView textView = new TextView(mContext);
            textView.setText(contentStr);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Converts 8dp to pixels for the current screen density to space each line from the
            // next.
            layoutParams.bottomMargin = PixelUtil.dp2px(mContext, 8.0f);
            textView.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            textView.setTextSize(14);
            textView.setLayoutParams(layoutParams);
            llContent.addView(textView);
        }
    }
}
