/*
 * Lists the user's fans through ChatPresenter. init builds the presenter and adapter, wires the
 * row callback, and starts the first load with selFans, whose result arrives in showData. The row
 * callback sends a follow request for that fan and reloads the list on success, while failures go
 * through BaseObserver to the toasts.
 */
package com.pridatra.show.ui.presentation.ui.chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.VisitUserStatus;
import com.pridatra.show.ui.data.bean.chat.FanInfo;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

/**
 * 新的粉丝: my fans; the follow icon of a row follows that fan back.
 */
public class NewFansActivity extends BaseActivity implements ChatInterface {
    private RecyclerView recyclerView;
    private NewFansAdapter adapter;
    private ChatPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_fans;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        recyclerView = $(R.id.rv_new_fans);
    }

    @Override
    protected void init() {
        presenter = new ChatPresenter(this);
        adapter = new NewFansAdapter(this);
        adapter.setOnItemClickCallBack(new NewFansAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(int p, FanInfo info) {
                // The follow request is added to the presenter's subscriptions so that onDestroy
                // cancels it too. A non-zero code shows the server message and skips the reload.
                presenter.addSubscription(new AnchorManager().followAnchor(info.getId())
                        .compose(BasePresenter.<BaseResponse<Object>>applyAsySchedulers())
                        .subscribe(new BaseObserver<BaseResponse<Object>>(NewFansActivity.this) {
                            @Override
                            public void onSuccess(BaseResponse<Object> response) {
                                presenter.selFans();
                            }
                        }));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        presenter.selFans();
    }

    @Override
    public void showData(List<FanInfo> list) {
        // Each reload replaces the whole list rather than appending to it.
        adapter.setItems(list);
    }

    @Override
    public void showVisitUserStatus(VisitUserStatus visitUserStatus) {
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops late answers from reaching the destroyed
        // activity.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
