/*
 * Lists topics fetched by CirclePresenter.PullCoreleList in a CoreListAdapter. findViews builds
 * the list and back button before init starts the request, and showCoreList hands a non-null
 * result to the adapter. The other CircleInterface callbacks are not used on this screen, and
 * onDestroy cancels the presenter's pending requests.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.PullCoreListBean;
import com.pridatra.show.ui.data.bean.me.PullCircleListBean;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.main.circle.create.CircleInterface;
import com.pridatra.show.ui.presentation.ui.main.circle.create.CirclePresenter;

import java.util.List;

/**
 * All topics, in a hot and a new section (a topic row opens its page).
 */
public class CoreListActivity extends BaseActivity implements CircleInterface {
    private CoreListAdapter adapter;
    private CirclePresenter presenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, CoreListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_core_list;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        RecyclerView recyclerView = $(R.id.rv_core_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CoreListAdapter(this);
        recyclerView.setAdapter(adapter);
        $(R.id.iv_core_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        presenter = new CirclePresenter(this);
        // Fetched once when the screen is created; nothing here requests it again.
        presenter.PullCoreleList();
    }

    @Override
    public void showCoreList(PullCoreListBean bean) {
        // A null result is ignored and leaves the adapter's rows unchanged.
        if (bean != null) {
            adapter.Updata(bean);
        }
    }

    @Override
    public void showCircleList(List<PullCircleListBean> mList) {
    }

    @Override
    public void uploadCircle(String tapeUrl, String persistentId) {
    }

    @Override
    public void showProfileUpdated() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still pending once the screen is gone.
        presenter.unsubscribeTasks();
    }
}
