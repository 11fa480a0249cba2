/*
 * Lists the downloaded episodes of one series, passed in as a serializable VideoList under "data".
 * init titles the screen with the series name. It then gives SubVideoAdapter a list whose first
 * entry is a blank VideoBean for the header row, followed by the episodes. Tapping a row flips
 * that entry's check flag and redraws only that row. The header's add action opens the series page
 * through ActivityJumper.
 */
package com.pridatra.show.ui.presentation.ui.main.me.cachevideo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.VideoList;
import com.pridatra.show.ui.db.VideoBean;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.util.ActivityJumper;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded episodes of one series (extra "data", a VideoList): a row plays its file, the
 * header leads to the series to download more.
 */
public class SubCacheVideoActivity extends BaseActivity {
    private SubVideoAdapter adapter;
    private final List<VideoBean> mList = new ArrayList<>();
    private VideoList mVideoList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_movie_history;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
    }

    @Override
    protected void init() {
        mVideoList = (VideoList) getIntent().getSerializableExtra("data");
        ((TextView) $(R.id.tv_title)).setText(mVideoList.getName());
        RecyclerView recyclerView = $(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubVideoAdapter(this);
        adapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // position indexes mList, which holds the header at 0, so episode i of the
                // VideoList is at position i+1. For example, tapping the second episode flips
                // mList.get(2).
                mList.get(position).setCheck(!mList.get(position).getCheck());
                adapter.updateItem(mList.get(position), position);
            }

            @Override
            public void addCacheClick() {
                ActivityJumper.JumpToVod(SubCacheVideoActivity.this, mVideoList.getVid(), "0");
            }
        });
        recyclerView.setAdapter(adapter);
        // position 0 is the adapter's header row
        mList.add(new VideoBean());
        // Episodes are appended after the header placeholder, so mList is always one entry longer
        // than the series list.
        mList.addAll(mVideoList.getList());
        adapter.updateItems(mList);
    }
}
