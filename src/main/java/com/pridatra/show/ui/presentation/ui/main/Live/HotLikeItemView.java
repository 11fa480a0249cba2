/*
 * Horizontal strip of anchor replays. init inflates activity_hot_ranking into this layout, finds
 * hot_recyclerview, and gives it a horizontal LinearLayoutManager and a HotLikeItemdapter.
 * addItems keeps the given list and passes it to the adapter.
 */
package com.pridatra.show.ui.presentation.ui.main.Live;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;

import java.util.List;

public class HotLikeItemView extends RelativeLayout {

    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    HotLikeItemdapter adapter;



    protected List<HotAnchorSummary> data;



    public HotLikeItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_hot_ranking, this);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation keeps the items in one row that scrolls sideways.
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        mRecyclerView = (RecyclerView) view.findViewById(R.id.hot_recyclerview);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // adapter has no initializer and is still null here, so a new adapter is always created.
        mRecyclerView.setAdapter(adapter == null ? adapter = new HotLikeItemdapter(getContext()) : adapter);
    }

    public void addItems( List<HotAnchorSummary> data) {
        this.data = data;
        // Relies on init having set adapter, which the constructor always does.
        adapter.updateItems(data);
    }



}
