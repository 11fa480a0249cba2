/*
 * Shows a list of cached videos in a RecyclerView, with a header row at position 0 and one cache
 * row for each VideoBean. onCreateViewHolder picks the layout from the view type, and
 * onBindViewHolder fills the row from the bean and wires its clicks. Taps are reported through the
 * OnItemClick set with setOnItemClick: the checkbox reports the row position and the header
 * reports an add-cache tap. Tapping a row opens offline playback unless the bean's flag is set.
 */
package com.pridatra.show.ui.presentation.ui.main.me.cachevideo;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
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
import com.pridatra.show.ui.db.VideoBean;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.AppUtil;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;

public class SubVideoAdapter extends BaseRecyclerAdapter<VideoBean> {

    private Context mContext;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Listener for checkbox and header taps. It stays null until setOnItemClick is called, and the
     * checkbox listener checks for that before calling it.
     */
    OnItemClick onItemClick;

    public SubVideoAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets a cache row. Every other type gets the header, including the 1 that
        // getItemViewType returns for position 0.
        if (viewType == 0) {
            return new CacheHolder(LayoutInflater.from(mContext).inflate(R.layout.item_videocomplete_list, parent, false));
        } else {
            return new HeadViewHolder(LayoutInflater.from(mContext).inflate(R.layout.headview_subcache_video, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {


        // Branches on the same type that onCreateViewHolder used, so the casts below match the
        // holder that was created for this position.
        if (getItemViewType(pos) == 0) {
            CacheHolder holderItem = (CacheHolder) holder;
            final VideoBean videoBean = getItem(pos);

            // Decodes the thumbnail resized to 119 by 67 dp, converted to pixels for the current
            // screen.
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(videoBean.getPicture()),
                    PixelUtil.dp2px(mContext, 119), PixelUtil.dp2px(mContext, 67),
                    holderItem.sdv);

            // Type "2" labels the row as episode N (集). Any other type, including null, labels it
            // as issue N (期).
            if ("2".equals(videoBean.getType())) {
                holderItem.tvName.setText("第" + videoBean.getCollectionNum() + "集");
            } else {
                holderItem.tvName.setText("第" + videoBean.getCollectionNum() + "期");
            }

            // A saved duration of 0 shows "not watched". Any other value shows "watched up to"
            // followed by the position formatted by AppUtil.getTime.
            if (videoBean.getDuration() == 0) {
                holderItem.tvCollection.setText("未观看");
            } else {
                holderItem.tvCollection.setText("观看至" + AppUtil.getTime(videoBean.getDuration()));

            }


            holderItem.tvLength.setText(AppUtil.fileSize(videoBean.getAllLength()));

            // Visibility and checked state are both set on every bind, in both branches, because
            // holders are recycled and would otherwise keep the previous row's state.
            if (videoBean.isFlag()) {
                holderItem.compatCheckBox.setVisibility(View.VISIBLE);
            } else {
                holderItem.compatCheckBox.setVisibility(View.GONE);
            }

            if (videoBean.isCheck()) {
                holderItem.compatCheckBox.setChecked(true);
            } else {
                holderItem.compatCheckBox.setChecked(false);
            }

            // Each bind replaces the old listener with a new one. It reports pos, the position
            // captured when this row was bound.
            holderItem.compatCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (onItemClick != null) {

                        onItemClick.onItemClick(pos);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            holderItem.llParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Tapping the row opens offline playback only while getFlag() is false. When
                    // the flag is true, the tap does nothing here.
                    if (!videoBean.getFlag()) {
                        ActivityJumper.JumpToOfflineVod(mContext, videoBean);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            ((HeadViewHolder) holder).mIvCacheMore.setOnClickListener(new View.OnClickListener() {
                // The header's add-cache area forwards its tap to onItemClick.addCacheClick,
                // between the same tracing enter and exit calls that the other listeners use.
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    onItemClick.addCacheClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }


    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header (type 1). Later positions take the base adapter's type,
        // which must be 0 for a cache row to be created.
        if (position == 0) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    protected class CacheHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_collection)
        TextView tvCollection;
        @Bind(R.id.sdv_video)
        SimpleDraweeView sdv;
        @Bind(R.id.tv_length)
        TextView tvLength;
        @Bind(R.id.video_cache_checkbox)
        AppCompatCheckBox compatCheckBox;
        @Bind(R.id.ll_video_parent)
        LinearLayout llParent;

        public CacheHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Header holder whose only view is the add-cache container.
     */
    protected class HeadViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.ll_addCache)
        LinearLayout mIvCacheMore;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
