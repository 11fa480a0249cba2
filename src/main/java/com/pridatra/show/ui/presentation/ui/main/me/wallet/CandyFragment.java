/*
 * Shows the user's income: total earned beans, the withdrawable cash amount, and guild and service
 * income entries that appear only when the server flags them. The avatar, mobile and UserInfo come
 * from the fragment arguments, and the IncomePresenter is created in onActivityCreated. onResume
 * and pull-to-refresh ask the presenter for income, which comes back through showIncome. Tapping
 * withdraw first fetches the user's authentication info; getstate then chooses a dialog, phone
 * binding, a toast or the withdrawal screen. Most of the other Income callbacks do nothing here.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BankcardInfo;
import com.pridatra.show.ui.data.bean.GuildIncomeBean;
import com.pridatra.show.ui.data.bean.GuildIncomeHistory;
import com.pridatra.show.ui.data.bean.IncomeBean;
import com.pridatra.show.ui.data.bean.ServerIncome;
import com.pridatra.show.ui.data.bean.ServiceOrderIncome;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.login.PhoneBindingActivity;
import com.pridatra.show.ui.presentation.ui.main.me.transaction.HtmlUrlbean;
import com.pridatra.show.ui.presentation.ui.main.me.transaction.Income;
import com.pridatra.show.ui.presentation.ui.main.me.transaction.IncomePresenter;
import com.pridatra.show.ui.presentation.ui.main.webview.SimpleWebViewActivity;
import com.pridatra.show.ui.presentation.ui.widget.dialog.AttestationDialog;
import com.pridatra.show.ui.presentation.ui.widget.dialog.AuthenticationDialog;
import com.pridatra.show.ui.util.ActivityJumper;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 我的收益
 */
public class CandyFragment extends BaseFragment implements Income {

    private TextView tvTotalIncome, tvWithdrawLimit, tvCurrencyLabel, tvtixian;
    private Button btnGuildIncome, btnWithdraw, btnBigman;
    private RelativeLayout rlBigMan, rlGuildIncome;
    /**
     * Last authentication status parsed in getstate; it chooses the withdraw branch.
     */
    private int mState;
    private String avater, mobile, html;
    /**
     * Withdrawable amount shown on screen. It starts as "0" and falls back to "0" whenever the
     * server sends none.
     */
    private String rmb = "0";

    private static final String KEY_BEAN = "info";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_AVATER = "avater";

    private PtrFrameLayout ptrFrameLayout;
    private LinearLayout  llContent;
    /**
     * Latest income from showIncome. getstate needs it before it can open the withdrawal screen.
     */
    private IncomeBean mIncomeBean;

    /**
     * Created in onActivityCreated, so only code that runs after that point can use it.
     */
    private IncomePresenter mIncome;
    private UserInfo info;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_income;
    }

    @Override
    protected void initViews(View view) {

        ptrFrameLayout = $(view, R.id.list_ptr);
        llContent = $(view, R.id.ll_content);

        rlBigMan = $(view, R.id.rl_bigman_income);
        btnBigman = $(view, R.id.btn_bigman_income);
        tvTotalIncome = $(view, R.id.income_tv_total_income);
        tvWithdrawLimit = $(view, R.id.income_tv_withdraw_limit);
        btnGuildIncome = $(view, R.id.btn_guild_income);
        btnWithdraw = $(view, R.id.income_btn_withdrawal);
        tvtixian = $(view, R.id.tv_tixian_zixun);
        tvCurrencyLabel = $(view, R.id.income_tv_total_label);
        rlGuildIncome = $(view,R.id.rl_guild_income);

        // The arguments must hold the avatar, the UserInfo parcelable and the mobile under these
        // keys. The withdraw flow, phone binding and the authentication dialog all later read
        // info.
        Bundle bundle = getArguments();
        avater = bundle.getString(KEY_AVATER);
        info = bundle.getParcelable(KEY_BEAN);
        mobile = bundle.getString(KEY_MOBILE);

        tvCurrencyLabel.setText("我的熊票");

        /**
         * 熊票提现
         */
        RxView.clicks(btnWithdraw)
                .throttleFirst(50L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        /** 数据统计 */
                        MobclickAgent.onEvent(getActivity(), "me_widhdrawals_button");
                        // Withdrawal does not open directly. The presenter fetches this user's
                        // authentication info, and the answer arrives in getstate.
                        mIncome.getUserAuthenticationInfo(info.getId());
                    }
                });

        /** 公會收入 */
        RxView.clicks(btnGuildIncome)
                .throttleFirst(50L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "me_guild_income_button");
                        // The guild income screen receives only the mobile.
                        ActivityJumper.jumpToGuildIncome(getActivity(), mobile);
                    }
                });

        // throttleFirst lets the first click through and drops any further clicks within the next
        // 50 ms, so a double tap fires once.
        RxView.clicks(tvtixian)
                .throttleFirst(50L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(),"me_widhdrawals_rule");
                        startActivity(SimpleWebViewActivity.createIntent(getActivity(), "https://app.example/About/wxRule"));

                    }
                });

        /** 声优收入*/
        RxView.clicks(btnBigman)
                .throttleFirst(50L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "wallet_service_income");
                        // Builds a new IncomeBean that holds only the mobile and avatar for the
                        // service income screen. Withdrawal instead passes the fetched
                        // mIncomeBean.
                        IncomeBean income = new IncomeBean();
                        income.setMobile(mobile);
                        income.setAvater(avater);
                        ActivityJumper.jumpToBigManIncome(getActivity(), income);
                    }
                });

        //设置ptr下拉
        BasePtr.setRefreshOnlyStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // mIncome is null until onActivityCreated, so a pull before then only closes the
                // indicator.
                if(mIncome != null){
                    mIncome.getIncomeBean();
                }
                // The refresh indicator closes 200 ms after the pull, whatever the request does.
                // New numbers show up later through showIncome.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks llContent instead of the content view passed in, so a pull refreshes only
                // when that layout is scrolled to its top.
                return super.checkCanDoRefresh(frame, llContent, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads income each time the fragment comes back to the foreground. onActivityCreated
        // has already run by then, so mIncome is set.
        mIncome.getIncomeBean();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIncome = new IncomePresenter(this);
    }

    @Override
    public void showIncome(IncomeBean incomeBean) {

        this.mIncomeBean = incomeBean;

        // For example, an rmb of null or "" shows "0", and an rmb of "12.5" shows 12.5.
        rmb = TextUtils.isEmpty(mIncomeBean.getRmb()) ? "0" : mIncomeBean.getRmb();

        tvTotalIncome.setText(String.valueOf(mIncomeBean.getEarnbean()));
        tvWithdrawLimit.setText(rmb);
        // Each section is shown only for the exact string "1". Any other value, null included,
        // hides it.
        if ("1".equals(incomeBean.getIs_president())) {
            rlGuildIncome.setVisibility(View.VISIBLE);
        } else {
            rlGuildIncome.setVisibility(View.GONE);
        }

        if ("1".equals(incomeBean.getIs_Aman())){
            rlBigMan.setVisibility(View.VISIBLE);
        }else {
            rlBigMan.setVisibility(View.GONE);
        }
    }

    @Override
    public void getstate(Authenticationlnfo authenticationlnfo) {
        // Status must be a numeric string, and its value picks the branch below.
        mState = Integer.parseInt(authenticationlnfo.getStatus());

        // A disabled account is refused before the status is looked at.
        if ("1".equals(authenticationlnfo.getIsDisable())) {
            toastShort("直播被封禁，暂不能进行提现！");
            return;
        }
        switch (mState) {
            case 0:
                showFinishConfirmDialog();
                break;
            case 1:
                // Without loaded income this only requests it and stops. The user has to tap
                // withdraw again after showIncome has run.
                if (mIncomeBean == null) {
                    mIncome.getIncomeBean();
                    break;
                }
                // For example, status "1" with loaded income adds the mobile, the avatar and
                // isguild "0" to the bean, then opens the withdrawal screen.
                mIncomeBean.setMobile(mobile);
                mIncomeBean.setAvater(avater);
                mIncomeBean.setIsguild("0");
                ActivityJumper.jumpToWidthDrawalsPay(getActivity(), mIncomeBean);
                break;
            case 2:
                showAuthenticationDialog();
                break;
            // Statuses 2 and 3 both show the authentication dialog. Status 4 sends the user to
            // phone binding with their id and "4", and any other number gets the toast.
            case 3:
                showAuthenticationDialog();
                break;
            case 4:
                getActivity().startActivity(PhoneBindingActivity.createIntent(getActivity(), info.getId(), "4"));
                break;
            default:
                toastShort("系统升级中，请稍后再试！");
                break;
        }

    }

    @Override
    public void getHtmlUrl(HtmlUrlbean htmlUrl) {
        html = htmlUrl.getRule_url();
    }

    @Override
    public void uploadBankcardInfo(BankcardInfo bean) {
    }

    @Override
    public void userBindingBankcardInfo(BankcardInfo bean) {

    }

    @Override
    public void showGuildIncomeBean(GuildIncomeBean bean) {
    }

    @Override
    public void showGuildIncomeHistory(List<GuildIncomeHistory> bean) {
    }

    @Override
    public void showGetWithdrawInfo(String json) {
    }

    @Override
    public void getSeverListIncome(List<ServiceOrderIncome> list) {

    }

    @Override
    public void serverIncome(ServerIncome bean) {

    }

    /**
     * 認證審核異常提示
     */
    public void showFinishConfirmDialog() {
        // Shows the attestation text in a dialog whose commit button only dismisses it.
        AttestationDialog attestationDialog = new AttestationDialog(getActivity());
        attestationDialog.setContent(R.string.attestation_process);
        attestationDialog.setMessageDialogListener(new AttestationDialog.MessageDialogListener() {
            @Override
            public void onCommitClick(AttestationDialog dialog) {
                dialog.dismiss();
            }
        });
        attestationDialog.show();
    }

    // 用户认证提示框
    public void showAuthenticationDialog() {
        // Passes the UserInfo from the arguments and 0 to the dialog.
        AuthenticationDialog authentication = new AuthenticationDialog(getActivity(), info, 0);
        authentication.show();
    }

}
