/*
 * Shows a horizontal row of anchor cards for one home section, binding each HotAnchorSummary's
 * avatar, nickname, city and miss count into the item_home_fragment layout. update replaces the
 * list and appendData extends it, and both refresh the view. Tapping a card opens the anchor's
 * profile through ActivityJumper when broadcasting is "n", and opens the live room for any other
 * value.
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

public class HomeOneRecycleAdapter extends RecyclerView.Adapter<HomeOneRecycleAdapter.ViewHolder> {
    private List<HotAnchorSummary> mDatas = new ArrayList<HotAnchorSummary>();
    private Context mContext;
    private int type;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position, String id);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    public HomeOneRecycleAdapter(Context context, int type) {
        this.mContext = context;
        this.type = type;
    }

    /**
     * A null input keeps the old items but still triggers a full refresh.
     */
    public void update(List<HotAnchorSummary> items) {
        if (items != null) {
            mDatas.clear();
            mDatas.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<HotAnchorSummary> items) {
        if (items != null) {
            mDatas.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_fragment, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mDatas.size() != 0) {
            if (mDatas != null) {
                holder.showData(mDatas.get(position), position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list exactly, so an adapter that is empty or never updated
        // shows nothing.
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mPhoto1;
        private TextView mName, mNumber, mTitle,mCount,mLocation;
        private ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View itemView) {
            mPhoto1 = (ImageView) itemView.findViewById(R.id.home_photo1);
            mName = (TextView) itemView.findViewById(R.id.home_name);
            mNumber = (TextView) itemView.findViewById(R.id.watch_number);
            mTitle = (TextView) itemView.findViewById(R.id.home_title);
            mCount = (TextView) itemView.findViewById(R.id.home_followed_count);
            mLocation = (TextView) itemView.findViewById(R.id.item_hot_anchor_tv_location);
            mImageView = (ImageView) itemView.findViewById(R.id.home_followed_tv);
        }

        public void showData(final HotAnchorSummary data, final int position) {
            // With no avatar path, the photo view is not touched. Otherwise Glide shows the
            // default cover while loading and when the load fails.
            if (data.getAvatar() != null) {
                Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(data.getAvatar()))
                        .placeholder(R.drawable.img_default_live_front_page)
                        .error(R.drawable.img_default_live_front_page)
                        .into(mPhoto1);
            }
            mName.setText(data.getNickname());
            mLocation.setText(data.getCity());
            // The count badge is visible only for a nonzero miss sum: a value of 3 shows "3",
            // while 0 hides the badge with INVISIBLE so the layout keeps its space.
            if(data.getMiss_sum()!=0){
                mCount.setVisibility(View.VISIBLE);
                mCount.setText(data.getMiss_sum()+"");
            }else{
                mCount.setVisibility(View.INVISIBLE);
            }

            // The listener is set anew on each bind so it captures the current data item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getBroadcasting().equals("n")) {
                        ActivityJumper.JumpToOtherUser(mContext, data.getId());
                    } else {
                        ActivityJumper.JumpToLive(mContext, data);
                    }

                }
            });

            // Runs after the count block and overrides it. A broadcasting anchor, meaning any
            // value other than "n", shows the image marker and hides the count even when the miss
            // sum is nonzero.
            if (data.getBroadcasting().equals("n")) {
                mImageView.setVisibility(View.GONE);
            } else {
                mImageView.setVisibility(View.VISIBLE);
                mCount.setVisibility(View.INVISIBLE);
            }
        }
    }
}
