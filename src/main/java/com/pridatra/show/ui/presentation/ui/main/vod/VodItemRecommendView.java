/*
 * Builds a vertical list of recommended VOD entries with a count label, a title and an "all" row,
 * and forwards taps to a listener set by the caller. The constructor inflates the layout, binds
 * the views and wires the adapter. The caller then sets the listener through
 * VodItemRecommendView(VodItemRecommendInterface) and feeds entries through addItems, which
 * updates the header and hands the list to the adapter. Item taps travel from the adapter to this
 * view and then to the listener, and the position is dropped on the way.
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
public class VodItemRecommendView extends RelativeLayout {
    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.recommend_all)
    LinearLayout recommend_all;
    @Bind(R.id.tv_recommend_sum)
    TextView tv_recommend_sum;
    @Bind(R.id.tv_recommend_title)
    TextView tv_recommend_title;

    /**
     * Created in init and reused for every later addItems call.
     */
    VodItemdRecommenAdapter adapter;

    public VodItemRecommendView(Context context) {
        super(context);
        init();
    }

    protected List<VodAnchorSummary> data;
    private VodItemRecommendInterface mListener;

    /**
     * Callback for the two kinds of tap: a single entry, which carries its vid and keys, or the
     * "all" row.
     */
    public interface VodItemRecommendInterface {
        void RecommendItemOnClick(String vid, String keys);
        void RecommendAllOnClick();
    }

    /**
     * This is a plain method with a void return, not a constructor; it stores the callback that
     * both click handlers read when a tap happens.
     */
    public void VodItemRecommendView(VodItemRecommendInterface vodItemRecommendInterface) {
        this.mListener = vodItemRecommendInterface;
    }

    private void init() {
        // 自定义控件，inflate时第二个参数要用this(当前自定义的控件本身)。
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_vod_recommend, this));
        LinearLayoutManager mgr = new LinearLayoutManager(getContext());
        mgr.setOrientation(LinearLayoutManager.VERTICAL);

        // The list is wired only when the RecyclerView was found in the inflated layout.
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mgr);
            // A new adapter is made only when the field is still null; init runs from the
            // constructor, so this is where it first gets one.
            mRecyclerView.setAdapter(adapter == null ? (adapter = new VodItemdRecommenAdapter(getContext()))
                    : adapter);
        }

        recommend_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // mListener is read at tap time, so a listener set after construction still takes
                // effect.
                mListener.RecommendAllOnClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Relays adapter taps to the listener, passing vid and keys on and dropping the position
        // the adapter supplies.
        adapter.VodItemdRecommenAdapter(new VodItemdRecommenAdapter.VodItemRecommenOnClickInterface() {
            @Override
            public void RecommenOnClick(String vid, String keys,int pos) {
                mListener.RecommendItemOnClick(vid,keys);
            }
        });
    }

    public void addItems(List<VodAnchorSummary> items) {
        this.data = items;
        // Shows the full list size in parentheses, e.g. five entries give "(5)", even though the
        // adapter draws at most three rows.
        tv_recommend_sum.setText("(" + String.valueOf(data.size()) + ")");
        // The title depends only on the first entry: cid "10" selects "为你推荐" (recommended for you)
        // and any other cid selects "相关推荐" (related). An empty list leaves the title as it was.
        if (items.size() > 0) {
            if (items.get(0).getCid().equals("10")) {
                tv_recommend_title.setText("为你推荐");
            } else {
                tv_recommend_title.setText("相关推荐");
            }
        }
        adapter.updateItems(items);
    }

}
