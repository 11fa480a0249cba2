/*
 * Reuses the view_vod_recommend layout as a horizontal list under a fixed title. The constructor
 * inflates and binds the layout, hides the count and the see-all row, sets the title and attaches
 * the adapter. addItems stores the given list and passes it to the adapter. No click listener is
 * wired here.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vod.VodAnchorSummary;

import java.util.List;

public class VodItemPerformerView extends RelativeLayout {

    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_recommend_sum)
    TextView tv_recommend_sum;
    @Bind(R.id.tv_recommend_title)
    TextView tv_recommend_title;
    @Bind(R.id.recommend_all)
    LinearLayout recommend_all;
    VodItemdPerformerAdapter adapter;
    private List<VodAnchorSummary> data;

    public VodItemPerformerView(Context context){
        super(context);
        init();
    }

    private void init() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_vod_recommend, this));
        // The count and see-all parts of the layout are hidden and the title replaced, so only the
        // list and its heading remain visible.
        tv_recommend_sum.setVisibility(GONE);
        tv_recommend_title.setText("主创人员");
        recommend_all.setVisibility(GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation makes the items scroll sideways rather than stacking.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        if (null != mRecyclerView) {
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(adapter == null ? adapter = new VodItemdPerformerAdapter(getContext()) : adapter);
        }
    }

    public void addItems(List<VodAnchorSummary> data) {
        this.data=data;
        adapter.updateItems(data);
    }

}
