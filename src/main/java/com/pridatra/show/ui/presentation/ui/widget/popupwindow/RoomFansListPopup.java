/*
 * Shows a bottom sheet that lists RoomAnchorInfoFansInfo items in a RecyclerView inside a
 * pull-to-refresh frame, with a title taken from the constructor and a back button that dismisses
 * it. Gestures only ask the listener for data: pull-down resets page to 1 and calls
 * onRefreshBeginSelected, and pull-up calls LoadMoreBeginSelected with the next page. The caller
 * answers with updateDate to replace the list or appDate to append to it, and each first ends a
 * running refresh. The gesture handlers and appDate share page as their only state.
 */
package com.pridatra.show.ui.presentation.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.room.RoomFansListAdapter;
import com.pridatra.show.ui.util.PixelUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class RoomFansListPopup extends PopupWindow {
    private Context mContext;
    private RecyclerView recyclerview;
    private PtrFrameLayout ptrFrameLayout;
    private RoomFansListAdapter adapter;
    private ImageView image_lianmai_back;

    private LinearLayout ll_no_date;
    private TextView tv_title;
    /**
     * The last page that loaded items. Pages start at 1.
     */
    private int page = 1;

    /**
     * The title and the listener are used as given, and the listener is dereferenced on every
     * refresh or load-more gesture.
     */
    public RoomFansListPopup(Context context, String title, final setOnCliceListener onSelectListener) {
        super.setContentView(View.inflate(context, R.layout.popup_publish_jilu, null));
        this.mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(PixelUtil.dp2px(mContext, 268));
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(android.R.style.Animation_InputMethod);
        recyclerview = (RecyclerView) getContentView().findViewById(R.id.recyclerview);
        ll_no_date = (LinearLayout) getContentView().findViewById(R.id.ll_no_date);
        image_lianmai_back = (ImageView) getContentView().findViewById(R.id.image_lianmai_back);
        ptrFrameLayout =  (PtrFrameLayout) getContentView().findViewById(R.id.ptr_layout);
        tv_title= (TextView) getContentView().findViewById(R.id.tv_title);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new RoomFansListAdapter(mContext);
        recyclerview.setAdapter(adapter);
        tv_title.setText(title);
        //返回
        image_lianmai_back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
        // 给ptrframe加加载控件
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The recyclerview is passed to the default check instead of the frame's content
                // view, so a pull only starts a refresh when the list itself is scrolled to its
                // top.
                return super.checkCanDoRefresh(frame, recyclerview, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // In the same way, load-more only starts once the list is scrolled to its end.
                return super.checkCanDoLoadMore(frame, recyclerview, footer);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Because page is reset here, the first load-more after a refresh requests page 2
                // even if more pages had been appended earlier.
                page = 1;
                onSelectListener.onRefreshBeginSelected();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Requests the page after the last loaded one. page only advances when appDate
                // receives items, so a failed load is requested again.
                onSelectListener.LoadMoreBeginSelected(page + 1);
            }
        });

    }


    public void show() {
        if (!isShowing()) {
            showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 更新数据
     */
    public void updateDate(List<RoomAnchorInfoFansInfo> list) {
        // This runs first so the refresh indicator stops whether or not the result is empty.
        showLoadingComplete();
        if (null == list || list.size() <= 0) {
            //为空的显示,不显示recylerview
            ptrFrameLayout.setVisibility(View.GONE);
            ll_no_date.setVisibility(View.VISIBLE);
        } else {
            ptrFrameLayout.setVisibility(View.VISIBLE);
            ll_no_date.setVisibility(View.GONE);
            adapter.updateItems(list);
        }
    }

    /**
     * 加载更多
     */
    public void appDate(List<RoomAnchorInfoFansInfo> list) {
        // For example, with page at 1, appending 20 items moves page to 2 and the next pull-up
        // requests 3. A null or empty list leaves both the items and page unchanged.
        showLoadingComplete();
        if (null == list || list.size() <= 0) {
        } else {
            adapter.addItems(list);
            page++;
        }
    }

    public void showLoadingComplete() {
        // The isRefreshing guard makes the call a no-op when no refresh is running.
        if (ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
    }

    /**
     * LoadMoreBeginSelected receives the page number to fetch, which is 2 for the first load after
     * a refresh.
     */
    public interface setOnCliceListener {
        void onRefreshBeginSelected();

        void LoadMoreBeginSelected(int page);
    }

}
