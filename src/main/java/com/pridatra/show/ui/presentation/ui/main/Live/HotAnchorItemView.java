/*
 * Block that inflates view_followed_anchor into itself and shows hot anchors in a two-column
 * vertical grid. Data arrives through addItems, which keeps a reference and hands the list to a
 * HotAnchorItemdapter. Item clicks that the adapter reports are passed on to this view's own
 * listener when one is set.
 */
package com.pridatra.show.ui.presentation.ui.main.Live;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;

import java.util.List;

public class HotAnchorItemView extends RelativeLayout {


    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    HotAnchorItemdapter adapter;



    protected List<HotAnchorSummary> data;



    public HotAnchorItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_followed_anchor, this);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.layout_recycler);
        // A span count of 2 with vertical orientation lays items out two per row and scrolls top
        // to bottom; reverseLayout is false.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false));

        // adapter has no initializer and is still null here, so init always creates a new adapter.
        mRecyclerView.setAdapter(adapter == null ? adapter = new HotAnchorItemdapter(getContext()) : adapter);


        adapter.setOnItemClickLitener(new HotAnchorItemdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(ImageView view, String data) {

                // The listener is optional; if none is set, the click is dropped.
                if (mOnItemClickLitener != null){
                    mOnItemClickLitener.onItemClick(view,data);
                }

            }
        });



    }

    public void addItems( List<HotAnchorSummary> data) {
        this.data = data;
        // Relies on init having set adapter, which the constructor always does.
        adapter.updateItems(data);
    }

    public interface OnItemClickLitener {
        void onItemClick(ImageView view, String data);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
