/*
 * Shows the guild's income figures for the logged-in user: the total, this month's and the amount
 * already withdrawn. init asks IncomePresenter for them using the login's F_id, and the presenter
 * answers through the Income callback showGuildIncomeBean, which writes the three values into the
 * text views found in findViews. A row opens the month-by-month history screen. Income declares
 * callbacks for every income screen, so all but one are empty here, and onDestroy cancels the
 * presenter's pending requests.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import android.os.Bundle;
import android.view.View;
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
import com.pridatra.show.ui.util.ActivityJumper;

import java.util.List;

/**
 * 公会收入 (extra "mobile"): the income of my guild in total and this month, and what was withdrawn.
 */
public class GuildIncomeActivity extends BaseActivity implements Income {

    /**
     * Built in init with this activity as its Income view, so every answer returns to the
     * callbacks below.
     */
    private IncomePresenter presenter;
    private TextView tvAll, tvMonth, tvForward;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guild_income;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        // These three views must be found before init runs, because the presenter's answer writes
        // straight into them.
        tvAll = $(R.id.guild_income_all);
        tvMonth = $(R.id.guild_income_month);
        tvForward = $(R.id.guild_income_forward);
    }

    @Override
    protected void init() {
        presenter = new IncomePresenter(this);
        // The login's F_id identifies the guild owner; the only callback that uses the answer is
        // showGuildIncomeBean.
        presenter.guildIncome(LocalDataManager.getInstance().getLoginInfo().getF_id());
        $(R.id.guild_income_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumper.jumpToGuildIncomeHistory(GuildIncomeActivity.this);
            }
        });
    }

    @Override
    public void showGuildIncomeBean(GuildIncomeBean bean) {
        // The three values are set as they arrive, with no formatting or unit added.
        tvAll.setText(bean.getGuildAllIncome());
        tvMonth.setText(bean.getGuildMonthIncome());
        tvForward.setText(bean.getPutForwardMoneySum());
    }

    /**
     * Income serves several screens; the callbacks this screen never triggers are left empty.
     */
    @Override public void showIncome(IncomeBean bean) { }
    @Override public void getstate(Authenticationlnfo info) { }
    @Override public void getHtmlUrl(HtmlUrlbean url) { }
    @Override public void userBindingBankcardInfo(BankcardInfo bean) { }
    @Override public void showGetWithdrawInfo(String html) { }
    @Override public void showGuildIncomeHistory(List<GuildIncomeHistory> list) { }
    @Override public void uploadBankcardInfo(BankcardInfo bean) { }
    @Override public void serverIncome(ServerIncome bean) { }
    @Override public void getSeverListIncome(List<ServiceOrderIncome> list) { }

    @Override
    protected void onDestroy() {
        // Pending presenter requests are dropped first, so a late answer cannot write to views of
        // a destroyed activity.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
