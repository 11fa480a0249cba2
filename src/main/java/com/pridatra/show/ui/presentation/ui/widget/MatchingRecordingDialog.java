/*
 * A dialog with a sure text, a cancel icon and two alternative content blocks that updateCcontent
 * switches between. onCreate sets the layout and calls init, which looks up the views and
 * registers this dialog as their click listener. Sure calls the optional ICallBack and then
 * dismisses; cancel only dismisses.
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

@NBSInstrumented
public class MatchingRecordingDialog extends Dialog implements View.OnClickListener{
    private TextView tvSure;
    private ImageView ivCancel;
    private TextView tv_content;
    private LinearLayout ll_content;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    private ICallBack iCallBack;
    public MatchingRecordingDialog(Context context) {
        super(context,R.style.DialogUpdataStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_matching_recording);
        init();
    }

    /**
     * These fields are set only once onCreate has run, which happens on show or create.
     * updateCcontent must therefore not be called before that.
     */
    public void init(){
        tvSure = (TextView) findViewById(R.id.tv_sure);
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        tv_content = (TextView) findViewById(R.id.tv_content);
        ll_content = (LinearLayout)findViewById(R.id.ll_content);
        ivCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    /**
     * Type 1 shows ll_content and hides tv_content, and type 2 does the reverse. Any other value
     * leaves both as they are.
     */
    public void updateCcontent(int type){
        if (type == 1){
            ll_content.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
        }else if (type == 2){
            ll_content.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_cancel:
                this.dismiss();
                break;
            case R.id.tv_sure:
                // The callback is optional; with none set, sure behaves like cancel. When set, it
                // runs before dismiss.
                if (null != iCallBack){
                    iCallBack.onClick();
                }
                this.dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface ICallBack{
        void onClick();
    }
}
