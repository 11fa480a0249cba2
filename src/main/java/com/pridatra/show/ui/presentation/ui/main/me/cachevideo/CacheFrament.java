/*
 * Lists video downloads read from the local database, lets a row tap start or pause its download,
 * and offers an edit mode with checkboxes, select-all and delete. Loading goes from
 * getVideoBeanDownList through a DbUtil callback into mHandler, which fills mList and hands it to
 * the adapter. Download progress arrives as VideoBean events on onEventMainThread, matched to rows
 * by vid and sid. isHidden is true while edit mode is on and is copied into each bean's flag,
 * which the adapter reads for checkbox visibility and to block row taps. initViews registers with
 * EventBus and onDestroy unregisters.
 */
package com.pridatra.show.ui.presentation.ui.main.me.cachevideo;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.BeautyLiveApplication;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.db.DbUtil;
import com.pridatra.show.ui.db.ResultCallBack;
import com.pridatra.show.ui.db.VideoBean;
import com.pridatra.show.ui.download.ALDownLoadManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.util.DvAppUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CacheFrament extends BaseFragment implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private CacheAdapter adapter;
    private PtrFrameLayout ptrFrameLayout;
    private ImageView img_bg_nocontent;
    /**
     * The fragment's copy of the rows; edits and deletes change it first and then push it to the
     * adapter with updateItems.
     */
    private List<VideoBean> mList;
    /**
     * True while the checkboxes are shown.
     */
    private boolean isHidden;
    private LinearLayout llEdit;
    private TextView mTvAllCheck;
    private TextView mTvDelete;
    /**
     * Tracks the select-all toggle and its button label.
     */
    private boolean isAllCheck;

    @Override
    protected int getLayoutId() {
        return R.layout.frament_videocache;
    }


    /**
     * Delivers database results on the thread that created the handler, and drops them if the
     * fragment has no activity by then. Message 0 carries the list to show. Message 1 means no
     * records and shows the empty image.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0 && getActivity() != null) {
                ((CacheVideoActivity) getActivity()).showEditView();
                mRecyclerView.setVisibility(View.VISIBLE);
                ptrFrameLayout.setBackgroundColor(getResources().getColor(R.color.white));
                img_bg_nocontent.setVisibility(View.GONE);
                ArrayList<VideoBean> list = (ArrayList) msg.obj;
                // Filled in place rather than reassigned, so the listeners and event handling that
                // read mList see the new rows.
                mList.clear();
                mList.addAll(list);
                adapter.updateItems(mList);

            } else if (msg.what == 1 && getActivity() != null) {
                ((CacheVideoActivity) getActivity()).hiddenEditView();
                mRecyclerView.setVisibility(View.GONE);
                ptrFrameLayout.setBackgroundColor(getResources().getColor(R.color.white));
                img_bg_nocontent.setVisibility(View.VISIBLE);
            }
        }
    };


    @Override
    protected void initViews(View root) {
        EventBus.getDefault().register(this);
        mRecyclerView = $(root, R.id.frament_recyclerView);
        ptrFrameLayout = $(root, R.id.frament_list_ptr);
        img_bg_nocontent = $(root, R.id.img_bg_nocontent);
        llEdit = $(root, R.id.ll_cache_edit);
        mTvAllCheck = $(root, R.id.tv_cache_check_all);
        mTvDelete = $(root, R.id.tv_cache_confirm);

        mTvAllCheck.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        if (null != mRecyclerView) {
            mRecyclerView.setLayoutManager(llm);
            // An adapter that already exists is reused rather than replaced.
            mRecyclerView.setAdapter(adapter != null ? adapter : (adapter = new CacheAdapter(getActivity())));
        }

        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        // Checkbox tap: flips the check on mList's bean at that position and refreshes only that
        // row. mList is created just below, before any row exists to be tapped.
        adapter.setOnItemClick(new OnItemClick() {

            @Override
            public void onItemClick(int position) {
                boolean b = mList.get(position).isCheck();
                mList.get(position).setCheck(!b);
                adapter.updateItem(mList.get(position), position);
            }

            @Override
            public void addCacheClick() {

            }
        });
        mList = new ArrayList<>();
        adapter.setRecyclerViewOnItemClick(new CacheAdapter.RecyclerViewOnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Guards against a position past the adapter's end.
                if(adapter.getItemCount()<=position){
                    return;
                }
                VideoBean videoBean = adapter.getItem(position);
                // Without a network the tap only shows a "network unavailable, check your network"
                // toast and leaves the status unchanged.
                if(DvAppUtil.isNetworkAvailable(getActivity())==false){
                    toastShort("网络不可用，请检查你的网络");
                    return;
                }
                //点开始下载
                if (videoBean.getStatus() != 1) {
                    // Any status other than 1 (downloading) starts the download and marks the row
                    // 1. Tapping a downloading row pauses it and marks it 2. The row is redrawn
                    // before the download manager is called.
                    videoBean.setStatus(1);
                    adapter.updateItem(videoBean, position);
                    ALDownLoadManager.instance(BeautyLiveApplication.getContextInstance()).startDownload(videoBean);
                } else {
                    videoBean.setStatus(2);
                    adapter.updateItem(videoBean, position);
                    ALDownLoadManager.instance(BeautyLiveApplication.getContextInstance()).pauseDownload(videoBean);
                }
            }
        });
        getVideoBeanDownList();
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        // Load-more is turned off, and a refresh only closes the header after 200 ms without
        // reloading the list.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return false;
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull check uses the RecyclerView instead of the given content view, so a
                // refresh starts only when the list is scrolled to its top.
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }
        });
    }

    /**
     * 更新item，针对正在下载的video
     *
     * @param bean
     */
    public void onEventMainThread(VideoBean bean) {
        // Null events are ignored. Every row is visited: the row matching the event is updated,
        // and any other row still marked 1 is set to 4, so other rows stop reading as downloading.
        if (bean != null) {

            List<VideoBean> list = adapter.getList();
            for (int i = 0; i < list.size(); i++) {
                if (bean.getVid().equals(list.get(i).getVid()) && bean.getSid().equals(list.get(i).getSid())) {
                    VideoBean videoBean = list.get(i);
                    // Status 3 removes the row. The index comes from the adapter's list but the
                    // removal is from mList, so both must hold the same order.
                    if(bean.getStatus()==3){
                        mList.remove(i);
                        adapter.updateItems(mList);
                    }else {
                        // A row already paused keeps status 2 whatever the event says, so a late
                        // progress update does not undo the pause. Both branches carry over the
                        // edit flag and check state, because the event bean replaces the row's
                        // bean.
                        if (videoBean.getStatus() == 2) {
                            bean.setStatus(2);
                            bean.setFlag(isHidden);
                            bean.setCheck(videoBean.getCheck());
                            adapter.updateItem(i, bean);
                        } else {
                            bean.setFlag(isHidden);
                            bean.setCheck(videoBean.getCheck());
                            adapter.updateItem(i, bean);
                        }
                    }

                } else {
                    VideoBean videoBean = list.get(i);
                    if (videoBean.getStatus() == 1) {
                        // Status 4 has no label of its own in the adapter and shows as waiting.
                        videoBean.setStatus(4);
                        adapter.updateItem(list.get(i), i);
                    }
                }

            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public void getVideoBeanDownList() {

        DbUtil.getInstance(getActivity()).getVideoBeanDownLoadList(new ResultCallBack<List<VideoBean>>() {
            @Override
            public void OnSuccess(List<VideoBean> list) {
                // Every reloaded bean that is not paused is set to 4, so nothing shows as
                // downloading until a tap or an event says so. Flags follow the current edit mode
                // and checks are cleared.
                if (list != null && list.size() > 0) {
                    List<VideoBean> listDelete = new ArrayList<VideoBean>();
                    List<VideoBean> listData = new ArrayList<VideoBean>();
                    for (VideoBean videoBean : list) {
                        if (videoBean.getStatus() != 2) {//暂停状态
                            videoBean.setStatus(4);
                        }
                        videoBean.setFlag(isHidden);
                        videoBean.setCheck(false);
                        // Records without a video id are deleted from the database and left out of
                        // the list. If every record lacks one, message 0 still goes out with an
                        // empty list.
                        if (TextUtils.isEmpty(videoBean.getVideoId())) {
                            listDelete.add(videoBean);
                        } else {
                            listData.add(videoBean);
                        }
                    }
                    if(listDelete!=null&&listDelete.size()>0){
                        DbUtil.getInstance(getActivity()).deleteListVideoBean(listDelete);
                    }


                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = listData;
                    mHandler.sendMessage(msg);

                } else {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_cache_check_all:
                onCheckAll();
                break;
            case R.id.tv_cache_confirm:
                deleteCheckedAll();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    public boolean isEditHidden() {
        return isHidden;
    }

    /**
     * 展示编辑，复选框
     */
    public void showEdit() {
        // Toggles edit mode. When it is off, the edit bar appears and every bean's flag is set so
        // rows show checkboxes. When it is on, hiddenEdit clears the flags and the bar is hidden.
        if (isHidden) {
            hiddenEdit();
            llEdit.setVisibility(View.GONE);

        } else {
            llEdit.setVisibility(View.VISIBLE);
            isHidden = true;
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setFlag(isHidden);
            }
            adapter.updateItems(mList);
        }

    }


    /**
     * 隐藏复选框
     */
    public void hiddenEdit() {
        // Only the flags are cleared; check states and the edit bar are left as they are.
        isHidden = false;
        for (VideoBean item : mList) {
            item.setFlag(isHidden);
        }
        adapter.updateItems(mList);
    }

    /**
     * 全选
     */
    public void checkAll() {
        for (VideoBean item : mList) {
            item.setCheck(true);
        }
        adapter.updateItems(mList);
    }

    /**
     * 取消全选
     */
    public void cancelCheckAll() {
        for (VideoBean item : mList) {
            item.setCheck(false);
        }
        adapter.updateItems(mList);
    }

    /**
     * 删除
     */
    public void deleteCheckedAll() {

        // Checked beans are collected first and removed together, since removing inside the index
        // loop would skip items. The list is repainted before the downloads and database rows are
        // deleted, and nothing is deleted when no bean is checked.
        List<VideoBean> list = new ArrayList<VideoBean>();
        for (int i = 0; i < mList.size(); i++) {
            VideoBean item = mList.get(i);
            if (item.isCheck() == true) {
                list.add(item);
            }
        }
        if (list != null && list.size() > 0) {
            mList.removeAll(list);
        }

        adapter.updateItems(mList);
        if (list != null && list.size() > 0) {
            ALDownLoadManager.instance(BeautyLiveApplication.getContextInstance()).deleteDownload(list);
            DbUtil.getInstance(getActivity()).deleteListVideoBean(list);
        }
    }

    public void onCheckAll() {
        // The label shows what the next tap will do: "select all" while not bulk-checked, and
        // "cancel select all" after a select-all.
        if (isAllCheck == true) {//取消全选
            mTvAllCheck.setText("全选");
            isAllCheck = false;
            cancelCheckAll();
        } else {
            mTvAllCheck.setText("取消全选");
            isAllCheck = true;
            checkAll();
        }

    }

}
