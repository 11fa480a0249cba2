/*
 * Shows the bank card bound to the current user and lets them change it. The IncomeBean from the
 * intent is only carried through to the change screen. Card details are fetched again on every
 * onResume through IncomePresenter.userBindingBankcardInfo, whose answer fills the four text
 * views, so coming back from the change screen shows the new card.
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
 * 银行卡信息 (extra "data", the IncomeBean): the bound card, and a way to change it.
 */
public class BindUnionInformationActivity extends BaseActivity implements Income {

    private IncomePresenter presenter;
    /**
     * Read from the "data" extra and handed on unchanged; it is null when the extra is missing.
     */
    private IncomeBean data;
    private TextView tvName, tvBank, tvCard, tvPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_union_information;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        data = (IncomeBean) getIntent().getSerializableExtra("data");
        tvName = $(R.id.union_tv_name);
        tvBank = $(R.id.union_tv_bank);
        tvCard = $(R.id.union_tv_card);
        tvPhone = $(R.id.union_tv_phone);
    }

    @Override
    protected void init() {
        // Created here and used in onResume, so onResume depends on init having run first.
        presenter = new IncomePresenter(this);
        $(R.id.union_btn_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bind screen with "2", which gives it the change title, and passes the
                // same IncomeBean along.
                ActivityJumper.jumpToBindUnionPay(BindUnionInformationActivity.this, data, "2");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in init picks up a card changed on the screen opened above,
        // once the user returns.
        presenter.userBindingBankcardInfo(LocalDataManager.getInstance().getLoginInfo().getUserId());
    }

    @Override
    public void userBindingBankcardInfo(BankcardInfo bean) {
        // A null answer leaves the text views as they were, so a card shown earlier stays on
        // screen.
        if (bean == null) {
            return;
        }
        tvName.setText(bean.getName());
        tvBank.setText(bean.getBank());
        tvCard.setText(bean.getCardNumber());
        tvPhone.setText(bean.getPhone());
    }

    /**
     * The other Income callbacks stay empty; this screen shows only the card.
     */
    @Override public void showIncome(IncomeBean bean) { }
    @Override public void getstate(Authenticationlnfo info) { }
    @Override public void getHtmlUrl(HtmlUrlbean url) { }
    @Override public void showGetWithdrawInfo(String html) { }
    @Override public void showGuildIncomeBean(GuildIncomeBean bean) { }
    @Override public void showGuildIncomeHistory(List<GuildIncomeHistory> list) { }
    @Override public void uploadBankcardInfo(BankcardInfo bean) { }
    @Override public void serverIncome(ServerIncome bean) { }
    @Override public void getSeverListIncome(List<ServiceOrderIncome> list) { }

    @Override
    protected void onDestroy() {
        // The presenter's tasks are released before the activity is torn down.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
