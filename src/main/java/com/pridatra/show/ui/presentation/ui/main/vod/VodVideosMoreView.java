/*
 * A LinearLayout panel that lists video summaries through VodVideosMoreAdapter and passes row and
 * recommend-area clicks on to an outside listener. onFinishInflate binds the child views and
 * creates the adapter. updateItems then supplies the list, which this view keeps. On a row click,
 * this view first sets isCheck to 1 on the clicked item and 0 on every other item. It then redraws
 * the list and forwards the sid and position.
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

public class VodVideosMoreView extends LinearLayout {

    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;

    @Bind(R.id.bottom_back)
    ImageView bottom_back;

    @Bind(R.id.rl_recommend)
    RelativeLayout rl_recommend;

    
    /**
     * Created in init if it is still null and used by updateItems, so updateItems needs init to
     * have run first.
     */
    VodVideosMoreAdapter adapter;

    /**
     * Holds the same list passed to the adapter, so the click handler can change the isCheck flags
     * of the objects shown on screen.
     */
    protected List<VodAnchorSummary> data;

    private VodVarietyMoreInterface mListener;

    /**
     * A plain void method, not a constructor. It sets the listener that both click handlers call.
     */
    public void VodVideosMoreView(VodVarietyMoreInterface mListener) {
        this.mListener = mListener;
    }

    public VodVideosMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VodVideosMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodVideosMoreView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // init needs the child views, which exist only after inflation has finished.
        init();
    }

    public void init() {
        ButterKnife.bind(this);

        LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(layoutmanager);
            // An adapter that already exists is reused, so calling init again keeps the current
            // items.
            mRecyclerView.setAdapter(adapter != null ? adapter : (adapter = new VodVideosMoreAdapter(getContext())));
        }

        adapter.VodVideosMoreAdapter(new VodVideosMoreAdapter.VodVarietyItemInterface() {
            @Override
            public void VarietyItemOnClick(String sid, int position) {
                // mark only the clicked item as checked
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(position).setIsCheck(1);
                    } else {
                        data.get(i).setIsCheck(0);
                    }
                }
                // The whole list is redrawn because the previously checked row can be anywhere in
                // it.
                adapter.notifyDataSetChanged();
                mListener.VarietyItemOnClick(sid, position);
            }
        });
        // A tap on the recommend area is reported as the bottom-back event.
        rl_recommend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                mListener.VarietyBottomBackOnClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public interface VodVarietyMoreInterface {
        void VarietyItemOnClick(String sid,int position);
        void VarietyBottomBackOnClick();
    }

    /**
     * The reference is stored, not copied, so the flag changes in the click handler affect these
     * same items.
     */
    public void updateItems(List<VodAnchorSummary> data) {
        this.data = data;
        adapter.updateItems(data);
    }
}
