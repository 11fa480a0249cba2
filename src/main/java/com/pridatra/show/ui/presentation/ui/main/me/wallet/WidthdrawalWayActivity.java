/*
 * Withdraws money to the bank card bound to the current user. The IncomeBean passed as the "data"
 * extra supplies the withdrawable amount shown as the limit. Each onResume asks IncomePresenter
 * for the bound card, and the answer, possibly null, lands in userBindingBankcardInfo, which
 * stores it in card and labels the card row. The code button and the commit button call
 * WithDrawManager directly through subscribe, which runs each call on the io scheduler, delivers
 * on the main thread and collects it in one CompositeSubscription; a successful commit goes
 * through commitSuccess to the cash history screen.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BaseResponse;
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
import com.pridatra.show.ui.domain.WithDrawManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.withdraw.IwithDrawNum;
import com.pridatra.show.ui.util.ActivityJumper;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 提现 (extra "data", the IncomeBean of CandyFragment): withdraws from the withdrawable amount to the
 * bound bank card, with a code sent to the card's phone. Without a card the card row binds one.
 */
public class WidthdrawalWayActivity extends BaseActivity implements Income, IwithDrawNum {

    /**
     * The IncomeBean from the launching screen; it is also passed along to the bank-card screens
     * opened from the card row.
     */
    private IncomeBean data;
    /**
     * The bound card from the last presenter answer; null until the first answer and whenever no
     * card is bound. Every click handler checks it.
     */
    private BankcardInfo card;
    private IncomePresenter presenter;
    private final WithDrawManager withDrawManager = new WithDrawManager();
    /**
     * Collects every direct WithDrawManager request so a single unsubscribe in onDestroy cancels
     * them all.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private TextView tvLimit, tvCard;
    private EditText etMoney, etCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_widthdrawal_way;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        // Read in findViews, so data is already set when init writes the limit.
        data = (IncomeBean) getIntent().getSerializableExtra("data");
        tvLimit = $(R.id.withdraw_tv_limit);
        tvCard = $(R.id.withdraw_tv_card);
        etMoney = $(R.id.withdraw_et_money);
        etCode = $(R.id.withdraw_et_code);
    }

    @Override
    protected void init() {
        presenter = new IncomePresenter(this);
        tvLimit.setText(data.getRmb());
        tvCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No card opens the bind screen with the flag "1"; with a card, the card's details
                // screen opens instead.
                if (card == null) {
                    ActivityJumper.jumpToBindUnionPay(WidthdrawalWayActivity.this, data, "1");
                } else {
                    ActivityJumper.jumpToBindUnionInformation(WidthdrawalWayActivity.this, data);
                }
            }
        });
        $(R.id.withdraw_btn_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code can only be sent to the card's phone, so without a card the request never
                // goes out.
                if (card == null) {
                    toastShort("请先绑定银行卡");
                    return;
                }
                subscribe(withDrawManager.sendcode(card.getPhone()), new BaseObserver<BaseResponse<String>>(WidthdrawalWayActivity.this) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        toastShort("验证码已发送");
                    }
                });
            }
        });
        $(R.id.withdraw_btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a card every card field is sent as an empty string and the server's
                // reply decides the outcome. For example, with card null the call is
                // withDraw(amount, "", "", "", "", code, "0", "0").
                String phone = card == null ? "" : card.getPhone();
                String bank = card == null ? "" : card.getBank();
                String number = card == null ? "" : card.getCardNumber();
                String name = card == null ? "" : card.getName();
                // The amount and the code are trimmed but not otherwise checked here.
                subscribe(withDrawManager.withDraw(etMoney.getText().toString().trim(), bank, phone, number, name,
                        etCode.getText().toString().trim(), "0", "0"), new BaseObserver<BaseResponse<Object>>(WidthdrawalWayActivity.this) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        commitSuccess(response);
                    }
                });
            }
        });
        $(R.id.withdraw_tv_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumper.jumpToCashHistory(WidthdrawalWayActivity.this);
            }
        });
    }

    /**
     * The observer is a raw BaseObserver, so one helper serves both the String and the Object
     * responses. Each subscription is added to subscriptions to be cancelled in onDestroy.
     */
    private <T> void subscribe(rx.Observable<T> observable, BaseObserver observer) {
        Subscription s = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        subscriptions.add(s);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that after the user binds or edits a card in the screens
        // opened from the card row, the row and card show the new card on return.
        presenter.userBindingBankcardInfo(LocalDataManager.getInstance().getLoginInfo().getUserId());
    }

    @Override
    public void userBindingBankcardInfo(BankcardInfo bean) {
        card = bean;
        // A null answer means no card is bound, and it also clears any card seen earlier.
        if (bean == null) {
            tvCard.setText("未绑定银行卡，点击绑定");
        } else {
            String number = bean.getCardNumber();
            // Only the last four digits are shown. For example, "6222001234" has length 10, so
            // substring(6) gives "1234"; a number shorter than four characters is shown whole,
            // because Math.max keeps the start at 0.
            tvCard.setText(bean.getBank() + " 尾号" + number.substring(Math.max(0, number.length() - 4)));
        }
    }

    /**
     * IwithDrawNum's success callback. It shows the toast, opens the withdrawal history and closes
     * this screen, so a second commit cannot come from the same page.
     */
    @Override
    public void commitSuccess(BaseResponse<Object> response) {
        toastShort("提现申请已提交");
        ActivityJumper.jumpToCashHistory(this);
        finish();
    }

    /**
     * Callbacks of the shared Income view that this screen never receives.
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
        // Cancels the direct WithDrawManager calls and then the presenter's, so neither can reach
        // the views after destroy.
        subscriptions.unsubscribe();
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
