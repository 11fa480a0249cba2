/*
 * Adapter over CircleLiveBean items that picks between two row types by position alone. Position 0
 * gets the ranking type, shown with the vod_abstracts layout in a VodAbstractHodler. Every later
 * position gets a CircleItemLiveView, built in code and wrapped in a LiveItemHolder.
 * getItemViewType decides the type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder reads the item and switches on the same type.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.CircleLiveBean;
import com.pridatra.show.ui.data.bean.vod.VodAnchorSummary;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;

public class CircleLiveAdapter extends BaseRecyclerAdapter<CircleLiveBean> {


    private static final int LIVE_RANKING=1;
    private Context mContext;
    private static final int LIVE_CONGRENGT=2;

    public CircleLiveAdapter(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // getItemViewType only returns LIVE_RANKING or LIVE_CONGRENGT, so one of these two cases
        // sets vh for every type this adapter reports.
        switch (viewType) {
            case LIVE_RANKING:
                vh = new VodAbstractHodler(LayoutInflater.from(mContext).inflate(R.layout.vod_abstracts, parent, false));
                break;
             case LIVE_CONGRENGT:
                 vh=new LiveItemHolder(new CircleItemLiveView(mContext));
                 break;
            default:
                break;
        }
        return vh;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         final CircleLiveBean item=getItem(position);
         switch (getItemViewType(position)){
             case LIVE_CONGRENGT:
                 LiveItemHolder item1 = (LiveItemHolder) holder;
                 break;
             default:
                 break;
         }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position is tested, not the item, so the first item takes the ranking layout
        // whatever it holds.
        if(position==0){
            return LIVE_RANKING;
        }else{
            return LIVE_CONGRENGT;
        }
    }
    private class LiveItemHolder extends RecyclerView.ViewHolder {
        /**
         * Typed as CircleItemLiveView, this field hides ViewHolder's own itemView, which refers to
         * the same view once the constructor has run.
         */
        public CircleItemLiveView itemView;
        public LiveItemHolder(CircleItemLiveView itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.itemView=itemView;
        }
    }


    protected class VodAbstractHodler extends RecyclerView.ViewHolder {
        VodAnchorSummary channelItem;
        @Bind(R.id.tv_abstracts_num)
        TextView tv_abstracts_num;
        @Bind(R.id.tv_abstracts_name)
        TextView tv_abstracts_name;
        @Bind(R.id.linear_introduction)
        LinearLayout linear_introduction;

        public VodAbstractHodler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
