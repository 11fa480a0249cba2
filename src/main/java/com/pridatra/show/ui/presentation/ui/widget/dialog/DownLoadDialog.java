/*
 * Shows a confirm/cancel prompt in an overlay window, so it can appear without an activity window.
 * Cancel reports onDismiss and then closes the dialog. Sure reports onClick but leaves the dialog
 * open, so the callback or its caller has to dismiss it. The callback is optional, and both
 * buttons check it for null.
 */
package com.pridatra.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;

@NBSInstrumented
public class DownLoadDialog extends Dialog implements View.OnClickListener {

    private TextView tvCancel, tvSure;
    private Context mContext;
    private ICallBack iCallBack;

    public DownLoadDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        // The window type is set in the constructor, before the dialog is created.
        // TYPE_APPLICATION_OVERLAY is required from Android O on, and TYPE_SYSTEM_ALERT is used
        // below it; both need the overlay permission at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        mContext = context;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the dialog_clearchat layout, which must contain tv_sure and tv_cancel for
        // findView to succeed.
        setContentView(R.layout.dialog_clearchat);
        findView();
        init();
    }

    private void findView() {
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
    }

    private void init() {
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (iCallBack != null) {
                    iCallBack.onDismiss();
                }
                dismiss();
                break;
            // Unlike cancel, this branch does not dismiss.
            case R.id.tv_sure:
                if (iCallBack != null) {
                    iCallBack.onClick();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface ICallBack {
        void onClick();

        void onDismiss();
    }
}
