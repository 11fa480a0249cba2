/*
 * Shows a full-screen, non-cancelable prompt about one live room's host: their nickname, a
 * circular avatar and a VIP badge. updateInfo shows the dialog and then fills the views. The first
 * show runs onCreate, which inflates the layout and binds the views and click handlers, so the
 * views exist before they are filled. The two buttons report a numeric choice to the listener
 * registered through setiCallBack and then close, while the close icon only closes.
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
import com.pridatra.show.ui.data.bean.room.LiveRoomInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PlayerUserExitDilag extends Dialog {

    /**
     * Kept for Glide, which loads the avatar with the context passed to the constructor.
     */
    private Context mContext;
    /**
     * Must be set through setiCallBack before either button is tapped, because both handlers call
     * it without a check.
     */
    private setOnCliceListener onSelectListener;
    private ImageView image_close;
    private ImageView image_anchor_phone;
    private ImageView image_vip;
    private TextView tv_name;
    private TextView tv_cancel;
    private TextView tv_sure;

    public interface setOnCliceListener {
        void PlayerUserExitSelected(int flag);
    }

    public void setiCallBack(setOnCliceListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public PlayerUserExitDilag(Context context) {
        super(context, R.style.DialogUpdataStyle);
        mContext = context;
        // With both flags off, neither a touch outside nor the back key closes the dialog; only
        // the buttons and the close icon do.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Zero decor padding together with MATCH_PARENT width and height makes the window cover
        // the whole screen.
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
        setContentView(R.layout.dialog_player_user_exit);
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
                // Sure reports 2 and cancel reports 1; in both cases the listener is notified
                // before the dialog closes.
                onSelectListener.PlayerUserExitSelected(2);
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectListener.PlayerUserExitSelected(1);
                dismiss();
            }
        });
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this way sends nothing to the listener.
                dismiss();
            }
        });
    }

    public void updateInfo(LiveRoomInfo mAnchorSummary) {
        // show() comes first because the first call runs onCreate, which binds tv_name and the
        // image views used below.
        show();
        tv_name.setText(mAnchorSummary.getNickname());
        // The same default head is shown while loading and when the load fails; the loaded image
        // is cropped to a circle.
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(mAnchorSummary.getAvatar()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(image_anchor_phone);
        // Only the exact string "1" shows the badge and any other value hides it; getVip() must
        // not return null, because equals is called on it.
        if (mAnchorSummary.getVip().equals("1")) {
            image_vip.setVisibility(View.VISIBLE);
        } else {
            image_vip.setVisibility(View.GONE);
        }
    }

}
