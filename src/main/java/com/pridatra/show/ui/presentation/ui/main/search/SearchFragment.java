/*
 * Shows user search results next to the stored user search history, in the same layout the post
 * search uses. It switches between a history list, a results list and a no-results panel.
 * initViews sets up both adapters, hands this fragment to a SearchPresenter as its view, and wires
 * the taps: history rows go to a host listener, result rows open a user's page, and follow buttons
 * go to the presenter. showData(list, String) shows a first page and stores the query. Load-more
 * then asks the presenter for the next page of that query, and appendData adds it, while
 * showData(list, boolean) returns to the history view.
 */
package com.pridatra.show.ui.presentation.ui.main.search;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.magiepooh.recycleritemdecoration.ItemDecorations;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.Search;
import com.pridatra.show.ui.data.bean.SearchBean;
import com.pridatra.show.ui.data.bean.SearchCircleBean;
import com.pridatra.show.ui.data.sharedpreference.PrefsHelper;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.util.ActivityJumper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment implements SearchUiInterface {

    private SearchPresenter presenter;
    private XRecyclerView recyclerView;
    private SearchResultAdapter adapter;
    private Context mContext;
    private SearchHistroyAdapter madapter;
    /**
     * Callback set by the host. Taps on history rows reach it only when it is set.
     */
    private OnItemClickLitener mOnItemClickLitener;
    private View iv_finish;
    private View movie_more;
    private LinearLayout linear_results;
    private TextView mTvresults;
    private RecyclerView mrecyclerView;
    private List<String> mdata = new ArrayList<>();
    /**
     * Query of the last non-empty result set, passed back to the presenter for each further page.
     */
    private String userCondition;

    public static SearchFragment createIntent() {
        return new SearchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_user;
    }

    public interface OnItemClickLitener {
        void onItemClick(String s);
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.mOnItemClickLitener = listener;
    }

    @Override
    protected void initViews(final View view) {
        mContext = getActivity();
        presenter = new SearchPresenter(this);
        linear_results = (LinearLayout) $(view, R.id.linear_results);
        mTvresults = (TextView) $(view, R.id.search_textview);
        iv_finish = $(view, R.id.iv_finish);
        movie_more = $(view, R.id.movie_more);
        mrecyclerView = (RecyclerView) $(view, R.id.history_recycler);
        recyclerView = (XRecyclerView) $(view, R.id.search_recycler);
        madapter = new SearchHistroyAdapter(mContext);
        adapter = new SearchResultAdapter(mContext);
        recyclerView.setAdapter(adapter);
        mrecyclerView.setAdapter(madapter);
        mrecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds a vertical decoration built from a transparent divider drawable between result
        // rows.
        recyclerView.addItemDecoration(ItemDecorations.vertical(mContext).type(0, R.drawable.divider_decoration_transparent_h1).create());
        // With no stored record the header is hidden. A record whose list is null leaves mdata
        // empty but keeps the header visible.
        if (PrefsHelper.getOhterHistory() != null) {
            if (PrefsHelper.getOhterHistory().getOtheruser() != null) {
                mdata = PrefsHelper.getOhterHistory().getOtheruser();
            }
        } else {
            movie_more.setVisibility(View.GONE);
        }
        madapter.update(mdata);
        madapter.setOnItemClickLitener(new SearchHistroyAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(String search) {
                if (mOnItemClickLitener != null)
                    mOnItemClickLitener.onItemClick(search);
            }
        });
        // Paging starts off and is turned on only when a non-empty result set arrives, which also
        // stores userCondition.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                presenter.queryNextPage(userCondition);
            }
        });
        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing hides the header, removes the stored history and empties the shown list
                // in place.
                movie_more.setVisibility(View.GONE);
                PrefsHelper.removeOtherHistory();
                mdata.clear();
                madapter.update(mdata);
            }
        });
        adapter.setOnItemClickLitener(new SearchResultAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String uid) {
                // Two analytics events are logged before the tapped user's page opens.
                MobclickAgent.onEvent(mContext, "index_live_search_list");
                MobclickAgent.onEvent(mContext, "atavar_search_user");
                ActivityJumper.JumpToOtherUser(mContext, uid);
            }

            @Override
            public void onFollowAnchor(String anchorUid) {
                presenter.followAnchor(anchorUid);
            }


            @Override
            public void onUnFollowAnchor(String anchorUid) {
                presenter.unfollowAnchor(anchorUid);
            }
        });

    }

    @Override
    public void showData(final List<AnchorSummary> anchorSummaryList) {

    }

    @Override
    public void showDianzan(String message) {

    }

    @Override
    public void appendData(List<AnchorSummary> anchorSummaryList) {
        // The load-more footer is finished before the next page is added.
        recyclerView.loadMoreComplete();
        adapter.appendData(anchorSummaryList);
    }

    @Override
    public void showInital(final List<Search> history) {

    }

    @Override
    public void showResults(SearchBean searchBean, String userCondition) {

    }

    @Override
    public void appendResults(SearchBean searchBean) {

    }

    /**
     * Restores the history view and reloads history from preferences into a local list, so the
     * mdata field stays as it was. Neither argument is read.
     */
    public void showData(final List<AnchorSummary> anchorSummaryList, boolean name) {
        movie_more.setVisibility(View.VISIBLE);
        mrecyclerView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        linear_results.setVisibility(View.GONE);

        List<String> mdata = new ArrayList<>();
        if (PrefsHelper.getOhterHistory() != null) {
            if (PrefsHelper.getOhterHistory().getOtheruser() != null) {
                mdata = PrefsHelper.getOhterHistory().getOtheruser();
            }
        }
        recyclerView.setLoadingMoreEnabled(false);
        madapter.update(mdata);

    }

    @Override
    public void showCircleResults(SearchCircleBean searchCircleBean, String userCondition) {

    }

    @Override
    public void appendCircleResults(SearchCircleBean searchCircleBean) {

    }

    public void showData(final List<AnchorSummary> anchorSummaryList, String userCondition) {
        // An empty list shows the no-results panel with a fixed message and turns paging off.
        // Otherwise the results replace the adapter contents and the query is stored for
        // load-more.
        if (anchorSummaryList.size() == 0) {
            movie_more.setVisibility(View.GONE);
            mrecyclerView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            linear_results.setVisibility(View.VISIBLE);
            mTvresults.setText("没有查到此用户！");
            recyclerView.setLoadingMoreEnabled(false);
        } else {
            movie_more.setVisibility(View.GONE);
            mrecyclerView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            linear_results.setVisibility(View.GONE);
            this.userCondition = userCondition;
            recyclerView.setLoadingMoreEnabled(true);
            adapter.update(anchorSummaryList);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Outstanding presenter work is unsubscribed when the fragment is destroyed.
        presenter.unsubscribeTasks();
    }
}
