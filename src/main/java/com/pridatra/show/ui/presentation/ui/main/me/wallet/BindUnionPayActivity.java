/*
 * Collects the card holder's name, bank, card number and phone and sends them through
 * IncomePresenter.uploadBankcardInfo. The title follows the "type" extra. On the presenter's
 * answer the screen shows a toast and closes, returning to whichever screen opened it.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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

import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

import java.util.List;

/**
 * 绑定银行卡 (extras "data", the IncomeBean, and "type": "1" binds a first card, "2" changes it):
 * sends the holder's name, the bank, the card number and the phone.
 */
public class BindUnionPayActivity extends BaseActivity implements Income {

    private IncomePresenter presenter;
    private EditText etName, etBank, etCard, etPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_union_pay;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        etName = $(R.id.bind_et_name);
        etBank = $(R.id.bind_et_bank);
        etCard = $(R.id.bind_et_card);
        etPhone = $(R.id.bind_et_phone);
        ((TextView) $(R.id.bind_tv_title)).setText("2".equals(getIntent().getStringExtra("type")) ? "更换银行卡" : "绑定银行卡");
    }

    @Override
    protected void init() {
        presenter = new IncomePresenter(this);
        $(R.id.bind_btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each field is trimmed before sending; a field left blank is sent as an empty
                // string.
                presenter.uploadBankcardInfo(etName.getText().toString().trim(), etBank.getText().toString().trim(),
                        etCard.getText().toString().trim(), etPhone.getText().toString().trim());
            }
        });
    }

    @Override
    public void uploadBankcardInfo(BankcardInfo bean) {
        toastShort("银行卡已绑定");
        finish();
    }

    /**
     * Callbacks for data this screen never shows are left empty.
     */
    @Override public void showIncome(IncomeBean bean) { }
    @Override public void getstate(Authenticationlnfo info) { }
    @Override public void getHtmlUrl(HtmlUrlbean url) { }
    @Override public void userBindingBankcardInfo(BankcardInfo bean) { }
    @Override public void showGetWithdrawInfo(String html) { }
    @Override public void showGuildIncomeBean(GuildIncomeBean bean) { }
    @Override public void showGuildIncomeHistory(List<GuildIncomeHistory> list) { }
    @Override public void serverIncome(ServerIncome bean) { }
    @Override public void getSeverListIncome(List<ServiceOrderIncome> list) { }

    @Override
    protected void onDestroy() {
        // The presenter's tasks are released before the activity is torn down.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
