/*
 * Renders a list of performer entries for a VOD item. Each row shows a circular avatar, a nickname
 * and a marker that appears only for the director role. onCreateViewHolder inflates the rows and
 * onBindViewHolder fills them from getItem. Tapping a row logs an analytics event and opens either
 * the performer's live room or their user page, depending on the entry's type and status. It takes
 * no listener and navigates directly through ActivityJumper.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.vod.VodAnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.umeng.analytics.MobclickAgent;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class VodItemdPerformerAdapter extends BaseRecyclerAdapter<VodAnchorSummary>{

     /**
      * Kept separately and used for inflating, image loading, analytics and navigation.
      */
     private Context mContext;
    /**
     * 构造函数
     *
     * @param context 操作的Context
     */
    public VodItemdPerformerAdapter(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new VodItemdPerformerHolder(LayoutInflater.from(mContext).inflate(R.layout.view_vod_performer_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VodAnchorSummary item=getItem(position);
        VodItemdPerformerHolder vodItemdPerformerHolder=(VodItemdPerformerHolder)holder;
        // The avatar path goes through SourceFactory.wrapPathToUcloudUri before loading. The small
        // default head serves both while loading and on error, and the bitmap is cropped to a
        // circle.
        Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getAvatar())).bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small)
                .into(vodItemdPerformerHolder.draweeView);
        vodItemdPerformerHolder.tv_item_recommend_title.setText(item.getNickname());
        // An exact match on "导演" (director) shows tv_actors_type and every other role hides it;
        // both branches are needed because holders are recycled.
        if(item.getRole().equals("导演")){
            vodItemdPerformerHolder.tv_actors_type.setVisibility(View.VISIBLE);
        }else{
            vodItemdPerformerHolder.tv_actors_type.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, so the row acts on the item it shows now and not on
        // one from a recycled holder.
        vodItemdPerformerHolder.ll_recommend_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Only type 1 entries react; other types pass through the trace enter and exit
                // calls and do nothing.
                if(item.getType()==1) {
                    MobclickAgent.onEvent(mContext, "vod_movie_selected_performer");
                    // Status "y" builds a HotAnchorSummary from the id, nickname, room number,
                    // avatar and poster and opens the live room. Status "n" opens the user page by
                    // id. Any other status does nothing beyond the event already logged.
                    if(item.getStatus().equals("y")) {
                        HotAnchorSummary hotSummary = new HotAnchorSummary(item.getId(),item.getNickname(),item.getCurroomnum(),item.getAvatar(),item.getAli_poster());
                        ActivityJumper.JumpToLive(mContext,hotSummary);
                    }else if(item.getStatus().equals("n")){
                        ActivityJumper.JumpToOtherUser(mContext,item.getId());
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
    /**
     * Row holder; its fields are filled by the matching ViewBinder when the constructor calls
     * ButterKnife.bind.
     */
    protected class VodItemdPerformerHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.ll_recommend_item)
        LinearLayout ll_recommend_item;
        @Bind(R.id.item_recommend_img)
        ImageView draweeView;
        @Bind(R.id.tv_item_recommend_title)
        TextView tv_item_recommend_title;
        @Bind(R.id.tv_actors_type)
        TextView tv_actors_type;

        public VodItemdPerformerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
