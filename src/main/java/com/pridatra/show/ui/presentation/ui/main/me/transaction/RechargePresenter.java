/*
 * Drives the recharge screen: it fetches the user's coin balance and the recharge packages, and
 * starts a payment for a chosen count. Each request is added with addSubscription, run through
 * applyAsySchedulers and reported through the RechargeInterface from getUiInterface. A WeChat
 * payment gets a signed order from the server and hands it to the WeChat app. An Alipay payment
 * gets an order string, runs PayTask on it, and turns the result status into a screen message,
 * reloading balance and packages after success.
 */
package com.pridatra.show.ui.presentation.ui.main.me.transaction;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.WxpayInfo;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.transaction.PayResult;
import com.pridatra.show.ui.data.bean.transaction.RechargeMapItem;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.domain.TransactionManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import rx.Observer;
import rx.functions.Func1;

/**
 * 充值中心: loads the coin balance and the recharge packages, and buys coins with WeChat or Alipay.
 * The WeChat answer comes back as an EventPayment; the Alipay one through RechargeInterface.
 */
public class RechargePresenter extends BasePresenter<RechargeInterface> {

    /**
     * PayTask runs over this Activity, and the WeChat API is created from it.
     */
    private final Activity activity;
    private final TransactionManager mManager = new TransactionManager();
    private final AnchorManager anchorManager = new AnchorManager();
    /**
     * Created once per presenter; each WeChat payment registers the app on it before sending.
     */
    private final IWXAPI msgApi;

    public RechargePresenter(RechargeInterface uiInterface, Activity activity) {
        super(uiInterface);
        this.activity = activity;
        msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
    }

    public void loadRechargeMap() {
        // The cached login info supplies the user id, and this same object is later updated with
        // the new balance and saved.
        final LoginInfo info = LocalDataManager.getInstance().getLoginInfo();
        // The balance request and the package request run side by side, so showBalance and
        // showRechargeList may arrive in either order.
        addSubscription(new MeFragmentManager().getUserInfo(info.getUserId())
                .compose(this.<BaseResponse<UserInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        String balance = response.getData().getCoinBalance();
                        // The balance string is parsed to a long for the stored total and saved,
                        // so later readers of LocalDataManager see it. The screen gets the string
                        // as it came.
                        info.setTotalBalance(Long.parseLong(balance));
                        LocalDataManager.getInstance().saveLoginInfo(info);
                        getUiInterface().showBalance(balance);
                    }
                }));
        addSubscription(mManager.getRechargeMap()
                .compose(this.<BaseResponse<List<RechargeMapItem>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<List<RechargeMapItem>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<RechargeMapItem>> response) {
                        getUiInterface().showRechargeList(response.getData());
                    }
                }));
    }

    public void performRechargeWechat(String count) {
        getUiInterface().showLoadingDialog();
        String uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        // Sends the user id, the chosen count and fixed values to the order request. The loading
        // dialog stays up until this request answers.
        addSubscription(anchorManager.payWechat(uid, count, "3", "")
                .compose(this.<BaseResponse<WxpayInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<WxpayInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<WxpayInfo> response) {
                        getUiInterface().dismissLoadingDialog();
                        // Every PayReq field, signature included, is copied unchanged from the
                        // server's answer, so WeChat receives exactly the order the server signed.
                        PayReq req = new PayReq();
                        req.appId = response.getData().getAppid();
                        req.partnerId = response.getData().getPartnerid();
                        req.prepayId = response.getData().getPrepayid();
                        req.nonceStr = response.getData().getNoncestr();
                        req.timeStamp = response.getData().getTimestamp();
                        req.packageValue = response.getData().getPackagee();
                        req.sign = response.getData().getSign();
                        // Registration happens before every send, so the API is registered even on
                        // the very first payment.
                        msgApi.registerApp("YOUR_WECHAT_APP_ID");
                        msgApi.sendReq(req);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError keeps BaseObserver's error handling. The dialog is then
                        // closed here, because onSuccess, which would have closed it, never runs.
                        super.onError(e);
                        getUiInterface().dismissLoadingDialog();
                    }
                }));
    }

    /** PayTask.pay blocks until Alipay answers, so it runs in map, off the main thread. */
    public void performRechargeAlipay(String count) {
        getUiInterface().showLoadingDialog();
        String uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        addSubscription(anchorManager.payAlipay(uid, count, "3", "")
                .map(new Func1<BaseResponse<String>, PayResult>() {
                    @Override
                    public PayResult call(BaseResponse<String> response) {
                        return new PayResult(new PayTask(activity).pay(response.getData(), true));
                    }
                })
                .compose(this.<PayResult>applyAsySchedulers())
                .subscribe(new Observer<PayResult>() {
                    @Override
                    public void onCompleted() {
                        getUiInterface().dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getUiInterface().dismissLoadingDialog();
                        BaseObserver.handleError(e, getUiInterface(), LOG_TAG);
                    }

                    @Override
                    public void onNext(PayResult payResult) {
                        getUiInterface().dismissLoadingDialog();
                        // String.valueOf lets the status be compared as text. For example, a
                        // status of 4000 matches no case and goes to showRechargeFailed together
                        // with the memo.
                        switch (String.valueOf(payResult.getResultStatus())) {
                            case "9000":
                                getUiInterface().showRechargeSuccess();
                                // Fetches balance and packages again, so the new coin count
                                // appears.
                                loadRechargeMap();
                                break;
                            case "8000":
                                getUiInterface().showRechargeProcessing();
                                break;
                            case "6001":
                                getUiInterface().showPayCancelled();
                                break;
                            case "6002":
                                getUiInterface().showNetworkException();
                                break;
                            default:
                                getUiInterface().showRechargeFailed(payResult.getResultStatus(), payResult.getMemo());
                                break;
                        }
                    }
                }));
    }
}
