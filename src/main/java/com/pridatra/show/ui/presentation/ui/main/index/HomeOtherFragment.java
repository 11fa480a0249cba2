/*
 * Shows a two-column grid of items for one category id, with a banner header, pull-to-refresh and
 * load-more. initViews reads the id, builds the handler, banner, views and presenter, then init
 * starts the first load and attaches the wrapped adapter. The pull handler sends refresh to
 * loadMovieInfo and load-more to NextMoviePage. The presenter calls back setMovieInfo, which
 * replaces the items and the banner, or NextMoviePage, which appends items. onResume posts a
 * delayed banner-scroll message to the handler, onPause removes it, and onPagerChange advances the
 * banner one page.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.MovieInfo;
import com.pridatra.show.ui.data.bean.Moviebean;
import com.pridatra.show.ui.data.bean.vip.VipBean;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.BaseWrapAdapter;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class HomeOtherFragment extends BaseFragment implements MovieInterface {

    private RecyclerView mRecyclerView;
    private Context mContext;
    private BaseWrapAdapter packagingAdapter;
    private HomeOtherPredenter presenter;
    private HomeOtherAdapter adapter;
    private PtrFrameLayout ptrFrameLayout;
    private MovieHeaderBannerView bannerView;
    private HomeFragmentHandler handler;
    private String mCid;
    public static final int SCROLL_VIEWPAGER_OTHER = 2;
    /**
     * The id is kept in the arguments as well, so it is restored if the system recreates the
     * fragment.
     */
    public  static  HomeOtherFragment newInstance(String cid){
        HomeOtherFragment homeOtherFragment = new HomeOtherFragment();
        // The id is set on the field and in the arguments. initViews re-reads it from the
        // arguments when they exist, so after the system recreates the fragment the argument copy
        // is the one used.
        homeOtherFragment.mCid=cid;
        Bundle args = new Bundle();
        args.putString("cid", cid);
        homeOtherFragment.setArguments(args);
        return homeOtherFragment;
    }

    @Override
    protected void initViews(View view) {

        mContext=getActivity();
        if (getArguments() != null) {
            mCid = getArguments().getString("cid");
        }
        // The handler gets this fragment through setOtherMovieContext. It must exist before
        // onResume posts to it.
        handler = new HomeFragmentHandler();
        handler.setOtherMovieContext(this);
        bannerView = new MovieHeaderBannerView(mContext);
        mRecyclerView=$(view,R.id.movie_recyclerview);
        ptrFrameLayout=$(view,R.id.base_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        // The presenter has to be created before init(), because init calls
        // presenter.loadMovieInfo straight away.
        presenter= new HomeOtherPredenter(this);
        init();
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View header, View content) {
                // The RecyclerView is passed instead of the header argument, so the list's own
                // scroll position decides whether a pull can start a refresh.
                return super.checkCanDoRefresh(frame, mRecyclerView, content);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View header, View content) {
                // The same applies to load-more: it can only begin when the RecyclerView allows
                // it.
                return super.checkCanDoLoadMore(frame, mRecyclerView, content);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh requests page 1 again, and the presenter resets its page counter when
                // the request succeeds.
                presenter.loadMovieInfo(mCid);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more asks for the page after the presenter's current counter. For example,
                // with the counter at 2 it requests page 3.
                presenter.NextMoviePage(mCid);
            }
        });

    }
    protected void init() {
        // The request starts before the adapter is attached. Its result is delivered on the main
        // thread after init has returned.
        presenter.loadMovieInfo(mCid);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter= new HomeOtherAdapter(mContext,mCid);
        // The adapter is wrapped so the banner view sits above the grid as a header. The wrapper
        // is what gets attached, so each change is announced through packagingAdapter.
        packagingAdapter = new BaseWrapAdapter<String>(adapter);
        packagingAdapter.adjustSpanSize(mRecyclerView);
        packagingAdapter.addHeaderView(bannerView);
        mRecyclerView.setAdapter(packagingAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.movie_activity;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing pending scroll messages stops the banner from auto-advancing while the fragment
        // is paused.
        handler.removeMessages(SCROLL_VIEWPAGER_OTHER);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first banner advance is asked for 3000 ms after each resume.
        handler.sendEmptyMessageDelayed(SCROLL_VIEWPAGER_OTHER,3000);
    }

    public void onPagerChange(){
        bannerView.showNextPage();
    }
    @Override
    public void showLoadingComplete() {
        // This only ends a refresh that is in progress; it does nothing when no refresh is
        // running.
        if(ptrFrameLayout.isRefreshing())
            ptrFrameLayout.refreshComplete();
    }

    @Override
    public void setMovieInfo(Moviebean moviebean) {

        // An empty result keeps the current items and banner. For example, a response with 0 items
        // changes nothing on screen.
        if(moviebean.getVideoTypeData().size()>0){
            adapter.updateItems(moviebean.getVideoTypeData());
            bannerView.setData(moviebean.getBannerData());
            packagingAdapter.notifyDataSetChanged();

        }

    }

    /**
     * The short-video and VIP callbacks of MovieInterface have no effect on this screen.
     */
    @Override
    public void showInfo(VipBean vipBean) {

    }

    @Override
    public void NextMoviePage(Moviebean moviebean) {
        // Page results are appended. An empty page leaves the list as it is.
        if(moviebean.getVideoTypeData().size()>0){
            adapter.addItems(moviebean.getVideoTypeData());
            packagingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void ShortMovieInfo(List<MovieInfo> videoTypeData) {

    }

    @Override
    public void ShortNextMoviePage(List<MovieInfo> videoTypeData) {

    }

    @Override
    public void delShortVideo(int position, String url) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions when the fragment is destroyed.
        presenter.unsubscribeTasks();
    }
}
