/*
 * Backs a RecyclerView list of MovieInfo rows inflated from item_movie_variety. update swaps in
 * the caller's list, appendData extends the current one, and both redraw all rows. Each ViewHolder
 * binds the title, subtitle, showtime, formatted watch count, a Glide-loaded image and a discount
 * badge. A tap on the image opens playback for the item's vid and sid.
 */
package com.pridatra.show.ui.presentation.ui.main.movie;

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
import com.pridatra.show.ui.data.bean.MovieInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.StringToInter;

import java.util.ArrayList;
import java.util.List;

public class VarietyAdapter extends RecyclerView.Adapter<VarietyAdapter.ViewHolder> {

    /**
     * Empty until update; update may replace it with the caller's list object, which appendData
     * then extends in place.
     */
    private List<MovieInfo> mDatas = new ArrayList<>();
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;

    public VarietyAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * Null input leaves the rows as they are but still redraws.
     */
    public void update(List<MovieInfo> movieInfo) {
        if (movieInfo != null) {
            mDatas = movieInfo;
        }
        notifyDataSetChanged();
    }

    public void appendData(List<MovieInfo> movie) {
        if (movie != null) {
            mDatas.addAll(movie);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_variety, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // All binding is delegated to the holder, which receives the item together with its
        // position.
        holder.showData(mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position, String vid);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private TextView mSubtitle;
        private TextView mName;
        private TextView mNumber;
        private ImageView image_discount1;
        private ImageView mUserPortrait;

        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View view) {
            mUserPortrait = (ImageView) view.findViewById(R.id.variety_photo);
            mTitle = (TextView) view.findViewById(R.id.variety_title);
            mSubtitle = (TextView) view.findViewById(R.id.variety_subtitle);
            mName = (TextView) view.findViewById(R.id.variety_name);
            mNumber = (TextView) view.findViewById(R.id.variety_number);
            image_discount1 = (ImageView) view.findViewById(R.id.image_discount1);
        }

        public void showData(final MovieInfo data, final int position) {
            mTitle.setText(data.getName());
            mSubtitle.setText(data.getVice_title());
            // The showtime value goes into the view held as mName.
            mName.setText(data.getShowtime());
            mNumber.setText(StringToInter.InterToString(data.getWatchsum()) + "次播放");
            // Shows ic_default_head while the image loads and keeps it if the load fails.
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(data.getImg()))
                    .placeholder(R.drawable.ic_default_head)
                    .error(R.drawable.ic_default_head)
                    .into(mUserPortrait);
            // The badge depends only on ischarge. "1" shows the drawable named mvoie_discount plus
            // the discount, so "7" gives mvoie_discount7, with no special case for "10". Any other
            // value hides the badge with INVISIBLE, which, unlike GONE, keeps its layout space.
            if (data.getIscharge().equals("1")) {
                image_discount1.setVisibility(View.VISIBLE);
                int lengId = itemView.getContext().getResources().getIdentifier("mvoie_discount" + data.getDiscount(),
                        "drawable", itemView.getContext().getPackageName());
                image_discount1.setImageResource(lengId);
            } else {
                image_discount1.setVisibility(View.INVISIBLE);
            }
            // Only the image is clickable here. The listener is replaced on each bind so that it
            // refers to the item currently shown.
            mUserPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    ActivityJumper.JumpToVod(mContext, data.getVid(), data.getSid());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }
    }
}
