/*
 * Shows a paged, pull-to-refresh list of RankingInfo rows for one uid and one type, both read back
 * from the fragment arguments. initViews creates a RankingPresenter, a vertical RecyclerView
 * backed by a RankingAdapter, and a PtrFrameLayout whose refresh and load-more gestures call
 * getRankingBean with the current page. The presenter answers through showData(List). The page
 * field is shared by the gesture handlers and showData, which reads it to decide whether a result
 * replaces the rows or is appended to them.
 */
package com.pridatra.show.ui.presentation.ui.main.ranking;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.GuildRankingBean;
import com.pridatra.show.ui.data.bean.RankingInfo;
import com.pridatra.show.ui.data.bean.RankingListbean;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.util.View.TablayoutFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 粉丝贡献榜
 */

public class FansContributionFragment extends TablayoutFragment implements RankingInterface {

    private PtrFrameLayout ptrFrameLayout;
    private String uid;
    private RecyclerView mRecyclerView;
    private RankingPresenter mPresenter;
    private RankingAdapter rankingAdapter;
    /**
     * Page number sent to the presenter. It starts at 1, is reset to 1 on refresh, and goes up by
     * one on each load-more.
     */
    private int page=1;
    private String type;
    /**
     * Puts uid and type in the argument Bundle so initViews can read them back. Create the
     * fragment through this method, because getArguments() returns null when no arguments were
     * set.
     */
    public static FansContributionFragment newInstance(String uid,String type) {
        FansContributionFragment fragment = new FansContributionFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fans_contribution;
    }

    @Override
    protected void initViews(View view) {
        uid=getArguments().getString("uid");
        type=getArguments().getString("type");
        mPresenter=new RankingPresenter(this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        rankingAdapter=new RankingAdapter(getActivity(),"7");
        mRecyclerView.setAdapter(rankingAdapter);
        ptrFrameLayout = $(view, R.id.list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        // Both checks are passed the RecyclerView instead of the content view, so the scroll test
        // that decides whether a pull may start is made on the list itself.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                // The page is raised before the request, so the presenter is asked for the next
                // page. For example, page 1 becomes 2, and showData then sees a page above 1 and
                // appends.
                page++;
                mPresenter.getRankingBean(String.valueOf(page),uid,type);
                // The footer is closed after a fixed 200 ms, independent of when the presenter's
                // result arrives.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The page is reset before the request, so the next showData call replaces the
                // adapter contents instead of appending to them.
                page = 1;
                mPresenter.getRankingBean(String.valueOf(page),uid,type);
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);
            }
        });
        // Initial load of page 1, sent once the views and the pull handler are in place.
        mPresenter.getRankingBean(String.valueOf(page),uid,type);
    }

    /**
     * Left empty, so a RankingListbean result has no effect on this screen.
     */
    @Override
    public void showData(RankingListbean<RankingInfo> listbean) {

    }


    /**
     * A null or empty list leaves the adapter unchanged. Otherwise page 1 replaces the rows and
     * any later page appends them; after two load-mores, for example, page is 3 and the rows are
     * appended.
     */
    @Override
    public void showData(List<RankingInfo> list) {
        if (list!=null&&list.size()>0) {
            if(page==1){
                rankingAdapter.update(list);
            }else{
                rankingAdapter.appendData(list);
            }
        }
    }

    @Override
    public void showRefreshData(RankingListbean<RankingInfo> listbean) {

    }

    @Override
    public void guildRanking(List<GuildRankingBean> list) {

    }

    /**
     * Maps type to a tab label. "1" or "4" gives 日榜, "2" or "5" gives 周榜, and anything else,
     * including null, gives 月榜.
     */
    @Override
    public String getFragmentTitle() {
        if ("1".equals(type)||"4".equals(type)) {
            return "日榜";
        } else if ("2".equals(type)||"5".equals(type)) {
            return "周榜";
        } else {
            return "月榜";
        }
    }
}
