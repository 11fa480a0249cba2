/*
 * Shows one page of a ranking list in a pull-to-refresh RecyclerView. The type code from its
 * arguments decides both the request and the title. A page counter is shared by the pull handlers
 * and showData(List). Pulling down resets the counter to 1 and asks for the first page, and
 * pulling up increments it and asks for the next one. The presenter's answer then either replaces
 * or extends the adapter's rows.
 */
package com.pridatra.show.ui.presentation.ui.main.ranking;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

public class Fragment_Rankingday extends TablayoutFragment implements RankingInterface {
    /**
     * Bundle key under which newInstance stores the type code that initViews reads back.
     */
    private static final String ARG_TYPE = "type";

    private PtrFrameLayout ptrFrameLayout;
    private RecyclerView recyclerView;
    private RankingAdapter mAdapter;

    private RankingPresenter mPresenter;

    private String type;
    private LoginInfo info;
    /**
     * 1-based page number sent with each request; showData(List) reads it to choose between
     * replacing and appending rows.
     */
    private int page = 1;

    public static Fragment_Rankingday newInstance(String str) {
        Fragment_Rankingday fragment = new Fragment_Rankingday();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, str);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        // Arguments must have been set through newInstance, otherwise getArguments() returns null
        // here.
        type = getArguments().getString(ARG_TYPE);
        mPresenter = new RankingPresenter(this);
        info = LocalDataManager.getInstance().getLoginInfo();

        // The first page is requested with the stored login token and an empty last argument, and
        // the page number is sent as a string, here "1".
        mPresenter.getData(info.getToken(),""+page,type,"");

        recyclerView = $(view, R.id.day_list_recycler);
        mAdapter = new RankingAdapter(getActivity(), type);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ptrFrameLayout = $(view, R.id.day_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The scroll checks use the RecyclerView instead of the content view the frame
                // passes, so pulling depends on the list's own scroll position.
                return super.checkCanDoLoadMore(frame, recyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, recyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                // After two pulls up from the start, page goes from 1 to 2 to 3 and the request
                // carries "3".
                page++;
                mPresenter.getData(info.getToken(),""+page,type,"");
                // The pull indicator is closed after 200 ms whatever the request does;
                // showLoadingComplete can also close it.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                page = 1;
                mPresenter.getData(info.getToken(),""+page,type,"");
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rankingday;
    }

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

    @Override
    public void showData(RankingListbean<RankingInfo> listbean) {
        // Appends whenever the list is non-empty, regardless of page; a null or empty list changes
        // nothing.
        if (listbean.getList() != null && listbean.getList().size() != 0){
            mAdapter.appendData(listbean.getList());
        }
    }

    @Override
    public void showRefreshData(RankingListbean<RankingInfo> listbean) {
        if (listbean.getList() != null && listbean.getList().size() != 0){
            mAdapter.update(listbean.getList());
        }
    }

    @Override
    public void guildRanking(List<GuildRankingBean> list) {

    }

    @Override
    public String getFragmentTitle() {
        // Codes "1" or "4" give the day title, "2" or "5" the week title, and any other value,
        // including null, the month title.
        if ("1".equals(type)||"4".equals(type)){
            return "日榜";
        }else if ("2".equals(type)||"5".equals(type)){
            return "周榜";
        }else {
            return "月榜";
        }
    }

    @Override
    public void showData(List<RankingInfo> list) {
        if (list != null && list.size() > 0) {
            // When page is 1 the rows are replaced, as after a refresh; otherwise they are
            // appended. A null or empty list leaves the rows untouched even though page has
            // already moved on.
            if (page == 1)
                mAdapter.update(list);
            else
                mAdapter.appendData(list);
        }
    }
}
