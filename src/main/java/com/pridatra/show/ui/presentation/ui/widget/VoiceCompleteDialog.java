/*
 * Shows the summary card after a voice session, filled from a VoiceMsg according to the role, and
 * reports the user's choice through ICallBack. The role picks which figures and which attention
 * flag are shown. The focus icon toggles that flag in place on the VoiceMsg passed in, so the
 * caller's object sees the change. Outside touches and the initial back press are ignored, so the
 * two buttons, which both dismiss after calling back, are the way to close it.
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
import com.pridatra.show.ui.util.DataUtils;

@NBSInstrumented
public class VoiceCompleteDialog extends Dialog implements View.OnClickListener {

    private TextView tvSure;
    private TextView tvCancel;
    private SimpleDraweeView sdvPhoto;
    private TextView tvTime;
    private TextView tvCoinTips;
    private TextView tvCoin;
    private ICallBack iCallBack;
    private ImageView ivFocus;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    private int role; //0 发起方  1 接收方
    private VoiceMsg voiceMsg;

    public VoiceCompleteDialog(Context context, VoiceMsg voiceMsg, int role) {
        super(context, R.style.DialogUpdataStyle);
        // Together with the back-key override, this means touches outside cannot close the dialog
        // either.
        setCanceledOnTouchOutside(false);
        this.voiceMsg = voiceMsg;
        this.role = role;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_complete);
        init();
    }

    public void init() {
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        sdvPhoto = (SimpleDraweeView) findViewById(R.id.sdv_photo);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvCoinTips = (TextView) findViewById(R.id.tv_coin_tips);
        tvCoin = (TextView) findViewById(R.id.tv_coin);
        ivFocus = (ImageView) findViewById(R.id.iv_focus);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        ivFocus.setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.tvName);
        // With a null message every label keeps its layout text and the focus click below does
        // nothing.
        if (voiceMsg != null) {
            // Only role 1 gets the income label and the Is_attention flag; every other role value,
            // not just 0, takes the coin branch and the U_attention flag. A flag of 1 shows the
            // focused icon, and any other value shows the unfocused one.
            if (role == 1){
                tvSure.setText("查看详情");
                tvCoinTips.setText("服务收益");
                tvCoin.setText(voiceMsg.getIncomeMoney() + "元");
                if (voiceMsg.getIs_attention() == 1) {
                    ivFocus.setImageResource(R.drawable.icon_voice_dialog_focus);
                } else {
                    ivFocus.setImageResource(R.drawable.icon_voice_dialog_unfocus);
                }
            }
            else{
                tvSure.setText("评价达人");
                tvCoinTips.setText("消耗熊盾");
                tvCoin.setText(voiceMsg.getCoinSum());
                if (voiceMsg.getU_attention() == 1) {
                    ivFocus.setImageResource(R.drawable.icon_voice_dialog_focus);
                } else {
                    ivFocus.setImageResource(R.drawable.icon_voice_dialog_unfocus);
                }
            }
            // The L suffix keeps the multiply in long arithmetic before DataUtils.getTime formats
            // the result; a stored value of 90 is passed on as 90000.
            tvTime.setText(DataUtils.getTime(voiceMsg.getTimeLong() * 1000L));
            textView.setText(voiceMsg.getNickname());
            sdvPhoto.setImageURI(SourceFactory.wrapPathToUcloudUri(voiceMsg.getAli_avatar()));
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.tv_cancel:
                // The callback runs before dismiss, while the dialog is still showing, and dismiss
                // happens even when no callback is set.
                if(null!=iCallBack){
                    iCallBack.onCancel();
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
                // Here role 0 toggles U_attention and every other role toggles Is_attention. In
                // both directions the callback receives the message with the toggled flag at 0:
                // unfocusing clears the flag before calling onUnFocus, and focusing calls onFocus
                // before setting it to 1. Reordering these lines changes what the callback sees.
                if (iCallBack != null && voiceMsg != null){
                    if (role == 0){
                        if (voiceMsg.getU_attention() == 1){
                            voiceMsg.setU_attention(0);
                            ivFocus.setImageResource(R.drawable.icon_voice_dialog_unfocus);
                            iCallBack.onUnFocus(voiceMsg);
                        }
                        else{
                            iCallBack.onFocus(voiceMsg);
                            voiceMsg.setU_attention(1);
                            ivFocus.setImageResource(R.drawable.icon_voice_dialog_focus);
                        }
                    }
                    else{
                        if (voiceMsg.getIs_attention() == 1){
                            voiceMsg.setIs_attention(0);
                            ivFocus.setImageResource(R.drawable.icon_voice_dialog_unfocus);
                            iCallBack.onUnFocus(voiceMsg);
                        }
                        else{
                            iCallBack.onFocus(voiceMsg);
                            voiceMsg.setIs_attention(1);
                            ivFocus.setImageResource(R.drawable.icon_voice_dialog_focus);
                        }
                    }

                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The initial back press (repeat count 0) is consumed here, so it never reaches Dialog's
     * default handling and the dialog stays open; only repeats from a held key fall through to
     * super.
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
     * Every method is called while the dialog is still showing. onClick and onCancel are followed
     * by dismiss; onFocus and onUnFocus are not.
     */
    public interface ICallBack {
        public void onClick(VoiceMsg voiceMsg);
        public void onCancel();
        public void onFocus(VoiceMsg voiceMsg);
        public void onUnFocus(VoiceMsg voiceMsg);
    }
}
