/*
 * Shows the see list of a VisitiongBean fetched for the logged-in user's id, with pull-to-refresh
 * and no paging. initViews reads the user id, starts the first query through
 * VisitiongListPresenter, and wires an XRecyclerView to a SeeListAdapter inside a PtrFrameLayout
 * whose refresh repeats the same query. The presenter delivers results to showVisitongkList on the
 * main thread, which hands the list to the adapter and toggles an empty-state image.
 * showLoadingComplete ends the refresh animation.
 */
package com.pridatra.show.ui.presentation.ui.main.me.visiting;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.VisitUserBean;
import com.pridatra.show.ui.data.bean.VisitiongBean;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class SeeFragment extends BaseFragment implements VisitiongListInterface{
    public static final String ARGUMENT = "seefragment";


    /**
     * recyclerview
     */
    private XRecyclerView mRecyclerView;

    private ImageView img_bg_nocontent;

    private SeeListAdapter mVisitiongdapter;

    private VisitiongListPresenter mPresenter;

    private PtrFrameLayout ptr_layout;

    private String userid;

    public static SeeFragment newInstance() {
        return new SeeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.see_fragment;
    }

    @Override
    protected void initViews(View rootView) {

        // Read once here; both the first query and every later pull-to-refresh use this same id.
        userid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        mRecyclerView = $(rootView, R.id.item_recyclerview);
        img_bg_nocontent = $(rootView, R.id.img_bg_nocontent);
        ptr_layout = $(rootView, R.id.ptr_layout);
        mPresenter=new VisitiongListPresenter(this);
        // The query is started before the adapter is set. The presenter delivers its result on the
        // main thread, so it arrives after initViews returns and the adapter exists.
        mPresenter.queryVisitionglist(userid);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // 设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Reuses an adapter kept from an earlier initViews call; otherwise creates one and stores
        // it in the field.
        mRecyclerView.setAdapter(mVisitiongdapter != null ? mVisitiongdapter : (mVisitiongdapter = new SeeListAdapter(getActivity())));
        mRecyclerView.setLoadingMoreEnabled(false);
        BasePtr.setPagedPtrStyle(ptr_layout);
        ptr_layout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes the list instead of the frame's content view, so the pull check looks at
                // the list's own scroll position.
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.queryVisitionglist(userid);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                // Load-more is always refused, matching the disabled load-more on the list itself.
                return false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }
        });
    }

    @Override
    public void showLoadingComplete() {
        ptr_layout.refreshComplete();

    }

    @Override
    public void showVisitongkList(VisitiongBean p) {
        if (p != null) {
            mVisitiongdapter.update(p.getSee());
        }
        // The empty image shows when the response is null, has no see list, or the list has zero
        // entries.
        if(p!=null && p.getSee()!=null && p.getSee().size()>0){
            img_bg_nocontent.setVisibility(View.GONE);
        }else{
            img_bg_nocontent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getMoreVisitList(VisitiongBean visitiongPageBean) {

    }

    @Override
    public void showGuildApplyRecord(List<VisitUserBean> t) {

    }
}
