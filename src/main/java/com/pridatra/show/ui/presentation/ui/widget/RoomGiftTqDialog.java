/*
 * Modal prompt with a confirm button and a close icon. Its title and button text depend on a type
 * given at construction, and a message can replace its body text. The constructor sets the window
 * up as an overlay; onCreate inflates the layout, and init applies the type and the message. Each
 * button reports to the callback and then dismisses.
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

/**
 * 礼物提示弹框
 */
@NBSInstrumented
public class RoomGiftTqDialog extends Dialog implements View.OnClickListener {

    private TextView tvSure;
    private ImageView ivCancel;
    private TextView tvTitle, tvContent;
    /**
     * 1：隐藏标题  2：显示标题，按钮为开通VIP  3：隐藏标题，按钮为开通VIP
     */
    private int mType;
    private String voiceMsg;
    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onCancel();

        void onClick();
    }

    public RoomGiftTqDialog(Context context, int type, String voiceMsg) {
        super(context, R.style.DialogUpdataStyle);

        // From API 26, such windows must use TYPE_APPLICATION_OVERLAY, while older versions use
        // TYPE_SYSTEM_ALERT. Either type needs the app to hold the overlay permission, and the
        // type has to be set before the window is shown.
        if (Build.VERSION.SDK_INT >= 26) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        // Taps outside do not close it, but the back key still cancels the dialog, which dismisses
        // it without calling onCancel.
        this.setCanceledOnTouchOutside(false);

        this.voiceMsg = voiceMsg;
        mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_sure_detail);
        init();
    }

    public void init() {
        tvSure = (TextView) findViewById(R.id.tv_sure);
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        // Type values other than 1 to 3 leave the title and button text as the layout defines
        // them.
        if (mType == 1) {
            tvTitle.setVisibility(View.GONE);
        } else if (mType == 2) {
            tvTitle.setVisibility(View.VISIBLE);
            tvSure.setText("开通VIP");
        } else if (mType == 3) {
            tvTitle.setVisibility(View.GONE);
            tvSure.setText("开通VIP");
        }
        // A null message keeps the layout's default body text.
        if (voiceMsg != null) {
            tvContent.setText(voiceMsg);
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_cancel:
                if (iCallBack != null) {
                    iCallBack.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_sure:
                if (iCallBack != null) {
                    iCallBack.onClick();
                }
                dismiss();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


}
