/*
 * Lists the guild's income history in a RecyclerView. findViews creates the adapter before init
 * starts the request, so when IncomePresenter answers through showGuildIncomeHistory the list only
 * has to be handed to the adapter. As in the other Income screens, the callbacks this page never
 * triggers are empty, and onDestroy cancels the presenter's pending requests.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BankcardInfo;
import com.pridatra.show.ui.data.bean.GuildIncomeBean;
import com.pridatra.show.ui.data.bean.GuildIncomeHistory;
import com.pridatra.show.ui.data.bean.IncomeBean;
import com.pridatra.show.ui.data.bean.ServerIncome;
import com.pridatra.show.ui.data.bean.ServiceOrderIncome;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.presentation.ui.main.me.transaction.HtmlUrlbean;
import com.pridatra.show.ui.presentation.ui.main.me.transaction.Income;
import com.pridatra.show.ui.presentation.ui.main.me.transaction.IncomePresenter;

import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

import java.util.List;

/**
 * 公会收入记录: my guild's income month by month.
 */
public class GuildIncomeHistoryActivity extends BaseActivity implements Income {

    private IncomePresenter presenter;
    /**
     * Created in findViews, before any request can answer, so showGuildIncomeHistory never sees it
     * null.
     */
    private GuildIncomeHistoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guild_income_history;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        RecyclerView recyclerView = $(R.id.guild_history_recycler);
        // A vertical list; without a layout manager RecyclerView draws no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new GuildIncomeHistoryAdapter(this));
    }

    @Override
    protected void init() {
        presenter = new IncomePresenter(this);
        // The login's F_id picks the guild; the second argument is passed as an empty string.
        presenter.getGuildIncomeHistory(LocalDataManager.getInstance().getLoginInfo().getF_id(), "");
    }

    @Override
    public void showGuildIncomeHistory(List<GuildIncomeHistory> list) {
        // The presenter's list replaces what the adapter shows; any merge or empty-list handling
        // is left to updateItems.
        adapter.updateItems(list);
    }

    /**
     * Callbacks of the shared Income view that this screen never receives.
     */
    @Override public void showIncome(IncomeBean bean) { }
    @Override public void getstate(Authenticationlnfo info) { }
    @Override public void getHtmlUrl(HtmlUrlbean url) { }
    @Override public void userBindingBankcardInfo(BankcardInfo bean) { }
    @Override public void showGetWithdrawInfo(String html) { }
    @Override public void showGuildIncomeBean(GuildIncomeBean bean) { }
    @Override public void uploadBankcardInfo(BankcardInfo bean) { }
    @Override public void serverIncome(ServerIncome bean) { }
    @Override public void getSeverListIncome(List<ServiceOrderIncome> list) { }

    @Override
    protected void onDestroy() {
        // Cancels outstanding presenter work before the activity's own teardown.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
