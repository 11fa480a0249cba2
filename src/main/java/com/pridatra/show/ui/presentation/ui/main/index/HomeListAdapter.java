/*
 * Drives the home page list as a RecyclerView adapter whose rows are whole sections, each backed
 * by one inner list of anchor summaries. Row 0 inflates a horizontal strip handed to
 * HomeLikeItemdapter. Rows 1 to 3 inflate a titled section whose nested horizontal RecyclerView
 * gets its own adapter class per position, plus a "more" control that reports the row position to
 * the registered listener. Data arrives through update or appendData as a LinkedList whose index
 * matches the row position. The holder keeps the inner adapters it creates, so a rebound row
 * reuses them.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.MyViewHolder> {
    /**
     * The outer index is the row position: mDatas.get(position) is the list shown in that row, so
     * entry 0 feeds the like strip and entries 1 to 3 feed the titled sections.
     */
    private LinkedList<List<HotAnchorSummary>> mDatas = new LinkedList<List<HotAnchorSummary>>();
    private Context mContext;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; only row
     * 0 gets TYPE_RANKING_ONE.
     */
    public static final int TYPE_RANKING_ONE=0x01;
    public static final int TYPE_RANKING_TWO=0x02;
    /**
     * Receives the row position when a section's more control is tapped; while it is null the tap
     * does nothing and no analytics event is sent.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public HomeListAdapter(Context context) {
        this.mContext = context;
    }

    public interface OnItemClickLitener {
        void onItemClick(int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * Replaces all section lists in place, and a null argument keeps the current data. No change
     * notification is sent here, unlike appendData, so the list shows the new data only once
     * something else refreshes it.
     */
    public void update(LinkedList<List<HotAnchorSummary>> items) {
        if (items != null) {
            mDatas.clear();
            mDatas.addAll(items);
        }
    }

    /**
     * Adds the section lists after the existing ones, then refreshes the whole list even when
     * items is null.
     */
    public void appendData(LinkedList<List<HotAnchorSummary>> items) {
        if (items != null) {
            mDatas.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view stays null for any view type other than the two constants, but getItemViewType
        // only ever returns those two.
        View view = null;
        switch (viewType) {
            case TYPE_RANKING_ONE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_followed_like, parent, false);
                break;
            case TYPE_RANKING_TWO:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_recyclerview, parent, false);
                break;
        }
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.showData(mDatas.get(position),position);
    }



    @Override
    public int getItemCount() {
        // Reports exactly four rows once any section list is loaded and none while empty, so the
        // count does not follow mDatas.size(). For example, with four lists loaded, rows 0 to 3
        // bind mDatas.get(0) to mDatas.get(3).
        if (mDatas.size() == 0) {
            return 0;
        }
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the horizontal like strip; positions 1, 2 and 3 share the titled-section
        // layout.
        if(position==0){
            return TYPE_RANKING_ONE;
        }else {
            return TYPE_RANKING_TWO;
        }
    }


    /**
     * Holds references for both layouts: recyclerView is looked up by the section layout's ID and
     * mRecyclerView by the like strip's ID. Only the one present in the inflated layout is found,
     * and showData chooses between them by position.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The inner adapters are created lazily on first bind and kept on the holder, so a holder
         * rebinding the same kind of row reuses its adapter and only swaps the data.
         */
        private HomeOneRecycleAdapter adapter;
        private RecyclerView recyclerView;
        private RecyclerView mRecyclerView;
        private HomeLikeItemdapter Likeadapter;
        private HomeTwoRecycleAdapter twoadapter;
        private HomeThreeRecycleAdapter threeadapter;
        private ImageView mImage;
        private TextView mTitle;
        private LinearLayout mMore;
        public MyViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }
        private void findView(View itemView) {
            recyclerView = (RecyclerView) itemView.findViewById(R.id.item_recyclerview);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.layout_recycler);
            mTitle = (TextView) itemView.findViewById(R.id.home_title);
            mImage = (ImageView) itemView.findViewById(R.id.home_imag);
            mMore = (LinearLayout) itemView.findViewById(R.id.tv_more);
        }
        public void showData(final List<HotAnchorSummary> data, final int position) {
            if (position==0) {
                // A new horizontal LinearLayoutManager is set on every bind of row 0.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setAdapter(Likeadapter == null ? (Likeadapter = new HomeLikeItemdapter(mContext)) : Likeadapter);
                Likeadapter.updateItems(data);
            } else{
                // A one-span horizontal grid lays the section's items out as a single scrolling
                // row; it is set anew on each bind.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, LinearLayoutManager.HORIZONTAL, false));
                // Each of positions 1 to 3 sets its own icon, title and adapter class, and the
                // adapter receives the position as its type argument.
                switch (position){
                    case 1:
                        mImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.home_live));
                        mTitle.setText("我的关注 ");
                        recyclerView.setAdapter(adapter == null ? (adapter = new HomeOneRecycleAdapter(mContext, position)) : adapter);
                        adapter.update(data);
                        break;
                    case 2:
                        mImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.home_hot));
                        mTitle.setText("热门直播 ");
                        recyclerView.setAdapter(twoadapter == null ? (twoadapter = new HomeTwoRecycleAdapter(mContext, position)) : twoadapter);
                        twoadapter.update(data);
                        break;
                    case 3:
                        mImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.home_like));
                        mTitle.setText("精彩推荐 ");
                        recyclerView.setAdapter(threeadapter == null ? (threeadapter = new HomeThreeRecycleAdapter(mContext, position)) : threeadapter);
                        threeadapter.update(data);
                        break;
                }
                // The listener is replaced on every bind, so the position captured in the closure
                // matches the row currently shown.
                mMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickLitener != null) {
                            MobclickAgent.onEvent(mContext,"home_item_more");
                            mOnItemClickLitener.onItemClick(position);
                        }
                    }
                });
            }
        }
    }
}
