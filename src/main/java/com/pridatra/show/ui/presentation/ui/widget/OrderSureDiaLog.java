/*
 * Shows a modal confirmation dialog that lists agreement text lines and requires ticking a
 * checkbox before confirming. It can also open the agreement URL in a web view screen. Callers set
 * the listener and the data before the dialog is first shown, because onCreate reads entity once
 * to build the text and the link. The checkbox state lives only in ivSel's selected flag, which
 * drives both the confirm button background and the confirm check.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AgreementEntity;
import com.pridatra.show.ui.presentation.ui.main.webview.SimpleWebViewActivity;
import com.pridatra.show.ui.util.PixelUtil;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class OrderSureDiaLog extends Dialog {

    private Context context;
    private ImageView ivSel;
    private LinearLayout llContent;
    private TextView tvSure;
    private ImageView ivCancel;
    private TextView tvAgreement;
    /**
     * Receives onSure only while the checkbox is selected; confirming does not dismiss the dialog
     * itself.
     */
    OnListener  onListener;
    /**
     * Read only in onCreate, so it must be set before the first show.
     */
    AgreementEntity entity;

    public void setListener(OnListener onListener) {
        this.onListener = onListener;
    }
    public interface OnListener{
        void onSure();
    }


    public OrderSureDiaLog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_notification);
        // Together with the back-key override, this means the dialog closes only through ivCancel
        // or a dismiss call from outside.
        setCanceledOnTouchOutside(false);
        ivSel = (ImageView) findViewById(R.id.iv_dialog_agree_sel);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        tvSure = (TextView) findViewById(R.id.tv_dialog_confirm);
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        tvAgreement = (TextView) findViewById(R.id.tv_dialog_agree);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Without a listener, a tap does nothing, not even the toast; when the checkbox is
                // not ticked, a short toast prompt is shown instead of confirming.
                if (onListener!=null){
                    if (ivSel.isSelected()){
                        onListener.onSure();
                    }else {
                        Toast.makeText(context, "请您阅读和清楚相关事项，并勾选",Toast.LENGTH_SHORT).show();
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Only the first click in each 50ms window toggles, so a rapid double tap does not flip
        // the state twice. The confirm button turns yellow when the box is selected and grey
        // otherwise.
        RxView.clicks(ivSel).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ivSel.setSelected(!ivSel.isSelected());
                if (ivSel.isSelected()){
                    tvSure.setBackgroundResource(R.drawable.shape_rectangle_yellow);
                }else{
                    tvSure.setBackgroundResource(R.drawable.shape_rectangle_grey);
                }
            }
        });

        // With a null entity, the content area keeps its inflated state and the agreement text
        // gets no click handling.
        if (entity!=null){
            initData(entity);
            RxView.clicks(tvAgreement).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    getContext().startActivity(SimpleWebViewActivity.createIntent(getContext(),entity.getUrl()));
                }
            });
        }
    }

    /**
     * Only stores the value; calling it after the dialog has been created does not redraw the
     * content.
     */
    public void setData(AgreementEntity entity ){
        this.entity = entity;
    }

    /**
     * Replaces the content area with one 14sp dark text line per string, each with an 8dp bottom
     * margin.
     */
    private void initData(AgreementEntity entity) {
        llContent.removeAllViews();
        for (String content : entity.getContent()){
            TextView tv = new TextView(context);
            tv.setText(content);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = PixelUtil.dp2px(context,   8f);
            tv.setTextColor(context.getResources().getColor(R.color.rgb_333333));
            tv.setTextSize(14);
            tv.setLayoutParams(params);
            llContent.addView(tv);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A fresh back press is consumed so it cannot cancel the dialog; key events with a repeat
        // count above zero go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //do nothing.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
