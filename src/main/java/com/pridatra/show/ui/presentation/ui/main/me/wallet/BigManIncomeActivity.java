/*
 * Shows the current user's service income totals and the orders behind them. init creates an
 * IncomePresenter and starts two requests. serverIncome fills the sum, settled and surplus text
 * views, and getSeverListIncome fills the list fetched by the logged-in user's id. Of the shared
 * Income interface, only these two callbacks do anything here.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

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
 * 服务收入 (extra "data", the IncomeBean): my service income, settled and still open, and the orders
 * it came from.
 */
public class BigManIncomeActivity extends BaseActivity implements Income {

    private IncomePresenter presenter;
    private BigManIncomeAdapter adapter;
    private TextView tvSum, tvSettled, tvSurplus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bigman_income;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        tvSum = $(R.id.bigman_income_sum);
        tvSettled = $(R.id.bigman_income_settled);
        tvSurplus = $(R.id.bigman_income_surplus);
        // The list and its adapter are set up here, and getSeverListIncome relies on the adapter
        // built at this point.
        RecyclerView recyclerView = $(R.id.bigman_income_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new BigManIncomeAdapter(this));
    }

    @Override
    protected void init() {
        presenter = new IncomePresenter(this);
        // Its answer comes back in serverIncome; the order list below is fetched by the logged-in
        // user's id.
        presenter.serverIncome("1");
        presenter.getServerListIncome(LocalDataManager.getInstance().getLoginInfo().getUserId());
    }

    @Override
    public void serverIncome(ServerIncome bean) {
        // The three values are shown as the strings the bean holds, with no formatting here.
        tvSum.setText(bean.getServerIncomeSum());
        tvSettled.setText(bean.getServerSettlementIncome());
        tvSurplus.setText(bean.getSurplusIncome());
    }

    @Override
    public void getSeverListIncome(List<ServiceOrderIncome> list) {
        // Replaces the rows rather than appending; in this class only init requests the list.
        adapter.updateItems(list);
    }

    /**
     * The remaining Income callbacks are empty, as this screen shows nothing for them.
     */
    @Override public void showIncome(IncomeBean bean) { }
    @Override public void getstate(Authenticationlnfo info) { }
    @Override public void getHtmlUrl(HtmlUrlbean url) { }
    @Override public void userBindingBankcardInfo(BankcardInfo bean) { }
    @Override public void showGetWithdrawInfo(String html) { }
    @Override public void showGuildIncomeBean(GuildIncomeBean bean) { }
    @Override public void showGuildIncomeHistory(List<GuildIncomeHistory> list) { }
    @Override public void uploadBankcardInfo(BankcardInfo bean) { }

    @Override
    protected void onDestroy() {
        // The presenter's tasks are released before the activity is torn down.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
