/*
 * Shows matched users in a horizontal RecyclerView and passes a tap on an item's follow control up
 * to a FriendTopInterface. The constructor inflates the layout into itself, binds the views, and
 * installs a horizontal layout manager and an adapter. It then routes the adapter's callback to
 * the interface field. setDataView sends each new list to that adapter.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.matching.MatchingUserInfo;
import com.pridatra.show.ui.presentation.ui.main.find.FriendLiveViewAdapter;

import java.util.List;

public class FriendLiveView extends LinearLayout {

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * RecyclerView
     */
    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    /**
     * LinearLayoutManager
     */
    private LinearLayoutManager mLayoutManager;

    @Bind(R.id.rl_content)
    RelativeLayout rl_content;
    //adapter
    private FriendLiveViewAdapter adapter;

    private FriendTopInterface friendTopInterface;

    public void friendTopView(FriendTopInterface friendTopInterface) {
        this.friendTopInterface = friendTopInterface;
    }

    public interface FriendTopInterface {
        void follewOnClick(String uid);
    }

    public FriendLiveView(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout directly, so the views that bind
        // finds are already children of this LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_find_friend_live, this);
        ButterKnife.bind(this, view);
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
            // The adapter is created only here, once, and kept in the field so later setDataView
            // calls update the same instance.
            mRecyclerView.setAdapter(adapter == null ? adapter = new FriendLiveViewAdapter(getContext()) : adapter);
        }

        adapter.friendTopViewAdapter(new FriendLiveViewAdapter.FriendTopAdapterInterface() {
            @Override
            public void follewOnClick(String uid) {
                // The field is read when the tap arrives, so friendTopView must have been called
                // before then.
                friendTopInterface.follewOnClick(uid);
            }
        });

    }

    public void setDataView(List<MatchingUserInfo> list) {
        // A null or empty list hides rl_content, but the list is still passed to the adapter in
        // both cases.
        if (list != null && list.size() > 0) {
            rl_content.setVisibility(VISIBLE);
        } else {
            rl_content.setVisibility(GONE);
        }
        adapter.updateItems(list);
    }
}
