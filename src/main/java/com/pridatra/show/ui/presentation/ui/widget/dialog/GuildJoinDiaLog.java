/*
 * Shows a one-button dialog with the guild name given to the constructor. The confirm button calls
 * onClick on the callback from setiCallBack and does not dismiss, so the callback decides whether
 * the dialog closes.
 */
package com.pridatra.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.widget.ClearChatDialog;

public class GuildJoinDiaLog extends Dialog {

    private TextView tv_confirm, tv_content;
    /**
     * Typed as ClearChatDialog.ICallBack, so callers pass that interface; only its onClick is
     * called here.
     */
    private ClearChatDialog.ICallBack iCallBack;
    private String guild_name;
    public GuildJoinDiaLog(Context context,String guild_name) {
        super(context, R.style.DialogUpdataStyle);
        this.guild_name=guild_name;

    }

    public void setiCallBack(ClearChatDialog.ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guild_join);
        tv_confirm = (TextView) findViewById(R.id.tv_dialog_confirm);
        tv_content = (TextView) findViewById(R.id.iv_guild_name);
        // Set once in onCreate, so the name cannot change after the dialog is created.
        tv_content.setText(guild_name);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // With no callback set, the tap has no effect and the dialog stays open.
                if (iCallBack != null) {
                    iCallBack.onClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public interface ICallBack {
        void onClick();
    }
}
