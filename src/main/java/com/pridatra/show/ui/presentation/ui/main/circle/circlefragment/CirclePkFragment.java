/*
 * Shows the paired-anchor rows in a vertical RecyclerView with pull-to-refresh and
 * pull-to-load-more, or a background image when a fresh page is empty. initViews builds the list
 * and adapter, creates the presenter, requests the first page and wires up the pull handler. The
 * presenter then calls back getLiveData to replace the items, appendLiveData to add a page, and
 * showLoadingComplete to end the pull animation. Every presenter request passes the same argument,
 * "3".
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

public class CirclePkFragment extends BaseFragment implements CircleFragmentNewInterface {

    private RecyclerView mRecyclerView;
    private ImageView mImage_bj;
    private MyPtrFrameLayout ptrFrameLayout;
    private CirclePkAdapter adapter;

    public static CirclePkFragment newInstance() {
        return new CirclePkFragment();
    }

    /**
     * Assigned in initViews. The pull handler's callbacks read this field, so it must be set
     * before any pull can start.
     */
    private CircleFragmentNewPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_cricle;
    }

    @Override
    protected void initViews(View view) {
        ptrFrameLayout = (MyPtrFrameLayout) $(view, R.id.month_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        mRecyclerView = (RecyclerView) $(view, R.id.circle_recycler);
        mImage_bj = (ImageView) $(view, R.id.image_bj);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                OrientationHelper.VERTICAL, false));
        // The adapter exists before the presenter makes its first request, so an early callback
        // can already fill it.
        adapter = new CirclePkAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        // The presenter is created before the first request and before the pull handler is set,
        // because both depend on it.
        presenter = new CircleFragmentNewPresenter(this);
        presenter.getLiveData("3");
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The RecyclerView itself, rather than the content view the frame passes in, is
                // checked for further scrolling. Refresh therefore starts only when the list is at
                // its top, and load-more only when it is at its bottom.
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                presenter.appendLiveData("3");
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.getLiveData("3");
            }
        });
    }

    @Override
    public void getLiveData(List<HotAnchorSummary> summaryList) {
        // A null or empty page shows mImage_bj and hides the list without clearing the adapter, so
        // earlier items stay in the adapter but are not visible.
        if(summaryList != null && summaryList.size() > 0){
            mImage_bj.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            adapter.updateItems(summaryList);
        }else{
            mImage_bj.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void appendLiveData(List<HotAnchorSummary> summaryList) {
        // Appended pages skip the empty check, so the background image is not toggled here.
        adapter.addItems(summaryList);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // refreshComplete ends the header or footer animation after the base class's own
        // completion handling has run.
        ptrFrameLayout.refreshComplete();
    }
}
