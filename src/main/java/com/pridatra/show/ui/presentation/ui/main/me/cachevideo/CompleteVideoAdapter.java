/*
 * Shows one row per VideoList group: a cover, the name, a size line and a second line that depends
 * on the group type, plus a checkbox that is visible only when the group's flag is set. Checkbox
 * taps go by position to the OnItemClick listener. Outside edit mode, a row tap opens playback for
 * type "1" groups and a sub-list screen for the others.
 */
package com.pridatra.show.ui.presentation.ui.main.me.cachevideo;

import android.content.Context;
import android.content.Intent;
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
import com.pridatra.show.ui.data.bean.VideoList;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.db.VideoBean;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.AppUtil;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

public class CompleteVideoAdapter extends BaseRecyclerAdapter<VideoList> {
    private Context mContext;

    /**
     * Set by the owner; while it is null, checkbox taps do nothing.
     */
    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    public CompleteVideoAdapter(Context ctx) {
        super(ctx);
        mContext = ctx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CacheHolder cacheHolder = new CacheHolder(LayoutInflater.from(mContext).inflate(R.layout.item_videocomplete_list, parent, false));
        return cacheHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        CacheHolder cacheHolder = (CacheHolder) holder;
        final VideoList videoBean = getItem(position);
        // The cover path is turned into a URI and resized to 119 by 67 dp, converted to pixels.
        FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(videoBean.getCover()), PixelUtil.dp2px(mContext, 119), PixelUtil.dp2px(mContext, 67), cacheHolder.sdv);
        cacheHolder.tvName.setText(videoBean.getName());

        // Type "1" shows a watched-to time from the duration string parsed as a long, so a
        // non-numeric duration throws NumberFormatException. Other types show how many rows the
        // group holds. Both show the summed allLength as a file size.
        if("1".equals(videoBean.getType())){
            cacheHolder.tvCollection.setText("观看至"+ AppUtil.getTime(Long.valueOf(videoBean.getDuration())));
            cacheHolder.tvLength.setText(AppUtil.fileSize(videoBean.getAllLength()));
        }else  {
            if(videoBean.getList() != null){
                cacheHolder.tvCollection.setText(videoBean.getList().size()+"个视频");
                cacheHolder.tvLength.setText(AppUtil.fileSize(videoBean.getAllLength()));
            }
        }


        // Visibility and checked state are both set on every bind because holders are recycled and
        // would otherwise keep another item's state.
        if(videoBean.isFlag()){
            cacheHolder.compatCheckBox.setVisibility(View.VISIBLE);
        }else {
            cacheHolder.compatCheckBox.setVisibility(View.GONE);
        }

        if(videoBean.isCheck()){
            cacheHolder.compatCheckBox.setChecked(true);
        }else{
            cacheHolder.compatCheckBox.setChecked(false);
        }

        // Passes the position captured at bind time; the listener looks the item up in its own
        // list.
        cacheHolder.compatCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               NBSEventTraceEngine.onClickEventEnter(v, this);
               if(onItemClick != null){
                   onItemClick.onItemClick(position);
               }
               NBSEventTraceEngine.onClickEventExit();
            }
        });

        cacheHolder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Logs an analytics event on every row tap, including taps in edit mode.
                MobclickAgent.onEvent(mContext, "me_cachevideo_cache_list_entry");
                // Taps do nothing while the group's flag is set. Type "1" plays the first row
                // directly; other types pass the whole VideoList as the "data" extra.
                if(!videoBean.isFlag()){
                    if("1".equals(videoBean.getType())){
                        VideoBean bean = videoBean.getList().get(0);
                        ActivityJumper.JumpToOfflineVod(mContext, bean);
                    }else{
                        Intent intent = new Intent(mContext, SubCacheVideoActivity.class);
                        intent.putExtra("data",videoBean);
                        mContext.startActivity(intent);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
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
        @Bind(R.id.ll_video_parent)
        LinearLayout llParent;
        @Bind(R.id.video_cache_checkbox)
        AppCompatCheckBox compatCheckBox;

        public CacheHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
