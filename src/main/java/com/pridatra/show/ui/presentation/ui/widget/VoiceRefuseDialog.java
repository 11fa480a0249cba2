/*
 * Shows a user's name, avatar and focus state from a VoiceMsg, with confirm and cancel buttons
 * that report through ICallBack. The focus icon toggles U_attention on the VoiceMsg passed in, so
 * the caller's object reflects the change. Both buttons call back and then dismiss. The initial
 * back press is consumed, so back does not close it.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.VoiceMsg;
import com.pridatra.show.ui.data.repository.SourceFactory;

@NBSInstrumented
public class VoiceRefuseDialog extends Dialog implements View.OnClickListener {

    private TextView tvSure;
    private TextView tvCancel;
    private ICallBack iCallBack;
    private SimpleDraweeView sdvPhoto;
    private ImageView ivFoucus;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    private VoiceMsg voiceMsg;

    public VoiceRefuseDialog(Context context, VoiceMsg voiceMsg) {
        super(context, R.style.DialogUpdataStyle);
        this.voiceMsg = voiceMsg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_refuse);
        init();
    }

    public void init(){
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.tvName);
        sdvPhoto = (SimpleDraweeView) findViewById(R.id.sdv_photo);
        ivFoucus = (ImageView) findViewById(R.id.iv_focus);
        ivFoucus.setOnClickListener(this);
        if(voiceMsg!=null){
            textView.setText(voiceMsg.getNickname());
            sdvPhoto.setImageURI(SourceFactory.wrapPathToUcloudUri(voiceMsg.getAli_avatar()));
            // Only 0 shows the unfocused icon here, while the click handler treats only 1 as
            // focused. A value of 2 shows the focused icon, yet the first tap still calls onFocus
            // and sets the flag to 1.
            if(voiceMsg.getU_attention()==0){
                ivFoucus.setImageResource(R.drawable.icon_voice_dialog_unfocus);
            }else{
                ivFoucus.setImageResource(R.drawable.icon_voice_dialog_focus);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.tv_cancel:
                // The callback fires before dismiss, and dismiss still happens when no callback is
                // set.
                if(null!=iCallBack){
                    iCallBack.onClickCancel();
                }
                dismiss();
                break;
            case R.id.tv_sure:
                if(null!=iCallBack){
                    iCallBack.onClick(voiceMsg);
                }
                dismiss();
                break;
            case R.id.iv_focus:
                if(null!=iCallBack && null!=voiceMsg){
                    // Skipped when voiceMsg is null, matching the null handling in init.
                    if(voiceMsg.getU_attention()==1){
                        // Clearing the flag before onUnFocus, and calling onFocus before setting
                        // it, means the callback sees U_attention at 0 in both directions.
                        voiceMsg.setU_attention(0);
                        ivFoucus.setImageResource(R.drawable.icon_voice_dialog_unfocus);
                        iCallBack.onUnFocus(voiceMsg);
                    }
                    else{
                        iCallBack.onFocus(voiceMsg);
                        voiceMsg.setU_attention(1);
                        ivFoucus.setImageResource(R.drawable.icon_voice_dialog_focus);
                    }
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * A back press with repeat count 0 is consumed, which keeps the dialog open; repeats from a
     * held key go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onClickCancel takes no message, unlike the other three methods.
     */
    public interface ICallBack{
        public void onClick(VoiceMsg voiceMsg);
        public void onClickCancel();
        public void onFocus(VoiceMsg voiceMsg);
        public void onUnFocus(VoiceMsg voiceMsg);
    }
}
