/*
 * Shows a row of photo paths for a service being created, labels the first photo as the poster,
 * and reports taps and deletions by position. A delete tells the listener first and then removes
 * the entry from the adapter's own list. While the listener runs, both therefore still see the
 * same index.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.create;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;

public class ServiceCreatePhotoAdapter extends BaseRecyclerAdapter<String> {
    /**
     * This field is public and is set through setOnItemClickLitener. Photo taps are skipped while
     * it is null.
     */
    public OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public ServiceCreatePhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceCreateHolder(LayoutInflater.from(mContext).inflate(R.layout.svc_create_photo_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each item is a path string, which is turned into a URI below by
        // SourceFactory.wrapPathToUcloudUri.
        String    data = getItem(position);

        ServiceCreateHolder serviceCreateHolder = (ServiceCreateHolder) holder;

        // Only the first photo is labelled as the poster
        if (position == 0){
            serviceCreateHolder.poster.setVisibility(View.VISIBLE);
        }else {
            serviceCreateHolder.poster.setVisibility(View.GONE);
        }
        serviceCreateHolder.mUserPortrait.setImageURI(SourceFactory.wrapPathToUcloudUri(data));
        serviceCreateHolder.mUserPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mOnItemClickLitener != null){
                    mOnItemClickLitener.onItemClick(position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        serviceCreateHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The listener is told before removeItem runs, so at that moment the list still
                // holds the photo being deleted at this position.
                mOnItemClickLitener.onItemremove(position);
                removeItem(position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    protected class ServiceCreateHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.sdv_photo)
        SimpleDraweeView mUserPortrait;
        @Bind(R.id.ll_delete)
        LinearLayout delete;
        @Bind(R.id.tv_poster)
        TextView poster;

        public ServiceCreateHolder(View itemView) {
            super(itemView);
            // This fills the @Bind fields through the matching
            // ServiceCreatePhotoAdapter$ServiceCreateHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onItemClick is called for a tap on a photo; onItemremove is called just before the adapter
     * drops that photo.
     */
    public interface OnItemClickLitener {
        void onItemClick(int pos);

        void onItemremove(int remove);
    }
}
