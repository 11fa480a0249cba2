/*
 * Row adapter for the trailers list. Each VodAnchorSummary becomes a row with a Glide-loaded
 * image, vice_title, an optional formatted putawaytime, and a selected state taken from isCheck.
 * Clicking a row that is not checked reports its vid, sid and position to the listener set through
 * the void VodTrailersAllVideoadapter method. Clicking the checked row does nothing.
 * VodTrailersAllVideoView answers that callback by moving the check flag and calling
 * notifyDataSetChanged, so the highlight follows the click.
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
import com.pridatra.show.ui.util.DataUtils;

/**
 *  预告片全部视频列表
 */

public class VodTrailersAllVideoadapter extends BaseRecyclerAdapter<VodAnchorSummary> {
    /**
     * Set only through the void VodTrailersAllVideoadapter method and called from each row's click
     * handler.
     */
    private VodRecommendAllInterface mListener;

    public VodTrailersAllVideoadapter(Context context) {
        super(context);
    }

    /**
     * A plain method named like the class, not a constructor. It stores the row click listener.
     */
    public void VodTrailersAllVideoadapter(VodRecommendAllInterface anchorItemInterface) {
        this.mListener = anchorItemInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        VodItemdRecommenHolder viewHolder = new VodItemdRecommenHolder(LayoutInflater.from(mContext).inflate(R.layout.view_vod_trailers_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VodAnchorSummary item = getItem(position);
        final VodItemdRecommenHolder viewHolder = (VodItemdRecommenHolder) holder;

        // The path from getVdimg goes through SourceFactory.wrapPathToUcloudUri before loading.
        // The same drawable is shown while loading and when loading fails.
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(item.getVdimg()))
                .placeholder(R.drawable.movie_ic_horizontal)
                .error(R.drawable.movie_ic_horizontal)
                .into(viewHolder.item_recommend_img);

        viewHolder.tv_item_recommend_title.setText(item.getVice_title());
        // Only a non-null putawaytime is formatted by DataUtils.getStringToDateTwo and shown; a
        // null one skips setText.
        if (item.getPutawaytime() != null) {
            String secondStrDate = DataUtils.getStringToDateTwo(item.getPutawaytime());
            viewHolder.tv_item_recommend_time.setText(secondStrDate);
        }

        // Only isCheck 1 selects both text views; any other value clears the selection. Rebinding
        // a recycled row therefore always resets its state.
        if (item.getIsCheck() == 1) {
            viewHolder.tv_item_recommend_title.setSelected(true);
            viewHolder.tv_item_recommend_time.setSelected(true);
        } else {
            viewHolder.tv_item_recommend_title.setSelected(false);
            viewHolder.tv_item_recommend_time.setSelected(false);
        }

        viewHolder.ll_recommend_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The checked row ignores the click, so tapping the current entry never calls the
                // listener again.
                if (item.getIsCheck() == 1) {
                } else {
                    mListener.RecommendAllOnClick(item.getVid(), item.getSid(), position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    /**
     * Holds the four row views, bound from the inflated row in the constructor.
     */
    protected class VodItemdRecommenHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_recommend_img)
        ImageView item_recommend_img;
        @Bind(R.id.ll_recommend_item)
        LinearLayout ll_recommend_item;
        @Bind(R.id.tv_item_recommend_title)
        TextView tv_item_recommend_title;
        @Bind(R.id.tv_item_recommend_time)
        TextView tv_item_recommend_time;


        public VodItemdRecommenHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Implemented by VodTrailersAllVideoView in init to receive row clicks.
     */
    public interface VodRecommendAllInterface {
        /*** 回调函数 **/
        void RecommendAllOnClick(String vid, String sid, int postion);
    }

}
