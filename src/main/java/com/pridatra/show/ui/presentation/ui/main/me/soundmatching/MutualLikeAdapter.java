/*
 * Fills a vertical list of matched users from the MatchingUserInfo items held by
 * BaseRecyclerAdapter. Each row shows an avatar, a name, an "age/height/weight - role" line, an
 * optional VIP badge, an optional matching time and a voice clip button. Tapping the voice button
 * starts a loading animation on that row's icon. It then passes the clip URL, the icon, the
 * duration text and the length to the listener, which does the playback. Only the animation
 * started last is kept in drawable, so updateDrawable can stop it when another clip starts or
 * playback ends. Tapping the row body opens that user's page.
 */
package com.pridatra.show.ui.presentation.ui.main.me.soundmatching;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.matching.MatchingUserInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DataUtils;
import com.umeng.analytics.MobclickAgent;

public class MutualLikeAdapter extends BaseRecyclerAdapter<MatchingUserInfo> {

    /**
     * Shared by all rows. It holds only the animation started most recently, or null before the
     * first voice tap.
     */
    private AnimationDrawable drawable;
    /**
     * Stays null until OnItemClickLitener is called. The voice click handler calls it without a
     * null check.
     */
    private MutualLikeListener mListener;
    /**
     * Set once in the constructor. Type 3 hides the matching-time row and logs the "mylike" event;
     * type 2 logs the "mutuallike" event; any other type shows the time row and logs nothing.
     */
    private int mType;

    public interface MutualLikeListener {
        void onItemClick(String mediaUrl, ImageView voiceImageView, TextView textView, int length);
    }

    public void OnItemClickLitener(MutualLikeListener Listener) {
        this.mListener = Listener;
    }

    public MutualLikeAdapter(Context context, int type) {
        super(context);
        this.mType = type;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new BigManHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mutual_like, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MatchingUserInfo mutualLike = getItem(position);
        final BigManHolder bigManHolder = (BigManHolder) holder;
        bigManHolder.me_photo.setImageURI(SourceFactory.wrapPathToUcloudUri(mutualLike.getAli_avatar()));
        // Rows are recycled, so visibility is set in both branches to undo the state left by a
        // previous item.
        if (mType == 3) {
            bigManHolder.ll_mutual_time.setVisibility(View.GONE);
        } else {
            bigManHolder.ll_mutual_time.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mutualLike.getMatchingtime())) {
                String stringTime = DataUtils.getStringTime(mutualLike.getMatchingtime());
                bigManHolder.tv_time.setText(stringTime);
            }
        }
        bigManHolder.me_name.setText(mutualLike.getNickname());
        // The age always comes first; a missing height, weight or role becomes "~". For example,
        // age 25, height "180", empty weight and role "A" give "25/180cm/~kg -A".
        StringBuilder sign = new StringBuilder(mutualLike.getAge() + "/");
        if (!TextUtils.isEmpty(mutualLike.getHeight())) {
            sign.append(mutualLike.getHeight());
        } else {
            sign.append("~");
        }
        sign.append("cm/");
        if (!TextUtils.isEmpty(mutualLike.getWeights())) {
            sign.append(mutualLike.getWeights());
        } else {
            sign.append("~");
        }
        sign.append("kg -");
        if (!TextUtils.isEmpty(mutualLike.getRole())) {
            sign.append(mutualLike.getRole());
        } else {
            sign.append("~");
        }
        bigManHolder.me_sign.setText(sign.toString());

        // Calling equals on the literal also covers a null flag, which falls through to the hidden
        // case like any value other than "1" or "2".
        if ("1".equals(mutualLike.getIs_vip())) {
            bigManHolder.me_vip.setVisibility(View.VISIBLE);
            bigManHolder.me_vip.setBackgroundResource(R.drawable.is_vip_sel);
        } else if ("2".equals(mutualLike.getIs_vip())) {
            bigManHolder.me_vip.setVisibility(View.VISIBLE);
            bigManHolder.me_vip.setBackgroundResource(R.drawable.is_vip_nul);
        } else {
            bigManHolder.me_vip.setVisibility(View.GONE);
        }

        bigManHolder.tv_duration.setText(mutualLike.getTapeTime() + "s");
        bigManHolder.rl_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These trace enter/exit calls wrap the whole handler, so exit is reached even
                // when the clip URL is empty.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mType == 2) {
                    MobclickAgent.onEvent(mContext, "sound_matching_mutuallike_voice");
                } else if (mType == 3) {
                    MobclickAgent.onEvent(mContext, "sound_matching_mylike_voice");
                }
                if (!TextUtils.isEmpty(mutualLike.getTapeUrl())) {
                    // Order matters here. The row's icon gets the loading drawable first, then
                    // updateDrawable stops the old animation while drawable still refers to it,
                    // and only then is the field replaced with this row's animation and started.
                    bigManHolder.iv_voice.setImageResource(R.drawable.sel_voice_palyer_yellow_loading);
                    updateDrawable();
                    // The cast assumes sel_voice_palyer_yellow_loading is an animation-list
                    // resource.
                    drawable = (AnimationDrawable) bigManHolder.iv_voice.getDrawable();
                    drawable.start();
                    // The listener must be set before the first tap; an empty tape time is passed
                    // as 0, any other must parse as a float.
                    mListener.onItemClick(mutualLike.getTapeUrl(), bigManHolder.iv_voice, bigManHolder.tv_duration, TextUtils.isEmpty(mutualLike.getTapeTime()) ? 0 : (int) Float.parseFloat(mutualLike.getTapeTime()));
                }
                NBSEventTraceEngine.onClickEventExit();
            }

        });

        bigManHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Uses the item captured for this position, so the click opens the user shown when
                // the row was last bound.
                ActivityJumper.JumpToOtherUser(mContext, mutualLike.getId());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Can be called many times safely. It does nothing before any animation has started, and
     * otherwise stops it and shows frame index 2, which requires at least three frames.
     */
    public void updateDrawable() {
        if (drawable != null) {
            drawable.stop();
            drawable.selectDrawable(2);//需要选停在第几帧
        }
    }

    /**
     * The fields are package-visible so the ViewBinder can assign them. All of them are non-null
     * once the constructor returns.
     */
    protected class BigManHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_content)
        LinearLayout ll_content;
        @Bind(R.id.me_photo)
        SimpleDraweeView me_photo;
        @Bind(R.id.me_vip_iamge)
        ImageView me_vip;
        @Bind(R.id.me_name)
        TextView me_name;
        @Bind(R.id.me_rank)
        ImageView me_rank;
        @Bind(R.id.me_sign)
        TextView me_sign;
        @Bind(R.id.tv_duration)
        TextView tv_duration;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.ll_mutual_time)
        LinearLayout ll_mutual_time;
        @Bind(R.id.rl_voice)
        RelativeLayout rl_voice;
        @Bind(R.id.iv_voice)
        ImageView iv_voice;

        public BigManHolder(View view) {
            super(view);
            // Binds against itemView, the inflated row, so every id must exist in
            // item_mutual_like.
            ButterKnife.bind(this, itemView);
        }
    }
}
