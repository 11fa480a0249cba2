/*
 * Shows a full-screen dialog that back presses and outside taps cannot close. It closes only when
 * ll_qing is tapped, which reports type 1, or when tv_sure is tapped, which reports type 2. Each
 * tap dismisses first and then calls ApplyMixSelected, with no null check, so setiCallBack must be
 * called before the dialog is shown.
 */
package com.pridatra.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;

public class MainQingshaonianDialog extends Dialog {

    private LinearLayout ll_qing;
    private TextView tv_sure;
    private Context mContext;
    private setOnCliceListener onSelectListener;

    public void setiCallBack(setOnCliceListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public MainQingshaonianDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        mContext = context;
        // Both flags are off, so the only way out is one of the two taps handled in init.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // getWindow is available right after super, so the full-screen size is applied before
        // onCreate. Removing the decor view padding lets MATCH_PARENT cover the whole screen edge
        // to edge.
        final Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_main_qingshaonian);
        init();
    }

    private void init() {
        ll_qing = (LinearLayout) findViewById(R.id.ll_qing);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        ll_qing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                // Type 1 identifies the ll_qing tap; the listener runs after the dialog has been
                // dismissed.
                onSelectListener.ApplyMixSelected(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                // Type 2 identifies the tv_sure tap.
                onSelectListener.ApplyMixSelected(2);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Receives 1 for the ll_qing tap and 2 for the tv_sure tap.
     */
    public interface setOnCliceListener {
        void ApplyMixSelected(int type);
    }

}
