/*
 * Recycler adapter for the evidence images on the reporting screen. It shows at most three paths
 * from the base adapter's list, each loaded into a SimpleDraweeView from a UCloud-wrapped URI. A
 * tap reports the row position and path to the registered OnItemClickLitener. Holders get their
 * image view through ButterKnife binding.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.other;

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
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;

public class ServiceReportingAdapter extends BaseRecyclerAdapter<String> {

    private OnItemClickLitener mOnItemClickLitener;


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public ServiceReportingAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceMycreateHolder(LayoutInflater.from(mContext)
               .inflate(R.layout.fargment_svc_reporting_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final String mData = getItem(position);
        final ServiceMycreateHolder holder_dt = (ServiceMycreateHolder) holder;
        // The stored value is a path that SourceFactory turns into a UCloud URI before the drawee
        // loads it.
        holder_dt.image_evidence.setImageURI(SourceFactory.wrapPathToUcloudUri(mData));
        holder_dt.image_evidence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Needs setOnItemClickLitener to have been called before any tap, since the
                // listener field is used without a check.
                mOnItemClickLitener.onItemClick(position,mData);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Caps the rows at three. For example, five paths show three rows, while two paths fall
        // through and show two.
        if(getList().size()>=3){
            return 3;
        }
        return super.getItemCount();
    }

    protected class ServiceMycreateHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_evidence)
        SimpleDraweeView image_evidence;
        public ServiceMycreateHolder(View view) {
            super(view);
            // Fills image_evidence through the generated ViewBinder, so the field is set before
            // onBindViewHolder uses it.
            ButterKnife.bind(this, view);


        }
    }

    public interface OnItemClickLitener{
        public void onItemClick(int position, String path);
    }
}
