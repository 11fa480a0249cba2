/*
 * Shows a list of actor entries, each with a 60dp portrait, a name and a type label shown only for
 * the director. update replaces the backing list and appendData adds to it, and both redraw the
 * whole list. Each row is bound through its holder's showData.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vod.VodlntroductionBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;

import java.util.ArrayList;
import java.util.List;

public class VodlntroductionAdapter extends RecyclerView.Adapter<VodlntroductionAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until data arrives.
     */
    private List<VodlntroductionBean.ActorInfo> mDatas = new ArrayList<VodlntroductionBean.ActorInfo>();

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * A null list keeps the current items but still redraws. A non-null list is used as given, not
     * copied.
     */
    public void update(List<VodlntroductionBean.ActorInfo> data) {
        if (null != data) {
            this.mDatas = data;
        }
        notifyDataSetChanged();
    }

    public void appendData(List<VodlntroductionBean.ActorInfo> data) {
        if (null != data) {
            // After update, this adds into the list the caller passed to update.
            this.mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_introduction_actors, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.showData(mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position, String UserId);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView mUserPortrait, mUserPortrait_3;
        private TextView mNameTv;
        private TextView mType;

        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View v) {
            mUserPortrait = (SimpleDraweeView) v.findViewById(R.id.actors_photo);
            mNameTv = (TextView) v.findViewById(R.id.actors_name);
            mType = (TextView) v.findViewById(R.id.actors_type);

        }

        public void showData(VodlntroductionBean.ActorInfo vodlntroduction, final int position) {

            // The portrait is decoded at a 60dp square, converted to pixels for the current
            // screen.
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(vodlntroduction.getImg()), PixelUtil.dp2px(mUserPortrait.getContext(), 60), PixelUtil.dp2px(mUserPortrait.getContext(), 60), mUserPortrait);
            // only the director gets a type label
            if(vodlntroduction.getType().equals("导演")){
                mType.setText(vodlntroduction.getType());
                mType.setVisibility(View.VISIBLE);
            }else{
                // The label is hidden again explicitly because holders are reused between actors.
                mType.setVisibility(View.GONE);
            }
            mNameTv.setText(vodlntroduction.getName());

        }
    }
}
