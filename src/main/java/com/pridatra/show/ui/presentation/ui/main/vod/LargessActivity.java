/*
 * Shows the tipping screen for a video's anchor. loadLargess fetches one bean for the video. The
 * bean is handed to the adapter twice, so it draws the amounts and total in one row and the
 * senders in another. Tapping an amount sends that many coins with the saved login token. A
 * success reloads the page, and a failure shows the server's message.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.vod.LargessAnchorBean;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

import java.util.Arrays;

/**
 * Tips coins to the anchor of a video: the amounts and the total on top, the senders below; after
 * a tip the page is loaded again.
 */
public class LargessActivity extends BaseActivity implements LargessInterface {
    private static final String EXTRA_VID = "vid";
    private RecyclerView mRecyclerView;
    private LargessAdapter adapter;
    private LargessAnchorPresenter presenter;
    private String vid;

    public static Intent createIntent(Context context, String vid) {
        return new Intent(context, LargessActivity.class).putExtra(EXTRA_VID, vid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vod_largess;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mRecyclerView = $(R.id.recyclerView);
    }

    @Override
    protected void init() {
        vid = getIntent().getStringExtra(EXTRA_VID);
        presenter = new LargessAnchorPresenter(this);
        adapter = new LargessAdapter(this);
        adapter.LargessAdapterClickLitener(new LargessAdapter.LargessOnClickInterface() {
            @Override
            public void Coinbalance1Click(String coin) {
                // The token is read from LocalDataManager on every tap.
                presenter.sendCoinbalance(coin, vid, LocalDataManager.getInstance().getLoginInfo().getToken());
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        presenter.loadLargess(vid);
    }

    @Override
    public void showInfo(BaseResponse<LargessAnchorBean> largess) {
        // The same bean is passed twice so the adapter builds both of its rows from it.
        adapter.updateItems(Arrays.asList(largess.getData(), largess.getData()));
    }

    @Override
    public void getCoinbalanceSuccess(String coin) {
        toastShort("打赏成功");
        // Reloads so the total and the sender list include the new tip.
        presenter.loadLargess(vid);
    }

    @Override
    public void getCoinbalancefail(String message) {
        toastShort(message);
    }

    @Override
    protected void onDestroy() {
        // Stops pending presenter tasks so no callback reaches this destroyed screen.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
