/*
 * RecyclerView adapter that draws a grid of square service cards from TypeListEntity items, two
 * per row. onBindViewHolder picks one of two layouts by server_type: a voice card with a coin
 * price, tape length and play control, or a timed service card with a duration and an optional
 * rating. Card, avatar, voice-chat and audio-play taps go out through OnItemListener. The live
 * badge instead logs an analytics event and opens the live room itself. One shared
 * AnimationDrawable field tracks the loading animation of the last tapped voice row, and
 * updateDrawable stops it before another row starts.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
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
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.TypeListEntity;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.presentation.ui.widget.ClassfyRateView;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class BigmanClassifyDetailAdapter extends BaseRecyclerAdapter<TypeListEntity> {
    /**
     * Receives item, avatar, voice-chat and media taps; the item, avatar and voice-chat taps check
     * it for null before calling it.
     */
    OnItemListener onItemClickListener;
    /**
     * Loading animation of the most recently tapped voice row, shared by all holders so a new
     * playback can stop the previous row's animation through updateDrawable.
     */
    AnimationDrawable drawable;
    /**
     * Side length in pixels of each square cell: screen width minus three 9dp gaps, halved.
     * Example at density 3 on a 1080px screen: 9dp is 27px, so (1080 - 81) / 2 = 499px.
     */
    private int parmWidth;
    private int pos = -1;
    /**
     * Read once at construction and compared with each voice item's owner uid; it must be non-null
     * when a server_type 1 item is bound.
     */
    private LoginInfo info;

    public BigmanClassifyDetailAdapter(Context context) {
        super(context);
        parmWidth = (DvAppUtil.getWidth(context) - PixelUtil.dp2px(context, 9) * 3) / 2;
        info = LocalDataManager.getInstance().getLoginInfo();
    }

    public void setOnItemListener(OnItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's XML layout params are not applied; cell
        // size is set on llparent during binding instead.
        return new BigmanClassifyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bigman_classify_detail, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final BigmanClassifyHolder holder = (BigmanClassifyHolder) viewHolder;
        final TypeListEntity entity = getItem(position);
        holder.sdvbg.setImageURI(entity.getF_cover());
        holder.sdvPhoto.setImageURI(entity.getAli_avatar());
        holder.tvName.setText(entity.getNickname());
        holder.tvPrice.setText(entity.getF_price());


        // Server type 1 is a voice card: price in coins with the 豆 suffix, unit fixed to minutes,
        // rating and flag hidden, voice row shown.
        if (1 == entity.getServer_type()) {
            holder.tv_flag.setVisibility(View.GONE);
            holder.rateView.setVisibility(View.GONE);
            holder.ivVoice.setVisibility(View.VISIBLE);
            holder.tvPrice.setText(entity.getCoin() + "豆");
            holder.tvTimeLength.setText("分钟");
            if (!TextUtils.isEmpty(entity.getTapeTime())) {
                // The tape time is a decimal string that is truncated for display, so "12.7"
                // becomes 12 and is shown as "12s".
                int temp = (int) Float.parseFloat(entity.getTapeTime());
                holder.tvVoiceLength.setText(temp + "s");
            }
            holder.rlVoice.setVisibility(View.VISIBLE);
            // The voice-chat button is hidden on the viewer's own listing, matched by user id
            // against the item's uid.
            if (info.getUserId().equals(entity.getF_uid())) {
                holder.ivVoice.setVisibility(View.GONE);
            } else {
                holder.ivVoice.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tv_flag.setVisibility(View.VISIBLE);
            holder.ivVoice.setVisibility(View.GONE);
            holder.rlVoice.setVisibility(View.GONE);
            holder.tvPrice.setText(entity.getF_price());
            if (!TextUtils.isEmpty(entity.getF_timelong())) {
                // Duration is whole minutes and must parse as a long. Example: "90" is over 60, so
                // 90 / 60 = 1.5 goes through subZeroAndDot before 小时 is appended; "45" stays
                // "45分钟".
                long time = Long.parseLong(entity.getF_timelong());
                if (time > 60) {
                    holder.tvTimeLength.setText(DvAppUtil.subZeroAndDot(String.valueOf(time * 1.0 / 60)) + "小时");
                } else {
                    holder.tvTimeLength.setText(entity.getF_timelong() + "分钟");
                }
            }
            // An empty score or one that parses to zero hides the rating view; any other value
            // must be numeric or Float.valueOf throws.
            if (TextUtils.isEmpty(entity.getF_score()) || 0 == Float.valueOf(entity.getF_score())) {
                holder.rateView.setVisibility(View.GONE);
            } else {
                holder.rateView.setOrderProgress(entity.getF_score());
                holder.rateView.setVisibility(View.VISIBLE);
            }
        }

        // The cast requires llparent to sit inside a LinearLayout; width and height both get
        // parmWidth, so the card is square.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.llparent.getLayoutParams();

        linearParams.width = parmWidth;
        linearParams.height = parmWidth;

        if (TextUtils.isEmpty(entity.getDistance())) {
            holder.tvPosition.setVisibility(View.GONE);
        } else {
            holder.tvPosition.setText(entity.getDistance());
            holder.tvPosition.setVisibility(View.VISIBLE);
        }
        holder.tvTitle.setText(entity.getF_title());
        String rgbColor = entity.getColor();
        holder.tvServiceType.setText(entity.getType_name());
        // An empty count or exactly "0" hides the completed counter; otherwise the count is shown
        // with the Yo过 suffix.
        if (TextUtils.isEmpty(entity.getF_completecount()) || "0".equals(entity.getF_completecount())) {
            holder.tvSeeNum.setVisibility(View.GONE);
        } else {
            holder.tvSeeNum.setVisibility(View.VISIBLE);
            holder.tvSeeNum.setText(entity.getF_completecount() + "Yo过");
        }
        // The color field holds two hex colors joined by a comma, each without a leading #. Both
        // parts must be present, since date[1] is read unconditionally. They become a top-left to
        // bottom-right gradient behind the type label.
        if (!TextUtils.isEmpty(rgbColor)) {
            String[] date = rgbColor.split(",");
            int[] colors = new int[2];
            colors[0] = Color.parseColor("#" + date[0]);
            colors[1] = Color.parseColor("#" + date[1]);
            int radius = PixelUtil.dp2px(mContext, 6);
            // only the top-right and bottom-left corners are rounded
            float[] radii = {0, 0, radius, radius, 0, 0, radius, radius};
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
            gd.setCornerRadii(radii);
            holder.tvServiceType.setBackgroundDrawable(gd);
        }

        // Listeners are re-created on every bind and capture the position and entity of that bind,
        // so a recycled holder always reports its current item.
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, entity);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.sdvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemPhotoClick(position, entity);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The live badge does not go through the listener: it records the
        // classfy_service_live_onclick event and jumps straight to the anchor's room by uid and
        // current room number.
        holder.rlStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(mContext, "classfy_service_live_onclick");
                HotAnchorSummary hotAnchorSummary = new HotAnchorSummary(entity.getF_uid(), entity.getCurroomnum());
                ActivityJumper.JumpToLive(mContext, hotAnchorSummary);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Only the string "1" counts as live. The status resource must be an animation-list for
        // the AnimationDrawable cast to hold, and it is started on every bind.
        if ("1".equals(entity.getIs_live())) {
            holder.ivStatus.setImageResource(R.drawable.sel_live_status_anim);
            AnimationDrawable drawable = (AnimationDrawable) holder.ivStatus.getDrawable();
            drawable.start();
            holder.rlStatus.setVisibility(View.VISIBLE);
        } else {
            holder.rlStatus.setVisibility(View.GONE);
        }

        // throttleFirst passes the first tap and drops further taps on the voice-chat button
        // within the next 50 ms.
        RxView.clicks(holder.ivVoice)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onVoiceChat(entity);
                        }
                    }
                });

        // Tapping the voice row starts playback only when the item has a tape URL. The listener
        // receives the status image and length view so it can update them during playback.
        holder.rlVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                MobclickAgent.onEvent(mContext, "voice_list_audio_play");
                if (!TextUtils.isEmpty(entity.getTapeUrl())) {
                    // The previous row's animation must be stopped before the field is reassigned;
                    // otherwise its reference is lost and it keeps running.
                    updateDrawable();
                    holder.ivVoiceStatus.setImageResource(R.drawable.sel_voice_palyer_yellow_loading);
                    drawable = (AnimationDrawable) holder.ivVoiceStatus.getDrawable();
                    drawable.start();
                    // An empty tape time counts as zero length.
                    onItemClickListener.onItemMediaClick(entity.getTapeUrl(), holder.ivVoiceStatus, holder.tvVoiceLength, TextUtils.isEmpty(entity.getTapeTime()) ? 0 : (int) Float.parseFloat(entity.getTapeTime()));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Stops the tracked animation and parks it on frame index 2 of its animation list. It does
     * nothing before any voice row has been tapped. It is public, so callers outside the adapter
     * can reset the indicator too.
     */
    public void updateDrawable() {
        if (drawable != null) {
            drawable.stop();
            drawable.selectDrawable(2);
        }
    }

    /**
     * Callbacks for card, avatar, voice-chat and audio-play taps. Each receives the bound entity,
     * except onItemMediaClick, which receives the pieces needed to play and animate the tape.
     */
    public interface OnItemListener {
        void onItemClick(int position, TypeListEntity entity);

        void onItemPhotoClick(int position, TypeListEntity entity);

        void onVoiceChat(TypeListEntity entity);

        /**
         * tapetime is the tape length in whole seconds, or 0 when the item has none.
         */
        void onItemMediaClick(String url, ImageView ivVoiceStatus, TextView voiceLength2, int tapetime);
    }

    /**
     * Looks up each child view once per inflated item. Every id must exist in
     * item_bigman_classify_detail with a matching view type, or the cast fails when the holder is
     * created.
     */
    class BigmanClassifyHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdvbg;
        SimpleDraweeView sdvPhoto;
        TextView tvName;
        TextView tvPrice;
        TextView tvTimeLength;
        RelativeLayout llparent;
        TextView tvServiceType;
        TextView tvPosition;
        TextView tvTitle;
        TextView tvSeeNum;
        ClassfyRateView rateView;
        RelativeLayout rlStatus;
        ImageView ivStatus;
        RelativeLayout rlContent;
        ImageView ivVoice;
        RelativeLayout rlVoice;
        TextView tvVoiceLength;
        ImageView ivVoiceStatus;
        TextView tv_flag;

        public BigmanClassifyHolder(View itemView) {
            super(itemView);
            rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            sdvbg = (SimpleDraweeView) itemView.findViewById(R.id.sdv_service);
            sdvPhoto = (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_money);
            tvTimeLength = (TextView) itemView.findViewById(R.id.tv_timeLength);
            llparent = (RelativeLayout) itemView.findViewById(R.id.ll_parent);
            tvServiceType = (TextView) itemView.findViewById(R.id.tv_service_type);
            tvPosition = (TextView) itemView.findViewById(R.id.tv_location_position);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvSeeNum = (TextView) itemView.findViewById(R.id.tv_seenum);
            rateView = (ClassfyRateView) itemView.findViewById(R.id.rateView);
            ivStatus = (ImageView) itemView.findViewById(R.id.iv_service_status);
            rlStatus = (RelativeLayout) itemView.findViewById(R.id.rl_status);
            ivVoice = (ImageView) itemView.findViewById(R.id.iv_voice);
            rlVoice = (RelativeLayout) itemView.findViewById(R.id.rl_voice);
            tvVoiceLength = (TextView) itemView.findViewById(R.id.tvVoiceLength);
            ivVoiceStatus = (ImageView) itemView.findViewById(R.id.iv_voice_status);
            tv_flag = (TextView) itemView.findViewById(R.id.tv_flag);
        }
    }
}
