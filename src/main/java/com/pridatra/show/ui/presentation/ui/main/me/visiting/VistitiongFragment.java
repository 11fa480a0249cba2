/*
 * Shows the logged-in user's visit list in a vertical RecyclerView inside a pull-to-refresh frame.
 * initViews reads the user id, builds a VisitiongListPresenter bound to this fragment and asks it
 * for the list. The presenter answers through the VisitiongListInterface callbacks:
 * showVisitongkList fills the adapter and toggles the no-content image, and showLoadingComplete
 * ends the refresh animation. Pulling down repeats the same query for the same user id, and
 * loading more is switched off.
 */
package com.pridatra.show.ui.presentation.ui.main.me.visiting;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.VisitUserBean;
import com.pridatra.show.ui.data.bean.VisitiongBean;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class VistitiongFragment extends BaseFragment implements VisitiongListInterface {
    public static final String ARGUMENT = "visitiong";
    private RecyclerView mRecyclerView;
    private ImageView img_bg_nocontent;
    private VisitiongListPresenter mPresenter;
    private VisitiongListAdapter mVisitiongdapter;
    private PtrFrameLayout ptr_layout;
    /**
     * Read once in initViews and reused for every refresh query, so the list always belongs to the
     * user who was logged in when the views were built.
     */
    private String userid;

    public VistitiongFragment() {
    }

    public static VistitiongFragment newInstance() {
        VistitiongFragment fragment = new VistitiongFragment();
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.visitiong_fragment;
    }

    @Override
    protected void initViews(View view) {
        userid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        mRecyclerView = $(view, R.id.item_recyclerview);
        img_bg_nocontent = $(view,R.id.img_bg_nocontent);
        ptr_layout = $(view, R.id.ptr_layout);
        mPresenter = new VisitiongListPresenter(this);
        // The first query starts here, and its result arrives through showVisitongkList.
        mPresenter.queryVisitionglist(userid);
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Creates the adapter only when none exists yet, so running initViews again keeps the same
        // adapter and its rows.
        mRecyclerView.setAdapter(mVisitiongdapter == null ? mVisitiongdapter = new VisitiongListAdapter(getActivity()) : mVisitiongdapter);
        BasePtr.setPagedPtrStyle(ptr_layout);
        ptr_layout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.queryVisitionglist(userid);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the RecyclerView rather than the content view passed in, so a pull starts
                // a refresh only when the list itself can't scroll further up.
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }




            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Always false, so the frame never starts a load-more and onLoadMoreBegin is never
                // reached.
                return false;
            }
        });

    }

    @Override
    public void getMoreVisitList(VisitiongBean visitionglistbean) {

    }

    @Override
    public void showLoadingComplete() {
        // Ends the pull-to-refresh animation that onRefreshBegin started.
        ptr_layout.refreshComplete();
    }

    @Override
    public void showVisitongkList(VisitiongBean visitionglistbean) {
        // A null bean leaves the rows as they are and shows the no-content image. An empty
        // list clears the rows and shows the no-content image.
        if (visitionglistbean != null) {
            mVisitiongdapter.update(visitionglistbean.getVisit());
        }
        if(visitionglistbean != null && visitionglistbean.getVisit().size() > 0){
            img_bg_nocontent.setVisibility(View.GONE);

        }else {
            img_bg_nocontent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showGuildApplyRecord(List<VisitUserBean> list) {

    }
}
