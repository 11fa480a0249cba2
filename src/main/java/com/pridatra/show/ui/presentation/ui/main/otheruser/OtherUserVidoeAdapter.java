/*
 * Recycler adapter that shows another user's video snapshots as small square thumbnails. It
 * inflates otheruser_video_item rows, and their image view is looked up through ButterKnife
 * binding. Each bind loads the item's snap through Fresco. A tap on a thumbnail starts the
 * playback screen for the uid passed to the constructor. The list is cut to its first four items.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser;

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
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.presentation.ui.main.me.MePlayBackActivity;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;

/**
 * Gets its items from BaseRecyclerAdapter through getItem and mItems, and keeps the context for
 * inflating rows, converting sizes and starting activities.
 */
public class OtherUserVidoeAdapter extends BaseRecyclerAdapter<HotAnchorSummary> {

    private Context mContext;
    private String mUid;
    public OtherUserVidoeAdapter(Context context,String uid){
        super(context);
        mUid=uid;
        mContext=context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated into the parent without being attached, so the RecyclerView can add
        // them itself.
        return new VodItemdRecommenHolder(LayoutInflater.from(mContext).inflate(R.layout.otheruser_video_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HotAnchorSummary hotAnchorSummary=getItem(position);
        VodItemdRecommenHolder vodItemdRecommenHolder=(VodItemdRecommenHolder) holder;
        // The snap path becomes a Ucloud URI and is decoded at 50 dp on each side, which fits the
        // thumbnail box.
        FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(hotAnchorSummary.getSnap()), PixelUtil.dp2px(mContext,50), PixelUtil.dp2px(mContext,50), vodItemdRecommenHolder.draweeView);
        vodItemdRecommenHolder.draweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The intent uses only the adapter's mUid and not the tapped item, so every
                // thumbnail opens the same playback screen.
                mContext.startActivity(MePlayBackActivity.createIntent(mContext,mUid));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // At most four thumbnails are shown. With seven items the count is 4, and with three items
        // it is 3.
        if(mItems.size()>4){
            return 4;
        }else {
            return mItems==null? 0:mItems.size();
        }

    }
    /**
     * ButterKnife.bind fills draweeView through the generated ViewBinder, so the field is ready
     * before onBindViewHolder runs.
     */
    protected class VodItemdRecommenHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.other_user_video_img)
        SimpleDraweeView draweeView;
        public VodItemdRecommenHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
