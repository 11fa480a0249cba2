/*
 * Renders at most three recommended VOD entries. Each row has a banner image, a title and a second
 * line that shows either a formatted play count or a recommendation caption. getItemCount caps the
 * rows and onBindViewHolder fills each one. A tap calls the listener registered through
 * VodItemdRecommenAdapter(listener) with the entry's vid, sid and position. VodItemRecommendView
 * registers that listener in its init and supplies the entries through updateItems.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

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

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vod.VodAnchorSummary;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.StringToInter;

public class VodItemdRecommenAdapter extends BaseRecyclerAdapter<VodAnchorSummary> {

    public VodItemdRecommenAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mContext is inherited from BaseRecyclerAdapter; attachToRoot is false because
        // RecyclerView adds the row itself.
        return new VodItemdRecommenHolder(LayoutInflater.from(mContext).inflate(R.layout.view_vod_recommend_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final   VodAnchorSummary item=getItem(position);
        VodItemdRecommenHolder vodItemdRecommenHolder=(VodItemdRecommenHolder)holder;
        // The horizontal movie placeholder shows while getBimg loads and also when it fails.
        Glide.with(mContext).load(item.getBimg()).placeholder(R.drawable.movie_ic_horizontal).error(R.drawable.movie_ic_horizontal).into(vodItemdRecommenHolder.draweeView);
        // A null or empty name shows "暂无标题" (no title yet), so the title line never stays blank.
        if(TextUtils.isEmpty(item.getName())){
            vodItemdRecommenHolder.tv_item_recommend_title.setText("暂无标题");
        }else{
            vodItemdRecommenHolder.tv_item_recommend_title.setText(item.getName());
        }
        // Entries with cid "10" show a play count formatted by StringToInter followed by "次播放"
        // (plays); any other cid shows getIdxrec_title instead.
        if(item.getCid().equals("10")){
            // Any exception from formatting is printed, and the count line keeps whatever text the
            // view already had.
            try {
                vodItemdRecommenHolder.tv_item_recommend_num.setText(StringToInter.InterToString(item.getWatchsum())+"次播放");
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            vodItemdRecommenHolder.tv_item_recommend_num.setText(item.getIdxrec_title());
        }
        vodItemdRecommenHolder.ll_recommend_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The entry's sid is passed as the keys argument, and position is the final index
                // captured at bind time.
                mListener.RecommenOnClick(item.getVid(),item.getSid(),position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
    /**
     * For example, 7 items give 3 rows, 2 items give 2, and a null list gives 0, so
     * onBindViewHolder is only asked for the first three positions.
     */
    @Override
    public int getItemCount() {
        // 最多显示3条
        if (mItems != null && mItems.size() > 3) {
            return 3;
        } else {
            return (mItems == null ? 0 : mItems.size());
        }

    }

    /**
     * Row holder; the matching ViewBinder fills its fields when the constructor calls
     * ButterKnife.bind.
     */
    protected class VodItemdRecommenHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_recommend_item)
        LinearLayout ll_recommend_item;
        @Bind(R.id.item_recommend_img)
        ImageView draweeView;
        @Bind(R.id.tv_item_recommend_title)
        TextView tv_item_recommend_title;
        @Bind(R.id.tv_item_recommend_num)
        TextView tv_item_recommend_num;

        public VodItemdRecommenHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Set through VodItemdRecommenAdapter(listener) and read only when a row is tapped.
     */
    private VodItemRecommenOnClickInterface mListener;

    public interface VodItemRecommenOnClickInterface {
        void RecommenOnClick(String vid, String keys,int pos);
    }

    /**
     * This is a plain method, not a constructor; it replaces the tap listener used by every bound
     * row.
     */
    public void VodItemdRecommenAdapter(VodItemRecommenOnClickInterface vodItemRecommenOnClickInterface) {
        this.mListener = vodItemRecommenOnClickInterface;
    }
}
