/*
 * Row adapter for the horizontal episode strip. Each VodAnchorSummary row shows vdtitle,
 * vice_title, a badge chosen from is_power and a selected state taken from isCheck. Only
 * image_videos_collect responds to clicks. For an unchecked item, it reports sid and position
 * through the listener set by the void VodAnchorItemdapter method. VodVideosItemView answers by
 * moving the check flag, redrawing and scrolling to that item.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vod.VodAnchorSummary;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;

/**
 * 影视详情内容 选集
 */

public class VodVideosItemdapter extends BaseRecyclerAdapter<VodAnchorSummary> {
    /**
     * Set only through VodAnchorItemdapter and called from each row's image_videos_collect click
     * handler.
     */
    private VodAnchorItemInterface mListener;

    public VodVideosItemdapter(Context context) {
        super(context);
    }

    /**
     * A plain method, not a constructor. It stores the row click listener.
     */
    public void VodAnchorItemdapter(VodAnchorItemInterface anchorItemInterface) {
        this.mListener = anchorItemInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        VodVideosItemHolder viewHolder = new VodVideosItemHolder(LayoutInflater.from(mContext).inflate(R.layout.view_vod_videos_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VodAnchorSummary item = getItem(position);
        final VodVideosItemHolder viewHolder = (VodVideosItemHolder) holder;
        viewHolder.tv_videos_title.setText(item.getVdtitle());
        viewHolder.tv_videos_collect.setText(item.getVice_title());

        // is_power picks the badge. "0" builds a drawable name from the discount; "2", "5" and "3"
        // each use a fixed drawable; any other value, null included, hides the badge.
        if ("0".equals(item.getIs_power())) {
            viewHolder.image_videos_buy.setVisibility(View.VISIBLE);
            //传入名称
            int imageId = mContext.getResources().getIdentifier("mvoie_discount" + item.getDiscount(), "drawable", mContext.getPackageName());
            viewHolder.image_videos_buy.setImageResource(imageId);
        } else if ("2".equals(item.getIs_power())) {
            viewHolder.image_videos_buy.setVisibility(View.VISIBLE);
            viewHolder.image_videos_buy.setImageResource(R.drawable.mvoie_discount_voucher);
        } else if ("5".equals(item.getIs_power())) {
            viewHolder.image_videos_buy.setVisibility(View.VISIBLE);
            viewHolder.image_videos_buy.setImageResource(R.drawable.mvoie_discount_freelimit);
        } else if ("3".equals(item.getIs_power())) {
            viewHolder.image_videos_buy.setVisibility(View.VISIBLE);
            viewHolder.image_videos_buy.setImageResource(R.drawable.mvoie_discount_vip);
        } else {
            viewHolder.image_videos_buy.setVisibility(View.GONE);
        }

        // Only isCheck 1 selects the three views; any other value clears them, so recycled rows
        // are reset on each bind.
        if (item.getIsCheck() == 1) {
            viewHolder.tv_videos_title.setSelected(true);
            viewHolder.tv_videos_collect.setSelected(true);
            viewHolder.image_videos_collect.setSelected(true);
        } else {
            viewHolder.tv_videos_title.setSelected(false);
            viewHolder.tv_videos_collect.setSelected(false);
            viewHolder.image_videos_collect.setSelected(false);
        }

        viewHolder.image_videos_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A click on the checked item is ignored, so the listener only hears about a
                // change of selection.
                if (item.getIsCheck() == 1) {

                } else {
                    mListener.AnchorClick(item.getSid(), position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    /**
     * Holds the four row views, bound from the inflated row in the constructor.
     */
    protected class VodVideosItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_videos_collect)
        ImageView image_videos_collect;
        @Bind(R.id.tv_videos_title)
        TextView tv_videos_title;
        @Bind(R.id.tv_videos_collect)
        TextView tv_videos_collect;
        @Bind(R.id.image_videos_buy)
        ImageView image_videos_buy;


        public VodVideosItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Implemented by VodVideosItemView in init to receive item clicks.
     */
    public interface VodAnchorItemInterface {
        /*** 回调函数 **/
        void AnchorClick(String sid, int postion);
    }
}
