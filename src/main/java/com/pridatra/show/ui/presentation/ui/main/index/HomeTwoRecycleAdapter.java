/*
 * Binds HotAnchorSummary entries to item_home_fragment rows as a list of broadcasts. Each row
 * shows the snapshot image, a location, the nickname, the title and a viewer figure. The adapter
 * owns the list: update replaces it and appendData extends it, and both trigger a full redraw. A
 * status of "online" selects the live indicator, the online count and a jump to the live room. Any
 * other status hides the indicator, shows the total watch count and opens the playback screen.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.ActivityJumper;

import java.util.ArrayList;
import java.util.List;

public class HomeTwoRecycleAdapter extends RecyclerView.Adapter<HomeTwoRecycleAdapter.ViewHolder> {
    private List<HotAnchorSummary> mDatas = new ArrayList<>();
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    private int type;

    public HomeTwoRecycleAdapter(Context context, int type) {
        this.mContext = context;
        this.type = type;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position, String name);

    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    /**
     * A null argument leaves the current rows untouched, but they are still redrawn.
     */
    public void update(List<HotAnchorSummary> data) {
        if (data != null) {
            mDatas.clear();
            mDatas.addAll(data);
        }

        notifyDataSetChanged();
    }

    /**
     * Appends after the current entries and redraws all rows.
     */
    public void appendData(List<HotAnchorSummary> data) {
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * The same single layout is used for every position. The row is not attached here because
     * RecyclerView does that itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //在这里进行页面的加载
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_fragment, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //绑定数据
        if (mDatas.size() != 0 && mDatas != null) {
            holder.showData(mDatas.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * An inner class so that binding can reach mContext.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mPhoto1;
        private TextView mName;
        private TextView mNumber;
        private TextView mTitle;
        private TextView mCount;
        private ImageView mImageView;
        private TextView mLocation;

        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View v) {
            mPhoto1 = (ImageView) v.findViewById(R.id.home_photo1);
            mName = (TextView) v.findViewById(R.id.home_name);
            mNumber = (TextView) v.findViewById(R.id.watch_number);
            mTitle = (TextView) v.findViewById(R.id.home_title);
            mCount = (TextView) v.findViewById(R.id.home_followed_count);
            mLocation = (TextView) v.findViewById(R.id.item_hot_anchor_tv_location);
            mImageView = (ImageView) v.findViewById(R.id.home_followed_tv);
        }

        public void showData(final HotAnchorSummary data, int position) {
            // This loads getSnap, not the avatar. The default image covers both loading and
            // failure.
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(data.getSnap())).placeholder(R.drawable.img_default_live_front_page).error(R.drawable.img_default_live_front_page).into(mPhoto1);
            // Only an exact empty string selects the fixed fallback text. Otherwise city and
            // location are joined by one space, for example "A" and "B" give "A B".
            if ("".equals(data.getLocation())) {
                mLocation.setText("火星");
            } else {
                mLocation.setText(data.getCity() + " " + data.getLocation());
            }

            mName.setText(data.getNickname());
            mTitle.setText(data.getTitle());
            // Writing "online".equals(status) means a null status does not throw and falls into
            // the else branch. Both branches set the indicator's visibility, because recycled rows
            // may hold either state.
            if ("online".equals(data.getStatus())) {
                mImageView.setVisibility(View.VISIBLE);
                mNumber.setText(data.getOnlineCount());
            } else {
                mImageView.setVisibility(View.GONE);
                // The unit character is appended to the total watch count. For example, 12 becomes
                // "12人".
                mNumber.setText(data.getWatchsum() + "人");
            }
            mPhoto1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is checked again at click time against the captured data. This
                    // gives the same split as the display: online goes to the live room, anything
                    // else to playback.
                    if ("online".equals(data.getStatus())) {
                        ActivityJumper.JumpToLive(mContext, data);
                    } else {

                        ActivityJumper.JumpToLiveBack(mContext, data);
                    }
                }
            });


        }
    }

}
