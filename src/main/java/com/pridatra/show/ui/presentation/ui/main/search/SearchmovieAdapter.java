/*
 * Drives the outer search list, which switches between two modes by flag. With flag false it has
 * two rows: row 0 shows mDatas in a two-column grid under a hot-search title, and row 1 shows the
 * history read from PrefsHelper in one column with a finish button. With flag true it has a single
 * row whose nested RecyclerView hosts a SearchResultsAdapter over filmlist and varietylist. Each
 * bind builds a fresh inner adapter, so every update or append ends in notifyDataSetChanged to
 * rebuild the nested lists from the current fields.
 */
package com.pridatra.show.ui.presentation.ui.main.search;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.Search;
import com.pridatra.show.ui.data.bean.SearchBean;
import com.pridatra.show.ui.data.sharedpreference.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchmovieAdapter extends RecyclerView.Adapter<SearchmovieAdapter.ViewHolder> {
    private Context mContext;
    private List<Search> mDatas = new ArrayList<Search>();
    private List<Search> filmlist = new ArrayList<Search>();
    private List<Search> varietylist = new ArrayList<Search>();
    private List<Search> mHistory = new ArrayList<Search>();
    /**
     * False selects the hot-search and history rows, true the single results row. It is set only
     * by update and updateResults.
     */
    private boolean flag = false;
    private ViewHolder mHolder;

    public SearchmovieAdapter(Context context) {
        mContext = context;
    }

    private SearchmovieAdapter.OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(String keyword);

        void onitemfinish();
    }

    public void setOnItemClickLitener(SearchmovieAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * A null list leaves both the data and the flag unchanged, but the list is still refreshed.
     */
    public void update(List<Search> mDatas, boolean flag) {
        if (mDatas != null) {
            this.mDatas = mDatas;
            this.flag = flag;
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the bean's own lists, so a later appendData adds into them. A null bean leaves the
     * flag and both lists unchanged.
     */
    public void updateResults(SearchBean searchBean, boolean flag) {
        if (searchBean != null) {
            this.flag = flag;
            filmlist = searchBean.getFilmlist();
            varietylist = searchBean.getVarietylist();
        }
        notifyDataSetChanged();
    }

    /**
     * Both getters must return non-null lists, since addAll rejects null. The merged lists reach
     * the screen because the rebind creates a new SearchResultsAdapter over them.
     */
    public void appendData(SearchBean searchBean) {
        if (searchBean != null) {
            filmlist.addAll(searchBean.getFilmlist());
            varietylist.addAll(searchBean.getVarietylist());
        }
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_recycleview, parent, false);
        mHolder = new SearchmovieAdapter.ViewHolder(view);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(SearchmovieAdapter.ViewHolder holder, int position) {
        if (flag == false) {

            holder.showData(position);
        } else {
            holder.showResults(position);
        }

    }

    /**
     * Two rows in hot/history mode and one row in results mode. This must match the positions 0
     * and 1 that showData distinguishes.
     */
    @Override
    public int getItemCount() {
        if (flag == false) {
            return 2;
        }
        return 1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRecyclerView;
        private ItemSearchmovieAdapter adapter;
        private TextView title;
        private TextView iv_finish;


        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View itemView) {
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.movie_search_recycler);
            title = (TextView) itemView.findViewById(R.id.search_title);
            iv_finish = (TextView) itemView.findViewById(R.id.iv_finish);
        }

        public void showData(int position) {
            adapter = new ItemSearchmovieAdapter(mContext);
            // Reset to visible because a recycled row may have had its title hidden by showResults
            // or by an empty history.
            title.setVisibility(View.VISIBLE);
            // Forwards a tapped keyword to the outer listener, which may be unset.
            adapter.setOnItemClickLitener(new ItemSearchmovieAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(String keyword) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(keyword);
                    }
                }


            });
            // Row 0 is the hot-search grid; the only other position in this mode, as getItemCount
            // limits it, is the history row at 1.
            if (position == 0) {
                iv_finish.setVisibility(View.GONE);
                GridLayoutManager manager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
                mRecyclerView.setLayoutManager(manager);//这里多加一个参数，也可使用默认的方法
                mRecyclerView.setAdapter(adapter);
                title.setText("热门搜索");
                adapter.update(mDatas, false);

            } else {
                iv_finish.setVisibility(View.VISIBLE);
                // The finish button reports onitemfinish to the outer listener and is shown only
                // on the history row.
                iv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onitemfinish();
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                GridLayoutManager manager = new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false);
                mRecyclerView.setLayoutManager(manager);//这里多加一个参数，也可使用默认的方法
                mRecyclerView.setAdapter(adapter);
                title.setText("最近搜索");
                SearchBean history = PrefsHelper.getHistory();
                // With no stored history, the title and finish button are hidden and the nested
                // adapter gets no data.
                if (history != null) {
                    iv_finish.setVisibility(View.VISIBLE);
                    title.setVisibility(View.VISIBLE);
                    adapter.updatehistory(history.getHistory(), true);
                } else {
                    iv_finish.setVisibility(View.GONE);
                    title.setVisibility(View.GONE);
                }


            }


        }

        public void showResults(int position) {
            title.setVisibility(View.GONE);
            // Results use one column and a new SearchResultsAdapter on each bind, which then reads
            // filmlist and varietylist as they are now.
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false));//这里多加一个参数，也可使用默认的方法
            SearchResultsAdapter adapter = new SearchResultsAdapter(mContext);
            mRecyclerView.setAdapter(adapter);
            adapter.update(filmlist, varietylist);
        }
    }


}
