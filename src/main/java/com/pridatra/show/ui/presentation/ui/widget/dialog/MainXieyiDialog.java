/*
 * Shows a full-screen user agreement and privacy policy prompt that the user can leave only
 * through its two buttons. The constructor locks the dialog against back and outside taps and
 * stretches its window, then onCreate inflates the layout and init wires the four text views. The
 * two link texts open web pages and leave the dialog up. The cancel and confirm texts dismiss it
 * and report 1 or 2 to the listener given through setiCallBack, which must be set before either
 * button is tapped.
 */
package com.pridatra.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.util.ActivityJumper;

/**
 * 用户协议与隐私政策弹框
 */

public class MainXieyiDialog extends Dialog {
    private TextView tv_xieyi;
    private TextView tv_cancel;
    private TextView tv_zhengce;
    private TextView tv_sure;
    /**
     * Receives the user's choice: cancel passes 1 and confirm passes 2.
     */
    private MainXieyiDialog.setOnCliceListener onSelectListener;
    public void setiCallBack(MainXieyiDialog.setOnCliceListener iCallBack) {
        this.onSelectListener = iCallBack;
    }

    private Context mContext;

    public MainXieyiDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        this.mContext = context;
        this.setCanceledOnTouchOutside(false);
        // With both back and outside taps disabled, the cancel and confirm buttons are the only
        // in-dialog ways out, so the listener learns the choice whenever the user closes the
        // prompt.
        this.setCancelable(false);
        WindowManager.LayoutParams lp;
        Window window = getWindow();
        // Zero decor padding plus MATCH_PARENT on both axes lets the layout cover the whole
        // screen. These window attributes are applied here, before onCreate inflates the content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_main_xieyi);
        init();
    }

    private void init() {
        tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);
        tv_zhengce = (TextView) findViewById(R.id.tv_zhengce);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_sure = (TextView) findViewById(R.id.tv_sure);

        // The agreement and policy links open a web page through ActivityJumper without
        // dismissing, so the prompt is still shown when the user comes back.
        tv_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ActivityJumper.JumpToWebView(mContext,"https://app.example/About/about_tiaokuan/");
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        tv_zhengce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ActivityJumper.JumpToWebView(mContext,"https://app.example/About/yinsi/");
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Dismissal is requested before the listener runs, so the listener sees the dialog
                // already closing.
                dismiss();
                onSelectListener.ApplyMixSelected(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                onSelectListener.ApplyMixSelected(2);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    /**
     * Callback for the choice; type is 1 for cancel and 2 for confirm.
     */
    public interface setOnCliceListener {
        void ApplyMixSelected(int type);
    }
}
