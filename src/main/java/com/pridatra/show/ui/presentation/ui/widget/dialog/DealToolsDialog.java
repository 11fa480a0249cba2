/*
 * Shows a full-width action sheet anchored to the bottom of the screen with report and cancel
 * actions, plus kick and gag actions when the room type is 2. Report, kick and gag each dismiss
 * the sheet and then call the matching method on the registered listener. Cancel only dismisses.
 * Call setRoomType before the dialog is first created, because onCreate reads roomType once
 * through findView.
 */
package com.pridatra.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;

@NBSInstrumented
public class DealToolsDialog extends Dialog implements View.OnClickListener{
    /**
     * May be null, in which case report, kick and gag taps do nothing and the sheet stays open.
     */
    Onlistener onlistener;
    private  int roomType;

    private TextView tvReport,tvCancel,tvkick,tvGag;

    public DealToolsDialog(Context context) {
        super(context, R.style.DialogBottomStyle);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.item_dialog_tool);
        // Window attributes are changed after the content is set so the sheet fills the screen
        // width, wraps its content height and sits at the bottom.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        findView();
     }

    public  void setListerner(Onlistener onlistener){
        this.onlistener=onlistener;
    }
    public void setRoomType(int roomType){
        this.roomType=roomType;
    }
    public  void findView() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        tvkick=(TextView)findViewById(R.id.tv_dialog_kick);
        tvReport=(TextView)findViewById(R.id.tv_dialog_report);
        tvCancel=(TextView)findViewById(R.id.tv_dialog_cancel);
        tvGag=(TextView)findViewById(R.id.tv_dialog_gag);
        tvCancel.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        tvkick.setOnClickListener(this);
        tvGag.setOnClickListener(this);

        // Visibility is decided only here, and onCreate runs once per dialog instance, so a later
        // setRoomType call does not change which actions are shown.
        if(roomType==2){
            tvkick.setVisibility(View.VISIBLE);
            tvGag.setVisibility(View.VISIBLE);
        }else {
            tvkick.setVisibility(View.GONE);
            tvGag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.tv_dialog_cancel://取消
                dismiss();
                break;
            case R.id.tv_dialog_gag://禁言
                // Dismisses before the callback so that whatever the listener opens next is not
                // covered by this sheet.
                if( onlistener!=null){
                    dismiss();
                    onlistener.onGag();
                }
                break;
            case R.id.tv_dialog_kick:
                if( onlistener!=null){
                    dismiss();
                    onlistener.onKick();
                }
                break;
            case R.id.tv_dialog_report:
                if( onlistener!=null){
                    dismiss();
                    onlistener.onReport();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Receives the action chosen in the sheet; each method is called after the sheet has been
     * dismissed.
     */
    public  interface Onlistener{
           void onKick();
           void onReport();
           void onGag();
    }
}
