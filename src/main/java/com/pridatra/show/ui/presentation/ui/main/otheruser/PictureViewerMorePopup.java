/*
 * A bottom popup with more actions for the picture viewer. It inflates popup_otheruser_more over a
 * 70% black backdrop. The report button is hidden and the defriend button is relabelled as a save
 * action. A tap on the save button calls OnSelectListener.onSaveSelected. Every handled click,
 * whether on cancel, report, save or the backdrop view, then dismisses the popup. show() places it
 * at the bottom centre of the screen, lifted by the height that DvAppUtil.getVirtualBarHeigh
 * reports.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.util.DvAppUtil;

/**
 * 图片查看的更多操作弹框
 *
 */
@NBSInstrumented
public class PictureViewerMorePopup extends PopupWindow implements OnClickListener {

    /**
     * 取消按钮
     */
    private TextView btn_cancel;
    /**
     * Hidden in the constructor, but it still has a click listener.
     */
    private TextView btn_report;
    /**
     * Public so callers can change the save button. The constructor gives it the text for saving.
     */
    public TextView btn_defriend;
    private OnSelectListener onSelectListener;
    private View mMenuView;

    private Context mContext;

    public PictureViewerMorePopup(Context context, OnSelectListener itemsOnClick) {
        super();
        // Inflated with no parent. The buttons below are looked up inside this content view, so it
        // must be set first.
        super.setContentView(View.inflate(context, R.layout.popup_otheruser_more, null));
        mContext = context;
        onSelectListener = itemsOnClick;
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Together with focusable, a tap outside the popup closes it.
        setOutsideTouchable(true);
        // The semi-transparent colour also acts as the popup's background drawable.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_transparent_70)));
        setAnimationStyle(android.R.style.Animation_InputMethod);
        mMenuView = getContentView().findViewById(R.id.popup_otheruser_more);
        btn_cancel = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_cancel);
        btn_report = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_report);
        btn_defriend= (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_defriend);

        btn_report.setVisibility(View.GONE);
        btn_defriend.setText("保存");

        btn_cancel.setOnClickListener(this);
        btn_report.setOnClickListener(this);
        btn_defriend.setOnClickListener(this);
        // The backdrop container shares this handler, so a tap on it only dismisses the popup.
        mMenuView.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Only the defriend button, labelled save, reaches the listener. The camera case and any
        // other id fall through to dismiss with no callback.
        switch (view.getId()) {
            case R.id.popup_image_upload_btn_camera:
                break;
            case R.id.popup_image_upload_btn_defriend:
                // The listener may be null. The popup is dismissed either way.
                if (null != onSelectListener) {
                    onSelectListener.onSaveSelected();
                }
                break;

        }
        dismiss();

        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * show the popupWindow
     */
    public void show() {
        // The popup is anchored to its own content view, and the y offset lifts it above the
        // bottom screen edge by the reported bar height.
        super.showAtLocation(getContentView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                DvAppUtil.getVirtualBarHeigh(mContext));
    }

    /**
     * Callback that runs when the save action is chosen, before the popup dismisses itself.
     */
    public interface OnSelectListener {
        void onSaveSelected();
    }
}
