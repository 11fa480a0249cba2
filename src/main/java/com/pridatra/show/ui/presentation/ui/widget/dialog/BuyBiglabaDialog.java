/*
 * Shows a two-button prompt whose title, message and button labels updateContent fills in by type
 * code, and forwards taps to ICallBack before dismissing. The views are found in onCreate, so
 * updateContent, hindCancel and showCancel need the dialog shown first; before that the view
 * fields are still null.
 */
package com.pridatra.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;

@NBSInstrumented
public class BuyBiglabaDialog extends Dialog implements View.OnClickListener{
    private TextView tvHint;
    public TextView tvTitle;
    private TextView tvSure;
    private TextView tvCancel;
    private View view_xian;
    public TextView tvContent;
    private Context mContext;
    private int mType;
    private ICallBack iCallBack;
    private String mContent;
    public BuyBiglabaDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        mContext = context;

    }
    public    void setiCallBack(ICallBack iCallBack){
        this.iCallBack=iCallBack;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_laba);
        init();
    }

    public void init(){
        tvHint= (TextView)findViewById(R.id.tv_hint);
        tvTitle= (TextView)findViewById(R.id.tv_title);
        tvSure= (TextView) findViewById(R.id.tv_sure);
        tvCancel= (TextView) findViewById(R.id.tv_cancel);
        tvContent= (TextView) findViewById(R.id.tv_content);
        view_xian=findViewById(R.id.view_xian);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }
    /**
     * Type 1 hides the cancel button and its divider, leaving a single acknowledging button; types
     * 2 and 3 show both buttons; type 4 also greys the message. Labels a branch does not set keep
     * their earlier value: type 2 after type 3 still shows the cancel label set by type 3.
     */
    public  void updateContent(int type,String mTitle,String mContent){
        tvTitle.setText(mTitle);
        tvContent.setText(mContent);
        if(type==1){
            hindCancel();
            tvSure.setText("知道了");
        }else if(type==2){
            showCancel();
            tvSure.setText("立即购买");
        }else if(type==3){
            showCancel();
            tvCancel.setText("前往背包");
            tvSure.setText("知道了");
        }else if(type==4){
            showCancel();
            // No other branch resets this colour, so the grey text persists into later calls.
            tvContent.setTextColor(getContext().getResources().getColor(R.color.rgb_999999));
            tvCancel.setText("取消");
            tvSure.setText("立即发送");
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.tv_sure:
                if(iCallBack!=null){
                    iCallBack.onSureClick();
                }
                // Both buttons dismiss after the callback returns, so the callback runs while the
                // dialog is still showing.
                dismiss();
                break;
            case R.id.tv_cancel:
                if(iCallBack!=null){
                    iCallBack.onCancelClick();
                }
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    public void hindCancel(){
        tvCancel.setVisibility(View.GONE);
        view_xian.setVisibility(View.GONE);
    }
    public void showCancel(){
        tvCancel.setVisibility(View.VISIBLE);
        view_xian.setVisibility(View.VISIBLE);
    }
     public interface ICallBack{
         void onCancelClick();
         void onSureClick();
     }

}
