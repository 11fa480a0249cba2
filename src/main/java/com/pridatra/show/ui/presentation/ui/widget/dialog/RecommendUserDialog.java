/*
 * Shows a full-screen, non-cancelable card recommending one host, with nickname, circular avatar
 * and VIP badge, filled by updateInfo from an AnchorSummary. updateInfo shows the dialog first,
 * which runs onCreate and binds the views on the first call, and then stores the summary for the
 * click handlers. Confirm passes id, nickname, raw avatar path and message to the listener and
 * closes. Tapping the avatar passes the id and closes, cancel only notifies the listener, and the
 * close icon only closes.
 */
package com.pridatra.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class RecommendUserDialog extends Dialog {

    private Context mContext;
    private setOnCliceListener onSelectListener;
    private ImageView image_close;
    private ImageView image_anchor_phone;
    private ImageView image_vip;
    private TextView tv_name;
    private TextView tv_cancel;
    private TextView tv_sure;
    /**
     * Set by updateInfo and read by the confirm and avatar handlers, so updateInfo must run before
     * either can be tapped.
     */
    private AnchorSummary mAnchorSummary;

    public interface setOnCliceListener {
        void sureSelected(String uid,String nickname,String headurl,String message);
        void cancelSelected();
        void avatarSelected(String uid);
    }

    public void setiCallBack(setOnCliceListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public RecommendUserDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        mContext = context;
        setCanceledOnTouchOutside(false);
        // The back key and outside touches do nothing; only the buttons, the avatar and the close
        // icon react.
        setCancelable(false);
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wmLayoutParams = window.getAttributes();
        wmLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wmLayoutParams);
    }

    /**
     * 初始化dialog，使用onCreate和dialog继承的api得到的参数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recommend_user);
        init();
    }

    private void init() {
        image_anchor_phone = (ImageView) findViewById(R.id.image_anchor_phone);
        image_close = (ImageView) findViewById(R.id.image_close);
        image_vip = (ImageView) findViewById(R.id.image_vip);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_sure = (TextView) findViewById(R.id.tv_sure);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar is passed exactly as getAvatar returns it, not with the SourceFactory
                // wrapping used for display.
                onSelectListener.sureSelected(mAnchorSummary.getId(),mAnchorSummary.getNickname(),mAnchorSummary.getAvatar(),mAnchorSummary.getMessage());
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the dialog open; whether to close it is up to the listener.
                onSelectListener.cancelSelected();
            }
        });
        image_anchor_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id is reported, and the dialog then closes.
                onSelectListener.avatarSelected(mAnchorSummary.getId());
                dismiss();
            }
        });
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing from the icon sends nothing to the listener.
                dismiss();
            }
        });
    }

    public void updateInfo(AnchorSummary mAnchorSummary1) {
        // show() must come first because the first call runs onCreate, which creates tv_name and
        // the image views used next.
        show();
        mAnchorSummary=mAnchorSummary1;
        tv_name.setText(mAnchorSummary1.getNickname());
        // The default head is shown while loading and on failure; the loaded image is cropped to a
        // circle.
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(mAnchorSummary1.getAvatar()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(image_anchor_phone);
        // Only "1" shows the badge and any other value hides it; equals is called on getIs_vip()
        // directly, so it must not return null.
        if (mAnchorSummary1.getIs_vip().equals("1")) {
            image_vip.setVisibility(View.VISIBLE);
        } else {
            image_vip.setVisibility(View.GONE);
        }
    }

}
