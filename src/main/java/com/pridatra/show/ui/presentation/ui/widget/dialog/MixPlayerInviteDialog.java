/*
 * Shows a full-screen prompt about a mic-link request, with the other user's avatar, name and a
 * note, an optional follow checkbox and two action buttons. The constructor blocks back and
 * outside taps and stretches the window, then onCreate inflates the layout and init wires the
 * clicks. updateApply must run after the dialog is shown and before any tap, because it sets
 * is_attention and fills the views that init found. The string is_attention is the shared checkbox
 * state: the follow row toggles it between "0" and "1", and the apply button hands it to the
 * listener. The dialog never dismisses itself; the listener set through setiCallBack decides when
 * to close it.
 */
package com.pridatra.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.room.LiveRoomInfo;
import com.pridatra.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 连麦申请对话框
 */

public class MixPlayerInviteDialog extends Dialog {
    private LinearLayout ll_follow;
    private ImageView image_anchor_phone;
    private ImageView imagel_follow;
    private TextView tv_follow;
    private TextView tv_name;
    private TextView tv_open_vip;
    private TextView tv_apply_mix;

    /**
     * Checkbox state, "1" for ticked and "0" for unticked. Once updateApply runs it holds the
     * opposite of the room's attention flag.
     */
    private String is_attention;
    private MixPlayerInviteDialog.setOnCliceListener onSelectListener;
    private MixPlayerOtherInfo mixPlayerOtherInfo;
    private Context mContext;
    private TextView tv_beizhu;
    public int mType;

    public void setiCallBack(MixPlayerInviteDialog.setOnCliceListener iCallBack) {
        this.onSelectListener = iCallBack;
    }

    public MixPlayerInviteDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        this.mContext = context;
        this.setCanceledOnTouchOutside(false);
        // Back and outside taps are disabled, so the buttons wired in init are the only in-dialog
        // controls, and none of them dismisses.
        this.setCancelable(false);
        WindowManager.LayoutParams lp;
        Window window = getWindow();
        // Zero decor padding and MATCH_PARENT width and height make the layout fill the screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mix_player_apply);
        init();
    }

    private void init() {
        ll_follow = (LinearLayout) findViewById(R.id.ll_follow);
        image_anchor_phone = (ImageView) findViewById(R.id.image_anchor_phone);
        imagel_follow = (ImageView) findViewById(R.id.imagel_follow);
        tv_follow = (TextView) findViewById(R.id.tv_follow);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_open_vip = (TextView) findViewById(R.id.tv_open_vip);
        tv_apply_mix = (TextView) findViewById(R.id.tv_apply_mix);
        tv_beizhu = (TextView) findViewById(R.id.tv_beizhu);

        ll_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Toggles the checkbox. "0" becomes "1" with the highlight colour and selected
                // drawable, and "1" becomes "0" with the plain colour and unselected drawable.
                if (is_attention.equals("0")) {
                    tv_follow.setTextColor(mContext.getResources().getColor(R.color.color_FFFFA200));
                    imagel_follow.setBackgroundResource(R.drawable.buy_selector_sel);
                    is_attention = "1";
                } else {
                    tv_follow.setTextColor(mContext.getResources().getColor(R.color.view_ca));
                    imagel_follow.setBackgroundResource(R.drawable.buy_selector_nol);
                    is_attention = "0";
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        tv_open_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // After updateApply this button carries the refusal label, but it still reports
                // through OpenVipSelected.
                onSelectListener.OpenVipSelected();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        tv_apply_mix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A ticked box hides the follow row before the listener is called, so the row
                // cannot be toggled again once the choice has been sent. An unticked box leaves
                // the row visible.
                if (is_attention.equals("1")) {
                    ll_follow.setVisibility(View.GONE);
                }

                onSelectListener.ApplyMixSelected(is_attention);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        image_anchor_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Tapping the avatar only notifies the listener.
                onSelectListener.AnchorPhoneSelected();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void updateApply(LiveRoomInfo live, MixPlayerOtherInfo mixPlayerOtherInfo) {
        is_attention = live.getIs_attention();
        this.mixPlayerOtherInfo = mixPlayerOtherInfo;
        // The checkbox value is the inverse of the room's flag. A getIs_attention() of "0" ticks
        // the box ("1") and shows the row; any other value unticks it ("0") and hides the row. So
        // a room flag of "0" leads ApplyMixSelected to receive "1" unless the user unticks the
        // box.
        if (live.getIs_attention().equals("0")) {
            is_attention = "1";
            ll_follow.setVisibility(View.VISIBLE);
        } else {
            is_attention = "0";
            ll_follow.setVisibility(View.GONE);
        }
        tv_name.setText(live.getNickname());
        // The avatar path goes through SourceFactory.wrapPathToUcloudUri and is cropped to a
        // circle. The small default head shows while loading and on failure.
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(live.getAvatar()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(image_anchor_phone);
        tv_beizhu.setText(mixPlayerOtherInfo.getText_agree());
        // Both buttons are relabelled here with the refuse and agree texts, replacing the layout's
        // texts on every updateApply.
        tv_open_vip.setText("拒绝");
        tv_apply_mix.setText("同意");

    }

    /**
     * Hides the follow row without changing is_attention.
     */
    public void hindFollow(){
        ll_follow.setVisibility(View.GONE);
    }

    /**
     * Listener for the three taps; ApplyMixSelected receives the current is_attention string.
     */
    public interface setOnCliceListener {
        void ApplyMixSelected(String is_attention);

        void OpenVipSelected();

        void AnchorPhoneSelected();
    }
}
