/*
 * Shows a paged list of guild rankings in a pull-to-refresh RecyclerView, fetched with the type
 * code from its arguments. A page counter is reset to 1 on pull down and incremented on pull up,
 * then sent to the presenter's guildRankingList. guildRanking reads the same counter to decide
 * whether the returned rows replace or extend the adapter's rows. The other RankingInterface
 * callbacks are empty, so only guildRanking updates this screen.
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

public class GuildIncomeFragment extends TablayoutFragment implements RankingInterface {
    private static final String ARG_TYPE = "type";

    private PtrFrameLayout ptrFrameLayout;
    private RecyclerView recyclerView;
    private GuildRankingAdapter mAdapter;

    private RankingPresenter mPresenter;

    private String type;
    private LoginInfo info;
    /**
     * 1-based page number shared by the pull handlers and guildRanking.
     */
    private int page = 1;

    public static GuildIncomeFragment newInstance(String str) {
        GuildIncomeFragment fragment = new GuildIncomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, str);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        // Arguments come from newInstance; a fragment built any other way has none here.
        type = getArguments().getString(ARG_TYPE);
        mPresenter = new RankingPresenter(this);
        info = LocalDataManager.getInstance().getLoginInfo();

        // This request takes only the type and the page as a string, here "1", with no login
        // token.
        mPresenter.guildRankingList(type,String.valueOf(page));

        recyclerView = $(view, R.id.day_list_recycler);
        // The adapter gets the same type code as the request.
        mAdapter = new GuildRankingAdapter(getActivity(), type);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ptrFrameLayout = $(view, R.id.day_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Pull checks use the RecyclerView's own scroll position instead of the content
                // view passed in.
                return super.checkCanDoLoadMore(frame, recyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, recyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                // Pulling up from page 1 sends "2", and a second pull sends "3".
                page++;
                mPresenter.guildRankingList(type,String.valueOf(page));
                // The indicator closes 200 ms later whatever the request does, and
                // showLoadingComplete can close it too.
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
                mPresenter.guildRankingList(type,String.valueOf(page));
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
        // The presenter's tasks are unsubscribed when the fragment is destroyed.
        mPresenter.unsubscribeTasks();
    }

    @Override
    public String getFragmentTitle() {
        // "1" or "4" gives the day title, "2" or "5" the week title, and anything else, including
        // null, the month title.
        if ("1".equals(type)||"4".equals(type)){
            return "日榜";
        }else if ("2".equals(type)||"5".equals(type)){
            return "周榜";
        }else {
            return "月榜";
        }
    }

    @Override
    public void guildRanking(List<GuildRankingBean> list) {
        if (list != null && list.size() > 0) {
            // On page 1 the rows are replaced; on later pages they are appended. A null or empty
            // list changes nothing, though page has already advanced.
            if (page == 1)
                mAdapter.update(list);
            else
                mAdapter.appendData(list);
        }
    }

    @Override
    public void showData(RankingListbean<RankingInfo> listbean) {

    }

    @Override
    public void showRefreshData(RankingListbean<RankingInfo> listbean) {

    }

    @Override
    public void showData(List<RankingInfo> list) {

    }
}
