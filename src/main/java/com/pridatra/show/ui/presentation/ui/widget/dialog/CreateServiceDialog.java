/*
 * Presents a bottom sheet for choosing between a common service and a voice service, and reports
 * the choice through its own nested OnClickListener. Layout and window placement are set up in
 * onCreate, and the cancel icon only dismisses.
 */
package com.pridatra.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;

@NBSInstrumented
public class CreateServiceDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    /**
     * This is the nested OnClickListener declared below, which hides
     * DialogInterface.OnClickListener inside this class.
     */
    OnClickListener listener;

    public void setListener(OnClickListener listener){
        this.listener = listener;
    }

    public CreateServiceDialog(Context context){
        super(context, R.style.DialogBottomStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_service_create);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width, content height and bottom gravity make the window a sheet along the bottom
        // edge of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        findViewById(R.id.tv_common_service).setOnClickListener(this);
        findViewById(R.id.tv_voice_service).setOnClickListener(this);
        findViewById(R.id.iv_cancel_service).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.tv_common_service:
                // With no listener, a choice neither calls anything nor dismisses, so the sheet
                // stays open until it is cancelled.
                if(listener != null) {
                    listener.onCommonService();

                    dismiss();
                }
                break;
            case R.id.tv_voice_service:
                if(listener != null){
                    listener.onVoiceService();

                    dismiss();
                }
                break;
            case R.id.iv_cancel_service:
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface OnClickListener {
        void onCommonService();

        void onVoiceService();
    }
}
