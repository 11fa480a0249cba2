/*
 * Shows a full-screen card with a user's avatar, name and ID plus a follow button. The constructor
 * blocks back and outside taps and stretches the window, then onCreate inflates the layout and
 * init wires the follow text and the close image. updateApply fills the card after the dialog is
 * shown. Following dismisses the dialog and then calls follewSelected on the listener from
 * setiCallBack; closing only dismisses.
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
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.repository.SourceFactory;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PlayerFollewDialog extends Dialog {
    private ImageView image_anchor_phone;
    private ImageView image_cancle;
    private TextView tv_name;
    private TextView tv_id;
    private TextView tv_follow;
    private PlayerFollewDialog.setOnCliceListener onSelectListener;
    public void setiCallBack(PlayerFollewDialog.setOnCliceListener iCallBack) {
        this.onSelectListener = iCallBack;
    }

    private Context mContext;
    public int mType;

    public PlayerFollewDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        this.mContext = context;
        this.setCanceledOnTouchOutside(false);
        // Back and outside taps are disabled, so the follow text and the close image are the only
        // in-dialog ways to dismiss.
        this.setCancelable(false);
        WindowManager.LayoutParams lp;
        Window window = getWindow();
        // Zero decor padding and MATCH_PARENT on both axes let the layout fill the screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_player_follew);
        init();
    }

    private void init() {
        image_anchor_phone = (ImageView) findViewById(R.id.image_anchor_phone);
        image_cancle = (ImageView) findViewById(R.id.image_cancle);
        // The tv_name field is bound to the tv_nickName view id.
        tv_name = (TextView) findViewById(R.id.tv_nickName);
        tv_follow = (TextView) findViewById(R.id.tv_follow);
        tv_id = (TextView) findViewById(R.id.tv_id);

        tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Dismissal comes first, so the listener runs with the card already closing. The
                // listener is called directly, so it must be set before this tap.
                dismiss();
                onSelectListener.follewSelected();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        image_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Uses the views found in init, so call it only after the dialog is shown. playerphone is the
     * avatar path; it is wrapped by SourceFactory.wrapPathToUcloudUri and cropped to a circle.
     */
    public void updateApply(String playerid, String playername, String playerphone) {
        tv_name.setText(playername);
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(playerphone))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(image_anchor_phone);
        // The ID gets a prefix and is otherwise used as given; for example, "1024" becomes
        // ID:1024.
        tv_id.setText("ID:"+playerid);

    }

    public interface setOnCliceListener {
        void follewSelected();
    }
}
