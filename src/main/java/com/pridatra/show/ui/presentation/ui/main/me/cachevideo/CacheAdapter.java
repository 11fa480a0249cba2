/*
 * Turns a list of VideoBean download records into rows showing a thumbnail, title, status text,
 * progress bar and size, plus a checkbox for edit mode. The full bind sets every view and attaches
 * two click listeners. The payload bind repaints only the checkbox, status and progress, so
 * frequent download updates skip the title and image. Row taps go to RecyclerViewOnItemClick and
 * checkbox taps go to OnItemClick; both are set from outside, and a missing listener makes the tap
 * do nothing. A bean's flag decides both checkbox visibility and whether row taps are passed on.
 */
package com.pridatra.show.ui.presentation.ui.main.me.cachevideo;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.db.VideoBean;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.AppUtil;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;

import java.util.List;

public class CacheAdapter extends BaseRecyclerAdapter<VideoBean> {
    /**
     * Receives checkbox taps with the row position.
     */
    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    private Context mContext;
    /**
     * Receives row taps, but only while the bean's flag is false.
     */
    RecyclerViewOnItemClick onClickListener;

    public CacheAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    /**
     * Every row uses the same layout, inflated from the context given to the constructor.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CacheHolder(LayoutInflater.from(mContext).inflate(R.layout.item_videocache_list, parent, false));
    }

    /**
     * With a non-empty payload list, the first element is cast to VideoBean and only the checkbox,
     * status and progress views are refreshed. Listeners, title and thumbnail keep their values
     * from the last full bind. An empty payload falls through to the full bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> list) {
        if (list.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            VideoBean videoBean = (VideoBean) list.get(0);
            CacheHolder cacheHolder = (CacheHolder) holder;
            if (videoBean.isFlag()) {
                cacheHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                cacheHolder.checkBox.setVisibility(View.GONE);
            }

            if (videoBean.isCheck()) {
                cacheHolder.checkBox.setChecked(true);
            } else {
                cacheHolder.checkBox.setChecked(false);
            }

            // Status 1 reads "downloading" and hides the icon, and 2 reads "paused". Every other
            // value, including 4 set by the fragment, reads "waiting". Both of the last two show
            // the pause drawable.
            if (videoBean.getStatus() == 1) {
                cacheHolder.tvStatus.setText("下载中");
                cacheHolder.mIvDownLoad.setVisibility(View.GONE);
            } else if (videoBean.getStatus() == 2) {
                cacheHolder.tvStatus.setText("暂停");
                cacheHolder.mIvDownLoad.setImageResource(R.drawable.video_cache_pause);
                cacheHolder.mIvDownLoad.setVisibility(View.VISIBLE);
            } else {
                cacheHolder.tvStatus.setText("等待中");
                cacheHolder.mIvDownLoad.setImageResource(R.drawable.video_cache_pause);
                cacheHolder.mIvDownLoad.setVisibility(View.VISIBLE);
            }

            // Percent is current times 100 divided by total, truncated: current 25 and total 200
            // give 2500 / 200 = 12. A total of zero or less skips the division and sets progress
            // to 0.
            if(videoBean.getAllLength()>0){
                int percent = (int) (videoBean.getCurrentLength() * 100 / videoBean.getAllLength());
                cacheHolder.progressBar.setProgress(percent);
                cacheHolder.progressBar.setMax(100);
                // Before any bytes arrive only the total size is shown; after that the text reads
                // current/total.
                if(videoBean.getCurrentLength()==0){
                    cacheHolder.tvDownLoad.setText(AppUtil.fileSize(videoBean.getAllLength()));
                }else{
                    cacheHolder.tvDownLoad.setText(AppUtil.fileSize(videoBean.getCurrentLength()) + "/" + AppUtil.fileSize(videoBean.getAllLength()));
                }
            }else{
                cacheHolder.progressBar.setProgress(0);
            }
        }
    }

    /**
     * The listeners capture position and bean at bind time, and a recycled holder gets fresh ones
     * on every full bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        CacheHolder cacheHolder=(CacheHolder)holder;

        final VideoBean videoBean = getItem(position);
        cacheHolder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (onClickListener != null) {
                    // Row taps are ignored while the flag is set, so tapping a row in edit mode
                    // does not start or pause a download.
                    if (!videoBean.getFlag()) {
                        onClickListener.onItemClick(position);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });


        // The bean is not changed here; the OnItemClick listener flips the check and refreshes the
        // row.
        cacheHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (onItemClick != null) {
                    onItemClick.onItemClick(position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        if (videoBean.isFlag()) {
            cacheHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            cacheHolder.checkBox.setVisibility(View.GONE);
        }

        if (videoBean.isCheck()) {
            cacheHolder.checkBox.setChecked(true);
        } else {
            cacheHolder.checkBox.setChecked(false);
        }

        if (videoBean.getStatus() == 1) {
            cacheHolder.tvStatus.setText("下载中");
            cacheHolder.mIvDownLoad.setVisibility(View.GONE);
        } else if (videoBean.getStatus() == 2) {
            cacheHolder.tvStatus.setText("暂停");
            cacheHolder.mIvDownLoad.setImageResource(R.drawable.video_cache_pause);
            cacheHolder.mIvDownLoad.setVisibility(View.VISIBLE);
        } else {
            cacheHolder.tvStatus.setText("等待中");
            cacheHolder.mIvDownLoad.setImageResource(R.drawable.video_cache_pause);
            cacheHolder.mIvDownLoad.setVisibility(View.VISIBLE);
        }

        if(videoBean.getAllLength()>0){
            int percent = (int) (videoBean.getCurrentLength() * 100 / videoBean.getAllLength());
            cacheHolder.progressBar.setProgress(percent);
            cacheHolder.progressBar.setMax(100);
            if(videoBean.getCurrentLength()==0){
                cacheHolder.tvDownLoad.setText(AppUtil.fileSize(videoBean.getAllLength()));
            }else{
                cacheHolder.tvDownLoad.setText(AppUtil.fileSize(videoBean.getCurrentLength()) + "/" + AppUtil.fileSize(videoBean.getAllLength()));

            }
        }else{
            cacheHolder.progressBar.setProgress(0);
        }

        // Both branches set the same title, so type matters only for being empty: an empty type
        // leaves the title text the holder already had.
        if (!TextUtils.isEmpty(videoBean.getType())) {
            if (!"1".equals(videoBean.getType())) {

                cacheHolder.tvCollection.setText(videoBean.getTitle());

            } else {

                cacheHolder.tvCollection.setText(videoBean.getTitle());
            }
        }
        // Loads the picture path as a URI, resized to 119 by 67 dp converted to pixels for this
        // context.
        FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(videoBean.getPicture()),
                PixelUtil.dp2px(mContext, 119),
                PixelUtil.dp2px(mContext, 67), cacheHolder.sdv);

    }


    /**
     * The constructor binds the annotated fields through CacheAdapter$CacheHolder$$ViewBinder, so
     * every field is non-null once it returns.
     */
    protected class CacheHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_download)
        ImageView mIvDownLoad;

        @Bind(R.id.tv_status)
        TextView tvStatus;

        @Bind(R.id.progress)
        ProgressBar progressBar;

        @Bind(R.id.tv_collection)
        TextView tvCollection;

        @Bind(R.id.sdv_video)
        SimpleDraweeView sdv;

        @Bind(R.id.tv_download)
        TextView tvDownLoad;

        @Bind(R.id.video_cache_checkbox)
        AppCompatCheckBox checkBox;

        @Bind(R.id.ll_cache_parent)
        LinearLayout llParent;


        public CacheHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void setRecyclerViewOnItemClick(RecyclerViewOnItemClick onItemClick) {
        this.onClickListener = onItemClick;
    }

    /**
     * Row-tap callback carrying the adapter position of the tapped row.
     */
    interface RecyclerViewOnItemClick {
        void onItemClick(int position);
    }
}
