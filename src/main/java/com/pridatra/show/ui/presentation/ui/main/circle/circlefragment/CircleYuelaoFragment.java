/*
 * Fragment showing a pull-to-refresh list of mixed live rooms, with a background image shown when
 * there are none. initViews wires the list to a CircleYuelaoAdapter and a
 * CircleFragmentNewPresenter and requests the first page. Pull-down reloads and pull-up appends
 * the next page, both with the argument "2". The presenter answers through the
 * CircleFragmentNewInterface callbacks here, which replace or extend the adapter's items and end
 * the refresh animation.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.widget.MyPtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class CircleYuelaoFragment extends BaseFragment implements CircleFragmentNewInterface{

    private MyPtrFrameLayout ptrFrameLayout;
    private RecyclerView mRecyclerView;
    private ImageView mImage_bj;

    private CircleYuelaoAdapter adapter;
    private CircleFragmentNewPresenter presenter;

    public static CircleYuelaoFragment newInstance() {
        return  new CircleYuelaoFragment();
    }



    @Override
    protected void initViews(View view) {
        ptrFrameLayout = (MyPtrFrameLayout) $(view, R.id.month_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        mRecyclerView=(RecyclerView)$(view,R.id.circle_recycler);
        mImage_bj = (ImageView)$(view,R.id.image_bj);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        adapter = new CircleYuelaoAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);

        presenter = new CircleFragmentNewPresenter(this);
        // The first load starts as soon as the views exist. Its results arrive later through
        // getLiveData.
        presenter.getLiveData("2");

        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes the RecyclerView instead of the given content view, so the list's own
                // scroll position decides whether a pull can start.
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

                presenter.appendLiveData("2");

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.getLiveData("2");
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_cricle;
    }

    @Override
    public void getLiveData(List<HotAnchorSummary> data) {
        // Null or empty results hide the list and show the background image. The adapter keeps its
        // earlier items, but they stay hidden until a non-empty reload.
        if (data != null && data.size() > 0){
            mImage_bj.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            adapter.updateItems(data);
        }else {
            mImage_bj.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void appendLiveData(List<HotAnchorSummary> data) {
        // Appends the page directly, without the empty check that getLiveData applies.
        adapter.addItems(data);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull header or footer animation after the base class's own completion handling.
        ptrFrameLayout.refreshComplete();
    }
}
