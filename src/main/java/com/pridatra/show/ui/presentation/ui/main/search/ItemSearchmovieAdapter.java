/*
 * Feeds a RecyclerView with either a ranked list of search results or a list of past search
 * strings, never both at once. The flag field picks the mode: update and updatehistory replace
 * their list, set the flag and refresh. getItemViewType, getItemCount and onBindViewHolder all
 * read that same flag. Taps on a row's text report a plain string through OnItemClickLitener. The
 * listener must be set before rows are bound, because holders attach click handlers only at bind
 * time.
 */
package com.pridatra.show.ui.presentation.ui.main.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.Search;

import java.util.ArrayList;
import java.util.List;

public class ItemSearchmovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Both lists start empty, so the adapter reports zero rows until one of the update methods
     * supplies data.
     */
    private List<Search> mDatas = new ArrayList<>();
    private List<String> mhistorys = new ArrayList<>();
    public static final int TYPE_SEARCH_ONE = 1;
    public static final int TYPE_SEARCH_TWO = 2;
    /**
     * A value of false shows mDatas with TuijianHolder rows; true shows mhistorys with
     * HistoryHolder rows.
     */
    private boolean flag = false;
    private Context mContext;


    public ItemSearchmovieAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * A null list leaves both the stored list and the mode unchanged, but the view is still
     * refreshed. The flag decides which stored list is displayed, whichever method set it.
     */
    public void update(List<Search> list, boolean flag) {
        if (list != null) {
            mDatas = list;
            this.flag = flag;
        }
        this.notifyDataSetChanged();
    }

    public void updatehistory(List<String> list, boolean flag) {
        if (list != null) {
            mhistorys = list;
            this.flag = flag;
        }
        this.notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so a list never mixes result rows and history rows.
        if (flag) {
            return TYPE_SEARCH_TWO;
        }
        return TYPE_SEARCH_ONE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_SEARCH_ONE inflates the history layout.
        if (viewType == TYPE_SEARCH_ONE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_initial, parent, false);
            return new TuijianHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history_initial, parent, false);
        return new HistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast matches because the holder was created from the view type derived from the same
        // flag.
        if (flag) {
            ((HistoryHolder) holder).showData(mhistorys.get(position), position);
        } else {
            ((TuijianHolder) holder).showData(mDatas.get(position), position);
        }

    }

    @Override
    public int getItemCount() {
        if (flag) {
            return mhistorys.size();
        }
        return mDatas.size();
    }


    public class TuijianHolder extends RecyclerView.ViewHolder {

        private TextView name, count;

        public TuijianHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View view) {
            name = (TextView) view.findViewById(R.id.search_name);
            count = (TextView) view.findViewById(R.id.tv_count);
        }

        /**
         * Rows are numbered from 1, so position 0 shows "1".
         */
        public void showData(final Search data, int pos) {
            name.setText(data.getName());
            count.setText("" + (pos + 1));
            // Only the name text is clickable, and it reports the result's name, not its position.
            if (mOnItemClickLitener != null) {
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemClick(data.getName());
                    }
                });
            }

            // The first three ranks get their own badge backgrounds; position 3 onward, e.g.
            // position 4 showing "5", all share activity_more_ranking4.
            switch (pos) {
                case 0:
                    count.setBackgroundResource(R.drawable.activity_more_ranking1);
                    break;
                case 1:
                    count.setBackgroundResource(R.drawable.activity_more_ranking2);
                    break;
                case 2:
                    count.setBackgroundResource(R.drawable.activity_more_ranking3);
                    break;
                default:
                    count.setBackgroundResource(R.drawable.activity_more_ranking4);
                    break;
            }
        }
    }


    public class HistoryHolder extends RecyclerView.ViewHolder {

        private TextView item;
        private ImageView finish;

        public HistoryHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View view) {
            item = (TextView) view.findViewById(R.id.search_history);
        }

        public void showData(final String s, int pos) {
            item.setText(s);
            // Tapping the text reports the history entry itself.
            if (mOnItemClickLitener != null) {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemClick(s);
                    }
                });
            }
        }
    }

    /**
     * 定义接口
     */
    public interface OnItemClickLitener {
        /**
         * Receives the text of the tapped row: a result name or a history entry.
         */
        void onItemClick(String item);
    }
}
