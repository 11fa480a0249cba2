/*
 * Binds a list of HotAnchorSummary entries to RecyclerView rows inflated from
 * item_recommended_fragment. update replaces the list and appendData adds to it, and both redraw
 * every row. The ViewHolder fills in the avatar, name and location for each row. The status string
 * decides two things together: a "playback" entry shows its city, hides the marker view and opens
 * the user's page when tapped, while any other status shows the location and marker and opens the
 * live page.
 */
package com.pridatra.show.ui.presentation.ui.main.Live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.ActivityJumper;

import java.util.ArrayList;
import java.util.List;

public class RecommendedAdapter extends RecyclerView.Adapter<RecommendedAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts as an empty list, so getItemCount is 0 before any update; after update it is the
     * caller's own list object, and appendData adds into that same object.
     */
    private List<HotAnchorSummary> mDatas = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    public RecommendedAdapter(Context context) {
        super();
        mContext=context;

    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * A null argument keeps the current list, but the adapter still redraws.
     */
    public void update(List<HotAnchorSummary> data) {
        if(data!=null) {
            mDatas=data;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to whichever list is current, so after update(list) the caller's list grows too; for
     * example 10 items plus 5 appended gives getItemCount 15.
     */
    public void appendData(List<HotAnchorSummary> data) {
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }
    public static interface OnItemClickLitener {
        void onItemClick(View view, int position, String nam);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommended_fragment,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position indexes mDatas directly, so the list size must match what the RecyclerView was
        // last told through notifyDataSetChanged.
        holder.showData(mDatas.get(position), position);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public  class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView mUserPortrait;
        private TextView mName,mLocation,mNumber,mtitle;
        private ImageView mBiaoji;

        public ViewHolder(View view) {
            super(view);
            findView(view);
        }
        private void findView(View view) {
            mUserPortrait=(ImageView)view.findViewById(R.id.recommended_photo);
            mLocation=(TextView)view.findViewById(R.id.item_hot_anchor_tv_location);
            mName=(TextView)view.findViewById(R.id.home_name);
            mNumber=(TextView)view.findViewById(R.id.watch_number);
            mtitle=(TextView)view.findViewById(R.id.home_title);
            mBiaoji=(ImageView)view.findViewById(R.id.home_followed_tv);
        }
        /**
         * Holders are recycled, so every view that changes per row is set on each call; mNumber is
         * always hidden.
         */
        public void showData(final HotAnchorSummary data, final  int position) {

            // A null avatar loads the default picture, replacing whatever a recycled view showed.
            if (data.getAvatar() != null) {
                Glide.with(mContext)
                        .load(SourceFactory.wrapPathToUcloudUri(data.getAvatar()))
                        .placeholder(R.drawable.movie_ic_vertical)
                        .error(R.drawable.movie_ic_vertical)
                        .into(mUserPortrait);
            } else {
                Glide.with(mContext)
                        .load(R.drawable.movie_ic_vertical)
                        .into(mUserPortrait);
            }
            mName.setText(data.getNickname());
            mNumber.setVisibility(View.GONE);
            // getStatus is dereferenced here, so it must be non-null for every entry.
            if (data.getStatus().equals("playback")) {
                mBiaoji.setVisibility(View.GONE);
                mLocation.setText(data.getCity());
            } else {
                mLocation.setText(data.getLocation());
                mBiaoji.setVisibility(View.VISIBLE);
            }
            // A fresh listener replaces the previous one on each bind, so a tap acts on the data
            // captured for the row currently shown.
            mUserPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Brackets the jump with onClickEventExit so the tap is recorded as one traced
                    // click event.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if(data.getStatus().equals("playback")){
                        ActivityJumper.JumpToOtherUser(mContext,data.getId());
                    }else {
                        ActivityJumper.JumpToLive(mContext, data);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }
    }

}
