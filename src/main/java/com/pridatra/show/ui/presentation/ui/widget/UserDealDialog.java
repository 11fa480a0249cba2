/*
 * A dialog anchored to the bottom of the screen, offering cancel, a report-or-delete button and an
 * optional share button; the choice is reported through OnSelectListener. A type of "1" labels the
 * second button 举报, and any other value labels it 删除. isShare decides whether the share button is
 * visible. Views are looked up in onCreate, so setShare and updateType need the dialog to have
 * been created first.
 */
package com.pridatra.show.ui.presentation.ui.widget;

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
public class UserDealDialog extends Dialog implements View.OnClickListener {
    private TextView btn_cancel;
    private TextView btn_report;
    private TextView btn_share;
    private OnSelectListener onSelectListener;
    private String type;
    private boolean isShare;

    /**
     * This constructor leaves type null, so the second button reads 删除, and leaves isShare false,
     * so the share button is hidden.
     */
    public UserDealDialog(Context context) {
        super(context, R.style.DialogBottomStyle);
    }

    public UserDealDialog(Context context, String type){
        super(context, R.style.DialogBottomStyle);
        this.type = type;
        isShare = false;
    }

    public UserDealDialog(Context context, String type, boolean isShare){
        super(context, R.style.DialogBottomStyle);
        this.type = type;
        this.isShare = isShare;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shareordelete_user);
        // Full width, wrap-content height and bottom gravity make the window a sheet that spans
        // the screen width at its bottom edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        findView();
    }

    public void findView() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        btn_cancel = (TextView) findViewById(R.id.dialog_btn_cancel);
        btn_report = (TextView) findViewById(R.id.dialog_btn_report);
        btn_share = (TextView) findViewById(R.id.dialog_btn_share);

        btn_cancel.setOnClickListener(this);
        btn_report.setOnClickListener(this);
        btn_share.setOnClickListener(this);

        if (isShare)
            btn_share.setVisibility(View.VISIBLE);
        else
            btn_share.setVisibility(View.GONE);

        // Comparing with "1".equals(type) means a null type falls through to 删除 instead of
        // failing.
        if("1".equals(type))
            btn_report.setText("举报");
        else
            btn_report.setText("删除");
    }

    public void setShare(boolean isShare) {
        this.isShare = isShare;
        // Visibility is set directly on btn_share, so this call requires findView to have run
        // already.
        if (isShare)
            btn_share.setVisibility(View.VISIBLE);
        else
            btn_share.setVisibility(View.GONE);
    }

    /**
     * Only the label changes; the type field keeps its constructor value. type.equals throws if
     * the argument is null.
     */
    public void updateType(String type) {
        if(type.equals("1"))
            btn_report.setText("举报");
        else
            btn_report.setText("删除");
    }

    public void setListener (OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }


    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole switch, so every branch, including default,
        // reaches the exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.dialog_btn_cancel:
                dismiss();
                break;
            case R.id.dialog_btn_report:
                // Report and share dismiss the dialog only when a listener is set. Without a
                // listener, the tap does nothing and the dialog stays open.
                if(onSelectListener!=null){
                    onSelectListener.onReportSelected();
                    dismiss();
                }
                break;
            case R.id.dialog_btn_share:
                if(onSelectListener!=null){
                    onSelectListener.onShareSelected();
                    dismiss();
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * Callers implement both methods; the dialog dismisses itself right after calling either one.
     */
    public interface OnSelectListener{
        void onReportSelected();
        void onShareSelected();
    }
}
