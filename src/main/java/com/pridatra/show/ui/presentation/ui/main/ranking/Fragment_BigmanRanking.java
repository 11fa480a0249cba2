/*
 * Shows one paged ranking list of RankingInfo rows, chosen by the type argument and fetched for
 * the logged-in user through RankingPresenter.getServerOrderRanking. The presenter can answer
 * through three callbacks: showData(List) replaces or appends depending on page,
 * showData(RankingListbean) appends, and showRefreshData replaces. Pull-to-refresh resets page to
 * 1 and load-more increments it before each request. showLoadingComplete closes the pull frame,
 * and onDestroy calls the presenter's unsubscribeTasks.
 */
package com.pridatra.show.ui.presentation.ui.main.ranking;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.GuildRankingBean;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.RankingInfo;
import com.pridatra.show.ui.data.bean.RankingListbean;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.util.View.TablayoutFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class Fragment_BigmanRanking extends TablayoutFragment implements RankingInterface {

    /**
     * Bundle key shared by newInstance, which writes the type, and initViews, which reads it.
     */
    private static final String ARG_TYPE = "type";
    private RankingPresenter mPresenter;
    private RecyclerView recyclerView;
    private RankingBigmanAdapter mAdapter;
    private PtrFrameLayout ptrFrameLayout;
    /**
     * Page sent with each request. It is 1 at first and after a refresh, and goes up by one on
     * each load-more.
     */
    private int page = 1;
    private String type;
    private RelativeLayout rlWatermark;
    /**
     * Login data, read once in initViews. Its user id goes with every request this fragment sends.
     */
    private LoginInfo info;

    public static Fragment_BigmanRanking newInstance(String type) {
        Fragment_BigmanRanking fragment = new Fragment_BigmanRanking();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rankingday;
    }

    @Override
    protected void initViews(View view) {
        type = getArguments().getString(ARG_TYPE);
        mPresenter = new RankingPresenter(this);
        info = LocalDataManager.getInstance().getLoginInfo();
        // Initial request for page 1, made with the logged-in user's id.
        mPresenter.getServerOrderRanking(page + "", type, info.getUserId());
        rlWatermark = $(view, R.id.rl_watermark);
        recyclerView = $(view, R.id.day_list_recycler);
        // The adapter is given the same type string that is sent to the presenter.
        mAdapter = new RankingBigmanAdapter(getActivity(), type);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ptrFrameLayout = $(view, R.id.day_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        // The can-scroll checks run on the RecyclerView instead of the content view, so a pull
        // starts only when the list is at its top or bottom.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, recyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, recyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                // Raised before the request, so the presenter is asked for the next page and a
                // showData(List) result is appended.
                page++;
                mPresenter.getServerOrderRanking(page + "", type, info.getUserId());
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Reset before the request, so a showData(List) result replaces the current rows.
                page = 1;
                mPresenter.getServerOrderRanking(page + "", type, info.getUserId());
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
     * After the base handling, closes the pull header or footer as soon as loading is reported
     * done, which can come before the 200 ms delayed close.
     */
    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribeTasks();
    }

    /**
     * A null or empty list is ignored; otherwise rows are appended whatever the page is. listbean
     * itself must not be null, because getList is called on it directly.
     */
    @Override
    public void showData(RankingListbean<RankingInfo> listbean) {
        if (listbean.getList() == null || listbean.getList().size() == 0) {
        } else {
            mAdapter.appendData(listbean.getList());
        }
    }

    @Override
    public void guildRanking(List<GuildRankingBean> list) {

    }

    /**
     * Null or empty input changes nothing. Otherwise page 1 replaces the rows and higher pages
     * append them.
     */
    @Override
    public void showData(List<RankingInfo> list) {
        if (list != null && list.size() > 0) {
            if (page == 1) {
                mAdapter.update(list);
            } else {
                mAdapter.appendData(list);
            }
        }
    }

    /**
     * Replaces the rows with a non-empty list regardless of page. A null or empty list leaves the
     * current rows in place.
     */
    @Override
    public void showRefreshData(RankingListbean<RankingInfo> listbean) {
        if (listbean.getList() == null || listbean.getList().size() == 0) {
        } else {
            mAdapter.update(listbean.getList());
        }
    }

    /**
     * Types 1 and 4 map to 日榜, 2 and 5 to 周榜, and all others to 月榜. This gives day, week and month
     * labels to both the 1–3 pages built by Fragment_BigmanIncome and the 4–6 pages built by
     * Fragment_BigmanSales.
     */
    @Override
    public String getFragmentTitle() {
        if ("1".equals(type) || "4".equals(type)) {
            return "日榜";
        } else if ("2".equals(type) || "5".equals(type)) {
            return "周榜";
        } else {
            return "月榜";
        }
    }
}
