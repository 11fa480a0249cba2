/*
 * Shows followed anchors in a RecyclerView, with one item_followed_anchor row for each
 * HotAnchorSummary. setPlaybacklist replaces the list and appendData grows it, and each change
 * redraws every row with notifyDataSetChanged. For each row the holder loads the avatar with Glide
 * and fills in the name, watch count, city and a miss_sum badge. The broadcasting flag then sets
 * the live indicator and the click target: "n" means not live, and any other value is handled as
 * live.
 */
package com.pridatra.show.ui.presentation.ui.main.Live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.ActivityJumper;

import java.util.ArrayList;
import java.util.List;

public class FollowedAnchorAdapter extends RecyclerView.Adapter<FollowedAnchorAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount and appendData work before any list is set; setPlaybacklist
     * stores the caller's list object itself, and later appendData calls add into that same list.
     */
    private List<HotAnchorSummary> dataList = new ArrayList<>();


    /**
     * Used for Glide loads and ActivityJumper calls from the holders.
     */
    private Context mContext;

    public FollowedAnchorAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The list must not be null, since getItemCount calls size on it; the presenter passes an
     * empty list when a reply has no data.
     */
    public void setPlaybacklist(List<HotAnchorSummary> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored but the full redraw still happens; new items go at the end, so rows
     * already shown keep their positions.
     */
    public void appendData(List<HotAnchorSummary> list) {

        if (list != null) {
            dataList.addAll(list);
        }

        notifyDataSetChanged();
    }

    /**
     * Listener contract that receives the clicked view, its position and a string.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position, String s);
    }

    private OnItemClickLitener mOnItemClickLitener;


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the row XML's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_followed_anchor, parent, false);

        return new ViewHolder(view);
    }




    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // The holder does all binding and installs a fresh click listener for this item each time
        // a recycled row is bound.
        viewHolder.showData(dataList.get(position), position);

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Non-static inner class, so showData can use the adapter's mContext.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mUserPortrait;
        private TextView mNameTv;
        private ImageView mSexImg;
        private TextView mLocation;

        private TextView mNumber;
        private TextView mTitle;
        private ImageView mLevelImg;
        private LinearLayout linear;
        private ImageView mLevelImg_3;
        private ImageView mSexImg_3;
        private ImageView mUserPortrait_3;
        private TextView mPaiming;
        private TextView mCount;

        public ViewHolder(View itemView) {
            super(itemView);

            findView(itemView);
        }

        /**
         * Each id must exist in item_followed_anchor, or its field stays null and showData fails
         * when it uses that view.
         */
        private void findView(View view) {

            mUserPortrait = (ImageView) view.findViewById(R.id.item_followed_photo);

            mLocation = (TextView) view.findViewById(R.id.item_hot_anchor_tv_location);

            mNameTv = (TextView) view.findViewById(R.id.home_name);

            mNumber = (TextView) view.findViewById(R.id.watch_number);

            mTitle = (TextView) view.findViewById(R.id.home_title);

            mLevelImg = (ImageView) view.findViewById(R.id.home_followed_tv);

            mCount = (TextView) view.findViewById(R.id.home_followed_count);

        }


        public void showData(final HotAnchorSummary data, final int position) {


            // The avatar path goes through SourceFactory.wrapPathToUri first; one drawable serves
            // both as the placeholder while loading and as the error image.
            Glide.with(mContext).load(SourceFactory.wrapPathToUri(data.getAvatar())).placeholder(R.drawable.movie_ic_vertical).error(R.drawable.movie_ic_vertical).into(mUserPortrait);


            mNameTv.setText(data.getNickname());
            mNumber.setText(data.getWatchsum());

            // A zero count hides the badge with INVISIBLE, which keeps its space in the layout;
            // the reset is needed because a recycled row may have been left visible by a previous
            // item.
            if (data.getMiss_sum()!=0){
                mCount.setVisibility(View.VISIBLE);
                // Concatenating with an empty string turns the number into text; an int passed to
                // setText would be read as a string resource id.
                mCount.setText(""+data.getMiss_sum());
            }else{
                mCount.setVisibility(View.INVISIBLE);
            }


            // A new listener on each bind replaces the previous one, so a recycled row always
            // opens the item it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Only the exact value "n" opens the anchor's profile by id; any other value
                    // opens the live room with the whole summary.
                    if (data.getBroadcasting().equals("n")) {
                        ActivityJumper.JumpToOtherUser(mContext, data.getId());
                    } else {

                        ActivityJumper.JumpToLive(mContext, data);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            if (data.getBroadcasting().equals("n")) {//未在直播

                mLocation.setText(data.getCity());
                // Both branches set the city and the indicator's visibility, so a recycled row
                // never keeps the previous item's state.
                mLevelImg.setVisibility(View.GONE);


            } else {//在直播

                mLocation.setText(data.getCity());
                mLevelImg.setVisibility(View.VISIBLE);
                // This runs after the badge check above, so a live anchor's badge is hidden even
                // with a nonzero count; for example miss_sum 3 with broadcasting "y" shows no
                // badge.
                mCount.setVisibility(View.INVISIBLE);


            }


        }


    }


}
