/*
 * Shows movie search suggestions and results in a load-more list and keeps a search history in
 * shared preferences. It creates a SearchPresenter with itself as the view and asks it for initial
 * data. Results then come back through the SearchUiInterface callbacks; only the initial, result
 * and append callbacks touch the list, and the others are left empty. The keyword of the latest
 * result set is kept, so loading more asks the presenter for the next page of that same search.
 */
package com.pridatra.show.ui.presentation.ui.main.search;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.Search;
import com.pridatra.show.ui.data.bean.SearchBean;
import com.pridatra.show.ui.data.bean.SearchCircleBean;
import com.pridatra.show.ui.data.sharedpreference.PrefsHelper;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchMovieFragment extends BaseFragment implements SearchUiInterface{
    private XRecyclerView recyclerView;
    private SearchmovieAdapter adapter;
    private Context mContext;
    private SearchPresenter presenter;
    private LinearLayout linear_results;
    private TextView mTvresults;
    private EditText edtContent;
    /**
     * Keyword of the latest showResults call, which onLoadMore sends back to the presenter. It is
     * null until a first result set arrives.
     */
    private String movieCondition;
    private SearchBean bean;
    /**
     * Scratch list reused on every click to build the new history before it is stored.
     */
    private List<String> searchs = new ArrayList<>();
    private SearchMovieFragment.OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(SearchMovieFragment.OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public static SearchMovieFragment createIntent(){
        return new SearchMovieFragment();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_mvoie;
    }
    @Override
    protected void initViews(View rootView) {
        bean = new SearchBean();
        mContext = getActivity();
        presenter =new SearchPresenter(this);
        presenter.queryInintal();
        recyclerView = $(rootView,R.id.search_movie_recycler);
        linear_results = $(rootView, R.id.linear_results);
        mTvresults = $(rootView, R.id.search_textview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SearchmovieAdapter(mContext);
        recyclerView.setAdapter(adapter);
        // Both pull-to-refresh and load-more start off. Load-more is switched on only by
        // showResults, when a search returns rows.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                presenter.queryNextResults(movieCondition);
            }
        });
        adapter.setOnItemClickLitener(new SearchmovieAdapter.OnItemClickLitener(){
            @Override
            public void onitemfinish(){
                // Clears the stored history and then asks the adapter to rebind its rows.
                PrefsHelper.removeHistory();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemClick(String  data){
                searchs.clear();
                searchs.add(data);
                if (PrefsHelper.getHistory() != null && PrefsHelper.getHistory().getHistory() != null){
                    searchs.addAll(PrefsHelper.getHistory().getHistory());
                }
                bean.setHistory(ListUtils.getNewList(searchs));
                PrefsHelper.setHistory(bean);
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(data);
                }
            }
        });
    }
    @Override
    public void showData(List<AnchorSummary> beanList) {

    }

    @Override
    public void appendCircleResults(SearchCircleBean anchorList){

    }

    @Override
    public void appendData(List<AnchorSummary> beanList) {

    }

    @Override
    public void showDianzan(String id) {

    }
    @Override
    public void showInital(List<Search> data) {
        // Hides the no-results panel and turns load-more off, because initial suggestions are not
        // paged.
        linear_results.setVisibility(View.GONE);
        adapter.update(data,false);
        recyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void showResults(SearchBean anchorList, String searchCondition) {
        movieCondition = searchCondition;
        // No results means both the film list and the variety list are empty. In that case the
        // no-results panel shows the keyword and load-more is turned off, since there is nothing
        // to page.
        if (anchorList.getFilmlist().size() == 0 && anchorList.getVarietylist().size() == 0){
            linear_results.setVisibility(View.VISIBLE);
            mTvresults.setText(getString(R.string.search_count,searchCondition));
            recyclerView.setLoadingMoreEnabled(false);
        }else{
            linear_results.setVisibility(View.GONE);
            recyclerView.setLoadingMoreEnabled(true);
        }
        adapter.updateResults(anchorList, true);
    }

    @Override
    public void appendResults(SearchBean anchorList) {
        // Ends the footer's loading state before adding the new page, so that another load-more
        // can fire.
        recyclerView.loadMoreComplete();
        adapter.appendData(anchorList);
    }
    @Override
    public void showCircleResults(SearchCircleBean anchorList, String searchCondition) {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter drop its running tasks once the fragment is gone.
        presenter.unsubscribeTasks();
    }

    public interface OnItemClickLitener{
        void onItemClick(String keyword);
    }
}
