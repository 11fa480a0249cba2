/*
 * Shows a user's contribution ranking, whose id comes from the intent's "id", as a list that grows
 * a page at a time. The first page comes through showRefreshData and replaces the list; each tap
 * on "more" asks for the next page, and showData appends it. page counts only the pages that have
 * actually arrived.
 */
package com.pridatra.show.ui.presentation.ui.main.currency;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.CurrencyRankItem;
import com.pridatra.show.ui.data.bean.PageBean;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

/**
 * 贡献榜 (extras "id", the user, and "type"): who gave the user most coins, with a button for the
 * next page.
 */
public class CurrencyActivity extends BaseActivity implements ICurrency {

    private CurrencyPresenter presenter;
    private CurrencyListAdapter adapter;
    private String userId;
    /**
     * The highest page loaded so far; it moves only when a non-empty page arrives.
     */
    private int page = 1;

    public static Intent createIntent(Context context, String id, String type) {
        Intent intent = new Intent(context, CurrencyActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_currency;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("id");
        RecyclerView recyclerView = $(R.id.currency_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new CurrencyListAdapter());
    }

    @Override
    protected void init() {
        presenter = new CurrencyPresenter(this);
        // Page is still 1 here, so the presenter routes the answer to showRefreshData.
        presenter.loadPage(userId, page);
        $(R.id.currency_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the next page without changing page, so repeated taps before an answer
                // all ask for the same page.
                presenter.loadPage(userId, page + 1);
            }
        });
    }

    @Override
    public void showData(PageBean<CurrencyRankItem> pageBeans) {
        // An empty page leaves page as it was, so the next tap asks for that same page again.
        if (!pageBeans.getList().isEmpty()) {
            page++;
            adapter.appendData(pageBeans.getList());
        }
    }

    @Override
    public void showRefreshData(PageBean<CurrencyRankItem> pageBean) {
        // Resets the count to 1 and replaces the list with the first page.
        page = 1;
        adapter.update(pageBean.getList());
    }

    @Override
    protected void onDestroy() {
        // Drops pending requests before the activity is torn down, so no answer reaches a
        // destroyed screen.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
