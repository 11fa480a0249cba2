/*
 * RecyclerView adapter that draws each VodAnchorSummary as a recommend row with an image, a title
 * and a second line of text, and reports row clicks to one VodRecommendAllInterface.
 * onCreateViewHolder inflates the row and its holder binds the views; onBindViewHolder then fills
 * them from the item at that position. An item's isCheck flag both marks its title as selected and
 * blocks clicks on that row.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vod.VodAnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.StringToInter;

 public class VodRecommendAllVideoadapter extends BaseRecyclerAdapter<VodAnchorSummary>{
    private VodRecommendAllInterface mListener;

    public VodRecommendAllVideoadapter(Context context) {
        super(context);
     }

    /**
     * A void method that stores the click listener. It must be set before the first row click,
     * because the click handler calls it directly.
     */
    public void VodRecommendAllVideoadapter(VodRecommendAllInterface listener)
    {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VodItemdRecommenHolder(LayoutInflater.from(mContext).inflate(
                R.layout.view_vod_recommend_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // getItem comes from BaseRecyclerAdapter. The item and position are captured as final
        // values for the click listener below.
        final VodAnchorSummary item = getItem(position);
        VodItemdRecommenHolder anchorHolder = (VodItemdRecommenHolder) holder;
        anchorHolder.item_recommend_img.setImageURI(SourceFactory.wrapPathToUcloudUri(item.getBimg()));
        // Glide loads the same wrapped path and shows movie_ic_horizontal both while loading and
        // when loading fails.
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(item.getBimg()))
                    .placeholder(R.drawable.movie_ic_horizontal)
                .error(R.drawable.movie_ic_horizontal)
                .into(anchorHolder.item_recommend_img);
        String title = item.getName();
        // A null or empty name falls back to a fixed placeholder title.
        if (TextUtils.isEmpty(title))
           title = "暂无标题";
        anchorHolder.tv_item_recommend_title.setText(title);
        String cid = item.getCid();
        String param = "";
        // cid must be non-null here. With cid "10", the second line shows the watch count passed
        // through StringToInter.InterToString plus a suffix; every other cid shows the item's
        // idxrec_title.
        if (cid.equals("10")) {
            String watchsum = item.getWatchsum();
            watchsum = StringToInter.InterToString(watchsum);
            param = watchsum + "次播放";
        }else{
            param = item.getIdxrec_title();
        }
        anchorHolder.tv_item_recommend_num.setText(param);
        int isCheck = item.getIsCheck();
        // Both branches set the state, because a recycled holder keeps whatever selection the
        // previous item left on it.
        if (isCheck == 1) {
            anchorHolder.tv_item_recommend_title.setSelected(true);
        }else{
            anchorHolder.tv_item_recommend_title.setSelected(false);
        }

        anchorHolder.ll_recommend_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                int isCheck = item.getIsCheck();
                // A click on a row whose item is already checked does nothing except close the
                // trace.
                if (isCheck == 1)
                {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                mListener.RecommendAllOnClick(item.getVid(), item.getSid(), position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

     protected class VodItemdRecommenHolder extends RecyclerView.ViewHolder {
         @Bind(R.id.item_recommend_img)
         ImageView item_recommend_img;

         @Bind(R.id.ll_recommend_item)
         LinearLayout ll_recommend_item;

         @Bind(R.id.tv_item_recommend_title)
         TextView tv_item_recommend_title;
         @Bind(R.id.tv_item_recommend_num)
         TextView tv_item_recommend_num;
         public VodItemdRecommenHolder(View view) {
             super(view);
             ButterKnife.bind(this, view);
          }
     }

    public interface  VodRecommendAllInterface{
        public void RecommendAllOnClick(String vid, String sid, int position);
    }
}
