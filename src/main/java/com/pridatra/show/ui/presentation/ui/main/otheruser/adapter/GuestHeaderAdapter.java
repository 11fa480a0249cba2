/*
 * Shows a row of circular visitor avatars on another user's page, backed by a list that upData
 * replaces in full. When ten or more visitors arrive, upData appends one empty VisitListBean. The
 * holder's showData renders that last slot as a fixed "more" icon instead of loading an avatar.
 * Glide loads each avatar through SourceFactory.wrapPathToUri, cropped to a circle, with a default
 * head image while loading and on error. Taps on any avatar, including the "more" slot, are
 * reported by adapter position to the listener given to setItemClickListener, which is called
 * without a null check and so must be set before the first click.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.user_otheruser.VisitListBean;
import com.pridatra.show.ui.data.repository.SourceFactory;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class GuestHeaderAdapter extends RecyclerView.Adapter<GuestHeaderAdapter.GuestHolder>{

    /**
     * Owned by the adapter: upData copies the caller's entries into it instead of keeping the
     * caller's list, so later changes to that list are not seen until upData runs again.
     */
    private List<VisitListBean> mVisitList = new ArrayList<>();

    @Override
    public GuestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.otheruser_guest_header_item,parent,false);
        return new GuestHolder(view);
    }

    @Override
    public void onBindViewHolder(GuestHolder holder, int position) {
        holder.showData(mVisitList.get(position),position);
    }

    /**
     * A null list is ignored and leaves the current rows in place, while an empty list clears
     * every row. Example: 12 visitors become 13 rows, the thirteenth being the placeholder; 9
     * visitors stay 9 rows with no placeholder.
     */
    public void upData(List<VisitListBean> visit_user_list) {
        if (visit_user_list == null) {
            return;
        }

        // 更新数据源
        mVisitList.clear();
        mVisitList.addAll(visit_user_list);
        // 10 or more visitors: append a placeholder entry for the "more" item
        if (mVisitList.size() >= 10){
            mVisitList.add(new VisitListBean());
        }

        // A full refresh is used because both the contents and the count, including the optional
        // placeholder, may change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mVisitList.size();
    }

    class GuestHolder extends RecyclerView.ViewHolder{

        private ImageView guest_header;

        public GuestHolder(View itemView) {
            super(itemView);
            guest_header = (ImageView)itemView.findViewById(R.id.guest_header);
        }

        public void showData(VisitListBean visitListBean, final int position){
            // The check runs on the adapter's list, so once the placeholder exists the size is at
            // least 11 and only the final position takes the icon branch. Below 10, every row is a
            // real visitor.
            if (mVisitList.size() >= 10){
                if (position == mVisitList.size() - 1){
                    guest_header.setImageResource(R.drawable.more_guest);
                }else {
                    Glide.with(itemView.getContext())
                            .load(SourceFactory.wrapPathToUri(visitListBean.getAvatar()))
                            .bitmapTransform(new CropCircleTransformation(itemView.getContext()))
                            .placeholder(R.drawable.ic_default_head_small)
                            .error(R.drawable.ic_default_head_small)
                            .into(guest_header);
                }
            }
            else {
                Glide.with(itemView.getContext())
                        .load(SourceFactory.wrapPathToUri(visitListBean.getAvatar()))
                        .bitmapTransform(new CropCircleTransformation(itemView.getContext()))
                        .placeholder(R.drawable.ic_default_head_small)
                        .error(R.drawable.ic_default_head_small)
                        .into(guest_header);
            }

            // The listener is reattached on every bind so the captured position matches the row
            // now shown. The itemClickListener field is read at click time, not at bind time.
            guest_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    itemClickListener.onItemClick(position);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }

    }

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener){
        this.itemClickListener = onItemClickListener;
    }

}
