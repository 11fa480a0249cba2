/*
 * Shows matching results as a list in which row 0 and every row from 2 on hold a three-column grid
 * of users, and row 1 hosts a single ad view supplied from outside. getItemViewType picks the type
 * from the position alone, and onCreateViewHolder inflates the layout for that type.
 * onBindViewHolder then either feeds the item's user list to the grid or moves the ad view into
 * its slot. addCsjView and removeCsjViews set the shared ad view field and rebind every row, so
 * the ad slot picks up the change.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.matching.MatchingBean;
import com.pridatra.show.ui.data.bean.matching.MatchingUserInfo;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;

import java.util.List;

public class FriendFragmentTwoAdapter extends BaseRecyclerAdapter<MatchingBean> {

    /**
     * The ad view that CsjHolder.showData places in row 1; while it is null, binding that row
     * empties the container.
     */
    private View mViewCsjContainer;

    /**
     * View types chosen by position in getItemViewType: 0 for row 0, 1 for row 1, 2 for every
     * later row.
     */
    private static final int FRIEND_FIRST = 0;
    private static final int FRIEND_CSJ = 1;
    private static final int FRIEND_CONTENT = 2;

    public FriendFragmentTwoAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Types 0 and 2 both get the grid layout; only type 1 gets the ad layout.
        if (viewType == FRIEND_FIRST) {
            return new FriendItemHolder(LayoutInflater.from(mContext).inflate(R.layout.friend_item_recycler, parent, false));
        } else if (viewType == FRIEND_CSJ) {
            return new CsjHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_csj, parent, false));
        } else {
            return new FriendItemHolder(LayoutInflater.from(mContext).inflate(R.layout.friend_item_recycler, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // For row 0 and for rows from 2 on, the bean at that position supplies the grid's user
        // list; the ad row reads no item.
        if (getItemViewType(position) == FRIEND_FIRST) {
            final MatchingBean item=getItem(position);
            ((FriendItemHolder)holder).showData(item.getList());
        }else if(getItemViewType(position)==FRIEND_CSJ){
            ((CsjHolder)holder).showData();
        }else {
            final MatchingBean item=getItem(position);
            ((FriendItemHolder)holder).showData(item.getList());
        }

    }

    /**
     * Stores the ad view and rebinds all rows, so whichever holder is at row 1 attaches it.
     */
    public void addCsjView(View csjView) {
        mViewCsjContainer = csjView;
        notifyDataSetChanged();
    }

    /**
     * Clearing the field makes the next bind of row 1 empty its container.
     */
    public void removeCsjViews() {
        mViewCsjContainer = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 0 gives FRIEND_FIRST, 1 gives FRIEND_CSJ and 5 gives FRIEND_CONTENT;
        // the data itself plays no part.
        if (position == 0) {
            return FRIEND_FIRST;
        }else if(position == 1) {
            return FRIEND_CSJ;//返回广告view位置的类型
        }else {
            return FRIEND_CONTENT;
        }
    }

    protected  class FriendItemHolder extends RecyclerView.ViewHolder{
        private FriendFragmentGridAdapter adapter;
        @Bind(R.id.recycleview)
        RecyclerView mRecyclerView;
        private GridLayoutManager mLayoutManager;
        public FriendItemHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
            // Each holder owns its own grid adapter, three columns wide and laid out vertically.
            mLayoutManager= new GridLayoutManager(mContext,3);
            mLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            adapter = new FriendFragmentGridAdapter(mContext);
            mRecyclerView.setAdapter(adapter);
        }

        /**
         * Replaces the grid's items with this row's users through the grid adapter's updateItems.
         */
        public void showData(List<MatchingUserInfo> list) {
            adapter.updateItems(list);
        }
    }

    protected class CsjHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.express_container)
        FrameLayout expressContainer;
        @Bind(R.id.v_line)
        View v_line;
        public CsjHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The separator line is hidden for the ad row.
            v_line.setVisibility(View.GONE);
        }

        public void showData() {
            if (mViewCsjContainer != null) {
                // Clearing first leaves at most the one ad view in the container.
                expressContainer.removeAllViews();
                // A view can have only one parent, and addView throws if it already has one, so
                // the ad view is first detached from wherever it was last attached, such as
                // another holder.
                if(mViewCsjContainer.getParent() != null){
                    ((ViewGroup)mViewCsjContainer.getParent()).removeView(mViewCsjContainer);
                }
                expressContainer.addView(mViewCsjContainer);
            }else{
                expressContainer.removeAllViews();
            }
        }
    }
}
