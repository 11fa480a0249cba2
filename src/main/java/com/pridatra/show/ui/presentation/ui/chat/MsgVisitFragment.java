/*
 * Shows the visitors list for the user id passed to newInstance, in a pull-to-refresh
 * RecyclerView. initViews reads that id, asks a VisitiongListPresenter for the first page, and
 * wires pull-down to reload and pull-up to fetch more. The presenter answers through the
 * VisitiongListInterface methods here. These keep a single visitList and push it to the adapter: a
 * refresh replaces the list, a load-more appends to it, and both end the pull indicator.
 */
package com.pridatra.show.ui.presentation.ui.chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.VisitUserBean;
import com.pridatra.show.ui.data.bean.VisitiongBean;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.main.me.visiting.VisitiongListAdapter;
import com.pridatra.show.ui.presentation.ui.main.me.visiting.VisitiongListInterface;
import com.pridatra.show.ui.presentation.ui.main.me.visiting.VisitiongListPresenter;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MsgVisitFragment extends BaseFragment implements VisitiongListInterface{

    private String mTargetId;
    private VisitiongListPresenter mPresenter;
    private VisitiongListAdapter mOtherVisitAdapter;
    private RecyclerView mRecyclerView;
    private PtrFrameLayout ptr_layout;
    private List<VisitiongBean.Visitiongbean> visitList = new ArrayList<>();

    public static MsgVisitFragment newInstance(String uid) {
        MsgVisitFragment f = new MsgVisitFragment();
        Bundle args = new Bundle();
        // initViews reads the id back under the same "uid" key.
        args.putString("uid", uid);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_visit;
    }

    @Override
    protected void initViews(View view) {
        mTargetId = getArguments().getString("uid");
        mRecyclerView = $(view, R.id.item_recyclerview);
        ptr_layout = $(view, R.id.ptr_layout);
        mPresenter = new VisitiongListPresenter(this);
        // With no id, no initial query runs, although the pull handlers below still pass mTargetId
        // to the presenter.
        if(mTargetId !=null){
            mPresenter.queryVisitionglist(mTargetId);
        }
        mOtherVisitAdapter = new VisitiongListAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//纵向
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mOtherVisitAdapter == null ? mOtherVisitAdapter = new VisitiongListAdapter(getActivity()) : mOtherVisitAdapter);
        // The paged style is applied before the handler, so both pull-down and pull-up reach the
        // callbacks below.
        BasePtr.setPagedPtrStyle(ptr_layout);
        ptr_layout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Passes mRecyclerView instead of the content view, so the load-more and refresh
                // checks follow the list's own scroll position.
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more and refresh both go to the presenter, whose answer arrives in
                // getMoreVisitList or showVisitongkList.
                mPresenter.getMoreVisitList(mTargetId);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.queryVisitionglist(mTargetId);
            }
        });
    }

    @Override
    public void showLoadingComplete() {
        // Ends the pull indicator without touching the list, for example when a request finishes
        // with nothing to show.
        ptr_layout.refreshComplete();
    }

    @Override
    public void showVisitongkList(VisitiongBean bean) {
        // Clearing first makes a refresh replace all earlier pages. A null bean leaves the list
        // empty.
        visitList.clear();
        if (bean != null) {
            visitList.addAll(bean.getVisit());
        }
        mOtherVisitAdapter.update(visitList);
        ptr_layout.refreshComplete();
    }

    @Override
    public void getMoreVisitList(VisitiongBean bean) {
        // Appends the next page to the rows already held. A null bean keeps them as they are, and
        // refreshComplete still closes the footer.
        if (bean != null) {
            visitList.addAll(bean.getVisit());
        }
        mOtherVisitAdapter.update(visitList);
        ptr_layout.refreshComplete();
    }

    @Override
    public void showGuildApplyRecord(List<VisitUserBean> list) {

    }
}
