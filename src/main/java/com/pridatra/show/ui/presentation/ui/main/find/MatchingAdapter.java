/*
 * Shows matching users as fixed-size cards in a RecyclerView, each inflated from one row layout
 * and filled from a MatchingUserInfo. onBindViewHolder sizes the photo area, loads the avatar with
 * Glide, turns coded string fields into icons, labels and visibility, and sets three click
 * handlers. Row taps open the user's page directly, while report and voice taps go out through the
 * MatchingListener given to OnItemClickLitener, which must be set before those taps. The last
 * started loading animation lives in drawable, so updateDrawable can stop it before the next voice
 * tap or from outside.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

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

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.matching.MatchingUserInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.GlideRoundTransform;
import com.umeng.analytics.MobclickAgent;

public class MatchingAdapter extends BaseRecyclerAdapter<MatchingUserInfo> {

    /**
     * Height of the photo area, 1.25 times the screen width, computed once per adapter.
     */
    private int item_height;
    private MatchingListener mListener;
    /**
     * Stores the listener used by the report and voice taps; a second call replaces the first.
     */
    public void OnItemClickLitener(MatchingListener listener) {
        this.mListener = listener;
    }

    public MatchingAdapter(Context context) {
        super(context);
        // Example: a 1080-pixel-wide screen gives 1080 + (int)(1080 * 0.25) = 1080 + 270 = 1350.
        item_height = DvAppUtil.getScreenWidth(mContext) + (int)(DvAppUtil.getScreenWidth(mContext) * 0.25);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is passed so the
        // layout's own params are resolved against it.
        return new BigManHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_matching, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are reused across positions, so each visibility set below has an opposite branch
        // that undoes it for the next item bound to the same holder.
        final MatchingUserInfo item = getItem(position);
        final BigManHolder mHolder = (BigManHolder) holder;
        // A fresh params object on each bind fixes the photo area to item_height at full width, so
        // every card has the same height whatever the image size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item_height);
        mHolder.rl_user_photo.setLayoutParams(params);//设置头像大小
        // The avatar value goes through SourceFactory.wrapPathToUcloudUri before loading;
        // centerCrop fills the fixed-size view and GlideRoundTransform shapes it.
        Glide
                .with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(item.getAli_avatar()))
                .transform(new GlideRoundTransform(mContext))
                .centerCrop()
                .into(mHolder.user_photo);
        // Listeners are set anew on every bind and capture the final item, so a recycled holder
        // acts on the row now bound to it.
        mHolder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Logs the "matching_item" event, then opens the other user's page with this
                // item's id.
                MobclickAgent.onEvent(mContext, "matching_item");
                ActivityJumper.JumpMatchingToOtherUser(mContext, item.getId());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        mHolder.image_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.onItemReport();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        mHolder.tv_name.setText(item.getNickname());
        mHolder.tv_distance.setText(item.getDistance());
        // Constant-first equals keeps a null vip flag from throwing; only the text "1" shows the
        // badge.
        if ("1".equals(item.getIs_vip())){
            mHolder.image_vip.setVisibility(View.VISIBLE);
            mHolder.image_vip.setBackgroundResource(R.drawable.is_vip_sel);
        } else
            mHolder.image_vip.setVisibility(View.GONE);
        // Shown only when the album count is non-empty and not "0": "5" shows the block with 5,
        // while null, "" or "0" hide it.
        if (!TextUtils.isEmpty(item.getAlbum_count()) && !"0".equals(item.getAlbum_count())) {
            mHolder.ll_phone_num.setVisibility(View.VISIBLE);
            mHolder.tv_phone_num.setText(item.getAlbum_count());
        } else {
            mHolder.ll_phone_num.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty covers null as well as "", so both hide the badge before equals is
        // reached.
        if (TextUtils.isEmpty(item.getIs_Aman()))
            mHolder.image_bigman.setVisibility(View.GONE);
        else if (item.getIs_Aman().equals("1"))//1是大叔
            mHolder.image_bigman.setVisibility(View.VISIBLE);
        else
            mHolder.image_bigman.setVisibility(View.GONE);
        // Example: age 25, height 175, weight 60 gives "25岁  175cm·60kg"; an empty height gives
        // "25岁  ~·60kg", and an empty weight gives "25岁  175cm~".
        StringBuilder sb = new StringBuilder(item.getAge() + "岁  ");
        if (!TextUtils.isEmpty(item.getHeight()))
            sb.append(item.getHeight() + "cm");
        else
            sb.append("~");
        if (!TextUtils.isEmpty(item.getWeights()))
            sb.append("·"+item.getWeights() + "kg");
        else
            sb.append("~");

        mHolder.tv_info.setText(sb.toString());

        // Roles "1" to "4" each select their own icon for the sex image.
        if (item.getRole().equals("1"))
            mHolder.image_sex.setBackgroundResource(R.drawable.icon_machting_one);
        else if(item.getRole().equals("2"))
            mHolder.image_sex.setBackgroundResource(R.drawable.icon_machting_two);
        else if(item.getRole().equals("3"))
            mHolder.image_sex.setBackgroundResource(R.drawable.icon_machting_three);
        else if(item.getRole().equals("4"))
            mHolder.image_sex.setBackgroundResource(R.drawable.icon_machting_four);

        // Type picks the voice label and background together; "4" and any other value, null
        // included, share the same pair.
        if ("1".equals(item.getType())) {
            mHolder.tv_voice.setText("爱情宣言");
            mHolder.rlVoice.setBackgroundResource(R.drawable.ic_matching_audio_aqxy);
        } else if ("2".equals(item.getType())) {
            mHolder.tv_voice.setText("歌曲展示");
            mHolder.rlVoice.setBackgroundResource(R.drawable.ic_matching_audio_gqzs);
        } else if ("3".equals(item.getType())) {
            mHolder.tv_voice.setText("自我介绍");
            mHolder.rlVoice.setBackgroundResource(R.drawable.ic_matching_audio_zwjs);
        } else if ("4".equals(item.getType())) {
            mHolder.tv_voice.setText("打个招呼");
            mHolder.rlVoice.setBackgroundResource(R.drawable.ic_matching_audio_dgzh);
        } else {
            mHolder.tv_voice.setText("打个招呼");
            mHolder.rlVoice.setBackgroundResource(R.drawable.ic_matching_audio_dgzh);
        }

        // The voice area appears only when a tape URL exists; the label chosen above is set either
        // way.
        if (TextUtils.isEmpty(item.getTapeUrl()))
            mHolder.rlVoice.setVisibility(View.GONE);
        else
            mHolder.rlVoice.setVisibility(View.VISIBLE);

        // Appends "s" to the raw text, so "12.5" shows as "12.5s".
        mHolder.tv_tape_time.setText(item.getTapeTime() + "s");
        // Same rule as the album count: hidden for null, "" or "0", otherwise shows the count as
        // given.
        if (!TextUtils.isEmpty(item.getLikeCount()) && !item.getLikeCount().equals("0")) {
            mHolder.ll_like_kiss.setVisibility(View.VISIBLE);
            mHolder.tv_like_count.setText(item.getLikeCount());
        } else {
            mHolder.ll_like_kiss.setVisibility(View.GONE);
        }
        mHolder.rlVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(mContext, "matching_voice");
                // The URL is checked again at tap time so an empty one never starts the animation
                // or reaches the listener.
                if (!TextUtils.isEmpty(item.getTapeUrl())) {
                    // Stops the animation started by an earlier tap, possibly in another row,
                    // before this row's replaces it in drawable.
                    updateDrawable();
                    mHolder.iv_voice.setImageResource(R.drawable.icon_voice_play_big_white_loading);//AnimationDrawable
                    // The drawable is read back after setImageResource so the field holds this
                    // row's running instance for later stopping.
                    drawable = (AnimationDrawable) mHolder.iv_voice.getDrawable();
                    drawable.start();
                    // Duration is the tape time truncated to whole seconds, 0 when empty, so
                    // "12.7" passes 12; the icon and time views go along so the listener can
                    // update them during playback.
                    mListener.onItemClick(item.getTapeUrl(), mHolder.iv_voice,mHolder.tv_tape_time, TextUtils.isEmpty(item.getTapeTime()) ? 0 : (int)Float.parseFloat(item.getTapeTime()));//点击语音播放
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
    /**
     * Shared by all rows, so it holds only the most recently started animation.
     */
    AnimationDrawable drawable;

    /**
     * Stops the running animation and shows its frame at index 2 as the resting image; before any
     * voice tap it does nothing.
     */
    public void updateDrawable(){
        if (drawable!=null){
            drawable.stop();
            drawable.selectDrawable(2);
        }
    }

    /**
     * The constructor runs the generated binder, so the fields are set once per inflated row and
     * reused for every position bound to it.
     */
    protected class BigManHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rl_content)
        RelativeLayout rl_content;
        @Bind(R.id.rl_user_photo)
        RelativeLayout rl_user_photo;
        @Bind(R.id.image_user_photo)
        ImageView user_photo;
        @Bind(R.id.image_report)
        ImageView image_report;
        @Bind(R.id.not_like)
        ImageView not_like;
        @Bind(R.id.like)
        ImageView like;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_distance)
        TextView tv_distance;
        @Bind(R.id.image_sex)
        ImageView image_sex;
        @Bind(R.id.image_bigman)
        ImageView image_bigman;
        @Bind(R.id.tv_info)
        TextView tv_info;
        @Bind(R.id.image_vip)
        ImageView image_vip;
        @Bind(R.id.ll_like_kiss)
        LinearLayout ll_like_kiss;
        @Bind(R.id.iv_voice)
        ImageView iv_voice;
        @Bind(R.id.tv_like_count)
        TextView tv_like_count;
        @Bind(R.id.tv_tape_time)
        TextView tv_tape_time;
        @Bind(R.id.tv_voice)
        TextView tv_voice;
        @Bind(R.id.rl_voice)
        RelativeLayout rlVoice;
        @Bind(R.id.ll_phone_num)
        LinearLayout ll_phone_num;
        @Bind(R.id.tv_phone_num)
        TextView tv_phone_num;

        public BigManHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onItemClick gets the tape URL, the tapped row's icon and time views, and the duration in
     * whole seconds; onItemReport carries no item data.
     */
    public interface MatchingListener{
        public void onItemClick(String tapeUrl, ImageView animation, TextView time, int timeTape);
        public void onItemReport();
    }
}
