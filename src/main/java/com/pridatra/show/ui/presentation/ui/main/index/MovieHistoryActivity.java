/*
 * Lists the user's watch history and lets each row be opened or deleted. title(), load() and
 * remove() are the hooks a subclass overrides to show a different list with the same screen. The
 * presenter's results come back through showWatchInfo, which replaces the whole list. The list is
 * reloaded on every onResume, so it is fresh each time the screen is shown again.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.WatchTakeBean;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.util.ActivityJumper;

import java.util.ArrayList;
import java.util.List;

/**
 * My watch history: a row opens the video, its delete button removes it from the history.
 * MySubscribeActivity shows my subscriptions the same way.
 */
public class MovieHistoryActivity extends BaseActivity implements MovieHistoryInterface {
    /**
     * Protected so that subclasses can call their own presenter methods from load and remove.
     */
    protected MovieHistoryPresenter presenter;
    /**
     * Backing list for the adapter; it is changed only by showWatchInfo and by a row's delete
     * button.
     */
    private final List<WatchTakeBean.WatchInfo> mList = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, MovieHistoryActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_movie_history;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
    }

    @Override
    protected void init() {
        presenter = new MovieHistoryPresenter(this);
        ((TextView) $(R.id.tv_title)).setText(title());
        RecyclerView recyclerView = $(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // An anonymous ViewHolder with no fields; rows look up their views with
                // findViewById on each bind.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_history, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                final WatchTakeBean.WatchInfo item = mList.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(item.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens playback of this entry using its vid and sid.
                        ActivityJumper.JumpToVod(MovieHistoryActivity.this, item.getVid(), item.getSid());
                    }
                });
                holder.itemView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks the server to delete the entry, then drops it from the list at once
                        // without waiting for the reply.
                        remove(item);
                        mList.remove(item);
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in init refreshes the list after returning from a video. It
        // relies on init having set the presenter.
        load(LocalDataManager.getInstance().getLoginInfo().getUserId());
    }

    /**
     * Screen title; subclasses return their own text.
     */
    protected String title() {
        return "观看历史";
    }

    protected void load(String uid) {
        presenter.loadWatchList(uid);
    }

    protected void remove(WatchTakeBean.WatchInfo item) {
        presenter.removieWatchList(item.getId());
    }

    @Override
    public void showWatchInfo(List<WatchTakeBean.WatchInfo> list) {
        mList.clear();
        // A null list leaves the screen empty instead of failing.
        if (list != null) mList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests so that no reply reaches a destroyed screen.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
