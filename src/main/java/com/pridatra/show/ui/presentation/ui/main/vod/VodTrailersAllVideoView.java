/*
 * Vertical list of VodAnchorSummary items in which one entry at a time is marked checked. After
 * inflation, onFinishInflate runs init, which binds the child views, installs
 * VodTrailersAllVideoadapter, and wires both the item callback and the rl_recommend click to
 * mListener. updateItems keeps the list in data and passes it to the adapter. On an item click,
 * the callback forwards the event, rewrites the check flags in data and redraws every row. Calls
 * must come in this order: inflation (which runs init), then the listener through the void
 * VodTrailersAllVideoView method, then updateItems.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vod.VodAnchorSummary;

import java.util.List;

/**
 *  预告片全部视频列表
 */

public class VodTrailersAllVideoView extends LinearLayout {
    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.bottom_back)
    ImageView bottom_back;
    @Bind(R.id.rl_recommend)
    RelativeLayout rl_recommend;
    /**
     * Created lazily in init and reused if it is already set.
     */
    VodTrailersAllVideoadapter adapter;
    protected List<VodAnchorSummary> data;
    private VodRecommendAllVideoInterface mListener;

    /**
     * A plain method that shares the class name, not a constructor. It stores the listener that
     * both click handlers in init call.
     */
    public void VodTrailersAllVideoView(VodRecommendAllVideoInterface listener) {
        this.mListener = listener;
    }

    public VodTrailersAllVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VodTrailersAllVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodTrailersAllVideoView(Context context) {
        this(context, null);
    }

    public void init() {
        // bind(this) searches this view's own children, so it needs the inflated hierarchy; that
        // is why init runs from onFinishInflate.
        ButterKnife.bind(this);
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(getContext());
        linearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(linearlayoutManager);
            // Reuses an existing adapter, and otherwise creates one and stores it within the same
            // expression.
            mRecyclerView.setAdapter(adapter == null ? adapter = new VodTrailersAllVideoadapter(getContext()) : adapter);
        }
        adapter.VodTrailersAllVideoadapter(new VodTrailersAllVideoadapter.VodRecommendAllInterface() {

            @Override
            public void RecommendAllOnClick(String vid, String sid, int postion) {
                mListener.RecommendItemOnClick(vid, sid, postion);
                // Gives the clicked index isCheck 1 and every other index 0. With three items and
                // postion 1, items 0 and 2 get 0 and item 1 gets 1, leaving one checked entry
                // before the redraw.
                for (int i = 0; i < data.size(); i++) {
                    if (i == postion) {
                        data.get(postion).setIsCheck(1);
                    } else {
                        data.get(i).setIsCheck(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }

        });

        rl_recommend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.RecommendBottomBackOnClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation finishes, so binding and adapter setup happen here.
        init();
    }

    /**
     * The adapter is created in init, so this needs init to have run already.
     */
    public void updateItems(List<VodAnchorSummary> list) {
        data = list;
        adapter.updateItems(list);
    }


    public interface VodRecommendAllVideoInterface {
        /*** 回调函数 **/
        void RecommendItemOnClick(String vid, String sid, int postion);

        void RecommendBottomBackOnClick();

    }

}
