/*
 * Shows a message with a commit button built from the dialog_attestation layout and reports the
 * commit tap to a MessageDialogListener. The message must be stored through a setContent overload
 * before the dialog is first shown, because onCreate copies it into the text view once; later
 * calls only change the stored string. The listener receives the dialog itself and decides whether
 * to dismiss it.
 */
package com.pridatra.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;

@NBSInstrumented
public class AttestationDialog extends Dialog implements View.OnClickListener {
    private TextView mContent;
    private String mContentStr;
    private Button mCommit,mCancel; //提交按钮
    private AttestationDialog.MessageDialogListener listener;

    public AttestationDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_attestation);

        findView();
        init();
    }

    /**
     * The string resource is resolved at once, so the id must be valid or getString throws.
     */
    public void setContent(int resID) {
        this.mContentStr = getContext().getResources().getString(resID);
    }

    public void setContent(String str) {
        this.mContentStr = str;
    }

    /**
     * mCancel is never assigned in findView, so this call does nothing while it is null.
     */
    public AttestationDialog hideCancelOption(){
        if (mCancel != null) {
            mCancel.setVisibility(View.GONE);
        }
        return this;
    }

    public void setMessageDialogListener(AttestationDialog.MessageDialogListener iMsgListener) {
        this.listener = iMsgListener;
    }

    private void init() {
        mContent.setText("" + mContentStr);
        mCommit.setOnClickListener(this);
    }

    private void findView() {
        mContent = (TextView)findViewById(R.id.dialog_attestation_content);
        mCommit = (Button)findViewById(R.id.dialog_attestation_commit);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (listener != null) {
            listener.onCommitClick(this);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface MessageDialogListener {
        void onCommitClick(AttestationDialog dialog);
    }
}
