/*
 * Reuses the watch-history screen for subscribed videos. It swaps the title, the presenter call
 * that loads the list and the one that removes an entry; rows, clicks and refresh on resume are
 * inherited unchanged.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.content.Context;
import android.content.Intent;

import com.pridatra.show.ui.data.bean.WatchTakeBean;

/**
 * My subscribed videos, shown and removed like the watch history.
 */
public class MySubscribeActivity extends MovieHistoryActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, MySubscribeActivity.class);
    }

    @Override
    protected String title() {
        return "我的订阅";
    }

    /**
     * Called on every onResume by the parent, so the subscription list reloads each time the
     * screen is shown again.
     */
    @Override
    protected void load(String uid) {
        presenter.loadTakeList(uid);
    }

    @Override
    protected void remove(WatchTakeBean.WatchInfo item) {
        presenter.removieTakeList(item.getId());
    }
}
