/*
 * Bottom-anchored popup that inflates its own layout, sends taps on four of its views to one click
 * handler, and reports a tap on the content row to the caller through OnSelectListener. Every
 * handled tap dismisses the popup, and only the content row also fires onItemClick first. show()
 * places the window at the bottom centre, lifted by the virtual bar height.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.util.DvAppUtil;

@NBSInstrumented
public class MatchingReportPopup extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private TextView btn_cancel, tv_tips;
    private LinearLayout ll_content;
    private View mMenuView;

    private OnSelectListener onSelectListener;

    /**
     * onSelectListener is stored without a null check and is called directly when the content row
     * is tapped, so it must be non-null.
     */
    public MatchingReportPopup(Context context, OnSelectListener onSelectListener) {
        setContentView(View.inflate(context, R.layout.popup_matching_report, null));
        mContext = context;
        this.onSelectListener = onSelectListener;
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, with the background drawable set below, lets a tap
        // outside the window dismiss the popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.black_transparent_70)));
        this.setAnimationStyle(android.R.style.Animation_InputMethod);

        mMenuView = getContentView().findViewById(R.id.popup_otheruser_more);
        btn_cancel = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_cancel);
        tv_tips = (TextView) getContentView().findViewById(R.id.tv_tips);
        ll_content = (LinearLayout) getContentView().findViewById(R.id.ll_content);

        ll_content.setOnClickListener(this);
        tv_tips.setOnClickListener(this);
        mMenuView.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Only ll_content has a case; taps on tv_tips, mMenuView and btn_cancel reach default and
        // just dismiss.
        switch (view.getId()) {
            case R.id.ll_content:
                onSelectListener.onItemClick();
                break;

            default:

                break;
        }
        // Runs after the listener call for every wired view, so the caller's callback fires while
        // the popup is still showing.
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

    public void show() {
        // The y offset is the value DvAppUtil.getVirtualBarHeigh returns, so with bottom gravity
        // the popup sits that many pixels above the screen bottom.
        showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DvAppUtil.getVirtualBarHeigh(mContext));
    }

    public interface OnSelectListener {
        void onItemClick();
    }
}
