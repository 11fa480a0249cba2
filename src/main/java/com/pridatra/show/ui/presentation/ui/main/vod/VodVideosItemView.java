/*
 * Horizontal strip of episode items with a heading, an introduction text and an introduction row
 * that can be clicked. The constructor inflates view_vod_anchor into this view, binds it, installs
 * VodVideosItemdapter on a horizontal LinearLayoutManager and records the screen width. addItems
 * stores the list, sets the heading and introduction, and scrolls to the index carried by the
 * first item. When the adapter reports a click, the view forwards it to mListener, makes that item
 * the only checked one, redraws and scrolls to it. The listener set through VodAnchorItemView is
 * called by both click paths.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
 * 影视详情内容 选集
 */

public class VodVideosItemView extends RelativeLayout {
    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_more)
    TextView tv_more;
    @Bind(R.id.tv_kandian)
    TextView tv_kandian;
    @Bind(R.id.linear_introduction)
    LinearLayout linear_introduction;
    VodVideosItemdapter adapter;
    /**
     * Set only by addItems. The item callback walks this list, so addItems must run before any
     * item click.
     */
    protected List<VodAnchorSummary> data;
    private VodItemOnClickInterface mListener;
    /**
     * Kept in a field because the scroll helper positions items through it.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Screen width in pixels, read once during init; one third of it is the scroll offset.
     */
    private int mScreenWidth;

    public VodVideosItemView(Context context) {
        super(context);
        init();
    }

    /**
     * A plain method under another name, not a constructor. It stores the listener for item clicks
     * and the introduction click.
     */
    public void VodAnchorItemView(VodItemOnClickInterface anchorItemInterface) {
        this.mListener = anchorItemInterface;
    }

    public void updateScreenWidthAndHeight() {
        WindowManager wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        mScreenWidth = dm.widthPixels;
    }

    private void init() {
        //绑定初始化view
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // With this as the root, the layout is added as children and inflate returns this view.
        // That returned view is the source ButterKnife searches.
        View layoutView = layoutInflater.inflate(R.layout.view_vod_anchor, this);
        ButterKnife.bind(this, layoutView);

        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(adapter == null ? adapter = new VodVideosItemdapter(getContext()) : adapter);
        }

        updateScreenWidthAndHeight();

        adapter.VodAnchorItemdapter(new VodVideosItemdapter.VodAnchorItemInterface() {

            @Override
            public void AnchorClick(String sid, int postion) {
                mListener.AnchorClick(sid, postion);
                // Gives the clicked index isCheck 1 and all others 0. With five items and postion
                // 3, only item 3 ends checked.
                for (int i = 0; i < data.size(); i++) {
                    if (i == postion) {
                        data.get(postion).setIsCheck(1);
                    } else {
                        data.get(i).setIsCheck(0);
                    }
                }
                adapter.notifyDataSetChanged();
                // Keeps the newly checked item in view at the same offset that addItems uses.
                scrollToPositionVideosItems(postion);
            }

        });

        linear_introduction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.MoreClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void addItems(List<VodAnchorSummary> datas, String title, String introduction) {
        data = datas;
        // Only the title strings "9" and "2" choose a heading. For any other value, tv_kandian
        // keeps its current text.
        if ("9".equals(title)) {
            tv_kandian.setText("往期节目");
        } else if ("2".equals(title)) {
            tv_kandian.setText("往期剧集");
        }
        tv_more.setText(introduction);
        // datas must not be null. An empty list still replaces data but leaves the adapter rows
        // and scroll position as they were.
        if (datas.size() > 0) {
            adapter.updateItems(datas);
            // The first item's getScrollToPosition gives the index to show initially.
            scrollToPositionVideosItems(datas.get(0).getScrollToPosition());
        }
    }

    public void scrollToPositionVideosItems(int size) {
        // Places the item at index size with its start a third of the screen width from the left.
        // On a screen 1080 pixels wide, the offset is 360.
        mLayoutManager.scrollToPositionWithOffset(size, mScreenWidth / 3);
    }

    /**
     * Unlike addItems, this leaves data, the heading, the introduction and the scroll position
     * unchanged.
     */
    public void updateItems(List<VodAnchorSummary> data) {
        adapter.updateItems(data);
    }


    public interface VodItemOnClickInterface {
        /*** 回调函数 **/
        void AnchorClick(String sid, int position);

        void MoreClick();
    }

}
