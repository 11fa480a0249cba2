/*
 * Builds a player top bar from an inflated layout: a background image, a title, a spacer view and
 * six image buttons. Construction creates the six click-listener fields. onFinishInflate then
 * binds the child fields through ButterKnife and attaches those listeners. The host registers one
 * Callback, and each click is passed to it inside NBSEventTraceEngine enter and exit calls. Public
 * setters change the title text, the buy button's image or visibility, and the barrage button's
 * image.
 */
package com.pridatra.show.ui.presentation.ui.ucloud.playerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;

public class UTopView extends RelativeLayout {


    @Bind(R.id.rl_topview_bj)
    ImageView mTopviewBj;
    @Bind(R.id.topview_left_button)
    ImageButton mLeftImgBtn;
    @Bind(R.id.topview_barrage_button)
    ImageButton mBarrageBtn;
    @Bind(R.id.topview_shared_button)
    ImageButton mSharedImgBtn;
    @Bind(R.id.topview_largess_button)
    ImageButton mLargessImgBtn;
    @Bind(R.id.topview_btn_buy)
    ImageButton mChargingImgBtn;
    @Bind(R.id.topview_tv_button)
    ImageButton mTvImgBtn;
    @Bind(R.id.topview_view)
    View topview_view;
    @Bind(R.id.tv_topview_title)
    TextView tv_topview_title;

    /**
     * Holds the single receiver for button clicks. Registering a new callback replaces the old
     * one, and while it is null, clicks are traced but not forwarded.
     */
    private Callback mCallabck;

    /**
     * The listeners in this class ignore the boolean results of these methods.
     */
    public interface Callback {
        /**
         * 左侧图标点击
         */
        boolean onLeftButtonClick(View v);

        /**
         * 分享图标点击
         */
        boolean onSharedButtonClick(View v);

        /**
         * 弹幕点击
         */
        void onBarrageButtonClick(View v);

        /**
         * 礼物点击
         */
        boolean onLargessButtonClick(View v);

        /**
         * 充值点击
         */
        boolean onChargingButtonClick(View v);

        /**
         * TV图标点击
         */
        void onTvButtonClick(View v);
    }

    /**
     * Each constructor passes null attributes or a 0 default style to the next one. No views are
     * looked up here because the layout's children do not exist until inflation finishes.
     */
    public UTopView(Context context) {
        this(context, null);}

    public UTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // Binding must come before the setOnClickListener calls, because the button fields are
        // null until ButterKnife.bind fills them. The listener fields are already set, since field
        // initializers run during construction.
        super.onFinishInflate();
        ButterKnife.bind(this);

        //左侧图标
        mLeftImgBtn.setOnClickListener(mLeftButtonClickListener);
        //弹幕
        mBarrageBtn.setOnClickListener(mBarrageButtonClickListener);
        //分享
        mSharedImgBtn.setOnClickListener(mSharedButtonClickListener);
        //礼物
        mLargessImgBtn.setOnClickListener(mLargessButtonClickListener);
        //充值
        mChargingImgBtn.setOnClickListener(mChargingButtonClickListener);
        //TV
        mTvImgBtn.setOnClickListener(mTvButtonClickListener);
    }

    /**
     * Chooses the buy button's image from a type code. "1" or "2" shows the buy image, "3" shows
     * the voucher image and "6" shows the vip image. Any other value, for example "4", hides the
     * button with GONE. A null type also takes that path without an exception, because each check
     * calls equals on the literal.
     */
    public void updateBuyView(String type){
        if ("1".equals(type) || "2".equals(type)){

            mChargingImgBtn.setVisibility(VISIBLE);
            mChargingImgBtn.setBackgroundResource(R.drawable.player_top_immediately_buy);

        }else if ("3".equals(type)){

            mChargingImgBtn.setVisibility(VISIBLE);
            mChargingImgBtn.setBackgroundResource(R.drawable.player_top_immediately_voucher);

        }else if ("6".equals(type)){

            mChargingImgBtn.setVisibility(VISIBLE);
            mChargingImgBtn.setBackgroundResource(R.drawable.player_top_immediately_vip);

        }else {
            mChargingImgBtn.setVisibility(GONE);
        }
    }

    /**
     * 注册callback
     */
    public void registerCallback(Callback callback) {
        // Replaces any earlier callback. Passing null stops clicks from being forwarded.
        mCallabck = callback;
    }

    /**
     * 设置房间主题
     */
    public void setTitle(String title){
        // tv_topview_title must already be bound, so this is only valid after onFinishInflate.
        tv_topview_title.setText(title);
    }

    /**
     * Each of the six listeners has the same form: trace enter, call the matching callback method
     * only if one is registered, then trace exit.
     */
    OnClickListener mLeftButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if(mCallabck != null){
                mCallabck.onLeftButtonClick(v);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    OnClickListener mBarrageButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if(mCallabck != null){
                mCallabck.onBarrageButtonClick(v);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    OnClickListener mSharedButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if(mCallabck != null){
                mCallabck.onSharedButtonClick(v);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    OnClickListener mLargessButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if(mCallabck != null){
                mCallabck.onLargessButtonClick(v);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    OnClickListener mChargingButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if(mCallabck != null){
                mCallabck.onChargingButtonClick(v);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    OnClickListener mTvButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if(mCallabck != null){
                mCallabck.onTvButtonClick(v);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Only swaps the barrage button's background. Nothing in this class stores the open or closed
     * state or notifies the callback.
     */
    public void toggleBarrageView(boolean barrageOpen) {
        if(barrageOpen) {
            mBarrageBtn.setBackgroundResource(R.drawable.player_icon_barrage_open);
        } else {
            mBarrageBtn.setBackgroundResource(R.drawable.player_icon_barrage_close);
        }
    }
}
