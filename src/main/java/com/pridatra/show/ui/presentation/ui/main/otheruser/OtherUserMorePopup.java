/*
 * A full-width menu popup shown at the bottom of the screen, with report, defriend and cancel
 * buttons. Every click on a button or on the menu container goes through onClick. The report and
 * defriend buttons call the matching OnSelectListener method, and then the popup always dismisses
 * itself. Each click is bracketed by enter and exit calls to the NBS trace engine.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.util.DvAppUtil;

@NBSInstrumented
public class OtherUserMorePopup extends PopupWindow implements View.OnClickListener{
    private Context mContext;
    private View mMenuView;
    private OnSelectListener onSelectListener;
    private TextView btn_cancel;
    private TextView btn_report;
    private TextView btn_defriend;

    public OtherUserMorePopup(Context context, OnSelectListener onSelectListener) {
        // The content view is set first because every findViewById below goes through
        // getContentView.
        super.setContentView(View.inflate(context, R.layout.popup_otheruser_more, null));
        this.mContext = context;
        this.onSelectListener = onSelectListener;
        //设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the popup dismiss it, and lets the
        // popup take the back key.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        //设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_transparent_70)));
        this.setAnimationStyle(android.R.style.Animation_InputMethod);
        mMenuView = getContentView().findViewById(R.id.popup_otheruser_more);
        btn_cancel = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_cancel);
        btn_report = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_report);
        btn_defriend = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_defriend);
        //取消按钮
        btn_cancel.setOnClickListener(this);
        //举报按钮
        btn_report.setOnClickListener(this);
        btn_defriend.setOnClickListener(this);
        // A tap on the menu container is handled the same way as the cancel button: it only
        // dismisses the popup.
        mMenuView.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId())
        {
            // Cancel and the container match no case, so they reach only the dismiss below.
            case R.id.popup_image_upload_btn_camera:
                break;
            case R.id.popup_image_upload_btn_report:
                // With a null listener the report and defriend buttons just close the popup.
                if(onSelectListener!=null){
                    onSelectListener.onReportSelected();
                }
                break;
            case R.id.popup_image_upload_btn_defriend:
                if(onSelectListener!=null){
                    onSelectListener.onDefriendSelected();
                }
                break;
        }
        //移除掉本popup
        this.dismiss();
        // This pairs with the enter call at the start of onClick, so it has to stay last.
        NBSEventTraceEngine.onClickEventExit();
    }
    public void show(){
        // With bottom gravity the y offset lifts the popup by the value getVirtualBarHeigh
        // returns, keeping it above the on-screen navigation bar.
        this.showAtLocation(this.getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                DvAppUtil.getVirtualBarHeigh(mContext));
    }
    //回调接口
    public interface OnSelectListener{
        /**
         * Both methods are called from onClick before the popup dismisses itself.
         */
        void onReportSelected();
        void onDefriendSelected();
    }
}
