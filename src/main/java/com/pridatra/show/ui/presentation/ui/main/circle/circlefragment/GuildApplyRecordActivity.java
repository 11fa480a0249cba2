/*
 * Shows a guild's join applications in a list. init sets up GuildApplyMenberAdapter and asks
 * VisitiongListPresenter.getGuildAddMember for the guild named by the "familyId" extra. The result
 * arrives in showGuildApplyRecord, which fills the list and toggles the empty view; the two
 * visit-list callbacks of the shared interface are not used here.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.VisitUserBean;
import com.pridatra.show.ui.data.bean.VisitiongBean;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.main.me.visiting.VisitiongListInterface;
import com.pridatra.show.ui.presentation.ui.main.me.visiting.VisitiongListPresenter;

import java.util.List;

/**
 * The apply records of a guild (extra "familyId"), for its owner.
 */
public class GuildApplyRecordActivity extends BaseActivity implements VisitiongListInterface {
    private VisitiongListPresenter mPresenter;
    private GuildApplyMenberAdapter mAdapter;
    private View tvEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guild_apply_record;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        tvEmpty = $(R.id.tv_apply_empty);
        $(R.id.iv_apply_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        RecyclerView recyclerView = $(R.id.rv_apply_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GuildApplyMenberAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mPresenter = new VisitiongListPresenter(this);
        // Loaded once per creation; returning to this screen does not refresh it.
        mPresenter.getGuildAddMember(getIntent().getStringExtra("familyId"), "", "1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and cancels any request still pending for this screen.
        mPresenter.unsubscribeTasks();
    }

    @Override
    public void showGuildApplyRecord(List<VisitUserBean> t) {
        // The adapter receives the result even when it is null or empty, so earlier rows are
        // replaced; the empty view shows in exactly those cases.
        mAdapter.updateItems(t);
        tvEmpty.setVisibility(t == null || t.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showVisitongkList(VisitiongBean p) {
    }

    @Override
    public void getMoreVisitList(VisitiongBean visitiongPageBean) {
    }
}
