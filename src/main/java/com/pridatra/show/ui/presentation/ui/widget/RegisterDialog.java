/*
 * Minimal modal with a single confirm button whose tap is passed to a callback set by the caller.
 * onCreate sets the layout, finds the button and then attaches the listener, in that order so the
 * listener goes on a view that already exists.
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

/**
 * 注册提示的dialog
 */
@NBSInstrumented
public class RegisterDialog extends Dialog implements View.OnClickListener {

    private TextView tvSure;
    private Context mContext;

    private ICallBack iCallBack;


    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onClick();
        void onDismiss();
    }

    public RegisterDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_register);
        findView();
        init();
    }

    private void findView() {
        tvSure = (TextView) findViewById(R.id.tv_sure);

    }

    private void init() {
        tvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // The callback is called only when set, and nothing here dismisses the dialog, so it
            // stays open until the callback or the caller closes it.
            case R.id.tv_sure:
                if (iCallBack != null) {
                    iCallBack.onClick();
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
