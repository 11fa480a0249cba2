/*
 * Shows a one-button dialog from the dialog_cache layout in a system overlay window, so it can
 * appear without an activity in front, and forwards the sure tap to ICallBack.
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
public class CacheLoadDialog extends Dialog implements View.OnClickListener {
    private TextView tvSure;

    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public CacheLoadDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        // From API 26, apps must use TYPE_APPLICATION_OVERLAY instead of TYPE_SYSTEM_ALERT; either
        // type needs the overlay permission, or show() fails.
        if (Build.VERSION.SDK_INT >= 26) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cache);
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
            case R.id.tv_sure:
                // The dialog stays open after the tap; closing it is left to the callback.
                if (iCallBack != null) {
                    iCallBack.onClick();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    public interface ICallBack {
        void onDismiss();

        void onClick();
    }
}
