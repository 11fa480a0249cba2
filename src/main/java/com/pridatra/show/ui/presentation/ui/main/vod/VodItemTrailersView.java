/*
 * Shows a vertical list of trailer entries under a fixed "相关片花" (related trailers) header, with a
 * count label and an "all" row, and reports taps to a listener. It inflates the same layout and
 * ids as the recommend view. On an item tap it notifies the listener with the position, then marks
 * only the tapped entry as checked in its data list and redraws the adapter. addItems sets the
 * list that the tap handler walks, while updateItems only refreshes the adapter.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vod.VodAnchorSummary;

import java.util.List;

/**
 * 点播推荐
 */
public class VodItemTrailersView extends RelativeLayout {
    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.recommend_all)
    LinearLayout recommend_all;
    @Bind(R.id.tv_recommend_sum)
    TextView tv_recommend_sum;
    @Bind(R.id.tv_recommend_title)
    TextView tv_recommend_title;

    VodItemdTrailersAdapter adapter;

    public VodItemTrailersView(Context context) {
        super(context);
        init();
    }

    /**
     * The list from the last addItems call; the tap handler rewrites the check flags of its
     * entries.
     */
    protected List<VodAnchorSummary> data;
    private VodItemTrailersInterface mListener;

    public interface VodItemTrailersInterface {
        /**
         * Unlike the recommend callback, this one also receives the tapped position.
         */
        void TrailersItemOnClick(String vid, String keys, int pos);

        void TrailersAllOnClick();
    }

    /**
     * This is a plain method, not a constructor; it stores the callback read by both click
     * handlers at tap time.
     */
    public void VodItemTrailersView(VodItemTrailersInterface vodItemTrailersInterface) {
        this.mListener = vodItemTrailersInterface;
    }

    private void init() {
        // 自定义控件，inflate时第二个参数要用this(当前自定义的控件本身)。
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_vod_recommend, this));
        // Set once here, because addItems in this view never changes the title.
        tv_recommend_title.setText("相关片花");
        LinearLayoutManager mgr = new LinearLayoutManager(getContext());
        mgr.setOrientation(LinearLayoutManager.VERTICAL);

        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mgr);
            // A new adapter is made only when the field is null, which it is on the first pass
            // from the constructor.
            mRecyclerView.setAdapter(adapter == null ? (adapter = new VodItemdTrailersAdapter(getContext()))
                    : adapter);
        }

        recommend_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                mListener.TrailersAllOnClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        adapter.VodItemdRecommenAdapter(new VodItemdTrailersAdapter.VodItemRecommenOnClickInterface() {
            @Override
            public void RecommenOnClick(String vid, String keys, int pos) {
                // The listener hears about the tap before the selection flags change.
                mListener.TrailersItemOnClick(vid, keys, pos);
                // Exactly one entry ends with check 1. For example, pos 2 in a list of four gives
                // flags 0, 0, 1, 0. The entries come from data, so they belong to the list given
                // to addItems, not to any later updateItems list.
                for (int i = 0; i < data.size(); i++) {
                    if (i == pos) {
                        data.get(pos).setIsCheck(1);
                    } else {
                        data.get(i).setIsCheck(0);
                    }
                }
                // Redraws every row, since both the newly checked entry and the one checked before
                // have changed.
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void addItems(List<VodAnchorSummary> items) {
        this.data = items;
        // Count label, e.g. three trailers show "(3)".
        tv_recommend_sum.setText("(" + String.valueOf(data.size()) + ")");
        adapter.updateItems(items);
    }

    /**
     * 更新改变状态
     */
    public void updateItems(List<VodAnchorSummary> items) {
        // Refreshes only the adapter; data and the count label keep the values set by addItems.
        adapter.updateItems(items);
    }

}
