/*
 * Binds a list of HotAnchorSummary entries to rows of a RecyclerView, each inflated from
 * item_home_fragment. The list is owned by the adapter: update replaces it, appendData extends it,
 * and both redraw every row. Each row shows the avatar through Glide with a default image for
 * loading and failure, the nickname, and a location line whose source depends on the entry's
 * status. Tapping the photo opens the live room when is_live is "1", and the user's page
 * otherwise.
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

public class HomeThreeRecycleAdapter extends RecyclerView.Adapter<HomeThreeRecycleAdapter.ViewHolder> {
    private List<HotAnchorSummary> mDatas = new ArrayList<>();
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    private int type;

    public HomeThreeRecycleAdapter(Context context, int type) {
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
     * Clears and refills the same list object. A null argument keeps the old rows, but
     * notifyDataSetChanged still runs and redraws them.
     */
    public void update(List<HotAnchorSummary> data) {
        if (data != null) {
            mDatas.clear();
            mDatas.addAll(data);
        }

        notifyDataSetChanged();
    }

    /**
     * Adds the entries after the current ones, for example the next page of results.
     * notifyDataSetChanged redraws every row, not only the new ones.
     */
    public void appendData(List<HotAnchorSummary> data) {
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * There is one view type, so every row uses the same layout. It is inflated against the parent
     * so its layout params apply, but with attachToRoot false because RecyclerView attaches the
     * row itself.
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
        // The bound positions run from 0 to size minus 1, so onBindViewHolder's get(position)
        // stays in range.
        return mDatas.size();
    }


    /**
     * This is a non-static inner class, so showData can use the adapter's mContext for Glide and
     * for the activity jumps.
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

        /**
         * Looks up each child view once per holder rather than on every bind.
         */
        private void findView(View v) {
            mPhoto1 = (ImageView) v.findViewById(R.id.home_photo1);
            mName = (TextView) v.findViewById(R.id.home_name);
            mNumber = (TextView) v.findViewById(R.id.watch_number);
            mTitle = (TextView) v.findViewById(R.id.home_title);
            mCount = (TextView) v.findViewById(R.id.home_followed_count);
            mLocation = (TextView) v.findViewById(R.id.item_hot_anchor_tv_location);
            mImageView = (ImageView) v.findViewById(R.id.home_followed_tv);
        }

        /**
         * Rows are recycled, so each branch sets both the visibility and the text to keep values
         * from a previous item out of the row. The watch number is hidden for every item here.
         * getStatus and getIs_live have equals called on them, so both must be non-null.
         */
        public void showData(final HotAnchorSummary data, int position) {

            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(data.getAvatar())).placeholder(R.drawable.img_default_live_front_page).error(R.drawable.img_default_live_front_page).into(mPhoto1);
            mName.setText(data.getNickname());
            mNumber.setVisibility(View.GONE);
            if (data.getStatus().equals("playback")) {
                mImageView.setVisibility(View.GONE);
                mLocation.setText(data.getCity());
            } else {
                mLocation.setText(data.getLocation());
                mImageView.setVisibility(View.VISIBLE);
            }
            // A new listener replaces the old one on each bind and captures this item's data. If
            // is_live is "1" the whole summary goes to the live screen; otherwise only the uid
            // goes to the user page.
            mPhoto1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getIs_live().equals("1")) {
                        ActivityJumper.JumpToLive(mContext, data);
                    } else {
                        ActivityJumper.JumpToOtherUser(mContext, data.getUid());
                    }
                }
            });


        }
    }

}
