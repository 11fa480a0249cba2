/*
 * Shows the trailers of a video's detail page as a list of at most three VodAnchorSummary rows.
 * Each row loads an image from the item's wrapped vdimg path and shows its vice title. The title
 * is marked selected when isCheck is 1. Tapping a row that is not selected sends its vid, sid and
 * bound position to the listener registered through VodItemdRecommenAdapter. Tapping the selected
 * row does nothing. Views are inflated and images loaded with the mContext inherited from
 * BaseRecyclerAdapter.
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

/**
 * 娱乐----视频详情预告适配器
 */
public class VodItemdTrailersAdapter extends BaseRecyclerAdapter<VodAnchorSummary> {

    /**
     * Receives row clicks. It is set only by VodItemdRecommenAdapter, and the click handler uses
     * it without a null check, so it must be set before an unselected row can be tapped.
     */
    private VodItemRecommenOnClickInterface mListener;

    public VodItemdTrailersAdapter(Context context) {
        super(context);
    }

    /**
     * This is a plain void method, not a constructor, so it has to be called separately after the
     * adapter is built.
     */
    public void VodItemdRecommenAdapter(VodItemRecommenOnClickInterface Listener) {
        mListener = Listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while the
        // parent still supplies the layout params.
        return new VodItemdRecommenHolder(LayoutInflater.from(mContext).inflate(R.layout.view_vod_trailers_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VodAnchorSummary item = getItem(position);

        VodItemdRecommenHolder itemHolder = (VodItemdRecommenHolder) holder;

        // The same horizontal drawable is shown while the image loads and when loading fails.
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(item.getVdimg()))
                .placeholder(R.drawable.movie_ic_horizontal)
                .error(R.drawable.movie_ic_horizontal)
                .into(itemHolder.draweeView);
        itemHolder.tv_item_recommend_title.setText(item.getVice_title());
        // Selection is set in both branches because holders are reused; otherwise a recycled row
        // could keep the highlight of an item it showed before.
        if (item.getIsCheck() == 1) {
            itemHolder.tv_item_recommend_title.setSelected(true);
        } else {
            itemHolder.tv_item_recommend_title.setSelected(false);
        }

        // A new listener is set on each bind and replaces the one from the row's previous item. It
        // captures that item and position.
        itemHolder.ll_recommend_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Returning early on the selected item keeps a tap on the current trailer from
                // firing the callback. onClickEventExit is called on both paths so every enter
                // call is paired with an exit.
                if (item.getIsCheck() == 1) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // position is the value captured at bind time. It is not re-read when the tap
                // happens.
                mListener.RecommenOnClick(item.getVid(), item.getSid(), position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    @Override
    public int getItemCount() {
        // Caps the count at three. With five items the list shows 3 rows; with two items it shows
        // 2.
        if (mItems.size() > 3) {
            return 3;
        } else {
            return mItems == null ? 0 : mItems.size();
        }
    }

    /**
     * Holds the row container, the image and the title. ButterKnife fills them in the constructor.
     */
    protected class VodItemdRecommenHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_recommend_item)
        LinearLayout ll_recommend_item;
        @Bind(R.id.item_recommend_img)
        ImageView draweeView;

        @Bind(R.id.tv_item_recommend_title)
        TextView tv_item_recommend_title;

        public VodItemdRecommenHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Callback for a tap on an unselected trailer row. It carries the item's vid, sid and list
     * position.
     */
    public interface VodItemRecommenOnClickInterface {
        void RecommenOnClick(String vid, String sid, int position);
    }
}
