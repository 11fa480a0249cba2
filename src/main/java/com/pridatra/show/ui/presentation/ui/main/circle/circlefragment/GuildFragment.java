/*
 * Shows a pull-to-refresh, pageable guild list below three header rows: a banner carousel, a 5dp
 * white spacer, and a header that cycles through nine ranking views. initViews builds the views
 * and wraps GuildListAdapter in BaseWrapAdapter so the headers sit above the items, then installs
 * the refresh handler and starts loading. A GuildPresenter built with this fragment sends the
 * requests, and the CircleGuildInterface methods implemented here take the results. The page field
 * is shared: refresh resets it to 1, load-more raises it, and guildRankingList reads it to choose
 * between replacing and appending.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.GuildInfoBean;
import com.pridatra.show.ui.data.bean.GuildListEntity;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LiveBanner;
import com.pridatra.show.ui.data.bean.MemberListBean;
import com.pridatra.show.ui.data.bean.QuitGuildEntity;
import com.pridatra.show.ui.data.bean.RankingBean;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.BaseWrapAdapter;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.main.index.HomeFragmentHandler;
import com.pridatra.show.ui.presentation.ui.widget.AutoVerticalView;
import com.pridatra.show.ui.presentation.ui.widget.CircleSmallBannerView;
import com.pridatra.show.ui.presentation.ui.widget.MyPtrFrameLayout;
import com.pridatra.show.ui.presentation.ui.widget.RankingView;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.PixelUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GuildFragment extends BaseFragment implements CircleGuildInterface {
    private MyPtrFrameLayout ptrFrameLayout;
    private RecyclerView mRecyclerView;
    private GuildListAdapter adapter;
    private BaseWrapAdapter packagingAdapter;
    /**
     * Current list page, starting at 1; guildRankingList replaces items when it is 1 and appends
     * otherwise, so it has to be set before the matching request is made.
     */
    private int page = 1;
    private GuildPresenter guildPresenter;
    /**
     * Is handed this fragment in initViews and gets delayed message 4 while the fragment is
     * resumed.
     */
    private HomeFragmentHandler handler;
    private int paddingWidth;
    private int parmWidth;
    private CircleSmallBannerView circleBannerView;
    private AutoVerticalView autoVerticalView;
    private List<View> mListView;
    /**
     * The nine ranking views are created once in initViews and reused, so each ranking response
     * only refills them.
     */
    private RankingView viewComtributeDay;
    private RankingView viewComtributeWeek;
    private RankingView viewComtributeAll;
    private RankingView viewIncomeday;
    private RankingView viewIncomeWeek;
    private RankingView viewIncomeAll;
    private RankingView viewGuildday;
    private RankingView viewGuildWeek;
    private RankingView viewGuildAll;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guild;
    }

    @Override
    protected void initViews(View view) {
        // mListView has to exist before any ranking result arrives, since showThreeRanking clears
        // and refills it.
        mListView = new ArrayList<>();

        handler = new HomeFragmentHandler();
        handler.setGuildContext(this);
        paddingWidth = PixelUtil.dp2px(getActivity(), 4f);
        parmWidth = (DvAppUtil.getWidth(getActivity()) - paddingWidth * 4) / 3;
        guildPresenter = new GuildPresenter(this);
        ptrFrameLayout = $(view, R.id.guild_list_ptr);
        mRecyclerView = $(view, R.id.guild_recycler);
        viewComtributeDay = new RankingView(getActivity());
        viewComtributeWeek = new RankingView(getActivity());
        viewComtributeAll = new RankingView(getActivity());
        viewIncomeday = new RankingView(getActivity());
        viewIncomeWeek = new RankingView(getActivity());
        viewIncomeAll = new RankingView(getActivity());
        viewGuildday = new RankingView(getActivity());
        viewGuildWeek = new RankingView(getActivity());
        viewGuildAll = new RankingView(getActivity());
        //recycler布局管理器(垂直)
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new GuildListAdapter(getActivity());
        // The RecyclerView is given the wrapper, which places the header views in front of
        // GuildListAdapter's items.
        packagingAdapter = new BaseWrapAdapter(adapter);
        packagingAdapter.adjustSpanSize(mRecyclerView);
        View view1 = new View(getActivity());
        view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PixelUtil.dp2px(getActivity(), 5f)));
        view1.setBackgroundColor(0xffffffff);
        circleBannerView = new CircleSmallBannerView(getActivity());
        // Headers appear above the list in the order they are added: banner, spacer, then
        // rankings.
        packagingAdapter.addHeaderView(circleBannerView);
        packagingAdapter.addHeaderView(view1);
        //排行view
        View viewRaking = LayoutInflater.from(getActivity()).inflate(R.layout.item_circle_recycler_ranking_headview, null);
        autoVerticalView = (AutoVerticalView) viewRaking.findViewById(R.id.autoVerticalView);
        packagingAdapter.addHeaderView(viewRaking);
        mRecyclerView.setAdapter(packagingAdapter);
        setRefresh();
        getNetData();
    }

    //获取网络数据
    public void getNetData() {
        // Requests the current list page, the banner and the rankings together; on refresh, page
        // is already 1 here.
        guildPresenter.guildRankingList(String.valueOf(page));
        guildPresenter.getbanner();
        guildPresenter.getThreeRanking();

    }

    public void setRefresh() {
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Both checks test mRecyclerView rather than the content view passed in, so
                // refresh and load-more only start when the list itself cannot scroll further in
                // that direction.
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Resetting page before reloading makes guildRankingList replace the items instead
                // of appending to them.
                page = 1;
                getNetData();
                // The indicator closes after a fixed 200 ms, not when data arrives, so it can end
                // before the list changes.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);
            }

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                // Load-more raises page and reloads only the list; banner and rankings stay as
                // they are. After the first load page is 1, so the first load-more requests "2"
                // and its answer is appended.
                page++;
                guildPresenter.guildRankingList(String.valueOf(page));
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);

            }
        });
    }


    /**
     * A null or empty list leaves the items unchanged, but the wrapper held by the RecyclerView is
     * notified in every case.
     */
    @Override
    public void guildRankingList(List<GuildListEntity> mAdapterList) {
        //数据
        if (mAdapterList != null && mAdapterList.size() > 0) {
            if (page == 1) {
                adapter.updateItems(mAdapterList);
            } else {
                adapter.addItems(mAdapterList);
            }
        }
        packagingAdapter.notifyDataSetChanged();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Message 4 is queued 3 s after each resume and removed on pause, so nothing left in the
        // queue fires while the fragment is paused.
        handler.sendEmptyMessageDelayed(4, 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeMessages(4);
    }


    @Override
    public void showBanner(List<LiveBanner> bannerList) {
        // A null or empty banner list removes the banner header from the wrapper and returns
        // without touching the banner view.
        if (bannerList == null || bannerList.size() == 0) {
            //隐藏轮播图
            packagingAdapter.removeHeader(circleBannerView);
            return;
        }
        circleBannerView.setData(bannerList, "guild");
    }


    /**
     * Moves the banner carousel forward by one page.
     */
    public void onPagerChange() {
        circleBannerView.showNextPage();
    }

    @Override
    public void showThreeRanking(RankingBean rankingBeanList) {
        //贡献榜:1-日、2-周、3-总、收入榜:4-日、5-周、6-总、公会榜:7-日、8-周、9-总
        viewComtributeDay.setDataSource(rankingBeanList.getComtribute_day_list(), 1);
        viewComtributeWeek.setDataSource(rankingBeanList.getComtribute_week_list(), 2);
        viewComtributeAll.setDataSource(rankingBeanList.getComtribute_all_list(), 3);

        viewIncomeday.setDataSource(rankingBeanList.getIncome_day_list(), 4);
        viewIncomeWeek.setDataSource(rankingBeanList.getIncome_week_list(), 5);
        viewIncomeAll.setDataSource(rankingBeanList.getIncome_all_list(), 6);

        viewGuildday.setDataSource(rankingBeanList.getGuild_day_list(), 7);
        viewGuildWeek.setDataSource(rankingBeanList.getGuild_week_list(), 8);
        viewGuildAll.setDataSource(rankingBeanList.getGuild_all_list(), 9);
        // Clearing first stops repeated responses from adding the same nine views again; the list,
        // in the order built here, becomes the set autoVerticalView shows.
        mListView.clear();
        mListView.add(viewComtributeDay);
        mListView.add(viewComtributeWeek);
        mListView.add(viewComtributeAll);

        mListView.add(viewIncomeday);
        mListView.add(viewIncomeWeek);
        mListView.add(viewIncomeAll);

        mListView.add(viewGuildday);
        mListView.add(viewGuildWeek);
        mListView.add(viewGuildAll);

        autoVerticalView.setViews(mListView);
    }

    /**
     * This callback and the ones after it do nothing in this fragment.
     */
    @Override
    public void hotAnchor(List<HotAnchorSummary> list) {

    }

    @Override
    public void getUserAuthenticationInfo(Authenticationlnfo authenticationInfo) {

    }

    @Override
    public void guildMemberList(MemberListBean memberListBean) {

    }

    @Override
    public void showGuildInformation(GuildInfoBean guildResult) {

    }

    @Override
    public void showQuitGuild(QuitGuildEntity entity, String reason) {

    }

    @Override
    public void userQuitGuild(String reason) {

    }
}
