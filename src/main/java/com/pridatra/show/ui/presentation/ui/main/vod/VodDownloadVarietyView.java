/*
 * A vertical list panel for download items, with a quality selector, a back button, an
 * offline-cache row and a dot indicator. It is built from XML: the constructors do no setup, and
 * onFinishInflate runs init, which binds the child views, attaches the list adapter and routes
 * every click to one listener. A caller sets that listener, then feeds rows and status codes
 * through updateItems and updateDian. Touches that reach the panel itself are consumed.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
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

public class VodDownloadVarietyView extends LinearLayout {

    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.image_download_dian)
    ImageView image_download_dian;
    @Bind(R.id.bottom_back)
    ImageView bottom_back;
    @Bind(R.id.ll_download_definition)
    LinearLayout ll_download_definition;
    @Bind(R.id.tv_download_definition)
    TextView tv_download_definition;
    @Bind(R.id.rl_download_offline)
    RelativeLayout rl_download_offline;

    /**
     * Created in init only if not already set, and reused otherwise. updateItems writes into it,
     * so it must exist before that call.
     */
    VodDownloadVarietyAdapter adapter;
    protected List<VodAnchorSummary> data;
    private VodDownloadVarietyInterface mListener;

    /**
     * This is a plain void method despite carrying the class name, so the listener is stored only
     * when a caller invokes it. Every click handler set up in init reads mListener at click time,
     * so it must be set before the first click.
     */
    public void VodDownloadVarietyView(VodDownloadVarietyInterface mListener) {
        this.mListener = mListener;
    }

    public VodDownloadVarietyView(Context context) {
        this(context, null);
    }

    public VodDownloadVarietyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodDownloadVarietyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Runs after the children from XML are attached, which is the earliest point at which
     * ButterKnife.bind(this) can find them. None of the constructors call init.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    public void init() {
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The binder already requires layout_recycler, so this branch is taken whenever binding
        // succeeded, and the adapter used below exists.
        if (null != mRecyclerView) {
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(adapter == null ? adapter = new VodDownloadVarietyAdapter(getContext()) : adapter);
        }
        // Item clicks and dot clicks from the adapter pass straight through to mListener with the
        // same arguments.
        adapter.VodVarietyItemAdapter(new VodDownloadVarietyAdapter.VodVarietyItemInterface() {
            @Override
            public void VarietyItemOnClick(ImageView dian, String url, String nickName, int position) {
                mListener.VarietyItemOnClick(dian, url, nickName,position);
            }

            @Override
            public void showDianOnClick() {
                mListener.showDianOnClick();
            }
        });
        ll_download_definition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The label view itself is handed over, so the listener can change the shown
                // quality text directly.
                mListener.SwitchDefinitionOnClick(tv_download_definition);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        bottom_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.TeleplayBottomBackOnClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        rl_download_offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.onToCache();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
    public void updateItems(List<VodAnchorSummary> data,int mDownaStatus,int is_offline) {

        this.data=data;
        // Only the value 1 shows the offline-cache row; 0 or any other value hides it.
        if (is_offline == 1) {
            rl_download_offline.setVisibility(VISIBLE);
        } else {
            rl_download_offline.setVisibility(GONE);
        }
        // The status is written to the adapter before adapter.updateItems, so rows are rebuilt
        // with the new value. Statuses 1 to 4 each get their own label, and any other value keeps
        // the previous text. For example, updateItems(list, 3, 0) hides the offline row, shows the
        // third label and refreshes the list with status 3.
        adapter.mDownaStatus=mDownaStatus;
        if (1 == mDownaStatus) {
            tv_download_definition.setText("蓝光");
        } else if (2 == mDownaStatus) {
            tv_download_definition.setText("超清");
        } else if (3 == mDownaStatus) {
            tv_download_definition.setText("高清");
        } else if (4 == mDownaStatus) {
            tv_download_definition.setText("标清");
        }
        adapter.updateItems(data);
    }
    public void updateDian(int dianStatus) {
        // 1 shows the dot and 2 hides it; other values leave its visibility unchanged.
        if(dianStatus==1){
            image_download_dian.setVisibility(VISIBLE);
        } else if(dianStatus==2){
            image_download_dian.setVisibility(GONE);
        }
    }
    /**
     * Callbacks through which the panel reports item clicks, dot clicks, quality switching, back
     * clicks and offline-cache clicks to its owner.
     */
    public interface VodDownloadVarietyInterface {
        void VarietyItemOnClick(ImageView dian, String url, String nickName, int position);
        void SwitchDefinitionOnClick(TextView tv_download_definition);
        void TeleplayBottomBackOnClick();
        void showDianOnClick();
        void onToCache();
    }
    /**
     * Returning true consumes every touch that reaches the panel, so taps on its empty areas do
     * not fall through to views beneath it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }



}
