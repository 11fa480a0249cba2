/*
 * A vertical list panel of recommended VOD items with a clickable header row. After inflation it
 * binds its views, puts a VodRecommendAllVideoadapter into the RecyclerView, and forwards item
 * clicks and taps on rl_recommend to one VodRecommendAllVideoInterface listener. updateItems hands
 * each new list to the adapter and picks the header text from the first item's cid.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vod.VodAnchorSummary;

import java.util.List;

public class VodRecommendAllVideoView extends LinearLayout {
    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.bottom_back)
    ImageView bottom_back;
    @Bind(R.id.rl_recommend)
    RelativeLayout rl_recommend;
    @Bind(R.id.tv_recommend)
    TextView tv_recommend;

    protected List<VodAnchorSummary> data;

    private VodRecommendAllVideoInterface mListener;

    /**
     * A void method, not a constructor, that only stores the listener. It must be called before
     * any click reaches the handlers below, because they call mListener directly.
     */
    public void VodRecommendAllVideoView(VodRecommendAllVideoInterface listener)
    {
        mListener = listener;
    }

    public VodRecommendAllVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VodRecommendAllVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodRecommendAllVideoView(Context context) {
        this(context, null);
    }

    VodRecommendAllVideoadapter adapter;

    public void init() {
        ButterKnife.bind(this);
          LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
          layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

         if (mRecyclerView !=null) {
              mRecyclerView.setLayoutManager(layoutManager);
              // If init runs again, the existing adapter is reused rather than replaced.
              mRecyclerView.setAdapter(adapter == null ?
                      (adapter = new VodRecommendAllVideoadapter(getContext())) : adapter);
         }

        // Item clicks from the adapter are passed on unchanged as vid, sid and position.
        adapter.VodRecommendAllVideoadapter(new VodRecommendAllVideoadapter.VodRecommendAllInterface(){
            @Override
            public void RecommendAllOnClick(String vid, String sid, int position) {
                mListener.RecommendItemOnClick(vid, sid, position);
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

    /**
     * init runs here because the child views exist only once inflation of this layout is complete.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    public void updateItems(List<VodAnchorSummary> items) {
        this.data = items;
        // items must be non-null. An empty list skips the header update and goes straight to the
        // adapter.
        int size = data.size();
        if (size > 0)
        {
            String cid = items.get(0).getCid();
            // Only the first item decides the header: a cid of "10" selects the first label and
            // any other value selects the second. A null cid on that item would throw.
            if (cid.equals("10"))
                tv_recommend.setText("为你推荐");
            else
                tv_recommend.setText("相关推荐");
        }
        adapter.updateItems(items);
    }

    public interface  VodRecommendAllVideoInterface{
        public void RecommendItemOnClick(String vid, String sid, int position);

        public void RecommendBottomBackOnClick();
    }
}
