/*
 * Recycler adapter that turns FanInfo items into fan rows. Each row shows level badge, nickname,
 * 40dp avatar, follow icon, VIP badge and an age/height/weight/role line. Tapping the row logs an
 * analytics event and opens that user's page. Tapping the follow icon is reported to an optional
 * OnItemClickCallBack with the position and item. FanHolder gets its views from Butter Knife in
 * its constructor, so they are ready before onBindViewHolder touches them.
 */
package com.pridatra.show.ui.presentation.ui.chat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.chat.FanInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PicUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NewFansAdapter extends BaseRecyclerAdapter<FanInfo> {
    /**
     * May stay null; the follow-icon handler checks it at click time, so a callback set after rows
     * are bound still receives clicks.
     */
    private OnItemClickCallBack onItemClick;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClick) {
        this.onItemClick = onItemClick;
    }

    private Context mContext;
    public NewFansAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the parent's layout parameters are not applied to the
        // row root.
        return new FanHolder(LayoutInflater.from(mContext).inflate(R.layout.item_friend_list,null,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FanHolder fanHolder = (FanHolder) holder;
        final FanInfo info = getItem(position);
        //主播等级
        fanHolder.ivLevel.setImageResource(PicUtil.getLevelImageId(mContext,Integer.parseInt(info.getEmceelevel())));
        fanHolder.tvName.setText(info.getNickname());
        //主播头像
        FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(info.getAvatar()),
                PixelUtil.dp2px(mContext,40),
                PixelUtil.dp2px(mContext,40),
                fanHolder.sdv);

        // setOnClickListener keeps one listener, so rebinding a recycled holder replaces the old
        // one. The new listener's captured info then matches the current item.
        fanHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                //统计
                MobclickAgent.onEvent(mContext,"atavar_msg_newFans");
                ActivityJumper.JumpToOtherUser(mContext,info.getId());
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Only the exact strings "1", "2" and "3" pick their own drawables. Null or any other
        // value falls back to ic_follow, so a recycled row never keeps a stale icon.
        if ("1".equals(info.getIs_attention()))
            fanHolder.ivFocus.setImageResource(R.drawable.ic_followed);
        else if("2".equals(info.getIs_attention()))
            fanHolder.ivFocus.setImageResource(R.drawable.ic_follow_bei);
        else if("3".equals(info.getIs_attention()))
            fanHolder.ivFocus.setImageResource(R.drawable.ic_follow_xh);
        else fanHolder.ivFocus.setImageResource(R.drawable.ic_follow);

        // Visibility is set in every branch, including GONE for values other than "1" and "2". A
        // recycled row that showed a badge hides it again.
        if ("1".equals(info.getIs_vip())) {
            fanHolder.ivVip.setVisibility(View.VISIBLE);
            fanHolder.ivVip.setBackgroundResource(R.drawable.is_vip_sel);
        } else if("2".equals(info.getIs_vip())){
            fanHolder.ivVip.setVisibility(View.VISIBLE);
            fanHolder.ivVip.setBackgroundResource(R.drawable.is_vip_nul);
        } else fanHolder.ivVip.setVisibility(View.GONE);

//主播签名
        StringBuilder sb = new StringBuilder(String.valueOf(info.getAge()));
        // Example: age 25, height "180", empty weights and role "A" yield "25/180cm/~kg -A". Each
        // empty or null field becomes "~".
        sb.append("/");
        if (!TextUtils.isEmpty(info.getHeight())) sb.append(info.getHeight());
        else sb.append("~");
        sb.append("cm/");
        if (!TextUtils.isEmpty(info.getWeights())) sb.append(info.getWeights());
        else sb.append("~");
        sb.append("kg -");
        if (!TextUtils.isEmpty(info.getRole())) sb.append(info.getRole());
        else sb.append("~");
        fanHolder.tvSignName.setText(sb.toString());
        // throttleFirst passes the first click and drops further clicks within the next 50
        // milliseconds. The position and info reported are the values captured when this row was
        // bound.
        RxView.clicks(fanHolder.ivFocus).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onItemClick != null)
                    onItemClick.onItemClick(position, info);
            }
        });

    }

    interface OnItemClickCallBack {
        void onItemClick(int p, FanInfo info);
    }

    protected class FanHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.sdv_fan_photo)
        SimpleDraweeView sdv;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_level)
        ImageView ivLevel;
        @Bind(R.id.tv_signName)
        TextView tvSignName;
        @Bind(R.id.ll_item_fan)
        LinearLayout llItem;
        @Bind(R.id.iv_fan_focus)
        ImageView ivFocus;
        @Bind(R.id.iv_fan_vip)
        ImageView ivVip;
        public FanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
