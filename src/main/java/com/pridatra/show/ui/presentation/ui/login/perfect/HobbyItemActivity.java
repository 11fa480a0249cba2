/*
 * Shows the items of one hobby category and reports every pick change back over the EventBus.
 * createIntent packs the category id, title, list position and a copy of the whole category list.
 * init reads them back, builds the adapter from the position and list, then asks HobbyPresenter
 * for the category's items by tid. Those items return in getHobbyContents, which fills the
 * adapter. The presenter's subscriptions are dropped in onDestroy.
 */
package com.pridatra.show.ui.presentation.ui.login.perfect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HobbyInfo;
import com.pridatra.show.ui.data.bean.HobbyInfoContents;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.util.Event.EventToHobby;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one hobby category (at most 10 picked); each pick goes back to the profile screen
 * with EventToHobby, carrying the whole category list.
 */
public class HobbyItemActivity extends BaseActivity implements HobbyUiInterface {

    private RecyclerView mList;
    private HobbyItemAdapter adapter;
    private HobbyPresenter presenter;

    public static Intent createIntent(Context context, String tid, String title, int position, List<HobbyInfo> list) {
        Intent intent = new Intent(context, HobbyItemActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("title", title);
        intent.putExtra("position", position);
        // The list is copied into an ArrayList because putExtra needs a Serializable. init casts
        // it back, so its elements must be serializable as well.
        intent.putExtra("list", new ArrayList<>(list));
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hobby_item;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mList = $(R.id.recycler_hobby_item);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void init() {
        ((TextView) $(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        List<HobbyInfo> list = (List<HobbyInfo>) getIntent().getSerializableExtra("list");
        // Position 0 is used when the intent carries no position extra.
        adapter = new HobbyItemAdapter(this, getIntent().getIntExtra("position", 0), list);
        adapter.OnItemClickLitener(new HobbyItemAdapter.HobbyListener() {
            @Override
            public void SelectedClick(List<HobbyInfo> infos) {
                // The event carries the adapter's whole list, null as second argument and 1 as
                // third. PerfectDataActivity copies that list into its hobby adapter.
                EventBus.getDefault().post(new EventToHobby(infos, null, 1));
            }

            @Override
            public void showToast() {
                // Shown when the adapter refuses a pick past the limit of ten per category.
                toastShort("每类最多选择10个");
            }
        });
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(adapter);
        presenter = new HobbyPresenter(this);
        // Items are requested only after the adapter is attached, so getHobbyContents always has
        // an adapter to fill.
        presenter.getHobbyContents(getIntent().getStringExtra("tid"));
    }

    @Override
    public void getHobbyContents(List<HobbyInfoContents> list) {
        adapter.updateItems(list);
    }

    @Override
    public void showInfo(List<HobbyInfo> list) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter's subscriptions once the screen is gone, after the base class has
        // run its own teardown.
        presenter.unsubscribeTasks();
    }
}
