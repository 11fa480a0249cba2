/*
 * Shows up to two sections, each as one row holding a nested vertical RecyclerView driven by its
 * own CoreitemAdapter. Updata takes both section lists from a PullCoreListBean and refreshes.
 * getItemCount derives 0, 1 or 2 rows from which lists are non-empty. On bind, each ViewHolder
 * maps its position to a section, sets that section's title image and hands the section's list to
 * its inner adapter.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.core;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.PullCoreListBean;

import java.util.ArrayList;
import java.util.List;

public class CoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two fields are replaced by reference in Updata, so they may end up as the bean's own
     * lists rather than these initial empty ones.
     */
    public List<PullCoreListBean.HotThemeBean> mHotList=new ArrayList<>();
    public List<PullCoreListBean.HotThemeBean> mNewList = new ArrayList<>();
    public Context mContext;
    public OnItemClickLitener mOnItemClickLitener;
    public CoreListAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    /**
     * With a null bean both lists keep their current contents, but notifyDataSetChanged still runs
     * and every row rebinds.
     */
    public void Updata(PullCoreListBean mList){
        if (mList!=null){
            mHotList.clear();
            mNewList.clear();
            // Assignment points the fields at the bean's lists, so later changes to those lists
            // show here on the next bind; the clear() calls above empty whatever lists the fields
            // held before.
            mHotList= mList.getHotTheme();
            mNewList= mList.getNewTheme();
        }
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_core_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder)holder).showData(position);
    }

    @Override
    public int getItemCount() {
        // Example: hot has 3 items and new has 0, giving 1 row; both non-empty gives 2 rows; both
        // empty gives 0.
        if (mHotList.size()==0&&mNewList.size()==0){
            return 0;
        }else {
            // With a single row, position 0 shows whichever list is non-empty.
            if (mHotList.size()!=0&&mNewList.size()!=0){
                return 2;
            }else
                return 1;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * Nested list for this section; its layout manager and adapter are set on every bind.
         */
        private RecyclerView recyclerView;
        /**
         * Created lazily on the first bind and reused when this holder is recycled for the other
         * section.
         */
        private CoreitemAdapter adapter;
        private ImageView iv_title;
        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        public void findView(View view){
            recyclerView = (RecyclerView)view.findViewById(R.id.v_recycler);
            iv_title = (ImageView)view.findViewById(R.id.iv_title);
        }

        public void showData(int position){
            // A fresh vertical LinearLayoutManager replaces the previous one on each bind.
            LinearLayoutManager linearLayout = new LinearLayoutManager(mContext);
            linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayout);
            // The assignment inside the conditional stores the new adapter, so later binds reuse
            // it instead of creating another.
            recyclerView.setAdapter(adapter == null ? adapter = new CoreitemAdapter(mContext) : adapter);
            // Positions map to sections: 0 is the hot list, 1 is the new list; when the hot list is
            // empty, 0 shows the new list. getItemCount never returns more than 2.
            if (position == 0 && mHotList.size() == 0) position = 1;
            switch (position){
                case 0:
                    // Position 0 after remapping always means the hot list, titled with the
                    // circle_core_host image.
                    iv_title.setImageDrawable(mContext.getResources().getDrawable(R.drawable.circle_core_host));
                    // Updata copies the items into the inner adapter's own list and refreshes it.
                    adapter.Updata(mHotList);
                    break;
                case 1:
                    // Reached for position 1, or for position 0 when the hot list is empty, so a
                    // lone new list still gets its own title image.
                    iv_title.setImageDrawable(mContext.getResources().getDrawable(R.drawable.circle_core_new));
                   adapter.Updata(mNewList);
                    break;
            }
        }

    }
    public interface OnItemClickLitener{
        void onItemClick(String name,String id);
    }

}
