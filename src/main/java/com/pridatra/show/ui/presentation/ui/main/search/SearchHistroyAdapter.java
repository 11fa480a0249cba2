/*
 * Shows a list of search-history strings in a RecyclerView, one row per string, and reports a
 * tapped string through an optional listener. The adapter owns its list: update replaces the
 * contents, appendData adds to the end, and both then trigger a full rebind.
 */
package com.pridatra.show.ui.presentation.ui.main.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistroyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private List<String> mDatas = new ArrayList<>();
    private SearchHistroyAdapter.OnItemClickLitener mOnItemClickLitener;
    public SearchHistroyAdapter(Context context){
        mContext = context;
    }
    public void setOnItemClickLitener(SearchHistroyAdapter.OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    /**
     * Copies the given strings into the owned list rather than keeping the caller's list. A null
     * argument would make addAll throw, unlike appendData.
     */
    public void update(List<String> datas){
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }
    /**
     * A null list adds nothing but still triggers a full rebind.
     */
    public void appendData(List<String> datas){if(datas != null){mDatas.addAll(datas);}notifyDataSetChanged();}

    public interface OnItemClickLitener{
        void onItemClick(String data);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder type, so onBindViewHolder can cast to
        // HistoryHolder without checking viewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history_initial, parent, false);
        return new SearchHistroyAdapter.HistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SearchHistroyAdapter.HistoryHolder)holder).showData(mDatas.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    public class HistoryHolder extends RecyclerView.ViewHolder{
        private TextView item;
        private ImageView finish;
        public HistoryHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }
        private void  findView(View view){
            item = (TextView) view.findViewById(R.id.search_history);
        }
        /**
         * The listener is read when the row binds, so if none is set at that point, no click
         * handler is attached for that bind. The forwarded click is wrapped in the trace engine's
         * enter and exit calls.
         */
        public void showData(final String data , final int position){
            item.setText(data);
            if (mOnItemClickLitener != null) {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        mOnItemClickLitener.onItemClick(data);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
    }
}
