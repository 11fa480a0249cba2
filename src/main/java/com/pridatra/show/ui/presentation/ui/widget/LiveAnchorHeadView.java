/*
 * Header view that inflates widget_live_anchor_head_view and shows its RecyclerView as a
 * three-column vertical grid backed by a CircleLiveOneAdapter. Every constructor runs init, so the
 * adapter exists before any call to setSourceData. setSourceData passes each new list straight to
 * that adapter.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.CircleLiveOneAdapter;

import java.util.List;

public class LiveAnchorHeadView extends RelativeLayout {

    /**
     * Stored by every constructor before init runs, because init needs it to inflate the layout
     * and build the adapter and layout manager.
     */
    private Context mContext;
    private CircleLiveOneAdapter anchorAdapter;
    /**
     * Found in the inflated layout by R.id.recommend_recyclerView; init assumes that id exists
     * there.
     */
    private RecyclerView mRecyclerView;//热门直播

    public LiveAnchorHeadView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public LiveAnchorHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public LiveAnchorHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }


    private void init() {
        // Inflated with attachToRoot false and then added by hand, so the layout's root gets
        // RelativeLayout params from this view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.widget_live_anchor_head_view, this, false);
        addView(view);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recommend_recyclerView);
        //热门主播列表
        GridLayoutManager hotLiveLayoutManager = new GridLayoutManager(mContext, 3);
        hotLiveLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(hotLiveLayoutManager);
        // The adapter is set once here. Later data changes go only through updateItems and never
        // replace it.
        anchorAdapter = new CircleLiveOneAdapter(mContext);
        mRecyclerView.setAdapter(anchorAdapter);
    }

    /**
     * Hands the list to the adapter's updateItems; the grid shows the data from that call onward.
     */
    public void setSourceData(List<HotAnchorSummary> list) {
        anchorAdapter.updateItems(list);
    }

}
