/*
 * Shows a bitmap in a dialog whose window is a system overlay, so it can appear over other apps as
 * well as this one's screens. Tapping the image routes on the message's contentType to a web page,
 * a user profile or a video screen, and each is started as a new task because the context need not
 * be an activity. The cancel icon only dismisses. Back presses are swallowed and outside touches
 * do not cancel, so the dialog closes only through these views or from code.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BulletMsg;
import com.pridatra.show.ui.presentation.ui.main.otheruser.OtherUserActivity;
import com.pridatra.show.ui.presentation.ui.main.vod.VodActivity;
import com.pridatra.show.ui.presentation.ui.main.webview.SimpleWebViewActivity;

public class MsgNotificaionDiaLog extends Dialog {

    private BulletMsg bulletMsg;
    private Bitmap bitmap;
    private SimpleDraweeView sdv;
    private ImageView ivCancel;

    public MsgNotificaionDiaLog(Context context, BulletMsg bulletMsg, Bitmap bitmap) {
        super(context, R.style.DialogUpdataStyle);
        // Android 8.0 (API 26) and later require TYPE_APPLICATION_OVERLAY for app overlay windows,
        // and older releases use TYPE_SYSTEM_ALERT; either way the app needs the overlay
        // permission or showing fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            this.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        this.bulletMsg = bulletMsg;
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_msg_notification);
        setCanceledOnTouchOutside(false);
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        sdv = (SimpleDraweeView) findViewById(R.id.dialog_sdv);
        // FIT_CENTER scales the bitmap to fit inside the view while keeping its aspect ratio.
        sdv.setImageBitmap(bitmap);
        sdv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // A null message, an unknown contentType, or type "0" with an empty link does
                // nothing and leaves the dialog open.
                if (bulletMsg != null) {
                    //contentType	内容类型	string	（0:链接/1:个人详情/2:视频）
                    if ("0".equals(bulletMsg.getContentType())) {
                        if (!TextUtils.isEmpty(bulletMsg.getLink())) {
                            // Dismissed before the launch so the overlay does not stay above the
                            // opened screen.
                            dismiss();
                            Intent intent = SimpleWebViewActivity.createIntent(getContext(), bulletMsg.getLink());
                            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
                            // context that is not an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        }
                    } else if ("1".equals(bulletMsg.getContentType())) {
                        dismiss();
                        Intent intent = OtherUserActivity.createIntent(getContext(), bulletMsg.getUid(), 0);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);

                    } else if ("2".equals(bulletMsg.getContentType())) {
                        dismiss();
                        Intent intent = VodActivity.createIntent(getContext(), bulletMsg.getVid(), "");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 marks the first down event of a back press; consuming it stops the
        // dialog from cancelling, and held-key repeats go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
