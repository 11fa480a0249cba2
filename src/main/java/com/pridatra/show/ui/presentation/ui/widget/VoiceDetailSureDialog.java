/*
 * Shows a message's content with a confirm button and a close icon, each reporting the same
 * VoiceMsg, possibly null, to ICallBack before dismissing. The window type is set in the
 * constructor, before any show, so the dialog opens as an overlay window rather than one tied to
 * an activity.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.VoiceMsg;

@NBSInstrumented
public class VoiceDetailSureDialog extends Dialog implements View.OnClickListener {

    private TextView tvSure;
    private ImageView ivCancel;
    private ICallBack iCallBack;
    private TextView tvContent;
    private VoiceMsg voiceMsg;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public VoiceDetailSureDialog(Context context, VoiceMsg voiceMsg) {
        super(context, R.style.DialogUpdataStyle);
        // TYPE_APPLICATION_OVERLAY replaces TYPE_SYSTEM_ALERT from Android O on. Either type needs
        // the app to hold the overlay permission, or showing the window fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        setCanceledOnTouchOutside(false);
        this.voiceMsg = voiceMsg;
    }

    /**
     * There is no back-key override here, so a back press cancels through Dialog's default path
     * without calling either callback method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_sure_detail);
        init();
    }

    public void init(){
        tvSure = (TextView) findViewById(R.id.tv_sure);
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        tvContent = (TextView) findViewById(R.id.tv_content);
        ivCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        // With a null message the content view keeps its layout text.
        if(voiceMsg!=null){
            tvContent.setText(voiceMsg.getContent());
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.iv_cancel:
                if(null!=iCallBack){
                    iCallBack.onCancel(voiceMsg);
                }
                dismiss();
                break;
            case R.id.tv_sure:
                if(null!=iCallBack){
                    iCallBack.onClick(voiceMsg);
                }
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * onCancel is only called from the close icon.
     */
    public interface ICallBack{
        public void onClick(VoiceMsg voiceMsg);
        public void onCancel(VoiceMsg voiceMsg);
    }
}
