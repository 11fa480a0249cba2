/*
 * A list adapter for HotAnchorSummary items that shows each anchor's avatar and nickname. Tapping
 * the avatar opens that user's page, but only if the item has an id. The click is recorded by the
 * NBS trace engine between matching enter and exit calls.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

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
import com.pridatra.show.ui.util.ViewOnClickUtils;

public class HomeLikeItemdapter extends BaseRecyclerAdapter<HotAnchorSummary> {

    public HomeLikeItemdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params, while RecyclerView attaches the row itself.
        return new HomeLiveItemHolder(LayoutInflater.from(mContext).inflate(R.layout.view_followed_like_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final HotAnchorSummary item = getItem(position);
        HomeLiveItemHolder viewHolder = (HomeLiveItemHolder) holder;
        // The stored avatar path is turned into a full URI before Glide loads it, and the default
        // head shows both while loading and if loading fails.
        Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getAvatar()))
                .placeholder(R.drawable.ic_default_head)
                .error(R.drawable.ic_default_head)
                .into(viewHolder.draweeView);
        viewHolder.mTextView.setText(item.getNickname());
        // Adds the press-darkening touch effect to the avatar before its click listener is set.
        ViewOnClickUtils.addTouchDrak(viewHolder.draweeView, false);
        viewHolder.draweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Items without an id still show the avatar and name, but tapping them does
                // nothing.
                if (item.getId() != null) {
                    ActivityJumper.JumpToOtherUser(mContext, item.getId());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    protected class HomeLiveItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.home_live_item_img)
        ImageView draweeView;
        @Bind(R.id.home_live_item_text)
        TextView mTextView;
        @Bind(R.id.liveProgramRow)
        View liveProgramRow;

        public HomeLiveItemHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from the inflated row, so they can be used in
            // onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }

}
