/*
 * Grid adapter for hot anchors, built on BaseRecyclerAdapter, which supplies mContext and getItem.
 * Each item_hot_anchor row shows a snapshot image, a nickname, a place, a title and a viewer
 * count. The status field chooses between a playback row, with the watch total and no live
 * indicator, and a live row, with the online count and the indicator. Tapping the image opens
 * playback or the live room by the same status test.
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

public class HotAnchorItemdapter extends BaseRecyclerAdapter<HotAnchorSummary> {


    /**
     * Listener type that HotAnchorItemView registers on this adapter.
     */
    public interface OnItemClickLitener {
        void onItemClick(ImageView view, String data);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public HotAnchorItemdapter(Context context) {
        super(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false; the holder binds its fields through ButterKnife in its
        // constructor.
        return new HomeAnchorItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hot_anchor, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HotAnchorSummary data = getItem(position);
        HomeAnchorItemHolder h = (HomeAnchorItemHolder) holder;

        // Loads the snapshot, not the avatar, into drawAvatar; one drawable covers both loading
        // and failure.
        Glide.with(mContext).load(SourceFactory.wrapPathToUri(data.getSnap())).placeholder(R.drawable.movie_ic_vertical).error(R.drawable.movie_ic_vertical).into(h.drawAvatar);


        h.tvNickname.setText(data.getNickname());
        // An empty location shows a fixed fallback label; otherwise city and location are joined
        // by a space, so city "A" and location "B" give "A B".
        if (data.getLocation().equals("")){
            h.tvLocation.setText("火星");
        }else{
            h.tvLocation.setText( data.getCity() + " " + data.getLocation());
        }

        h.mTitle.setText(data.getTitle());

        // Only the exact status "playback" counts as a replay, and any other status is shown as
        // live; both branches set visibility and count, so recycled rows carry nothing over.
        if (data.getStatus().equals("playback")){
            h.mImageView.setVisibility(View.GONE);
            // A unit character is added after the number, so a watch total of 12 shows as 12
            // followed by that character.
            h.tvOnlineCount.setText(data.getWatchsum() + "人");
        }else{
            h.mImageView.setVisibility(View.VISIBLE);
            h.tvOnlineCount.setText(data.getOnlineCount() + "人");
        }


        // Only the image is clickable, not the whole row; the listener is replaced on every bind,
        // so it always refers to this position's item.
        h.drawAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);

                if (data.getStatus().equals("playback")) {
                    ActivityJumper.JumpToLiveBack(mContext, data);
                } else {
                    ActivityJumper.JumpToLive(mContext, data);
                }

                NBSEventTraceEngine.onClickEventExit();
            }
        });


    }

    /**
     * Fields are package-visible so the binder in this package can assign them.
     */
    protected class HomeAnchorItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_hot_photo)
        ImageView drawAvatar;
        @Bind(R.id.item_hot_name)
        TextView tvNickname;
        @Bind(R.id.item_hot__location)
        TextView tvLocation;
        @Bind(R.id.item_hot_number)
        TextView tvOnlineCount;

        @Bind(R.id.item_home_title)
        TextView mTitle;

        @Bind(R.id.home_followed_tv)
        ImageView mImageView;


        public HomeAnchorItemHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }


}
