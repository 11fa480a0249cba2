/*
 * Lists completed cached videos grouped by name, and runs an edit mode in which the user checks
 * groups and deletes them. On each onResume, and on each pull-down refresh outside edit mode,
 * DbUtil is asked for the completed VideoBean rows. Its callback merges rows that share a name
 * into one VideoList each and posts the result to mHandler, which refills mList and updates the
 * adapter, or shows the empty image. mList is the shared state that showEdit, hiddenEdit,
 * checkAll, cancelCheckAll and deleteCheckedAll change before pushing it back to the adapter.
 */
package com.pridatra.show.ui.presentation.ui.main.me.cachevideo;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.VideoList;
import com.pridatra.show.ui.db.DbUtil;
import com.pridatra.show.ui.db.ResultCallBack;
import com.pridatra.show.ui.db.VideoBean;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class CompleteFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private PtrFrameLayout ptrFrameLayout;
    private CompleteVideoAdapter adapter;
    private DbUtil dbUtil;
    private ImageView img_bg_nocontent;
    private LinearLayout llEdit;
    private TextView mTvAllCheck;
    private TextView mTvDelete;
    /**
     * True while the edit bar is shown; each new VideoList takes this value as its flag, so its
     * checkbox matches the current mode.
     */
    private boolean isHidden;
    /**
     * Records which way the select-all button toggles next; it starts false, so the first tap
     * checks everything.
     */
    private boolean isAllCheck;
    /**
     * Backing list for the adapter; the handler clears and refills this same instance, and it is
     * the list passed to every adapter update.
     */
    private List<VideoList> mList;

    @Override
    protected void initViews(View view) {
        dbUtil = DbUtil.getInstance(getActivity());
        mRecyclerView = $(view, R.id.frament_recyclerView);
        ptrFrameLayout =  $(view, R.id.frament_list_ptr);
        img_bg_nocontent = $(view, R.id.img_bg_nocontent);
        llEdit = $(view, R.id.ll_cache_edit);
        mTvAllCheck = $(view, R.id.tv_cache_check_all);
        mTvDelete = $(view,R.id.tv_cache_confirm);
        mTvAllCheck.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        LinearLayoutManager    linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if(mRecyclerView != null){
            mRecyclerView.setLayoutManager(linearLayoutManager);
            // The adapter is created only on the first call and reused if the view is rebuilt, so
            // the listener set below stays attached to the same adapter.
            mRecyclerView.setAdapter(adapter == null ?  adapter = new CompleteVideoAdapter(getActivity()) : adapter);
        }
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        // A checkbox tap flips the check state of the item at that position in mList and redraws
        // only that row; the adapter holds the same items.
        adapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
               boolean isCheck =  mList.get(position).isCheck();
                mList.get(position).setCheck(!isCheck);
                adapter.updateItem(mList.get(position), position);
            }

            @Override
            public void addCacheClick() {

            }
        });
        // Created after the listener is set, which is fine because the listener only reads mList
        // when a tap happens later.
        mList = new ArrayList<>();
        // Both directions are enabled, but checkCanDoLoadMore returns false, so only pull-down
        // refresh can start.
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Judges whether pull-down may start against the RecyclerView rather than the
                // content view the frame passes in.
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // No reload while edit mode is on: a reload builds new VideoList items with no
                // check marks, which would drop the user's selection.
                if(!isEditHidden()){
                    getVideoBeanList();
                }
                // Ends the refresh animation after 200 ms no matter how the query is going; the
                // data itself arrives separately through mHandler.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return false;
            }
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }

        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_videocache;
    }

    @Override
    public void onResume() {
        super.onResume();
        getVideoBeanList();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * A Handler with no Looper argument binds to the looper of the thread that builds the
     * fragment, so database results posted here update the views on that thread.
     */
    private Handler mHandler = new Handler(){


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 carries a non-empty List<VideoList> in obj and what 1 means no rows; the
            // getActivity check drops messages that arrive once the fragment is detached.
            if(msg.what == 0 && getActivity() != null){

                if(getActivity()!= null){
                    ((CacheVideoActivity)getActivity()).showEditView();
                }

                mRecyclerView.setVisibility(View.VISIBLE);
                ptrFrameLayout.setBackgroundColor(getResources().getColor(R.color.white));
                img_bg_nocontent.setVisibility(View.GONE);
                List<VideoList> list = (List<VideoList>) msg.obj;
                // Refilled in place rather than replaced, so the list the adapter was given stays
                // the same object.
                mList.clear();
                mList.addAll(list);
                adapter.updateItems(mList);
            }else if(msg.what == 1 && getActivity() != null){
                ((CacheVideoActivity)getActivity()).hiddenEditView();
                mRecyclerView.setVisibility(View.GONE);
                ptrFrameLayout.setBackgroundColor(getResources().getColor(R.color.white));
                img_bg_nocontent.setVisibility(View.VISIBLE);
            }

        }
    };

    public void getVideoBeanList() {
        // Groups rows by name. The map only records which names were seen; a repeat row is merged
        // into the earlier VideoList, found by a linear scan, by adding its length and appending
        // it. Example: rows A(10), B(5), A(20) give A with allLength 30 and two rows, then B with
        // 5.
        dbUtil.getVideoBeanCompleteList(new ResultCallBack<List<VideoBean>>() {
            @Override
            public void OnSuccess(List<VideoBean> data) {
                if (data != null && data.size() > 0) {
                    List<VideoList> list = new ArrayList<>();
                    Map<String, String> map = new HashMap<>();
                    for (int i = 0; i < data.size(); i++) {
                        VideoBean videoBean = data.get(i);
                        if (map.containsKey(videoBean.getName())) {
                            for (VideoList v : list) {
                                if (v.getName().equals(videoBean.getName())) {
                                    v.setAllLength(v.getAllLength()+videoBean.getAllLength());
                                    v.getList().add(videoBean);
                                    break;
                                }
                            }

                        } else {
                            map.put(videoBean.getName(), videoBean.getName());
                            // Type, duration, cover and vid come only from the first row of each
                            // name.
                            VideoList videoList = new VideoList();
                            List<VideoBean> list1 = new ArrayList<>();
                            list1.add(videoBean);
                            videoList.setName(videoBean.getName());
                            videoList.setType(videoBean.getType());
                            videoList.setAllLength(videoBean.getAllLength());
                            videoList.setDuration(videoBean.getDuration());
                            videoList.setCover(videoBean.getCover());
                            videoList.setList(list1);
                            videoList.setVid(videoBean.getVid());
                            // New items start with the current edit flag, so their checkboxes
                            // already show if edit mode is on during a reload.
                            videoList.setFlag(isHidden);
                            list.add(videoList);
                        }
                    }

                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = list;
                    mHandler.sendMessage(msg);
                } else {
                    // A null or empty result posts what 1, which switches the screen to the empty
                    // image.
                    Message msg = Message.obtain();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            }

        });
    }

    public boolean isEditHidden(){
        return isHidden;
    }

    /**
     * Toggles edit mode. When it is on, hiddenEdit clears every flag and the bar is hidden. When
     * it is off, the bar is shown and every item is flagged so each row shows its checkbox.
     */
    public void showEdit(){
        if(isHidden){
            hiddenEdit();
            llEdit.setVisibility(View.GONE);
        }else{
            llEdit.setVisibility(View.VISIBLE);
            isHidden = true;
            for(int i =0;i < mList.size();i++){
                mList.get(i).setFlag(true);
            }
            adapter.updateItems(mList);
        }
    }

    /**
     * Leaves edit mode and hides every checkbox; check marks stay as they are.
     */
    public void hiddenEdit(){
        isHidden = false;
        for(VideoList v: mList){
            v.setFlag(false);
        }
        adapter.updateItems(mList);
    }



    public void checkAll(){
        for(VideoList v: mList){
            v.setCheck(true);
        }
        adapter.updateItems(mList);
    }

    public void cancelCheckAll(){
        for(VideoList v: mList){
            v.setCheck(false);
        }
        adapter.updateItems(mList);
    }

    /**
     * Gathers every checked group and all of its rows, removes those groups from mList, refreshes
     * the adapter, then asks DbUtil to delete the gathered rows. A checked group with a null row
     * list is still removed from the screen but adds no rows to delete.
     */
    public void deleteCheckedAll(){
        List<VideoBean> list = new ArrayList<>();
        List<VideoList> listCheck = new ArrayList<>();
        for(int i =0;i<mList.size();i++){
            VideoList v = mList.get(i);
            if(v.isCheck()){
                if(v.getList() != null){
                    list.addAll(v.getList());
                }
                listCheck.add(v);
            }
        }

        if(listCheck.size()>0){
            mList.removeAll(listCheck);
        }

        adapter.updateItems(mList);
        DbUtil.getInstance(getActivity()).deleteListVideoBean(list);
    }

    /**
     * Flips between checking and unchecking all items and swaps the button label to match the next
     * action.
     */
    public void onCheckAll(){
        if(isAllCheck){
            isAllCheck = false;
            mTvAllCheck.setText("全选");
            cancelCheckAll();
        }else{
            mTvAllCheck.setText("取消全选");
            isAllCheck = true;
            checkAll();
        }
    }

    @Override
    public void onClick(View v) {
        // Each click is bracketed by trace enter and exit calls around the id dispatch.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch(v.getId()){
            case R.id.tv_cache_check_all:
                onCheckAll();
                break;

            case R.id.tv_cache_confirm:
                deleteCheckedAll();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops pending result messages so none of them touches views after they are destroyed.
        if(mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }

}
