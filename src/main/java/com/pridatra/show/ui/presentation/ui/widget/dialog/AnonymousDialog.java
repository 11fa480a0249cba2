/*
 * Shows a one-button dialog built from the dialog_anonymous layout and forwards a tap on its sure
 * button to the ICallBack set by the caller. The button is found and wired in onCreate, so the
 * callback may be set before or after show(), and the dialog stays open after the tap unless the
 * callback closes it.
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
public class AnonymousDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tvSure;
    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public AnonymousDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anonymous);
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
        // The trace engine's enter and exit calls bracket the handler and must stay paired around
        // every path through it.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_sure:


                // With no callback set, the tap has no effect.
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
