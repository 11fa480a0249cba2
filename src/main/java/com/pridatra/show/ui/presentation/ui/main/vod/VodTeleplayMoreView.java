/*
 * Panel that lays teleplay entries out in a five-column vertical staggered grid and marks the last
 * clicked entry as the only checked one. After inflation it binds its views and creates a
 * VodTeleplayMoreAdapter; updateItems stores the list and passes it to the adapter. When the
 * adapter reports a click, the view sets isCheck to 1 on the clicked entry and to 0 on all others,
 * redraws, and then tells its VodTeleplayMoreInterface listener. A tap on rl_teleplay goes to the
 * same listener.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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

public class VodTeleplayMoreView extends LinearLayout {
    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.bottom_back)
    ImageView bottom_back;
    @Bind(R.id.rl_teleplay)
    RelativeLayout rl_teleplay;

    protected List<VodAnchorSummary> data;

    private VodTeleplayMoreInterface mListener;

    /**
     * A void method that only stores the listener. Set it before any click, because both handlers
     * call mListener directly.
     */
    public void VodTeleplayMoreView(VodTeleplayMoreInterface listener)
    {
        mListener = listener;
    }

    public VodTeleplayMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VodTeleplayMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodTeleplayMoreView(Context context) {
        this(context, null);
    }

    VodTeleplayMoreAdapter adapter;

    public void init() {
        ButterKnife.bind(this);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
         if (mRecyclerView !=null) {
              mRecyclerView.setLayoutManager(layoutManager);
              mRecyclerView.setAdapter(adapter == null ?
                      (adapter = new VodTeleplayMoreAdapter(getContext())) : adapter);
         }

        adapter.VodVarietyItemAdapter(new VodTeleplayMoreAdapter.VodVarietyItemInterface() {
            @Override
            public void VarietyItemOnClick(String sid, int position) {
                // data is the list last passed to updateItems and must be set before any click.
                // For example, with four items and a position of 2, the loop leaves the flags as
                // 0, 0, 1, 0.
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    if (i == position)
                        data.get(position).setIsCheck(1);
                    else
                        data.get(i).setIsCheck(0);
                }
                // Redrawing makes each row re-read its flag, so the clicked icon shows as selected
                // and the adapter then ignores further clicks on it.
                adapter.notifyDataSetChanged();
                mListener.TeleplayItemOnClick(sid, position);
            }
        });


        rl_teleplay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.TeleplayBottomBackOnClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    public void updateItems(List<VodAnchorSummary> items) {
        this.data = items;
        adapter.updateItems(items);
    }

    public interface  VodTeleplayMoreInterface{
        public void TeleplayItemOnClick(String sid, int position);

        public void TeleplayBottomBackOnClick();
    }
}
