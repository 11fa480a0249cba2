/*
 * Lists the items of one type (the "id" extra) page by page. init reads the type and title, sets
 * up the list, attaches a scroll listener that asks VarietyPresenter for the next page whenever
 * scrolling stops at the bottom, then requests the first page. Pages come back through the
 * VarietyInterface callbacks: showData replaces the list and addData appends to it. setAdapter is
 * a hook that subclasses such as NetworkActivity override to use their own adapter.
 */
package com.pridatra.show.ui.presentation.ui.main.movie;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.MovieInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

import java.util.List;

/**
 * The variety shows of one type (id), paged: the next page loads when the list is scrolled to its
 * end. NetworkActivity lists web dramas the same way.
 */
public class VarietyActivity extends BaseActivity implements VarietyInterface {
    protected static final String EXTRA_ID = "id";
    protected static final String EXTRA_TITLE = "title";
    /**
     * Protected so a subclass's setAdapter can attach its own adapter.
     */
    protected RecyclerView mRecyclerView;
    /**
     * Only set by this class's setAdapter; a subclass that overrides setAdapter has to override
     * showData and addData as well.
     */
    private VarietyAdapter adapter;
    private VarietyPresenter presenter;
    /**
     * The type id from the intent; the same value is sent with the first page and every later
     * page.
     */
    private String type;

    public static Intent createIntent(Context context, String id, String title) {
        return new Intent(context, VarietyActivity.class).putExtra(EXTRA_ID, id).putExtra(EXTRA_TITLE, title);
    }

    @Override
    protected int getLayoutId() {
        // Shares the layout of the movie history screen, which is where recyclerView and tv_title
        // are found.
        return R.layout.activity_movie_history;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mRecyclerView = $(R.id.recyclerView);
    }

    @Override
    protected void init() {
        type = getIntent().getStringExtra(EXTRA_ID);
        ((TextView) $(R.id.tv_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Called after the layout manager is set and before any data can arrive, so the adapter
        // field is ready for the callbacks.
        setAdapter();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically(1) is false once the list cannot move further down, so the
                // next page is requested only when the user stops scrolling at the end. Stopping
                // at the end again sends another request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    presenter.loadMovieNextPage(type);
                }
            }
        });
        // The listener reads the presenter field only when it fires, so creating the presenter
        // after attaching the listener is safe as long as no scroll happens in between.
        presenter = new VarietyPresenter(this);
        // The first page goes to showData, which replaces the list; later pages go to addData.
        presenter.loadMovieFirstPage(type);
    }

    protected void setAdapter() {
        mRecyclerView.setAdapter(adapter = new VarietyAdapter(this));
    }

    @Override
    public void showData(List<MovieInfo> movieInfo) {
        adapter.update(movieInfo);
    }

    @Override
    public void addData(List<MovieInfo> movie) {
        adapter.appendData(movie);
    }

    @Override
    protected void onDestroy() {
        // Drops the presenter's pending page requests before teardown.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
