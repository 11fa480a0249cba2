/*
 * Shows a full-screen, non-cancelable invitation to a PK from another host, filled from a
 * SystemPkMsg. The caller must show the dialog first so that onCreate has bound the views. It then
 * calls updateApply, which stores the message and fills the nickname, circular avatar, ID line and
 * title. Refuse and accept both close the dialog and pass a choice code to the listener set
 * through setiCallBack, along with the stored message's uid, all_pk_push value and nickname.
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
import com.pridatra.show.ui.data.bean.websocket.SystemPkMsg;
import com.pridatra.show.ui.data.repository.SourceFactory;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PublishPkAskDialog extends Dialog {

    private Context mContext;
    private setOnCliceListener onSelectListener;
    private ImageView image_anchor_phone;
    private TextView tv_refuse;
    private TextView tv_name;
    private TextView tv_accept;
    private TextView tv_id;
    /**
     * Holds the message last passed to updateApply; both buttons read it, so it must be set before
     * either is tapped.
     */
    private SystemPkMsg anchorInfo;
    private TextView tv_title;
    public int mType;

    public interface setOnCliceListener {
        void ApplyMixSelected(int flag,String uid,String type,String nickname);
    }

    public void setiCallBack(setOnCliceListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public PublishPkAskDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        mContext = context;
        setCanceledOnTouchOutside(false);
        // Neither touching outside nor the back key closes the dialog, so the user must refuse or
        // accept.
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
        setContentView(R.layout.dialog_pk_publish_apply);
        init();
    }

    private void init() {
        image_anchor_phone = (ImageView) findViewById(R.id.image_anchor_phone);
        tv_refuse = (TextView) findViewById(R.id.tv_refuse);
        // In this layout the nickname view has the id tv_nickName, not tv_name.
        tv_name = (TextView) findViewById(R.id.tv_nickName);
        tv_accept = (TextView) findViewById(R.id.tv_accept);
        tv_id = (TextView) findViewById(R.id.tv_id);
        tv_title = (TextView) findViewById(R.id.tv_title);

        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so it is already closed when
                // the callback starts; refuse reports 1.
                dismiss();
                onSelectListener.ApplyMixSelected(1,anchorInfo.getUid(),anchorInfo.getAll_pk_push(),anchorInfo.getNickname());
            }
        });
        tv_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Accept reports 2 and passes the same three values as refuse.
                onSelectListener.ApplyMixSelected(2,anchorInfo.getUid(),anchorInfo.getAll_pk_push(),anchorInfo.getNickname());
            }
        });
    }

    public void updateApply(SystemPkMsg mAnchorSummary) {
        // updateApply does not call show(), so the views it fills exist only after the dialog has
        // been shown once.
        anchorInfo=mAnchorSummary;
        tv_name.setText(mAnchorSummary.getNickname());
        // The avatar comes from getAli_avatar and is wrapped by SourceFactory, then cropped to a
        // circle; the default head is shown while loading and on failure.
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(mAnchorSummary.getAli_avatar()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(image_anchor_phone);
        tv_id.setText("ID:"+mAnchorSummary.getUid());
        // "1".equals tolerates null: "1" picks the first title, while "0", null or any other value
        // picks the second.
        if("1".equals(mAnchorSummary.getAll_pk_push())){
            tv_title.setText("全民PK邀请");
        }else{
            tv_title.setText("好友PK邀请");
        }
    }

}
