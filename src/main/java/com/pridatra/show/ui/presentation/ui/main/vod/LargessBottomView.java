/*
 * A relative layout that inflates its own content and holds a horizontal RecyclerView driven by a
 * LargessBottomAdapter. It forwards each list passed to addItems to that adapter.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vod.LargessAnchorSummary;

import java.util.List;

public class LargessBottomView extends RelativeLayout {
    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;

    LargessBottomAdapter adapter;
    protected List<LargessAnchorSummary> data;
    public LargessBottomView(Context context) {
        super(context);
        init();
    }
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.view_followed_anchor, this);
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (mRecyclerView != null) {
            this.mRecyclerView.setLayoutManager(linearLayoutManager);
            // The adapter is null when init runs from the constructor, so a new one is created
            // here and kept in the adapter field for addItems.
            this.mRecyclerView.setAdapter(this.adapter == null ? this.adapter = new LargessBottomAdapter(getContext()) : adapter);
        }
    }

    /**
     * Relies on init having created the adapter; the list is stored in data and handed to the
     * adapter's updateItems.
     */
    public void addItems(List<LargessAnchorSummary> data) {
        this.data=data;

        adapter.updateItems(data);

    }
}
