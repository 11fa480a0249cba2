/*
 * Shows a two-button prompt whose message and confirm label come from the constructor, with one
 * extra text view shown or hidden by the type. Views are looked up and filled in onCreate, so
 * updateContent and the public tvContent field can only be used once the dialog has been created.
 * The cancel view closes the dialog. The confirm view only forwards to the registered ICallBack
 * and leaves closing to the caller.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;

@NBSInstrumented
public class VodOpenVipDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView tvSure;
    private TextView tvCancel;
    private TextView tvCancel2;
    public TextView tvContent;
    private String mSure;
    private String mContent;
    private ICallBack iCallBack;
    private int mType; // 1 时显示 tvCancel2

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public VodOpenVipDialog(Context context, String sure, String content, int type) {
        super(context, R.style.DialogUpdataStyle);
        this.mContext = context;
        this.mContent = content;
        this.mSure = sure;
        this.mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vod_openvip);
        findView();
        init();
    }

    private void findView() {
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel2 = (TextView) findViewById(R.id.tv_content2);
        tvContent = (TextView) findViewById(R.id.tv_content1);
    }

    private void init() {
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        updateContent();
    }

    /**
     * The fields are set only in the constructor, so a second call re-applies the same text. Any
     * type other than 1 hides the view with GONE, so it takes no layout space either.
     */
    public void updateContent() {
        tvContent.setText(mContent);
        tvSure.setText(mSure);
        if(mType==1){
            tvCancel2.setVisibility(View.VISIBLE);
        }else{
            tvCancel2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            // Unlike the cancel branch this does not dismiss, and with no callback registered the
            // tap does nothing.
            case R.id.tv_sure:
                if(null!=iCallBack){
                    iCallBack.onClick();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface ICallBack {
        public void onClick();
    }
}
