/*
 * Hot live screen: a pull-to-refresh frame around a two-column grid. The grid's wrapping adapter
 * carries four header views above the live list: the banner, an inflated ranking header holding an
 * AutoVerticalView, hot anchors, and PK mix. initViews builds all of this and then calls
 * getNetData, which starts five presenter requests; each response comes back through one
 * CircleLiveFragmentInterface method that fills its header or the list. Pulling down reloads all
 * five sections, and pulling up asks the presenter for the next page. A HomeFragmentHandler gets
 * this fragment as its context, and onResume and onPause post and cancel its delayed message 3.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.CircleLiveBean;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LiveBanner;
import com.pridatra.show.ui.data.bean.LiveHotPkMixBean;
import com.pridatra.show.ui.data.bean.RankingBean;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.BaseWrapAdapter;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.main.index.HomeFragmentHandler;
import com.pridatra.show.ui.presentation.ui.widget.AutoVerticalView;
import com.pridatra.show.ui.presentation.ui.widget.CircleSmallBannerView;
import com.pridatra.show.ui.presentation.ui.widget.LiveAnchorHeadView;
import com.pridatra.show.ui.presentation.ui.widget.LivePkMixView;
import com.pridatra.show.ui.presentation.ui.widget.MyPtrFrameLayout;
import com.pridatra.show.ui.presentation.ui.widget.RankingView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门
 */
public class CircleLiveFragment extends BaseFragment implements CircleLiveFragmentInterface {

    private CircleLiveFragmentPresenter presenter;

    /**
     * Holds the live list rows; the RecyclerView only sees it through packagingAdapter, which is
     * why changes are notified on the wrapper.
     */
    private CircleLiveTwoAdapter adapter;
    private CircleSmallBannerView circleBannerView;
    private LiveAnchorHeadView liveAnchorHeadView;
    private LivePkMixView livePkMixView;
    private MyPtrFrameLayout ptrFrameLayout;
    private RankingView viewComtributeDay,viewComtributeWeek,viewComtributeAll,viewIncomeday,viewIncomeWeek,viewIncomeAll;
    /**
     * Reused page list for autoVerticalView; showThreeRanking clears it and refills it with the
     * six RankingViews each time.
     */
    private List<View> mListView;
    private RecyclerView mRecyclerView;
    private BaseWrapAdapter packagingAdapter;//组装的adapter
    private HomeFragmentHandler handler;//圈子的handler
    private AutoVerticalView autoVerticalView;
    /**
     * Set through OnItemClickLitener and called at the start of every pull refresh without a null
     * check, so it must be set before the user can pull.
     */
    private onRefreshBeginInterface mListener;

    public void OnItemClickLitener(onRefreshBeginInterface mListener){
        this.mListener=mListener;
    }

    public interface onRefreshBeginInterface{
        void onRefreshBegin();
    }
    public static CircleLiveFragment newInstance() {
        CircleLiveFragment fragment = new CircleLiveFragment();
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        mListView=new ArrayList<View>();
        // The handler receives this fragment here, before onResume posts message 3 to it.
        handler=new HomeFragmentHandler();
        handler.setCircleContext(this);
        ptrFrameLayout = (MyPtrFrameLayout) $(rootView, R.id.month_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        mRecyclerView = (RecyclerView) $(rootView, R.id.circle_recycler);
        presenter = new CircleLiveFragmentPresenter(this);
        circleBannerView = new CircleSmallBannerView(getActivity());
        liveAnchorHeadView = new LiveAnchorHeadView(getActivity());
        livePkMixView=new LivePkMixView(getActivity());

        viewComtributeDay=new RankingView(getActivity());
        viewComtributeWeek=new RankingView(getActivity());
        viewComtributeAll=new RankingView(getActivity());
        viewIncomeday=new RankingView(getActivity());
        viewIncomeWeek=new RankingView(getActivity());
        viewIncomeAll=new RankingView(getActivity());
        // Inflated with no parent; only its AutoVerticalView is kept in a field, and the whole
        // view becomes the second header.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_circle_recycler_ranking_headview, null);
        autoVerticalView = (AutoVerticalView) view.findViewById(R.id.autoVerticalView);
        // The list rows and the headers share this vertical two-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new CircleLiveTwoAdapter(getActivity());
        packagingAdapter = new BaseWrapAdapter(adapter);
        packagingAdapter.adjustSpanSize(mRecyclerView);
        // The header order is banner, ranking header, hot anchors, PK mix; showBanner may later
        // remove the banner and put it back at index 0.
        packagingAdapter.addHeaderView(circleBannerView);
        packagingAdapter.addHeaderView(view);
        packagingAdapter.addHeaderView(liveAnchorHeadView);
        packagingAdapter.addHeaderView(livePkMixView);
        mRecyclerView.setAdapter(packagingAdapter);
        // Data is requested only after the adapter and headers are in place, because the callbacks
        // write into these views.
        getNetData();
        setRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_cricle;
    }


    /**
     * Starts five independent requests; each result lands in its own interface method on the main
     * thread, in whatever order the responses arrive.
     */
    public void getNetData(){
        presenter.getbanner();
        presenter.getThreeRanking();
        presenter.getHotAnchor();
        presenter.getPkMixAnchor();
        presenter.getLiveData();  // 获取推荐列表的数据
    }

    public void setRefresh() {
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                // mRecyclerView is passed instead of the frame's content view, so both the
                // load-more and refresh checks look at the list's own scroll position.
                return super.checkCanDoLoadMore(frame, mRecyclerView, header);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The presenter asks for the page after its current one and hands the rows to
                // appendLiveData.
                presenter.appendLiveData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The listener is told first, then every section is reloaded, banners and rankings
                // included, not just the list.
                mListener.onRefreshBegin();
                getNetData();
            }
        });

    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 3: 轮播翻页消息
        handler.removeMessages(3);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Posts message 3 after 3000 ms each time the fragment resumes; onPause removes any
        // pending copy, so nothing stays queued while paused.
        handler.sendEmptyMessageDelayed(3 ,3000);
    }

    public void onPagerChange() {
        circleBannerView.showNextPage();
    }



    @Override
    public void showBanner(List<LiveBanner> banner) {
        // With no banners, the banner header is taken out of the list rather than shown empty; it
        // comes back at the top once banners arrive again.
        if(banner==null||banner.size()==0){
            packagingAdapter.removeHeader(circleBannerView);
        }else{
            // Removing before inserting at index 0 keeps a repeated banner response from adding
            // the header a second time.
            packagingAdapter.removeHeader(circleBannerView);
            packagingAdapter.addHeaderView(0, circleBannerView);
            circleBannerView.setData(banner,"live");
        }
    }

    @Override
    public void getLiveData(CircleLiveBean circleLiveBeen) {
        // A null bean leaves the current rows in place.
        if(circleLiveBeen==null){
            return;
        }
        // Replaces the rows with the bean's list; notifying the wrapper, which is the
        // RecyclerView's adapter, redraws headers and rows together.
        adapter.updateItems(circleLiveBeen.getList());
        packagingAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendLiveData(CircleLiveBean circleLiveBeen) {
        if(circleLiveBeen==null){
            return;
        }
        List<CircleLiveBean> appendList=new ArrayList<>();
        appendList.add(circleLiveBeen);
        // The next page's rows go after the current ones, and the wrapper redraws.
        adapter.addItems(circleLiveBeen.getList());
        packagingAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the frame's pull state after the base class has done its own handling.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void showThreeRanking(RankingBean resultBean) {
        if(resultBean==null){
            return;
        }
        // Each list goes to its own RankingView; a null bean leaves all six as they were.
        viewComtributeDay.setDataSource(resultBean.getComtribute_day_list(),1);
        viewComtributeWeek.setDataSource(resultBean.getComtribute_week_list(),2);
        viewComtributeAll.setDataSource(resultBean.getComtribute_all_list(),3);
        viewIncomeday.setDataSource(resultBean.getIncome_day_list(),4);
        viewIncomeWeek.setDataSource(resultBean.getIncome_week_list(),5);
        // The ints 1 to 6 are passed through to setDataSource as they are.
        viewIncomeAll.setDataSource(resultBean.getIncome_all_list(),6);
        // Cleared first, so repeated refreshes keep exactly six pages, in the order contributor
        // day, week, all, then income day, week, all.
        mListView.clear();
        mListView.add(viewComtributeDay);
        mListView.add(viewComtributeWeek);
        mListView.add(viewComtributeAll);
        mListView.add(viewIncomeday);
        mListView.add(viewIncomeWeek);
        mListView.add(viewIncomeAll);
        autoVerticalView.setViews(mListView);
    }

    @Override
    public void getPkMixAnchor(LiveHotPkMixBean resultBean) {
        // The bean goes to the PK mix header as received, null included.
        livePkMixView.setSourceData(resultBean);
    }

    public void  startAutoVerticalFlipping(){
        // autoVerticalView is only set in initViews, so calls made before that do nothing.
        if(autoVerticalView!=null)
            autoVerticalView.startFlipping();
    }
    public void  stopAutoVerticalFlipping(){
        if(autoVerticalView!=null)
        autoVerticalView.stopFlipping();
    }
    @Override
    public void hotAnchor(List<HotAnchorSummary> result1) {
        liveAnchorHeadView.setSourceData(result1);
    }

}
