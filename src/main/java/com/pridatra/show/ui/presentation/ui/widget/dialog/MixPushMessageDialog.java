/*
 * Shows up to two mic-link message rows, each with an avatar, a name and jieshou and go buttons.
 * It also has a close button and a cost line with its own apply image. updateInfo fills row one
 * from list element 0 and row two from element 1, and hides row two when the list has a single
 * entry. Each row button dismisses the dialog and then reports to the ICallBack: onClickOne for
 * row one and onClickTwo for row two, with 1 for jieshou and 2 for go. The close button only
 * dismisses, and the apply image calls onClickVip while leaving the dialog open.
 */
package com.pridatra.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.websocket.SystemWelcome;
import com.pridatra.show.ui.data.repository.SourceFactory;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 连麦消息弹框
 */

public class MixPushMessageDialog extends Dialog {
    private ImageView image_mix_close;
    private ImageView image_apply;

    private ImageView image_phone_one;
    private ImageView image_phone_two;

    private ImageView image_jieshou_one;
    private ImageView image_jieshou_two;

    private ImageView image_go_one;
    private ImageView image_go_two;

    private TextView tv_apply_num;
    private TextView tv_name_one;
    private TextView tv_name_two;
    private LinearLayout ll_content_two;

    private Context mContext;
    /**
     * The row buttons call this directly, so it has to be set through setiCallBack before they are
     * tapped. The apply image calls it only when it is set.
     */
    private ICallBack iCallBack;

    public MixPushMessageDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        this.mContext = context;
        // Only outside taps are blocked; the back key still dismisses by default.
        this.setCanceledOnTouchOutside(false);
    }

    public void setiCallBack(MixPushMessageDialog.ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mix_message);
        init();
    }

    private void init() {
        image_mix_close = (ImageView) findViewById(R.id.image_mix_close);
        image_apply = (ImageView) findViewById(R.id.image_apply);

        image_phone_one = (ImageView) findViewById(R.id.image_phone_one);
        image_phone_two = (ImageView) findViewById(R.id.image_phone_two);

        image_jieshou_one = (ImageView) findViewById(R.id.image_jieshou_one);
        image_jieshou_two = (ImageView) findViewById(R.id.image_jieshou_two);

        image_go_one = (ImageView) findViewById(R.id.image_go_one);
        image_go_two = (ImageView) findViewById(R.id.image_go_two);

        tv_apply_num = (TextView) findViewById(R.id.tv_apply_num);
        tv_name_one = (TextView) findViewById(R.id.tv_name_one);
        tv_name_two = (TextView) findViewById(R.id.tv_name_two);

        ll_content_two = (LinearLayout) findViewById(R.id.ll_content_two);

        image_mix_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Both rows share the type codes: the go buttons send 2 and the jieshou buttons send 1.
        // Which method is called tells the row.
        image_go_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The dialog is dismissed before the callback, so the callback runs with the
                // dialog already closing.
                dismiss();
                iCallBack.onClickOne(2);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        image_go_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                dismiss();
                iCallBack.onClickTwo(2);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        image_jieshou_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                dismiss();
                iCallBack.onClickOne(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        image_jieshou_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                dismiss();
                iCallBack.onClickTwo(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        image_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Unlike the row buttons, this one neither dismisses nor needs a callback.
                if (iCallBack != null) {
                    iCallBack.onClickVip();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 更新信息
     */
    public void updateInfo(String nume, List<SystemWelcome> list) {
        // Row two appears only for lists of two or more entries. A list of three fills the rows
        // from elements 0 and 1 and ignores element 2. A list of one hides row two.
        if (list.size() > 1) {
            ll_content_two.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(SourceFactory.wrapPathToUcloudUri(list.get(1).getAli_avatar()))
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.drawable.ic_default_head_small)
                    .error(R.drawable.ic_default_head_small)
                    .into(image_phone_two);
            tv_name_two.setText(list.get(1).getNickname());
        } else {
            ll_content_two.setVisibility(View.GONE);
        }

        // Element 0 is read unconditionally, so the list must hold at least one entry; on an empty
        // list get(0) throws IndexOutOfBoundsException.
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(list.get(0).getAli_avatar()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(image_phone_one);
        tv_name_one.setText(list.get(0).getNickname());

        // nume is inserted as given into the cost line; for example, "5" gives 上麦需要5熊盾.
        tv_apply_num.setText("上麦需要" + nume + "熊盾");
    }


    /**
     * onClickOne and onClickTwo identify the row, and type is 1 for jieshou and 2 for go.
     */
    public interface ICallBack {
        void onClickOne(int type);

        void onClickTwo(int type);

        void onClickVip();
    }
}
