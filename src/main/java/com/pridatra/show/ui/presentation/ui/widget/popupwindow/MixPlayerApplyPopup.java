/*
 * A bottom popup for requesting a co-host mic slot in a live room, moved between states by the
 * caller. updateApply must run first: it stores the extra room info and the follow flag that later
 * clicks read, and it sets the idle labels. apply_mix, apply_success and apply_cancle then switch
 * the views between pending, on-mic and idle. tv_open_vip reports a status that depends on the
 * label it currently shows. Clicks go to the setOnCliceListener passed to the constructor.
 */
package com.pridatra.show.ui.presentation.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.room.LiveRoomInfo;
import com.pridatra.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MixPlayerApplyPopup extends PopupWindow {

    private Context mContext;
    private TextView tv_open_vip;
    private TextView tv_apply_mix;
    private TextView tv_beizhu;
    private TextView tv_wait;
    private ImageView image_anchor_phone;
    private LinearLayout ll_follow;
    private ImageView imagel_follow;
    private TextView tv_follow;
    private TextView tv_name;
    /**
     * Holds "0" or "1" and is compared with equals, so it must be set by updateApply before any
     * follow or apply click, or those clicks throw NullPointerException.
     */
    private String is_attention;
    private MixPlayerOtherInfo mixPlayerOtherInfo;


    public MixPlayerApplyPopup(Context context, setOnCliceListener onSelectListener) {
        super();
        View rootView = View.inflate(context,R.layout.popup_mix_player_apply,null);
        super.setContentView(rootView);
        mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty background drawable is set, which together with setOutsideTouchable lets an
        // outside touch dismiss the popup.
        BitmapDrawable drawable = new BitmapDrawable();
        setBackgroundDrawable(drawable);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        setAnimationStyle(android.R.style.Animation_InputMethod);
        ll_follow = (LinearLayout) getContentView().findViewById(R.id.ll_follow);
        image_anchor_phone = (ImageView) getContentView().findViewById(R.id.image_anchor_phone);
        imagel_follow = (ImageView) getContentView().findViewById(R.id.imagel_follow);
        tv_follow = (TextView) getContentView().findViewById(R.id.tv_follow);
        tv_name = (TextView) getContentView().findViewById(R.id.tv_name);
        tv_open_vip = (TextView) getContentView().findViewById(R.id.tv_open_vip);
        tv_apply_mix = (TextView) getContentView().findViewById(R.id.tv_apply_mix);
        tv_beizhu = (TextView) getContentView().findViewById(R.id.tv_beizhu);
        tv_wait = (TextView) getContentView().findViewById(R.id.tv_wait);
        ll_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Toggles between the selected look with flag "1" and the unselected look with
                // flag "0"; any value other than "0" counts as selected.
                if (is_attention.equals("0")){
                    tv_follow.setTextColor(mContext.getResources().getColor(R.color.color_FFFFA200));
                    imagel_follow.setBackgroundResource(R.drawable.buy_selector_sel);
                    is_attention = "1";
                }else {
                    tv_follow.setTextColor(mContext.getResources().getColor(R.color.view_ca));
                    imagel_follow.setBackgroundResource(R.drawable.buy_selector_nol);
                    is_attention ="0";
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tv_open_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MixPlayerApplyPopup.this.dismiss();
                // The current label picks the action: "取消申请" (pending) sends status "2", "退麦" (on
                // mic) sends "3", and any other label, such as the idle "开通VIP", opens VIP. The
                // popup is dismissed before the listener runs.
                if (tv_open_vip.getText().equals("取消申请")){
                    onSelectListener.ApplyMixSelected("2");
                }else if (tv_open_vip.getText().equals("退麦")){
                    onSelectListener.ApplyMixSelected("3");
                }else {
                    onSelectListener.OpenVipSelected();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tv_apply_mix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A checked follow box hides its row at once, and the flag is passed to the
                // listener as it is; the popup stays open.
                if (is_attention.equals("1")){
                    ll_follow.setVisibility(View.GONE);
                }
                onSelectListener.AskMixSelected(is_attention);
                //申请上麦
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        image_anchor_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onSelectListener.AnchorPhoneSelected();
                //联系主播
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void show(){
        if (!super.isShowing()) {
            super.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
        }
    }
    public void updateApply(LiveRoomInfo liveRoomInfo,MixPlayerOtherInfo mPlayerInfo){
        this.mixPlayerOtherInfo = mPlayerInfo;
        is_attention = liveRoomInfo.getIs_attention();
        // A user who is not yet following gets the box pre-checked, with the flag flipped to "1"
        // so an immediate apply reports "1". An existing follower never sees the row.
        if (is_attention.equals("0")){
            tv_follow.setTextColor(mContext.getResources().getColor(R.color.color_FFFFA200));
            imagel_follow.setBackgroundResource(R.drawable.buy_selector_sel);
            is_attention = "1";
        }else {
            ll_follow.setVisibility(View.GONE);
        }
        tv_name.setText(liveRoomInfo.getNickname());
        // The avatar path is wrapped by SourceFactory and cropped to a circle, with the default
        // head image as placeholder and on error.
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri((liveRoomInfo.getAvatar())))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(image_anchor_phone);
        tv_beizhu.setText(mixPlayerOtherInfo.getText_up());
        tv_open_vip.setText("开通VIP");
        tv_apply_mix.setText("申请上麦");
    }
    /**
     * Moves to pending: relabels the left button so its next click sends status "2", and swaps the
     * apply button and follow row for the waiting text.
     */
    public void apply_mix(){
        dismiss();
        tv_open_vip.setText("取消申请");
        tv_apply_mix.setVisibility(View.GONE);
        tv_beizhu.setText(mixPlayerOtherInfo.getText_cancel());
        tv_wait.setVisibility(View.VISIBLE);
        ll_follow.setVisibility(View.GONE);
    }

    /**
     * Moves to on-mic: relabels the left button so its next click sends status "3".
     */
    public void apply_success(){
        dismiss();
        tv_beizhu.setText(mixPlayerOtherInfo.getText_down());
        tv_apply_mix.setVisibility(View.GONE);
        tv_open_vip.setText("退麦");
        tv_wait.setVisibility(View.GONE);
        // 上麦啦
    }
    public void apply_cancle(){
        // 取消申请成功
         tv_open_vip.setText("开通VIP");
         tv_wait.setVisibility(View.GONE);
        // The follow row comes back only when the flag is "0", as after the user unchecked the
        // box.
        if (is_attention.equals("0")){
            ll_follow.setVisibility(View.VISIBLE);
        }
        tv_beizhu.setText(mixPlayerOtherInfo.getText_up());
        tv_apply_mix.setVisibility(View.VISIBLE);
    }

    public void hindFollow(){
        ll_follow.setVisibility(View.GONE);
    }
    public void showFollow(){
        // Re-shows the follow row pre-checked, but only in the idle state where the apply button
        // is visible.
        if (tv_apply_mix.getVisibility()==View.VISIBLE) {
            tv_follow.setTextColor(mContext.getResources().getColor(R.color.color_FFFFA200));
            imagel_follow.setBackgroundResource(R.drawable.buy_selector_sel);
            is_attention = "1";
            ll_follow.setVisibility(View.VISIBLE);
        }
    }

    public interface setOnCliceListener{
        void ApplyMixSelected(String status);
        void AskMixSelected(String isAttention);
        void OpenVipSelected();
        void AnchorPhoneSelected();
    }
}
