/*
 * Shows a prompt with an avatar and the cost of taking the mic, and lets the user cancel or apply.
 * After the dialog is shown, updateInfo loads the avatar and formats the cost text. Cancel only
 * dismisses. Apply calls the ICallBack if one is set and leaves the dialog open, so the caller
 * closes it when done.
 */
package com.pridatra.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.repository.SourceFactory;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 申请加入房间对话框
 */
@NBSInstrumented
public class MixPlayerJionRoomDialog extends Dialog implements View.OnClickListener {
    private ImageView image_cancle;
    private ImageView image_apply;
    private ImageView image_anchor_phone;
    private TextView tv_apply_num;
    private Context mContext;
    private ICallBack iCallBack;

    public MixPlayerJionRoomDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        this.mContext = context;
        // Only outside taps are blocked. setCancelable is left at its default, so the back key can
        // still close the dialog.
        this.setCanceledOnTouchOutside(false);
    }

    public void setiCallBack(MixPlayerJionRoomDialog.ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_detail_tip);
        init();
    }

    private void init() {
        image_anchor_phone = (ImageView) findViewById(R.id.image_anchor_phone);
        image_cancle = (ImageView) findViewById(R.id.image_cancle);
        image_apply = (ImageView) findViewById(R.id.image_apply);
        tv_apply_num = (TextView) findViewById(R.id.tv_apply_num);

        image_cancle.setOnClickListener(this);
        image_apply.setOnClickListener(this);
    }

    /**
     * The views come from init, so this must run after onCreate, that is, after the dialog is
     * first shown. The avatar is wrapped by SourceFactory.wrapPathToUcloudUri and cropped to a
     * circle.
     */
    public void updateInfo(String avatar, String num) {
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(avatar))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(image_anchor_phone);
        // num is inserted as given; for example, "20" gives 上麦需要20熊盾.
        tv_apply_num.setText("上麦需要" + num + "熊盾");
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.image_cancle:
                dismiss();
                break;
            case R.id.image_apply:
                // Apply does not dismiss, so with no callback set the tap has no effect.
                if (iCallBack != null) {
                    iCallBack.onClick();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface ICallBack {
        void onClick();
    }
}
