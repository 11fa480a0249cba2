/*
 * A panel that lists download items in a five-column grid and routes its buttons to one listener.
 * After inflation, init binds the child views and creates or reuses the adapter. It then wires the
 * adapter's item callbacks and the definition, back and cache buttons to mListener, which the
 * caller sets through the VodDownloadTeleplayView method. updateItems pushes a new list with a
 * quality level that both labels the definition button and tells the adapter which status field to
 * read. updateDian toggles a dot marker.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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

public class VodDownloadTeleplayView extends LinearLayout {

    /**
     * Created in init only when still null and kept afterwards, so a repeated init reuses the same
     * adapter and its state.
     */
    VodDownloadTeleplayAdapter adapter;

    /**
     * The last list given to updateItems; the adapter receives the same list separately.
     */
    protected List<VodAnchorSummary> data;

    @Bind(R.id.layout_recycler)    RecyclerView mRecyclerView;

    @Bind(R.id.bottom_back)    ImageView bottom_back;

    @Bind(R.id.image_download_dian)    ImageView image_download_dian;

    @Bind(R.id.ll_download_definition)    LinearLayout ll_download_definition;

    @Bind(R.id.tv_download_definition)    TextView tv_download_definition;

    @Bind(R.id.rl_download_offline)    RelativeLayout rl_download_offline;

    private VodDownloadTeleplayInterface mListener;

    /**
     * An ordinary void method, not a constructor. It stores the listener that every callback wired
     * in init forwards to, so it must run before the user can tap anything.
     */
    public void VodDownloadTeleplayView(VodDownloadTeleplayInterface listener){
        this.mListener=listener;
    }

    public VodDownloadTeleplayView(Context context) {
        this(context, null);
    }

    public VodDownloadTeleplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors chain here; the child views exist only after inflation, which is why
     * binding waits for onFinishInflate.
     */
    public VodDownloadTeleplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {//禁止点击底层布局
        return true;
    }

    public void init() {
        // Must come before any use of the bound fields below; it throws if the layout lacks any of
        // the six views.
        ButterKnife.bind(this);
        // Five spans, with rows stacking vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(adapter == null ? adapter = new VodDownloadTeleplayAdapter(getContext()) : adapter);
        }
        // Item callbacks are forwarded unchanged, including the row's status icon and bind-time
        // position.
        adapter.VodDownloadVarietyItemAdapter(new VodDownloadTeleplayAdapter.VodDownloadVarietyItemInterface() {
            @Override
            public void VarietyItemOnClick(ImageView image_item_download_status,String durl_down_status, String videoid,int position) {
                mListener.TeleplayItemOnClick(image_item_download_status,durl_down_status,videoid,position);
            }

            @Override
            public void showDianOnClick() {
                mListener.showDianOnClick();
            }
        });
        ll_download_definition.setOnClickListener(new OnClickListener() {//切换清晰度点击事件
            @Override
            public void onClick(View view) {
                // Each click handler wraps its listener call between the trace engine's enter and
                // exit calls.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                mListener.SwitchDefinitionOnClick(tv_download_definition);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        bottom_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {//返回点击事件
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.TeleplayBottomBackOnClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        rl_download_offline.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {//缓存点击事件
                NBSEventTraceEngine.onClickEventEnter(view, this);
                mListener.onToCache();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 更新数据
     *
     * @param data
     */
    public void updateItems(List<VodAnchorSummary> data,int mDownaStatus,int is_offline) {
        this.data = data;
        // Only 1 shows the cache row; any other value hides it.
        if(is_offline==1){
            rl_download_offline.setVisibility(View.VISIBLE);
        }else{
            rl_download_offline.setVisibility(View.GONE);
        }
        // Stored before adapter.updateItems so rows bound from the new data use the new level. For
        // example, 2 sets the second label and makes rows read getBurl_down_status.
        adapter.mDownaStatus=mDownaStatus;
        // A value outside 1 to 4 leaves the label text unchanged but is still stored in the
        // adapter.
        if(1==mDownaStatus){
            tv_download_definition.setText("蓝光");
        }else if(2==mDownaStatus){
            tv_download_definition.setText("超清");
        }else if(3==mDownaStatus){
            tv_download_definition.setText("高清");
        }else if(4==mDownaStatus){
            tv_download_definition.setText("标清");
        }
        adapter.updateItems(data);
    }

    /**
     * 1 shows the dot and 2 hides it; any other value leaves its visibility as it was.
     */
    public void updateDian(int show_down_dian_flag){
        if(show_down_dian_flag==1){
            image_download_dian.setVisibility(View.VISIBLE);
        }else if(show_down_dian_flag==2){
            image_download_dian.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks for item taps with their status details, the definition button, the back button,
     * the cache row and the adapter's in-progress prompt.
     */
    public interface VodDownloadTeleplayInterface{
        void TeleplayItemOnClick(ImageView image_item_download_status, final String durl_down_status, final String videoid, final int position);
        void SwitchDefinitionOnClick(TextView tv_download_definition);
        void TeleplayBottomBackOnClick();
        void onToCache();
        void showDianOnClick();
    }

}
