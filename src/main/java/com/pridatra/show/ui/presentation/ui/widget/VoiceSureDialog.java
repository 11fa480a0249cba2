/*
 * Shows a confirmation dialog before a voice chat starts, with the coin text taken from the given
 * user. The caller sets an ICallBack and then shows the dialog. onCreate inflates the layout and
 * init binds the views, so the views exist only after creation. The cancel icon logs an analytics
 * event and dismisses. The confirm text logs and passes the stored user to the callback only when
 * a callback is set, and dismisses in either case.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.umeng.analytics.MobclickAgent;

/**
 * 开启语音聊天时的提示弹框
 */
@NBSInstrumented
public class VoiceSureDialog extends Dialog implements View.OnClickListener {
    private ImageView ivCancel;
    private TextView tvSure;
    private TextView tvCoin;
    private ICallBack iCallBack;
    private UserInfo userInfo;

    public VoiceSureDialog(Context context, UserInfo userInfo) {
        super(context, com.pridatra.show.ui.R.style.DialogUpdataStyle);
        this.userInfo = userInfo;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onClick(UserInfo userInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pridatra.show.ui.R.layout.dialog_voice_sure);
        // Touching outside does not close the dialog; the back key can still cancel it.
        this.setCanceledOnTouchOutside(false);
        init();
    }

    public void init() {
        tvSure = (TextView) findViewById(com.pridatra.show.ui.R.id.tv_sure);
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        tvCoin = (TextView) findViewById(R.id.tv_coin);
        ivCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        // With a null user the coin view keeps its layout text, and the callback receives null.
        if (userInfo != null) {
            tvCoin.setText(userInfo.getCoin());
        }

    }

    @Override
    public void onClick(View v) {
        // The tracing enter and exit calls bracket the whole handler, including the dismiss paths.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_cancel:
                MobclickAgent.onEvent(getContext(), "voice_dialog_cancel_chat");
                dismiss();
                break;
            case R.id.tv_sure:
                if (iCallBack != null) {
                    MobclickAgent.onEvent(getContext(), "voice_dialog_sure_chat");
                    iCallBack.onClick(userInfo);
                }
                // Runs even with no callback, so confirming without one just closes the dialog.
                dismiss();
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
