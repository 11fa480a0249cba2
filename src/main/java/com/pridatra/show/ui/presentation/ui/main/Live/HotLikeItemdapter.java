/*
 * Adapter for the horizontal replay strip, built on BaseRecyclerAdapter for mContext and getItem.
 * Each view_followed_like_item row loads the item's snapshot, hides its text, and opens the replay
 * screen when tapped.
 */
package com.pridatra.show.ui.presentation.ui.main.Live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;

public class HotLikeItemdapter extends BaseRecyclerAdapter<HotAnchorSummary> {

    public HotLikeItemdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
        return new HomeLiveItemHolder(LayoutInflater.from(mContext).inflate(R.layout.view_followed_like_item, parent, false));
    }





    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final HotAnchorSummary item = getItem(position);

        HomeLiveItemHolder h = (HomeLiveItemHolder) holder;


        // The snapshot path goes through wrapPathToUcloudUri, not the grid adapter's
        // wrapPathToUri; ic_default_head is both the placeholder and the error image.
        Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getSnap())).placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).into(h.draweeView);

        // The text is hidden on every bind, so no row in this strip shows it.
        h.mTextView.setVisibility(View.GONE);




        // The listener sits on the whole liveProgramRow and is replaced on each bind, so it
        // captures this position's item.
        h.liveProgramRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);

                // With a null id the tap does nothing, though the trace enter and exit calls still
                // run around it.
                if (item.getId() != null) {
                    ActivityJumper.JumpToLiveBack(mContext, item);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });


    }

    /**
     * Fields are package-visible so the binder in this package can assign them.
     */
    protected class HomeLiveItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.liveProgramRow)
        View liveProgramRow;
        @Bind(R.id.home_live_item_img)
        ImageView draweeView;
        @Bind(R.id.home_live_item_text)
        TextView mTextView;

        public HomeLiveItemHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }


}
