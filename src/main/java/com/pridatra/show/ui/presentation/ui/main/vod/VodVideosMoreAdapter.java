/*
 * Fills a vertical list of video summaries. Each row shows a cover image, a title, a subtitle, a
 * time text and an optional badge chosen by the item's is_power code. Rows whose isCheck is 1 draw
 * their texts as selected and ignore clicks. A click on any other row is passed to the listener as
 * the item's sid and the row's position.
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
import com.pridatra.show.ui.data.bean.vod.VodAnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;

public class VodVideosMoreAdapter extends BaseRecyclerAdapter<VodAnchorSummary> {
    /**
     * Set by the void method VodVideosMoreAdapter below, which is a plain method and not a
     * constructor. It must be set before any row is clicked, because onClick calls it without a
     * check.
     */
    private VodVarietyItemInterface mListener;


    public VodVideosMoreAdapter(Context context) {
        super(context);
    }

    public void VodVideosMoreAdapter(VodVarietyItemInterface mListener) {
        this.mListener = mListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it gives the row the right layout params
        // and leaves attaching to RecyclerView.
        return new VodItemdVideosHolder(LayoutInflater.from(mContext).inflate(R.layout.view_vod_videos_more_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VodAnchorSummary item = getItem(position);

        VodItemdVideosHolder viewHolder = (VodItemdVideosHolder) holder;
        // The image path is turned into a full URI first. The same drawable is shown while the
        // image loads and again if loading fails.
        Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getVdimg())).placeholder(R.drawable.movie_ic_horizontal)
                .error(R.drawable.movie_ic_horizontal).into(viewHolder.item_videos_img);
        viewHolder.tv_item_videos_title.setText(item.getVdtitle());
        viewHolder.tv_item_videos_subtitle.setText(item.getVice_title());
        viewHolder.tv_item_videos_num.setText(item.getPutawaytime());

        // Putting the constant first lets a null is_power fall through to the hidden case. Code
        // "0" picks a discount badge by name, "2" a voucher badge, "5" a free-limit badge and "3"
        // a VIP badge.
        if("0".equals(item.getIs_power())){
            viewHolder.image_videos_buy.setVisibility(View.VISIBLE);
            // discount badge drawable is looked up by name from the discount value
            int d = mContext.getResources().getIdentifier("mvoie_discount"+item.getDiscount(),"drawable",mContext.getPackageName());
            viewHolder.image_videos_buy.setImageResource(d);
        }else if("2".equals(item.getIs_power())){
            viewHolder.image_videos_buy.setVisibility(View.VISIBLE);
            viewHolder.image_videos_buy.setImageResource(R.drawable.mvoie_discount_voucher);
        }else if("5".equals(item.getIs_power())){
            viewHolder.image_videos_buy.setVisibility(View.VISIBLE);
            viewHolder.image_videos_buy.setImageResource(R.drawable.mvoie_discount_freelimit);
        }else if("3".equals(item.getIs_power())){
            viewHolder.image_videos_buy.setVisibility(View.VISIBLE);
            viewHolder.image_videos_buy.setImageResource(R.drawable.mvoie_discount_vip);
        }else{
            // Holders are reused, so the badge must be hidden here. Otherwise a row that once
            // showed a badge would still show it.
            viewHolder.image_videos_buy.setVisibility(View.GONE);
        }

        // Both branches set all three texts, so a reused holder never keeps a selected state from
        // an earlier item.
        if (item.getIsCheck() == 1) {
            viewHolder.tv_item_videos_title.setSelected(true);
            viewHolder.tv_item_videos_subtitle.setSelected(true);
            viewHolder.tv_item_videos_num.setSelected(true);
        } else {
            viewHolder.tv_item_videos_title.setSelected(false);
            viewHolder.tv_item_videos_subtitle.setSelected(false);
            viewHolder.tv_item_videos_num.setSelected(false);
        }

        // Each bind sets a new listener on the row. It captures this item and the position it had
        // when bound.
        viewHolder.ll_videos_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // an already selected item ignores clicks
                if (item.getIsCheck() != 1) {
                    mListener.VarietyItemOnClick(item.getSid(), position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }



    public interface VodVarietyItemInterface {
     void VarietyItemOnClick(String sid, int position);
    }


    /**
     * Binding is done in the constructor, so the fields are filled as soon as onCreateViewHolder
     * returns.
     */
    protected class VodItemdVideosHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_videos_item)
        LinearLayout ll_videos_item;
        @Bind(R.id.item_videos_img)
        ImageView item_videos_img;
        @Bind(R.id.tv_item_videos_title)
        TextView tv_item_videos_title;
        @Bind(R.id.tv_item_videos_subtitle)
        TextView tv_item_videos_subtitle;
        @Bind(R.id.tv_item_videos_num)
        TextView tv_item_videos_num;
        @Bind(R.id.image_videos_buy)
        ImageView image_videos_buy;

        public VodItemdVideosHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
