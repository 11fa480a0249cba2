/*
 * A styled dialog with a go text and a finish image, whose taps are forwarded to a
 * WifiDialogListener. The views are looked up and wired in onCreate, and the listener has to be
 * set before the user can tap either control.
 */
package com.pridatra.show.ui.presentation.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;

@NBSInstrumented
public class WifiDialog extends Dialog implements View.OnClickListener {
    private WifiDialogListener listener;
    private ImageView dialog_finish;
    private TextView dialog_wifi_go;

    /**
     * Only applies the style here; the views are bound later, in onCreate.
     */
    public WifiDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_wifi);
        findView();

    }

    private void findView() {
        dialog_finish = (ImageView) findViewById(R.id.dialog_finish);
        dialog_wifi_go = (TextView) findViewById(R.id.dialog_wifi_go);
        dialog_wifi_go.setOnClickListener(this);
        dialog_finish.setOnClickListener(this);
    }

    /**
     * onClick calls the listener without checking it, so set it before the dialog is shown.
     */
    public void SetOnClickDialogListener(WifiDialog.WifiDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both branches compare by reference to the two bound views, and a click from any other
        // view triggers no callback.
        if (v == dialog_wifi_go) {
            listener.onGoClick(this);
        } else if (v == dialog_finish) {
            listener.onfinish(this);
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    public interface WifiDialogListener {
        void onGoClick(WifiDialog actionSheet);

        void onfinish(WifiDialog actionSheet);

    }
}
