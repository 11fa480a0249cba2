/*
 * Shows a one-button hint whose message is the string given to the constructor; the confirm button
 * only dismisses it. The text is applied in onCreate, which runs once per instance, so the message
 * is fixed when the dialog is built.
 */
package com.pridatra.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;

public class GuildExiHintDiaLog extends Dialog {

    private TextView tv_confirm,tv_content;
    private String data;

    public GuildExiHintDiaLog(Context context,String data) {
        super(context, R.style.DialogUpdataStyle);
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guild_exit_hint);
        tv_confirm = (TextView) findViewById(R.id.tv_dialog_confirm);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // A null data string is passed straight to setText, so the content view is left empty.
        tv_content.setText(data);
    }
}
