/*
 * Shows a home-screen row of up to two service cards side by side, filled from a list of
 * ServiceInfo. The constructor inflates the layout once, and init finds each card's widgets inside
 * its own container, since both cards use the same ids. setSourceData fills the first card from
 * list item 0 and the second from item 1 if there is one. Taps open detail, profile or live
 * screens, hand the entry to callBack, or play a voice clip. playVoice and stopPlayer share pos,
 * mImg, mTv, mVoiceLength, drawable and one MediaPlayerUtil, so only the last started clip's card
 * is tracked.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.index;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.service.ServiceInfo;
import com.pridatra.show.ui.db.ResultCallBack;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.widget.ClassfyRateView;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.MediaPlayerUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 首页 - 推荐
 *
 */

public class BigmanRecommendView extends LinearLayout {

    private Context mContext;
    /**
     * Read once at construction and not refreshed; setSourceData dereferences it for every
     * server_type 1 card, so a login change after construction is not seen here.
     */
    private LoginInfo info;
    /**
     * Side length in pixels of each card's square cover area, set in init; e.g. a 1080 px wide
     * screen at density 3 gives 9dp = 27 px, 1080 - 81 = 999, and 999 / 2 = 499 after integer
     * division.
     */
    private int parmWidth;

    private LinearLayout ll_view;
    private RelativeLayout view_one,view_two;
    private SimpleDraweeView sdvbg,sdvPhoto,sdvPhoto2,sdvbg2;
    private TextView tvName,tvPrice,tvTimeLength,tvSeeNum,tvSeeNum2,tvName2, tvServiceType,tvServiceType2,tvPosition,tvPosition2,
            tvTitle,tvPrice2, tvTimeLength2,tvTitle2;
    TextView tvVoiceLength,tvVoiceLength2 ,tv_flag,tv_flag2;
    private RelativeLayout llparent,llparent2,rlStatus,rlStatus2;
    private ClassfyRateView rateView,rateView2;
    private ImageView ivStatus,ivStatus2;
    private ImageView ivVoice,ivVoice2;
    ImageView ivVoiceStatus,ivVoiceStatus2;
    RelativeLayout rlVoice,rlVoice2;
    /**
     * Receives the bound ServiceInfo when a card's voice icon is tapped; while null those taps do
     * nothing.
     */
    ResultCallBack callBack;
    /**
     * Loading animation of the card whose clip was last started; stopPlayer stops it, and it is
     * distinct from the local live-status drawables in setSourceData.
     */
    AnimationDrawable drawable;
    /**
     * mImg, mTv and mVoiceLength remember the last started card's icon, length label and length,
     * so stopPlayer can restore that card after playback ends or a different card is tapped.
     */
    private ImageView mImg;
    private TextView mTv;
    private int mVoiceLength;

    /**
     * Created on the first playVoice and then reused for both cards; stopPlayer checks it for
     * null.
     */
    MediaPlayerUtil mediaPlayerUtil;

    /**
     * Card slot whose clip is marked as playing: 1 for the first card, 2 for the second, -1 for
     * none.
     */
    private  int pos = -1;

    public BigmanRecommendView(Context context) {
        super(context);
        mContext = context;
        // mContext must be assigned before init runs, because init measures the screen and
        // inflates with it.
        info = LocalDataManager.getInstance().getLoginInfo();
        init();
    }

    /**
     * The voice listeners read this field at click time, so a callback set after setSourceData
     * still applies to cards already bound.
     */
    public void setCallBack(ResultCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Each call inflates and adds another copy of the layout and repoints every widget field at
     * the newest copy; the constructor calls it once.
     */
    public void init() {
        //父容器宽度值
        parmWidth = DvAppUtil.getWidth(mContext) - (PixelUtil.dp2px(mContext,9f)*3);
        // Half of the screen width left after three 9dp gaps, so two square covers fit in one row.
        parmWidth = parmWidth /2;

        // Inflating with the parent but attachToRoot false keeps the layout params from the XML
        // root, and addView then attaches it explicitly.
        View view  = LayoutInflater.from(mContext).inflate(R.layout.view_bigman_recommend,this,false);
        addView(view);

        ll_view = (LinearLayout) view.findViewById(R.id.ll_view);

        // Both cards reuse the same child ids, so each lookup below is scoped to its own card
        // container; a lookup from the root would return only the first card's widgets.
        view_one = (RelativeLayout) view.findViewById(R.id.view_one);
        view_two = (RelativeLayout) view.findViewById(R.id.view_two);

        sdvbg = (SimpleDraweeView) view_one.findViewById(R.id.sdv_service);
        sdvPhoto = (SimpleDraweeView) view_one.findViewById(R.id.sdv_photo);
        tvName = (TextView) view_one.findViewById(R.id.tvName);
        tvPrice = (TextView) view_one.findViewById(R.id.tv_money);
        tvTimeLength = (TextView) view_one.findViewById(R.id.tv_timeLength);
        llparent = (RelativeLayout) view_one.findViewById(R.id.ll_parent);
        tvServiceType = (TextView) view_one.findViewById(R.id.tv_service_type);
        tvPosition = (TextView) view_one.findViewById(R.id.tv_location_position);
        tvTitle = (TextView) view_one.findViewById(R.id.tv_title);
        tvSeeNum = (TextView) view_one.findViewById(R.id.tv_seenum);
        rateView = (ClassfyRateView) view_one.findViewById(R.id.rateView);
        rlStatus = (RelativeLayout) view_one.findViewById(R.id.rl_status);
        ivStatus = (ImageView) view_one.findViewById(R.id.iv_service_status);
        ivVoice = (ImageView) view_one.findViewById(R.id.iv_voice);
        rlVoice = (RelativeLayout) view_one.findViewById(R.id.rl_voice);
        tv_flag = (TextView) view_one.findViewById(R.id.tv_flag);
        ivVoiceStatus = (ImageView) view_one.findViewById(R.id.iv_voice_status);
        tvVoiceLength = (TextView) view_one.findViewById(R.id.tvVoiceLength);


        sdvbg2 = (SimpleDraweeView) view_two.findViewById(R.id.sdv_service);
        sdvPhoto2 = (SimpleDraweeView) view_two.findViewById(R.id.sdv_photo);
        tvName2 = (TextView) view_two.findViewById(R.id.tvName);
        tvPrice2 = (TextView) view_two.findViewById(R.id.tv_money);
        tvTimeLength2 = (TextView) view_two.findViewById(R.id.tv_timeLength);
        llparent2 = (RelativeLayout) view_two.findViewById(R.id.ll_parent);
        tvServiceType2 = (TextView) view_two.findViewById(R.id.tv_service_type);
        tvPosition2 = (TextView) view_two.findViewById(R.id.tv_location_position);
        tvTitle2 = (TextView) view_two.findViewById(R.id.tv_title);
        tvSeeNum2 = (TextView) view_two.findViewById(R.id.tv_seenum);
        rateView2 = (ClassfyRateView) view_two.findViewById(R.id.rateView);
        rlStatus2 = (RelativeLayout) view_two.findViewById(R.id.rl_status);
        ivStatus2 = (ImageView) view_two.findViewById(R.id.iv_service_status);
        ivVoice2 = (ImageView) view_two.findViewById(R.id.iv_voice);
        rlVoice2 = (RelativeLayout) view_two.findViewById(R.id.rl_voice);
        tv_flag2 = (TextView) view_two.findViewById(R.id.tv_flag);
        tvVoiceLength2 = (TextView) view_two.findViewById(R.id.tvVoiceLength);
        ivVoiceStatus2 = (ImageView) view_two.findViewById(R.id.iv_voice_status);

    }

    /**
     * The list must hold at least one entry, or get(0) throws. Click listeners capture list and
     * the entries; the detail and profile listeners call list.get again at click time, while the
     * others use the entry captured here. Each call replaces the previous listeners.
     */
    public void setSourceData(final List<ServiceInfo> list){
        final ServiceInfo entity = list.get(0);

        sdvbg.setImageURI(entity.getF_cover());
        sdvPhoto.setImageURI(entity.getAli_avatar());
        tvName.setText(entity.getNickname());

        // Type 1 cards show a coin price, a fixed minute unit and the voice row, and hide the flag
        // and rating. All other types show the flag, the service price and duration, and a rating
        // only when the score is nonzero.
        if (1 == entity.getServer_type()){//路人，聊天
            tv_flag.setVisibility(GONE);
            rateView.setVisibility(GONE);

            ivVoice.setVisibility(VISIBLE);
            rlVoice.setVisibility(VISIBLE);
            tvPrice.setText(entity.getCoin()+"豆");
            tvTimeLength.setText("分钟");

            // The tape time is parsed as a float and truncated, e.g. "12.7" becomes 12 and shows
            // "12s". When it is empty the label keeps whatever text it already had, and
            // non-numeric text throws NumberFormatException.
            if (!TextUtils.isEmpty(entity.getTapeTime())){
                String s = entity.getTapeTime();
                int time = (int) Float.parseFloat(s);
                tvVoiceLength.setText(time+"s");
            }
            // The voice icon is hidden on the viewer's own service; a null user id from info would
            // throw here.
            if (info.getUserId().equals(entity.getF_uid())){ //我不能接单

                ivVoice.setVisibility(GONE);
            }else{
                ivVoice.setVisibility(VISIBLE);
            }

        }else {

            tv_flag.setVisibility(VISIBLE);
            rlVoice.setVisibility(GONE);
            ivVoice.setVisibility(GONE);

            tvPrice.setText(entity.getF_price());
            // When the duration is empty, the label keeps its earlier text rather than being
            // cleared.
            if (!TextUtils.isEmpty(entity.getF_timelong())){
                tvTimeLength.setText(updateTime(entity.getF_timelong()));
            }

            // A score such as "0" or "0.0" hides the rating like an empty score does; text that is
            // not a number throws from Float.valueOf.
            if (!TextUtils.isEmpty(entity.getF_score()) && 0f != Float.valueOf(entity.getF_score())){
                rateView.setOrderProgress(entity.getF_score());
                rateView.setVisibility(VISIBLE);
            }else {
                rateView.setVisibility(GONE);
            }
        }

        // The cast requires ll_parent's parent to be a LinearLayout. The params are changed in
        // place, so the square size takes effect when the card is next laid out.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llparent.getLayoutParams();
        layoutParams.height = parmWidth;
        layoutParams.width = parmWidth;

        if (TextUtils.isEmpty(entity.getDistance())){
            tvPosition.setVisibility(GONE);
        }else {
            tvPosition.setText(entity.getDistance());
            tvPosition.setVisibility(VISIBLE);
        }

        tvTitle.setText(entity.getF_title());
        String color = entity.getColor();
        if (TextUtils.isEmpty(entity.getLabel())){
            tvServiceType.setVisibility(GONE);
        }else {
            tvServiceType.setVisibility(VISIBLE);
        }
        // The label is set even when empty; only its visibility depends on the emptiness check
        // above.
        tvServiceType.setText(entity.getLabel());

        // Empty or exactly "0" hides the count; any other text, including "00", is shown with the
        // suffix.
        if (TextUtils.isEmpty(entity.getF_completecount()) || "0".equals(entity.getF_completecount())){
            tvSeeNum.setVisibility(GONE);
        }else {
            tvSeeNum.setVisibility(VISIBLE);
            tvSeeNum.setText(entity.getF_completecount()+"Yo过");
            
        }

        // Expects two hex colours without '#', separated by a comma, e.g. "FF8800,FF0044" gives a
        // gradient from the first to the second. A value with no comma throws
        // ArrayIndexOutOfBoundsException. When color is empty the label keeps its previous
        // background.
        if (!TextUtils.isEmpty(color)){
            String[] s = color.split(",");
            int startColor = Color.parseColor("#"+s[0]);
            int endColor = Color.parseColor("#"+s[1]);
            int []colors = new int[]{startColor,endColor};

            int radius = PixelUtil.dp2px(mContext, 6f);
            // Radii come in x,y pairs in the order top-left, top-right, bottom-right, bottom-left,
            // so the nonzero pairs are the second and fourth.
            float[] radii =new float[]{0,0, radius,radius,0,0,radius,radius};//只有右上和左下两个圆角

            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
            gradientDrawable.setCornerRadii(radii);
            tvServiceType.setBackgroundDrawable(gradientDrawable);
        }


        view_one.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(getContext(),"bigman_service_home_recommend_cover");
                // Uses list.get(0) at click time, not the captured entity, so a caller that
                // changes the list later changes where this opens.
                ActivityJumper.jumpToServiceDetail(mContext, list.get(0).getId());
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        sdvPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(getContext(),"bigman_service_home_recommend_avtar");
                ActivityJumper.JumpYoiToOtherUser(mContext, list.get(0).getF_uid());
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Live status is the string "1"; any other value, including null, hides the badge. The
        // local drawable here shadows the field used for voice playback.
        if ("1".equals(entity.getIs_live())){
            ivStatus.setImageResource(R.drawable.sel_live_status_anim);
            AnimationDrawable drawable = (AnimationDrawable) ivStatus.getDrawable();
            drawable.start();
            rlStatus.setVisibility(VISIBLE);
        }else{
            rlStatus.setVisibility(GONE);
        }

        // The listener is set even when the badge is hidden; a GONE view gets no taps, so it only
        // fires for live entries.
        rlStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(mContext, "classfy_service_live_onclick");

                HotAnchorSummary hotAnchorSummary = new HotAnchorSummary(entity.getF_uid(),entity.getCurroomnum());
                ActivityJumper.JumpToLive(mContext, hotAnchorSummary);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The voice icon only forwards the entry to the callback; playback is handled by the voice
        // row below.
        ivVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (callBack != null){
                    callBack.OnSuccess(entity);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        rlVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Slot 1 identifies the first card to playVoice. A second tap on the same card
                // stops playback instead of restarting it. An empty tape time counts as zero
                // length; otherwise the click needs numeric text.
                playVoice(ivVoiceStatus,entity.getTapeUrl(),1,tvVoiceLength,TextUtils.isEmpty(entity.getTapeTime()) ? 0 : (int) Float.parseFloat(entity.getTapeTime()));
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // INVISIBLE rather than GONE keeps the empty second slot's space, so a lone card stays at
        // half width in the left position.
        if (list.size() == 1){
            view_two.setVisibility(INVISIBLE);
        }else {
            // The second card repeats the first card's binding with slot 2, though its steps run
            // in a different order.
            final ServiceInfo entity2 = list.get(1);
            view_two.setVisibility(VISIBLE);
            sdvbg2.setImageURI(entity2.getF_cover());
            sdvPhoto2.setImageURI(entity2.getAli_avatar());
            tvName2.setText(entity2.getNickname());
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) llparent2.getLayoutParams();
            layoutParams2.height = parmWidth;
            layoutParams2.width = parmWidth;

            if (TextUtils.isEmpty(entity2.getDistance())){
                tvPosition2.setVisibility(GONE);
            }else {
                tvPosition2.setText(entity2.getDistance());
                tvPosition2.setVisibility(VISIBLE);
            }

            tvTitle2.setText(entity2.getF_title());
            // Text is set before the visibility check here; the result is the same as for the
            // first card.
            tvServiceType2.setText(entity2.getLabel());
            if (TextUtils.isEmpty(entity2.getLabel())){
                tvServiceType2.setVisibility(GONE);
            }else {
                tvServiceType2.setVisibility(VISIBLE);
            }
            if (TextUtils.isEmpty(entity2.getF_completecount()) || "0".equals(entity2.getF_completecount())){
                tvSeeNum2.setVisibility(GONE);
            }else {
                tvSeeNum2.setVisibility(VISIBLE);
                tvSeeNum2.setText(entity2.getF_completecount()+"Yo过");
            }
            String color2 = entity2.getColor();

            // Same "RRGGBB,RRGGBB" format and failure cases as the first card's colour.
            if (!TextUtils.isEmpty(color2)){
                String[] s = color2.split(",");
                int startColor = Color.parseColor("#"+s[0]);
                int endColor = Color.parseColor("#"+s[1]);
                int []colors2 = new int[]{startColor,endColor};

                int radius2 = PixelUtil.dp2px(mContext, 6f);
                float[] radii2 =new float[]{0,0, radius2,radius2,0,0,radius2,radius2};//只有右上和左下两个圆角

                GradientDrawable gradientDrawable2 = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors2);
                gradientDrawable2.setCornerRadii(radii2);
                tvServiceType2.setBackgroundDrawable(gradientDrawable2);
            }

            sdvPhoto2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    MobclickAgent.onEvent(getContext(),"bigman_service_home_recommend_avtar");
                    // Reads list.get(1) at click time, like the detail listener below.
                    ActivityJumper.JumpYoiToOtherUser(mContext, list.get(1).getF_uid());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            view_two.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    MobclickAgent.onEvent(getContext(),"bigman_service_home_recommend_cover");
                    ActivityJumper.jumpToServiceDetail(mContext, list.get(1).getId());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            if ("1".equals(entity2.getIs_live())){
                ivStatus2.setImageResource(R.drawable.sel_live_status_anim);
                AnimationDrawable drawable = (AnimationDrawable) ivStatus2.getDrawable();
                drawable.start();
                rlStatus2.setVisibility(VISIBLE);
            }else{
                rlStatus2.setVisibility(GONE);
            }

            rlStatus2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    MobclickAgent.onEvent(mContext, "classfy_service_live_onclick");

                    HotAnchorSummary hotAnchorSummary = new HotAnchorSummary(entity2.getF_uid(),entity2.getCurroomnum());
                    ActivityJumper.JumpToLive(mContext, hotAnchorSummary);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // Same type 1 rules as the first card: coin price, minute unit, voice row, no rating.
            if (1 == entity2.getServer_type()){//路人，聊天
                tv_flag2.setVisibility(GONE);
                ivVoice2.setVisibility(VISIBLE);
                rlVoice2.setVisibility(VISIBLE);
                tvPrice2.setText(entity2.getCoin()+"豆");
                tvTimeLength2.setText("分钟");
                rateView2.setVisibility(GONE);

                if (!TextUtils.isEmpty(entity2.getTapeTime())){
                    String s = entity2.getTapeTime();
                    int time = (int) Float.parseFloat(s);
                    tvVoiceLength2.setText(time+"s");
                }
                // Hides the second card's voice icon on the viewer's own service.
                if (info.getUserId().equals(entity2.getF_uid())){ //我不能接单

                    ivVoice2.setVisibility(GONE);
                }else{
                    ivVoice2.setVisibility(VISIBLE);
                }

            }else {

                tv_flag2.setVisibility(VISIBLE);

                ivVoice2.setVisibility(GONE);
                rlVoice2.setVisibility(GONE);

                tvPrice2.setText(entity2.getF_price());
                if (!TextUtils.isEmpty(entity2.getF_timelong())){
                    tvTimeLength2.setText(updateTime(entity2.getF_timelong()));
                }

                // A zero or empty score hides the rating; non-numeric text throws.
                if (!TextUtils.isEmpty(entity2.getF_score()) && 0f != Float.valueOf(entity2.getF_score())){
                    rateView2.setOrderProgress(entity2.getF_score());
                    rateView2.setVisibility(VISIBLE);
                }else {
                    rateView2.setVisibility(GONE);

                }
            }

            ivVoice2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (callBack != null){
                        callBack.OnSuccess(entity2);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            rlVoice2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Slot 2 marks the second card in playVoice, so tapping it again stops
                    // playback and tapping the first card switches to that card.
                    playVoice(ivVoiceStatus2,entity2.getTapeUrl(),2,tvVoiceLength2,TextUtils.isEmpty(entity2.getTapeTime()) ? 0 : (int) Float.parseFloat(entity2.getTapeTime()));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * Toggles only the inner ll_view; this view itself keeps its own visibility and space.
     */
    public void isShowView(boolean isShow){
        if (isShow){
            ll_view.setVisibility(VISIBLE);
        }else{
            ll_view.setVisibility(GONE);
        }
    }


    //服务时长
    private String updateTime(String time) {
        // Minutes in, display text out. Above 60, whole hours print as integers and others as a
        // double: 120 gives "2小时", 90 gives "1.5小时", 61 gives "1.0166666666666666小时". Exactly 60
        // falls to the minute branch and gives "60分钟". Non-numeric text throws
        // NumberFormatException.
        long l = Long.parseLong(time);
        String mTime;
        if (l > 60l){
            if (l % 60 == 0){
                mTime = l/60+"小时";
            }else {
                mTime = l/60.0+"小时";
            }
        }else {
            mTime = l+"分钟";
        }
        return mTime;
    }

    /**
     * 播放语音
     *
     */
    private void playVoice(final ImageView mImg, String fileName, final int pos , final TextView tvVoiceLength, final int voiceLength) {
        // The analytics event is logged on every tap, including taps that stop playback.
        MobclickAgent.onEvent(mContext, "voice_list_audio_play");
        if (mediaPlayerUtil == null){
            mediaPlayerUtil = new MediaPlayerUtil();
        }
        // The parameter pos shadows the field, so the field is qualified. A second tap on the card
        // marked as playing clears the mark and only stops.
        if (BigmanRecommendView.this.pos == pos){
            //当前音频已经播放，停止播放
            BigmanRecommendView.this.pos = -1;
            stopPlayer();
        }else {
            // stopPlayer runs before the fields are overwritten, because it restores the previous
            // card's icon and length label from mImg, mTv and mVoiceLength.
            stopPlayer();
            BigmanRecommendView.this.pos = pos;
            mVoiceLength = voiceLength;
            mTv = tvVoiceLength;
            // The loading resource must be an AnimationDrawable, or the cast two lines down throws
            // ClassCastException.
            mImg.setImageResource(R.drawable.sel_voice_palyer_yellow_loading);
            // The parameter mImg shadows the field, so this. stores it where stopPlayer can find
            // it.
            this.mImg = mImg;
            drawable = (AnimationDrawable)mImg.getDrawable();
            drawable.start();
            // Completion routes to stopPlayer, which restores the card but leaves pos set, so the
            // next tap on that card counts as a stop.
            mediaPlayerUtil.getPlayer(fileName, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayer();
                }
            }, new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    //开始倒计时
                    mediaPlayerUtil.startCountDownTimer(voiceLength,tvVoiceLength);
                    // The countdown starts first and writes to the same label that stopPlayer
                    // later resets to the full length.
                    mp.start();
                }
            });
        }
    }


    /**
     * 停止播放音频
     */
    public void stopPlayer() {
        // Safe to call before any playback. Each step checks its own state; the player is reset
        // even while still preparing, so a stopped clip does not start once prepared. Completion
        // does not clear pos, so after a clip ends, the next tap on the same card counts as a stop.
        if (mediaPlayerUtil != null) {
            // Stops the shared player before the card's visuals are restored.
            mediaPlayerUtil.stopPlayer();
        }
        if (drawable != null) {
            drawable.stop();
            // Stops the loading animation and shows its frame at index 2.
            drawable.selectDrawable(2);
        }

        if (mTv != null){
            // Puts back the full clip length, e.g. "12s", over whatever the countdown last wrote.
            mTv.setText(mVoiceLength+"s");
        }

        if (mImg != null){
            // The static play icon replaces the loading animation on the tracked card.
            mImg.setImageResource(R.drawable.icon_voice_play_yeallow_loading_2);
        }

        if (mediaPlayerUtil != null){
            // The countdown is cancelled last, after the label reset above.
            mediaPlayerUtil.cancleCountDownTimer();
        }
    }
}
