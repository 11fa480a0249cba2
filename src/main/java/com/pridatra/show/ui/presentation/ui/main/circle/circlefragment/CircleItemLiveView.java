/*
 * Compound view that inflates view_circle_live into itself, binds its RecyclerView with
 * ButterKnife and shows live anchors in a three-column grid. Callers pass lists to addItems, which
 * keeps the list and forwards it to CircleItemLiveViewAdapter.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;

import java.util.List;

public class CircleItemLiveView extends RelativeLayout {

    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;

    protected List<HotAnchorSummary> data;


    public CircleItemLiveView(Context cxt) {
        super(cxt);
        init();
    }


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_circle_live, this);
        ButterKnife.bind(this);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            // The adapter is created only inside this null check, so addItems depends on the
            // RecyclerView having been bound.
            mRecyclerView.setAdapter(adapter == null ? adapter = new CircleItemLiveViewAdapter(getContext()) : adapter);
        }
    }

    CircleItemLiveViewAdapter adapter;

    public void addItems(List<HotAnchorSummary> list) {

        // Keeps the caller's list reference rather than a copy.
        data = list;
        adapter.updateItems(data);


    }

}
