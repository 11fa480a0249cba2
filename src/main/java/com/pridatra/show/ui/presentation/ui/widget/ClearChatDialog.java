/*
 * A two-button confirmation dialog whose message, button labels, colours and visibility are chosen
 * by an integer type given at construction. onCreate sets the content view and calls init, which
 * finds the views, wires both buttons to onClick and passes the stored message to updateContent,
 * which then styles the views for that type. The sure button runs the registered ICallBack, if
 * any, and dismisses; the cancel button only dismisses.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;

/**
 * 清空聊天弹窗
 */
@NBSInstrumented
public class ClearChatDialog extends Dialog implements View.OnClickListener {

    private TextView tvSure;
    private TextView tvHint;
    private TextView tvCancel;
    /**
     * Public so callers can reach the message view directly; it is null until onCreate has run.
     */
    public TextView tvContent;
    private Context mContext;
    private String mContent;
    private ICallBack iCallBack;
    /**
     * Divider shown and hidden together with the cancel button by showCancel and hindCancel.
     */
    private View view_xian;
    /**
     * Selects the styling branch in updateContent; fixed at construction, and 0 with the
     * one-argument constructor, which falls into the default branch.
     */
    private int mType;

    public ClearChatDialog(Context context, String content, int type) {
        super(context, R.style.DialogUpdataStyle);
        mContext = context;
        mContent = content;
        mType = type;
    }

    /**
     * Leaves mContent null and mType 0, so on creation the message is set from null and the
     * default branch shows the cancel button and divider.
     */
    public ClearChatDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        mContext = context;
    }

    /**
     * Can be set before or after show, since onClick reads the field at tap time; with none set
     * the sure button only dismisses.
     */
    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clearchat);

        init();
    }

    /**
     * Needs the content view that onCreate sets first, because every lookup and the final
     * updateContent call use views from dialog_clearchat.
     */
    public void init() {
        tvHint = findViewById(R.id.tv_hint);
        tvSure = findViewById(R.id.tv_sure);
        tvCancel = findViewById(R.id.tv_cancel);
        tvContent = findViewById(R.id.tv_content);
        view_xian = findViewById(R.id.view_xian);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        updateContent(mContent);
    }

    /**
     * Must only be called after onCreate, as it writes to views found in init. It sets the text
     * and then applies the styling for mType without resetting earlier changes, so a repeat call
     * keeps any text, colour, gravity or visibility set before and only replaces the message.
     */
    @SuppressLint("ResourceAsColor")
    public void updateContent(String content) {
        tvContent.setText(content);
        // Type 1 hides the cancel button and divider, leaving only the sure button.
        if (mType == 1) {
            hindCancel();
        } else if (mType == 9) {
            showCancel();
            tvSure.setText("立即加入");
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_5a87ff));
            tvCancel.setText("再考虑一下");
        } else if (mType == 10) {
            tvSure.setText("立即加入");
            tvContent.setGravity(Gravity.LEFT);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_5a87ff));
            tvCancel.setText("再考虑一下");
        } else if (mType == 5) {
            tvHint.setVisibility(View.GONE);
            tvSure.setText("呼叫");
        } else if (mType == 6) {
            tvSure.setText("退出");
            tvContent.setGravity(Gravity.CENTER);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
            tvCancel.setText("我再想想");
            tvCancel.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
        } else if (mType == 7) { //显示登陆dialog
            showCancel();
            tvSure.setText("立即登录");
            tvContent.setGravity(Gravity.CENTER);
            tvSure.setTextColor(getContext().getResources().getColor(
                    R.color.text_balloon_tip));
        } else if (mType == 8) { //熊盾余额不足
            // Type 8 is the only branch that restyles the hint itself: bold, 21 sp and an explicit
            // ARGB colour, with a bold sure button as well.
            tvHint.getPaint().setFakeBoldText(true);
            tvSure.getPaint().setFakeBoldText(true);
            tvHint.setText("熊盾余额不足");
            tvHint.setTextSize(21);
            tvHint.setTextColor(Color.parseColor("#FFFF5555"));
            tvSure.setText("马上充值");
            tvContent.setGravity(Gravity.CENTER);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.rgb_FF8800));
            tvCancel.setText("取消");
        } else if (mType == 11) {
            tvSure.setText("查看详情");
            tvContent.setGravity(Gravity.CENTER);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
            tvCancel.setText("取消");
            tvCancel.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
        } else if (mType == 12) {
            showCancel();
            tvSure.setText("结束");
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
            tvCancel.setText("取消");
            tvCancel.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
        } else if (mType == 13) {
            showCancel();
            tvSure.setText("立即匹配");
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
            tvCancel.setText("取消");
            tvCancel.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
        } else if (mType == 14) {
            tvSure.setText("确认购买");
            tvContent.setGravity(Gravity.CENTER);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
            tvCancel.setText("取消");
            tvCancel.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
        } else if (mType == 15) {
            tvSure.setText("立即充值");
            tvContent.setGravity(Gravity.CENTER);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
            tvCancel.setText("取消");
            tvCancel.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
        } else if (mType == 16) {
            tvSure.setText("立即发送");
            tvContent.setGravity(Gravity.CENTER);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
            tvCancel.setText("取消");
            tvCancel.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
        } else if (mType == 17) {
            tvSure.setText("解除绑定");
            tvContent.setGravity(Gravity.CENTER);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
            tvCancel.setText("取消");
        } else if (mType == 18) {
            tvSure.setText("立即绑定");
            tvContent.setGravity(Gravity.CENTER);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
            tvCancel.setText("取消");
        } else if (mType == 19) {
            tvSure.setText("更换手机号");
            tvContent.setGravity(Gravity.CENTER);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
            tvCancel.setVisibility(View.GONE);
        } else if (mType == 20) {
            tvSure.setText("确定关闭");
            tvContent.setGravity(Gravity.CENTER);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText("取消");
        } else if (mType == 21) {
            tvSure.setText("加入粉丝团");
            tvContent.setGravity(Gravity.CENTER);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText("取消");
        } else {
            showCancel();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        // Cancel only dismisses; the callback never runs for it.
        if (i == R.id.tv_cancel) {
            dismiss();

        } else if (i == R.id.tv_sure) {

            // The callback runs before dismiss, so the dialog is still showing while it executes.
            if (iCallBack != null) {
                iCallBack.onClick();
            }
            dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface ICallBack {
        void onClick();
    }

    /**
     * Hides the cancel button and its divider; showCancel undoes both.
     */
    public void hindCancel() {
        tvCancel.setVisibility(View.GONE);
        view_xian.setVisibility(View.GONE);
    }

    public void showCancel() {
        tvCancel.setVisibility(View.VISIBLE);
        view_xian.setVisibility(View.VISIBLE);
    }
}
