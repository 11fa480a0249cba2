/*
 * Recharge screen for sugar: a three-column grid of recharge options loaded by RechargePresenter,
 * the account balance, and Alipay and WeChat buttons that pay the selected amount. The selected
 * RMB amount is kept in count. It is set to the first option when the list arrives and replaced by
 * the adapter's chooseItem callback on each tap, and both pay buttons read it. Payment results
 * arrive through the RechargeInterface callbacks or as an EventPayment on the default EventBus,
 * where status "200" reports success and reloads the list. onActivityCreated relies on the views
 * that initViews looks up.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.transaction.RechargeMapItem;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.main.me.transaction.RechargeInterface;
import com.pridatra.show.ui.presentation.ui.main.me.transaction.RechargePresenter;
import com.pridatra.show.ui.util.Event.EventPayment;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 糖果的fragment
 */

public class SugarFragment extends BaseFragment implements RechargeInterface, SugarAdapter.ICallBack {

    private PtrFrameLayout ptrFrameLayout;
    private NestedScrollView scrollView;
    private RecyclerView recyclerView;

    private SugarAdapter sugarAdapter;

    private FrameLayout flAlipay;
    private FrameLayout flWeChat;
    private TextView tvBalance;

    private RechargePresenter presenter;
    private LoginInfo mLoginInfo;

    /**
     * The RMB amount of the selected option. It is null until the list loads or a tile is tapped,
     * and the pay buttons pass it on unchanged.
     */
    private String count;

    @Override
    protected void initViews(View view) {
        ptrFrameLayout = $(view, R.id.list_ptr);
        scrollView = $(view, R.id.scrollView);
        flAlipay = $(view, R.id.recharge_fl_alipay);
        flWeChat = $(view, R.id.recharge_fl_wechat);
        tvBalance = $(view, R.id.recharge_tv_balance);

        recyclerView = $(view, R.id.wallet_sugar_recycler);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus rejects registering the same subscriber twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Stops the previous presenter's tasks before replacing it, so a discarded presenter
        // cannot keep delivering results.
        if (presenter != null) {
            presenter.unsubscribeTasks();
        }
        presenter = new RechargePresenter(this, getActivity());

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setHasFixedSize(true);
        sugarAdapter = new SugarAdapter(getActivity(), this);
        recyclerView.setAdapter(sugarAdapter);

        // The balance starts from the cached login info and is later overwritten by showBalance.
        mLoginInfo = LocalDataManager.getInstance().getLoginInfo();
        long totalBalance = mLoginInfo.getTotalBalance();
        tvBalance.setText(String.valueOf(totalBalance));

        //充值
        RxView.clicks(flAlipay)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "me_wallet_sugar_pay");
                        presenter.performRechargeAlipay(count);
                    }
                });
        // Like the Alipay button above, this logs the same analytics event and charges whatever
        // count holds at the moment of the tap.
        RxView.clicks(flWeChat)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "me_wallet_sugar_pay");
                        presenter.performRechargeWechat(count);
                    }
                });
        // The result arrives through showRechargeList, which preselects the first option.
        presenter.loadRechargeMap();

        BasePtr.setRefreshOnlyStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull gesture is checked against the scroll view rather than the content
                // view, so a refresh starts only when the scroll view is at its top.
                View view = scrollView;
                return super.checkCanDoRefresh(frame, view, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                if (presenter != null) {
                    presenter.loadRechargeMap();
                }
                // The refresh indicator closes after a fixed 200 ms, whether or not the reload has
                // finished.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Load-more is never allowed; only pull-to-refresh is active.
                return false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onActivityCreated, so the bus stops delivering events to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        presenter.unsubscribeTasks();
    }

    @Override
    public void showBalance(String balance) {
        tvBalance.setText(String.valueOf(balance));
    }

    @Override
    public void showRechargeList(List<RechargeMapItem> data) {
        // The first option becomes both the default amount and the highlighted tile. A null or
        // empty list leaves count unchanged and is still passed to the adapter.
        if (data != null && data.size() > 0) {
            count = data.get(0).getRmbAmount();
            data.get(0).setChoose(true);
        }
        sugarAdapter.updateItems(data);
    }

    @Override
    public void showRechargeSuccess() {
        Map<String, String> parameters = new HashMap<>();

        // The analytics payload sends an empty order id and uses the selected count as the amount.
        parameters.put("userid", mLoginInfo.getUserId());
        parameters.put("item", "购买 熊盾");
        parameters.put("orderid", "");
        parameters.put("amount", count);
        MobclickAgent.onEvent(getActivity(), "__finish_payment", parameters);
        toastShort("充值成功！");
    }

    @Override
    public void showRechargeProcessing() {
        toastShort("充值正在处理中，请稍后查看账户余额");
    }

    @Override
    public void showRechargeFailed(String replyCode, String replyMessage) {
        // Only the reply code is shown; replyMessage is not used. Locale.US keeps the formatting
        // independent of the device locale.
        toastShort(String.format(Locale.US, "充值失败(%s)", replyCode));
    }

    @Override
    public void showPayCancelled() {
        MobclickAgent.onEvent(getActivity(), "me_wallet_sugar_pay_cance");
        toastShort("支付取消");
    }

    /**
     * EventBus calls this method for each posted EventPayment. Any status other than "200" is
     * ignored.
     */
    public void onEvent(EventPayment status) {
        if ("200".equals(status.getResultStatus())) {
            showRechargeSuccess();
            presenter.loadRechargeMap();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_sugar;
    }

    @Override
    public void chooseItem(String count) {
        // This overwrites the default set in showRechargeList, so the next payment uses the tapped
        // amount.
        this.count = count;
    }
}
