/*
 * Binds service listings into square grid cards. Services with server_type 1 show a
 * coin-per-minute price and a playable voice clip; other services show price, duration and rating.
 * Each card opens the owner's page, the service detail or the live room, and records an analytics
 * event. A play tap stops the animation held in the shared drawable field, starts a loading
 * animation on the tapped row and passes the clip URL and row views to BigManHomeListener. A tap
 * on the voice icon passes the whole entity to the optional ResultCallBack.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.index;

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
import com.pridatra.show.ui.data.bean.service.ServiceInfo;
import com.pridatra.show.ui.db.ResultCallBack;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.presentation.ui.widget.ClassfyRateView;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class BigManHomeAdapter extends BaseRecyclerAdapter<ServiceInfo> {
    private BigManHomeListener mListener;
    /**
     * Side length in pixels of each square card, computed once in the constructor.
     */
    private int parmWidth;
    /**
     * The last started voice-loading animation, shared across all rows so that starting one can
     * stop the previous one.
     */
    AnimationDrawable drawable;
    ResultCallBack callBack;
    /**
     * Read once at construction. Voice rows call getUserId on it without a null check.
     */
    private LoginInfo info;

    public interface BigManHomeListener{
        void onItemMediaClick(String path, ImageView ivStatus, TextView tvTimeLong,int timeSum);
    }

    /**
     * Sets the listener that receives play requests from the voice area.
     */
    public void OnItemMediaClickLitener(BigManHomeListener mListener) {
        this.mListener = mListener;
    }
    public BigManHomeAdapter(Context context) {
        super(context);
        // Screen width minus three 9 dp gaps, halved. For example, 1080 px at 3x density gives
        // (1080 - 81) / 2 = 499 with integer division.
        parmWidth =(DvAppUtil.getWidth(context)-PixelUtil.dp2px(context,9)*3)/2;
        info = LocalDataManager.getInstance().getLoginInfo();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the root view's XML layout attributes are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bigman_classify_detail, null);
        BigManHolder holder = new BigManHolder(view);
        return holder;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int i) {
        final ServiceInfo entity = getItem(i);
        final BigManHolder holder = (BigManHolder) holder1;
        holder.sdvbg.setImageURI(entity.getF_cover());
        holder.sdvPhoto.setImageURI(entity.getAli_avatar());
        holder.tvName.setText(entity.getNickname());
        holder.tvPrice.setText(entity.getF_price());

        // Voice services hide the flag and the rating and show the coin price with a per-minute
        // label instead of the duration.
        if (1 == entity.getServer_type()){
            //语音
            holder.tv_flag.setVisibility(View.GONE);
            holder.rateView.setVisibility(View.GONE);
            holder.tvPrice.setText(entity.getCoin() + "豆");
            holder.tvTimeLength.setText("分钟");
            holder.rlVoice.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(entity.getTapeTime())){
                // The tape time is parsed as a float and truncated, so "12.7" shows as "12s". When
                // it is empty, the label keeps whatever text it had.
                int second = (int)(Float.parseFloat(entity.getTapeTime()));
                holder.tvVoiceLength.setText(second + "s");
            }
            // The voice icon is hidden on the logged-in user's own listings.
            if (info.getUserId().equals(entity.getF_uid())){
                holder.ivVoice.setVisibility(View.GONE);
            }else {
                holder.ivVoice.setVisibility(View.VISIBLE);
            }
        }else {
            holder.ivVoice.setVisibility(View.GONE);
            holder.rlVoice.setVisibility(View.GONE);
            holder.tv_flag.setVisibility(View.VISIBLE);
            holder.tvPrice.setText(entity.getF_price());

            if (!TextUtils.isEmpty(entity.getF_timelong())) {
                // The duration is passed through updateTime, which turns values over 60 into
                // hours.
                holder.tvTimeLength.setText(updateTime(entity.getF_timelong())); //时长
            } else {
                holder.tvTimeLength.setText("");
            }
            // 评分
            if(!TextUtils.isEmpty(entity.getF_score())&&0!=Float.valueOf(entity.getF_score())) {
                holder.rateView.setOrderProgress(entity.getF_score());
                holder.rateView.setVisibility(View.VISIBLE);
            } else {
                holder.rateView.setVisibility(View.GONE);
            }
        }

        // The cast needs llparent to sit inside a LinearLayout. Width and height are both set to
        // parmWidth, which makes the card square.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.llparent.getLayoutParams();
        layoutParams.width = parmWidth;
        layoutParams.height = parmWidth;

        //距离显示
        if (TextUtils.isEmpty(entity.getDistance())) {
            holder.tvPosition.setVisibility(View.GONE);
        } else {
            holder.tvPosition.setText(entity.getDistance());
            holder.tvPosition.setVisibility(View.VISIBLE);
        }

        holder.tvTitle.setText(entity.getF_title());

        // The color is read as two comma-separated hex values without '#', such as
        // "FF8800,FF0044".
        String color = entity.getColor();
        //类型 名字
        if (TextUtils.isEmpty(entity.getType_name())){
            holder.tvServiceType.setVisibility(View.GONE);
        }else {
            holder.tvServiceType.setVisibility(View.VISIBLE);
        }
        holder.tvServiceType.setText(entity.getType_name());

        //几人看过
        if (TextUtils.isEmpty(entity.getF_completecount())||"0".equals(entity.getF_completecount())){
            holder.tvSeeNum.setVisibility(View.GONE);
        }else {
            holder.tvSeeNum.setVisibility(View.VISIBLE);
            holder.tvSeeNum.setText(entity.getF_completecount() + "Yo过");
        }
        if (!TextUtils.isEmpty(color) ) {
            String[] split = color.split(",");
            // split[1] must exist, and both parts must be valid hex colors, or parsing throws.
            int[] c = {Color.parseColor("#"+split[0]),Color.parseColor("#"+split[1])};
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, c);
            int dp2px = PixelUtil.dp2px(mContext, 6);
            // The radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the top-right and bottom-left corners are rounded by 6 dp.
            float[] radius = new float[]{0, 0, dp2px, dp2px, 0, 0, dp2px, dp2px};
            gd.setCornerRadii(radius);
            holder.tvServiceType.setBackgroundDrawable(gd);
        }
        //到达用户个人主页
        holder.sdvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(mContext,"bigman_service_home_hot_avtar");


                ActivityJumper.JumpYoiToOtherUser(mContext,entity.getF_uid());
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        //到达服务详情
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(mContext,"bigman_service_home_hot_cover");

                ActivityJumper.jumpToServiceDetail(mContext,entity.getId());
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        //到达直播间
        holder.rlStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(mContext,"classfy_service_live_onclick");

                // The live room is found from the owner's uid and the current room number.
                HotAnchorSummary summary = new HotAnchorSummary(entity.getF_uid(),entity.getCurroomnum());
                ActivityJumper.JumpToLive(mContext,summary);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        //直播状态
        if ("1".equals(entity.getIs_live())){
            // The animated live-status drawable is loaded afresh and started only for entities
            // whose is_live is "1".
            holder.ivStatus.setImageResource(R.drawable.sel_live_status_anim);
            AnimationDrawable drawable = (AnimationDrawable) holder.ivStatus.getDrawable();
            drawable.start();
            holder.rlStatus.setVisibility(View.VISIBLE);
        }else {
            holder.rlStatus.setVisibility(View.GONE);
        }

        /**点击语音图标，回调当前服务*/
        RxView.clicks(holder.ivVoice)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        if (callBack != null){
                            callBack.OnSuccess(entity);
                        }

                    }
                });
        /**播放语音*/
        holder.rlVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(mContext,"voice_list_audio_play");
                if (!TextUtils.isEmpty(entity.getTapeUrl())){
                    // This stops the previous row's animation before the shared drawable field is
                    // pointed at this row's animation.
                    updateDrawable();
                    holder.ivVoiceStatus.setImageResource(R.drawable.sel_voice_palyer_yellow_loading);
                    drawable = (AnimationDrawable) holder.ivVoiceStatus.getDrawable();
                    drawable.start();
                    // mListener must have been set through OnItemMediaClickLitener before a play
                    // tap. An empty tape time counts as zero length.
                    mListener.onItemMediaClick(entity.getTapeUrl(),holder.ivVoiceStatus,holder.tvVoiceLength,TextUtils.isEmpty(entity.getTapeTime()) ? 0 : (int)(Float.parseFloat(entity.getTapeTime())));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Stops the current voice animation and rests it on frame index 2, so the animation needs at
     * least three frames. Does nothing before any play tap.
     */
    public void updateDrawable(){
        if (drawable != null) {
            drawable.stop();
            drawable.selectDrawable(2);
        }
    }

    public void setCallBack(ResultCallBack callBack){
        this.callBack = callBack;
    }

    /**
     * Treats the value as minutes. Values over 60 become hours: "120" gives "2小时", "90" gives
     * "1.5小时", and "60" stays "60分钟". Non-numeric input throws NumberFormatException.
     */
    private String updateTime(String str){
        String time = "";
        long times = Long.parseLong(str);
        if (times > 60) {
            if (times % 60 == 0) {
                time = times / 60 + "小时";
            } else {
                time = ((double) times) / 60 + "小时";
            }
        } else {
            time = times + "分钟";
        }
        return time;
    }


    /**
     * Holds the card's views, looked up once per inflated item.
     */
    protected class BigManHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContent;
        SimpleDraweeView sdvbg;
        RelativeLayout llparent;
        SimpleDraweeView sdvPhoto;
        TextView tvName;
        TextView tvPrice;
        TextView tvTimeLength;
        TextView tvServiceType;
        TextView tvPosition;
        TextView tvTitle;
        ClassfyRateView rateView;
        TextView tvSeeNum;
        RelativeLayout rlStatus;
        ImageView ivStatus;
        //语音
        ImageView ivVoice;
        RelativeLayout rlVoice;
        TextView tvVoiceLength;
        ImageView ivVoiceStatus;

        TextView tv_flag;

        public BigManHolder(View view) {
            super(view);
            rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
            sdvbg = (SimpleDraweeView) view.findViewById(R.id.sdv_service);
            sdvPhoto = (SimpleDraweeView) view.findViewById(R.id.sdv_photo);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvPrice = (TextView) view.findViewById(R.id.tv_money);
            tvTimeLength = (TextView) view.findViewById(R.id.tv_timeLength);
            llparent = (RelativeLayout) view.findViewById(R.id.ll_parent);
            tvServiceType = (TextView) view.findViewById(R.id.tv_service_type);
            tvPosition = (TextView) view.findViewById(R.id.tv_location_position);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvSeeNum = (TextView) view.findViewById(R.id.tv_seenum);
            rateView = view.findViewById(R.id.rateView);
            ivStatus = view.findViewById(R.id.iv_service_status);
            rlStatus = view.findViewById(R.id.rl_status);
            /**语音**/
            ivVoice = view.findViewById(R.id.iv_voice);
            rlVoice = view.findViewById(R.id.rl_voice);
            tvVoiceLength = view.findViewById(R.id.tvVoiceLength);
            ivVoiceStatus = view.findViewById(R.id.iv_voice_status);

            tv_flag = view.findViewById(R.id.tv_flag);

        }
    }

}
