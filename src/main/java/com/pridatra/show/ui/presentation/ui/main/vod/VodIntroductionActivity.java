/*
 * Builds a screen for one video: createIntent puts the video id in the intent, and init sets up a
 * horizontal actor list and asks a VodlntroductionPresenter to load the introduction for that id.
 * The presenter answers through showInfo, which fills the name and the synopsis and hands the
 * actors to the adapter. The presenter's tasks are let go in onDestroy, which pairs with the load
 * started in init.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.vod.VodlntroductionBean;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

/**
 * A video's introduction: its name, details and synopsis, and the director and actors.
 */
public class VodIntroductionActivity extends BaseActivity implements VodlntroductionInterface {
    private static final String EXTRA_VID = "vid";
    private TextView mName;
    private TextView mDesc;
    private RecyclerView mRecyclerView;
    private VodlntroductionAdapter adapter;
    private VodlntroductionPresenter presenter;

    public static Intent createIntent(Context context, String vid) {
        return new Intent(context, VodIntroductionActivity.class).putExtra(EXTRA_VID, vid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vod_introduction;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mName = $(R.id.tv_name);
        mDesc = $(R.id.tv_desc);
        mRecyclerView = $(R.id.recyclerView);
    }

    @Override
    protected void init() {
        adapter = new VodlntroductionAdapter();
        // init uses the views found in findViews, so findViews must run first; the actors scroll
        // sideways in one row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        presenter = new VodlntroductionPresenter(this);
        presenter.loadlntroduction(getIntent().getStringExtra(EXTRA_VID));
    }

    @Override
    public void showInfo(BaseResponse<VodlntroductionBean> response) {
        VodlntroductionBean bean = response.getData();
        mName.setText(bean.getName());
        mDesc.setText(bean.getIntroduce());
        adapter.update(bean.getActors());
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy, while the activity and its views still exist.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
