/*
 * Shows a bottom-anchored popup with four tappable areas, each reporting a fixed integer code to
 * the listener given to the constructor: tv_jilu sends 1, ll_pk_guize 2, ll_pk_friend 3 and
 * ll_pk_all 4. A tap does not dismiss the popup, so the listener decides what happens next, and
 * callers open it with show().
 */
package com.pridatra.show.ui.presentation.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.util.PixelUtil;

/**
    * 主播PK
 */
public class PublishPkPopup extends PopupWindow {
    private Context mContext;
    private LinearLayout ll_pk_guize;
    private LinearLayout ll_pk_friend;
    private LinearLayout ll_pk_all;
    private TextView tv_jilu;

    /**
     * The click handlers capture the listener and dereference it on each tap, so it must not be
     * null.
     */
    public PublishPkPopup(Context context, final setOnCliceListener onSelectListener) {
        super.setContentView(View.inflate(context, R.layout.popup_publish_pk, null));
        this.mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is fixed at 268 dp and converted to pixels for the screen density by
        // PixelUtil.
        setHeight(PixelUtil.dp2px(mContext, 268));
        // An empty background drawable, together with the focusable and outside-touchable settings
        // below, lets a touch outside the window or the back key dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(android.R.style.Animation_InputMethod);
        tv_jilu= (TextView) getContentView().findViewById(R.id.tv_jilu);
        ll_pk_guize= (LinearLayout) getContentView().findViewById(R.id.ll_pk_guize);
        ll_pk_friend= (LinearLayout) getContentView().findViewById(R.id.ll_pk_friend);
        ll_pk_all= (LinearLayout) getContentView().findViewById(R.id.ll_pk_all);

        tv_jilu.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onSelectListener.isOpenCloseSelected(1);
            }
        });
        ll_pk_guize.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onSelectListener.isOpenCloseSelected(2);
            }
        });
        ll_pk_friend.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onSelectListener.isOpenCloseSelected(3);
            }
        });
        ll_pk_all.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onSelectListener.isOpenCloseSelected(4);
            }
        });
    }

    /**
     * If the popup is already visible this does nothing, so repeated calls leave a single window.
     */
    public void show() {
        if (!isShowing()) {
            showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * The callback receives the 1 to 4 code of the tapped area as a plain int, with no named
     * constants.
     */
    public interface setOnCliceListener {
        void isOpenCloseSelected(int current);
    }
}
