/*
 * Lists playback entries (HotAnchorSummary) with snapshot, title, end time and watch count, plus
 * an edit mode for deleting them. Data arrives through Updata, which replaces the list,
 * appendData, which adds to it, and removeData, which drops one row. setmDelete flips the shared
 * flat flag and rebinds every row, and showData reads that flag to show a shaking delete icon. A
 * delete tap reports the row position and pid to the OnItemClickLitener. A snapshot tap opens the
 * live room when status is "online" and the replay otherwise.
 */
package com.pridatra.show.ui.presentation.ui.main.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DataUtils;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;

import java.util.ArrayList;
import java.util.List;

public class PlayBackAdapter extends RecyclerView.Adapter<PlayBackAdapter.ViewHolder> {
    private ViewHolder holder;
    /**
     * Starts empty. Updata swaps in the bean's own list object, so later appendData and removeData
     * change that same list.
     */
    private List<HotAnchorSummary> mDatas = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Delete mode; when true, every bind shows the delete icon and plays the shake animations.
     */
    private boolean flat;
    private Context context;

    public PlayBackAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void Updata(PlayBackBean byId) {
        // A null bean keeps the current list but still triggers a refresh.
        if (byId != null) {
            mDatas = byId.getPlayback();
        }
        notifyDataSetChanged();
    }

    public void appendData(List<HotAnchorSummary> data) {
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * position must be within mDatas, or remove throws IndexOutOfBoundsException.
     */
    public void removeData(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one are rebound so their delete listeners capture their new
        // positions. For example, removing index 1 of 5 leaves 4 items and rebinds 4 − 1 = 3 rows,
        // indices 1 to 3.
        if (mDatas != null) {
            notifyItemRangeChanged(position, mDatas.size() - position);
        }
    }

    public interface OnItemClickLitener {
        /**
         * position is the adapter position captured at bind time; id is the entry's pid.
         */
        void onItemClick(int position, String id);
    }

    public void setmDelete(boolean flat) {
        this.flat = flat;
        // A full refresh makes every visible row rebind and pick up the new mode.
        notifyDataSetChanged();
    }

    @Override
    public PlayBackAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_me_playback, parent,false);
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PlayBackAdapter.ViewHolder holder, int position) {
        holder.showData(mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mDelete;
        private SimpleDraweeView mUserPhoto;
        private TextView mTitle;
        private TextView mTime;
        private TextView mCount;
        private TextView mType;
        private LinearLayout parent;

        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View itemView) {
            mDelete = itemView.findViewById(R.id.iv_playback_delete);
            mUserPhoto = itemView.findViewById(R.id.palyback_user_info);
            mTitle = itemView.findViewById(R.id.title_name);
            mType = itemView.findViewById(R.id.tv_type);
            mTime = itemView.findViewById(R.id.palyback_time);
            mCount = itemView.findViewById(R.id.palyback_count);
            parent = itemView.findViewById(R.id.view_parent);
        }

        public void showData(final HotAnchorSummary data, final int position) {
            if (flat) {
                mDelete.setVisibility(View.VISIBLE);
                // The row shakes horizontally from +15 to −15 px at 200 ms per pass. Repeat count
                // 2 with REVERSE gives three passes, about 600 ms.
                TranslateAnimation animation = new TranslateAnimation(+15, -15, 0, 0);
                animation.setInterpolator(new OvershootInterpolator());
                animation.setDuration(200);
                animation.setRepeatCount(2);
                animation.setRepeatMode(Animation.REVERSE);
                parent.startAnimation(animation);


                // The delete icon bounces vertically from 15 to −10 px; one repeat gives two 200
                // ms passes.
                TranslateAnimation animation2 = new TranslateAnimation(0, 0, 15, -10);
                animation2.setInterpolator(new OvershootInterpolator());
                animation2.setDuration(200);
                animation2.setRepeatCount(1);
                animation2.setRepeatMode(Animation.REVERSE);
                mDelete.startAnimation(animation2);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout stays the
                // same in both modes.
                mDelete.setVisibility(View.INVISIBLE);
            }
            // The delete listener is attached only if one was set before this bind. A listener set
            // later takes effect at the next rebind, for example via setmDelete.
            if (mOnItemClickLitener != null) {
                mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        mOnItemClickLitener.onItemClick(position, data.getPid());
                        NBSEventTraceEngine.onClickEventExit();

                    }
                });
            }
            // The snapshot is decoded resized to 160×135 dp, converted to px.
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(data.getSnap()),
                    PixelUtil.dp2px(mUserPhoto.getContext(), 160f), PixelUtil.dp2px(mUserPhoto.getContext(), 135f), mUserPhoto);
            mTitle.setText(data.getTitle());
            mUserPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Copies uid into id, when present, before the whole bean goes to the jump;
                    // this changes the item stored in mDatas.
                    if (data.getUid()!=null){
                        data.setId(data.getUid());
                    }
                    // getStatus must not be null, and only the exact string "online" opens the
                    // live room.
                    if (data.getStatus().equals("online")) {
                        ActivityJumper.JumpToLive(context, data);//去直播间
                    } else {
                        ActivityJumper.JumpToLiveBack(context, data);//回放
                    }
                    NBSEventTraceEngine.onClickEventExit();

                }
            });
            // A null end time leaves mTime untouched.
            if (data.getEndtime() != null) {
                String stringToDateTwo = DataUtils.getStringToDateTwo(data.getEndtime());
                mTime.setText(stringToDateTwo);
            }
            // The watch count is filled into the playback_watchnumber format string.
            mCount.setText(context.getResources().getString(R.string.playback_watchnumber,data.getWatchsum()));
        }
    }
}
