/*
 * Binds TypeListEntity items into a two-column grid of service cards and plays each card's short
 * voice sample in place. onBindViewHolder fills a card according to server_type, where 1 is the
 * voice-call kind and any other value is a bookable service. It then picks which action controls
 * to show by comparing the card's f_uid with the logged-in user, and wires clicks to the
 * OnItemListener set through setOnItemListener. Playback state lives in adapter fields rather than
 * in holders, so only one card plays at a time. stopPlayer and the completion callback act on the
 * card those fields point to.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.BeautyLiveApplication;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.TypeListEntity;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.presentation.ui.widget.ClassfyRateView;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.MediaPlayerUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Describe: 大神分类大神
 */
public class BigmanRecommendAdapter extends BaseRecyclerAdapter<TypeListEntity> {

    /**
     * parmWidth is the side of each square card and is fixed in the constructor. pos is the
     * adapter position whose voice sample is playing, or -1 when none is.
     */
    private int parmWidth,pos = -1;
    /**
     * imageView, tvVoiceTime, drawable and voiceLength describe the card that last started
     * playback, not the card being bound. stopPlayer and the completion callback reset that card
     * through them.
     */
    private ImageView imageView;
    OnItemListener onItemClickListener;
    AnimationDrawable drawable;
    private TextView tvVoiceTime;
    private int voiceLength;
    /**
     * Login snapshot taken once in the constructor. Its user id marks which cards belong to the
     * viewer.
     */
    LoginInfo info;
    MediaPlayerUtil mediaPlayerUtil;

    public void setOnItemListener(OnItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public BigmanRecommendAdapter(Context context) {
        super(context);
        // Three 9 dp gaps are subtracted and the rest is split into two columns. For example, on a
        // 1080 px screen where 9 dp is 27 px, (1080 - 81) / 2 gives 499 px per card after integer
        // division.
        parmWidth = (DvAppUtil.getWidth(context)-PixelUtil.dp2px(context,9)*3)/2;
        info= LocalDataManager.getInstance().getLoginInfo();
        if (mediaPlayerUtil==null) {
            mediaPlayerUtil=new MediaPlayerUtil();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BigmanClassifyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bigman_classify_detail,null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Holders are recycled between server types, so the flag, rating and voice icon get a
        // visibility in both branches below.
        final BigmanClassifyHolder classifyHolder = (BigmanClassifyHolder) holder;
        final TypeListEntity entity = getItem(position);
        classifyHolder.sdvbg.setImageURI(entity.getF_cover());
        classifyHolder.sdvPhoto.setImageURI(entity.getAli_avatar());
        classifyHolder.tvName.setText(entity.getNickname());
        classifyHolder.tvPrice.setText(entity.getF_price());
        // 服务类型 1：电话语音
        if (1 == entity.getServer_type()) {
            classifyHolder.tv_flag.setVisibility(View.GONE);
            classifyHolder.rateView.setVisibility(View.GONE);
            classifyHolder.ivVoice.setVisibility(View.VISIBLE);
            classifyHolder.tvPrice.setText(entity.getCoin()+"豆");
            classifyHolder.tvTimeLength.setText("分钟");
            if (!TextUtils.isEmpty(entity.getTapeTime())) {
                int voiceTime= (int) Float.parseFloat(entity.getTapeTime());
                classifyHolder.tvVoiceLength.setText(voiceTime+"s");
            }
        }else {
            classifyHolder.tv_flag.setVisibility(View.VISIBLE);
            classifyHolder.ivVoice.setVisibility(View.GONE);
            classifyHolder.tvPrice.setText(entity.getF_price());
            if (!TextUtils.isEmpty(entity.getF_timelong())) {
                long timeLength= Long.parseLong(entity.getF_timelong());
                // f_timelong is in minutes. Above 60 it is shown in hours: 90 becomes 1.5 and 120
                // becomes 2.0 before DvAppUtil.subZeroAndDot formats it. A value of 60 or less
                // stays as the raw text with the minute suffix.
                if (timeLength>60){
                    classifyHolder.tvTimeLength.setText(DvAppUtil.subZeroAndDot(String.valueOf(timeLength*1.0/60))+"小时");
                }else {
                    classifyHolder.tvTimeLength.setText(entity.getF_timelong()+"分钟");
                }
            }
            // A rating shows only for a non-empty f_score that parses to a nonzero number. "0" or
            // "0.0" hides the view.
            if (!TextUtils.isEmpty(entity.getF_score()) && 0 != Float.valueOf(entity.getF_score())) {
                classifyHolder.rateView.setOrderProgress(entity.getF_score());
                classifyHolder.rateView.setVisibility(View.VISIBLE);
            }else {
                classifyHolder.rateView.setVisibility(View.GONE);
            }
        }
        // Forces the card container to a parmWidth square on every bind.
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)classifyHolder.llparent.getLayoutParams();
        layoutParams.width=layoutParams.height=parmWidth;
        classifyHolder.tvPosition.setVisibility(View.GONE);
        classifyHolder.tvSeeNum.setVisibility(View.GONE);
        classifyHolder.tvTitle.setText(entity.getF_title());
        //技能等级
        if (!TextUtils.isEmpty(entity.getF_score()) && 0 != Float.valueOf(entity.getF_score())) {
            classifyHolder.rateView.setOrderProgress(entity.getF_score());
            classifyHolder.rateView.setVisibility(View.VISIBLE);
        }else {
            classifyHolder.rateView.setVisibility(View.GONE);
        }

        // Each listener captures this bind's position and entity. Its callback is skipped while no
        // OnItemListener has been set.
        classifyHolder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (onItemClickListener!=null) {
                    onItemClickListener.onItemClick(position,entity);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        classifyHolder.sdvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (onItemClickListener!=null) {
                    onItemClickListener.onItemPhotoClick(position,entity);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        //预约
        classifyHolder.tvAppoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (onItemClickListener!=null) {
                    onItemClickListener.onItemAppoint(position,entity);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The live badge opens the anchor's room directly when no room activity exists, after
        // logging an analytics event. The room is built from f_uid and curroomnum as a
        // HotAnchorSummary. If a room activity already exists, the tap falls back to the plain
        // item click.
        classifyHolder.rlStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (!BeautyLiveApplication.getExistRoomAcitvity()) {
                    MobclickAgent.onEvent(mContext, "classfy_service_live_onclick");
                    HotAnchorSummary hotAnchorSummary = new HotAnchorSummary(entity.getF_uid(), entity.getCurroomnum());
                    ActivityJumper.JumpToLive(mContext, hotAnchorSummary);
                }else {
                    if (onItemClickListener!=null) {
                        onItemClickListener.onItemClick(position,entity);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Only is_live equal to "1" shows the badge, and its frame animation is started again on
        // each such bind.
        if ("1".equals(entity.getIs_live())) {
            //直播状态
            classifyHolder.ivStatus.setImageResource(R.drawable.sel_live_status_anim);
            AnimationDrawable d = (AnimationDrawable) classifyHolder.ivStatus.getDrawable();
            d.start();
            classifyHolder.rlStatus.setVisibility(View.VISIBLE);
        } else {
            classifyHolder.rlStatus.setVisibility(View.GONE);
        }
        // Resets the appoint button style before the branches below, because a recycled holder may
        // keep state from another item.
        classifyHolder.tvAppoint.setBackgroundResource(R.drawable.shape_corner_yellow_bigman);
        classifyHolder.tvAppoint.setTextColor(Color.WHITE);

        // Voice-call cards hide the appoint button and show the sample row, and also hide the
        // voice-chat icon on the viewer's own card. Other cards hide the voice views and show the
        // appoint button only to other users.
        if (1 == entity.getServer_type()) {
            classifyHolder.tvAppoint.setVisibility(View.GONE);
            classifyHolder.ivVoice.setVisibility(View.VISIBLE);
            classifyHolder.rlVoice.setVisibility(View.VISIBLE);
            if (entity.getF_uid().equals(info.getUserId())) {
                classifyHolder.ivVoice.setVisibility(View.GONE);
            }
        } else {
            classifyHolder.rlVoice.setVisibility(View.GONE);
            classifyHolder.ivVoice.setVisibility(View.GONE);
            if (!entity.getF_uid().equals(info.getUserId())) {
                classifyHolder.tvAppoint.setVisibility(View.VISIBLE);
                classifyHolder.tvAppoint.setBackgroundResource(R.drawable.shape_corner_yellow_bigman);
                classifyHolder.tvAppoint.setTextColor(Color.WHITE);
                classifyHolder.tvAppoint.setText("预约");
            }else {
                classifyHolder.tvAppoint.setVisibility(View.GONE);
            }
        }

        // The voice-chat callback receives the entity without a position.
        classifyHolder.ivVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (onItemClickListener!=null) {
                    onItemClickListener.onVoiceChat(entity);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Tapping the sample row toggles playback. Tapping the playing card stops it, and tapping
        // any other card stops the current sample and starts this one.
        classifyHolder.rlVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Same card again: restore the full length text, clear pos, then stop playback and
                // show the idle icon.
                if (pos==position){
                    if (!TextUtils.isEmpty(entity.getTapeTime())) {
                        voiceLength=(int) Float.parseFloat(entity.getTapeTime());
                        classifyHolder.tvVoiceLength.setText(voiceLength+"s");
                    }
                    pos=-1;
                    stopPlayer();
                    classifyHolder.ivVoiceStatus.setImageResource(R.drawable.icon_voice_play_yeallow_loading_2);
                }else {
                    // stopPlayer has to run before the fields are repointed below. It resets the
                    // previous card's icon and its text using the previous voiceLength.
                    stopPlayer();
                    imageView=classifyHolder.ivVoiceStatus;
                    tvVoiceTime=classifyHolder.tvVoiceLength;
                    // Like the other parses, this one is guarded; an empty or missing tapeTime
                    // counts as zero seconds.
                    voiceLength=TextUtils.isEmpty(entity.getTapeTime())?0:(int) Float.parseFloat(entity.getTapeTime());
                    pos=position;
                    // The animated drawable is kept in the drawable field so stopPlayer or the
                    // completion callback can stop it later.
                    classifyHolder.ivVoiceStatus.setImageResource(R.drawable.sel_voice_palyer_yellow_loading);
                    drawable=(AnimationDrawable)classifyHolder.ivVoiceStatus.getDrawable();
                    drawable.start();
                    // onPlayerClick fires before the sample is requested.
                    if (onItemClickListener!=null) {
                        onItemClickListener.onPlayerClick();
                    }
                    // On completion the icon and countdown are reset through the shared fields,
                    // which point at the card that started playback most recently. The restored
                    // length text comes from this card's entity.
                    mediaPlayerUtil.getPlayer(entity.getTapeUrl(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (drawable!=null){
                                drawable.stop();
                                imageView.setImageResource(R.drawable.icon_voice_play_yeallow_loading_2);
                                mediaPlayerUtil.cancleCountDownTimer();
                                if (!TextUtils.isEmpty(entity.getTapeTime())) {
                                    int voiceTime=(int) Float.parseFloat(entity.getTapeTime());
                                    tvVoiceTime.setText(voiceTime+"s");
                                }
                            }
                        }
                    }, new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // The countdown starts from voiceLength only once the player is
                            // prepared, right before playback begins, so loading time is not
                            // counted down.
                            mediaPlayerUtil.startCountDownTimer(voiceLength,tvVoiceTime);
                            mp.start();
                        }
                    });
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Stops the player and returns the last playing card to its idle icon and full length text.
     * Each step is null-guarded, so it can be called before any playback has happened. It leaves
     * pos unchanged.
     */
    public void stopPlayer() {
        if (mediaPlayerUtil!=null) {
            mediaPlayerUtil.stopPlayer();
        }
        if (drawable!=null) {
            drawable.stop();
        }
        if (imageView!=null) {
            imageView.setImageResource(R.drawable.icon_voice_play_yeallow_loading_2);

        }
        if (tvVoiceTime!=null) {
            tvVoiceTime.setText(voiceLength+"s");
        }
    }

    /**
     * Looks up the item_bigman_classify_detail views once per holder, so binding only sets values.
     */
    class BigmanClassifyHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdvbg;
        TextView tvName, tvPrice, tvTimeLength, tvPosition, tvTitle, tvSeeNum, tvServiceType;
        SimpleDraweeView sdvPhoto;
        RelativeLayout llparent,rlContent,rlStatus;
        ClassfyRateView rateView;
        ImageView ivStatus;
        TextView tvAppoint;
        TextView tv_flag;
        ImageView ivVoice;

        ImageView ivVoiceStatus;
        TextView tvVoiceLength;
        RelativeLayout rlVoice;

        public BigmanClassifyHolder(View itemView) {
            super(itemView);
            rlContent= (RelativeLayout) itemView.findViewById(R.id.rl_content);
            sdvbg = (SimpleDraweeView)itemView.findViewById(R.id.sdv_service);
            sdvPhoto = (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
            tvName = (TextView)itemView.findViewById(R.id.tvName);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_money);
            tvTimeLength = (TextView) itemView.findViewById(R.id.tv_timeLength);
            llparent = (RelativeLayout) itemView.findViewById(R.id.ll_parent);
            tvServiceType= (TextView) itemView.findViewById(R.id.tv_service_type);
            tvPosition  = (TextView) itemView.findViewById(R.id.tv_location_position);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvSeeNum = (TextView) itemView.findViewById(R.id.tv_seenum);
            rateView= (ClassfyRateView) itemView.findViewById(R.id.rateView);
            ivStatus= (ImageView) itemView.findViewById(R.id.iv_service_status);
            rlStatus= (RelativeLayout) itemView.findViewById(R.id.rl_status);
            tvAppoint= (TextView) itemView.findViewById(R.id.tv_appoint);
            ivVoice = (ImageView) itemView.findViewById(R.id.iv_voice);
            rlVoice = (RelativeLayout) itemView.findViewById(R.id.rl_voice);
            tvVoiceLength= (TextView) itemView.findViewById(R.id.tvVoiceLength);
            ivVoiceStatus= (ImageView) itemView.findViewById(R.id.iv_voice_status);
            tv_flag= (TextView) itemView.findViewById(R.id.tv_flag);
        }


    }

    /**
     * Callbacks for card actions. onPlayerClick takes no arguments and fires just before a voice
     * sample starts loading.
     */
    public interface OnItemListener{
        void onItemAppoint(int position, TypeListEntity entity);
        void onItemClick(int position,TypeListEntity entity);
        void onItemPhotoClick(int position,TypeListEntity entity);
        void onVoiceChat(TypeListEntity entity);
        void onPlayerClick();
    }
}
