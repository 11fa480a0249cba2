/*
 * Shows profile photo thumbnails from PhotoListBean items, at most nine of them. setDataList swaps
 * in the list and refreshes. onBindViewHolder loads each thumbnail through Fresco at 121 dp square
 * and reports taps to the registered OnItemClickLitener, passing the tapped position and the
 * list's full size.
 */
package com.pridatra.show.ui.presentation.ui.main.me.profile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.PhotoListBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;

import java.util.ArrayList;
import java.util.List;

public class EditPhotoItemadapter extends RecyclerView.Adapter<EditPhotoItemadapter.HomeLiveItemHolder> {

    private Context mContext;
    private List<PhotoListBean> dataList = new ArrayList<PhotoListBean>();
    private OnItemClickLitener mOnItemClickLitener;

    public EditPhotoItemadapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show on the next refresh.
     * data must not be null, since getItemCount calls size on it.
     */
    public void setDataList(List<PhotoListBean> data) {
        dataList = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public int getItemCount() {

        // Caps the display at nine cells: a list of 12 photos shows positions 0 to 8.
        if(dataList.size()>9){
            return 9;
        }
        return dataList.size();
    }

    @Override
    public HomeLiveItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeLiveItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_photo_view, parent, false));
    }

    @Override
    public void onBindViewHolder(final HomeLiveItemHolder holder, final int position) {
        final PhotoListBean dataBean = dataList.get(position);
        FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(dataBean.getAli_thumb()), PixelUtil.dp2px(mContext, 121), PixelUtil.dp2px(mContext, 121), holder.mSimpleDraweeView);
        holder.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mOnItemClickLitener != null) {
                    // The second argument is the uncapped size, so with 12 photos a tap on cell 3
                    // reports (3, 12); nothing is reported when no listener is set.
                    mOnItemClickLitener.onItemClick(position,dataList.size());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    protected class HomeLiveItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.Edit_photo)
        SimpleDraweeView mSimpleDraweeView;

        public HomeLiveItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(int position,int positionLength);
    }
}
