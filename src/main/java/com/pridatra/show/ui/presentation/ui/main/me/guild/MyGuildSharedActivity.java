/*
 * Shows the logged-in user's guild name above a list of its members. init builds the list and asks
 * GuildCreatePresenter for the user's guild data. The answer arrives in guildInvitation, which
 * fills the title and hands the member list to MyGuiidSharedItemdapter. The "familyId" extra set
 * by createIntent is not read here, and the other GuildCreateInterface callbacks do nothing.
 */
package com.pridatra.show.ui.presentation.ui.main.me.guild;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.GuildInfoBean;
import com.pridatra.show.ui.data.bean.GuildInformation;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

/**
 * My guild and the members in it.
 */
public class MyGuildSharedActivity extends BaseActivity implements GuildCreateInterface {

    private static final String EXTRA_FAMILY_ID = "familyId";

    private GuildCreatePresenter mPresenter;
    private MyGuiidSharedItemdapter mAdapter;
    private RecyclerView mRecyclerView;
    private TextView mName;

    public static Intent createIntent(Context context, String familyId) {
        return new Intent(context, MyGuildSharedActivity.class).putExtra(EXTRA_FAMILY_ID, familyId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_guild_shared;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mName = $(R.id.my_guild_shared_name);
        mRecyclerView = $(R.id.my_guild_shared_recycler);
    }

    @Override
    protected void init() {
        mPresenter = new GuildCreatePresenter(this);
        mAdapter = new MyGuiidSharedItemdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The request is keyed by the logged-in user's id, not by any guild id from the intent.
        mPresenter.guildInvitation(LocalDataManager.getInstance().getLoginInfo().getUserId());
    }

    @Override
    public void guildInvitation(GuildInfoBean guildInfoBean) {
        // A null answer leaves both the title and the list untouched.
        if (guildInfoBean == null) return;
        // The name and the list are set independently, so a response without guild info still
        // fills the member list.
        if (guildInfoBean.getGuildinfo() != null) {
            mName.setText(guildInfoBean.getGuildinfo().getFamilyname());
        }
        mAdapter.updateItems(guildInfoBean.getLists());
    }

    @Override
    public void showData(String data) {
    }

    @Override
    public void getGuildInformation(GuildInformation guildInformation) {
    }

    @Override
    public void showGuildInformation(GuildInformation guildInformation) {
    }

    @Override
    protected void onDestroy() {
        mPresenter.unsubscribeTasks();
        super.onDestroy();
    }
}
