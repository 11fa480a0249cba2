/*
 * Runs the VIP screen's network calls and payments and reports each outcome to the VipInterface
 * view. loadVip fetches VIP info and passes it to showInfo. Each of the three perform methods
 * shows a loading dialog and asks AnchorManager for an order for the given anchor, VIP and
 * logged-in user. The payment is then completed by bean balance, by handing a signed request to
 * the WeChat app, or by running Alipay's PayTask. Every request is registered through
 * addSubscription, and the user id comes from login info read once in the constructor.
 */
package com.pridatra.show.ui.presentation.ui.main.vip;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.WxpayInfo;
import com.pridatra.show.ui.data.bean.transaction.PayResult;
import com.pridatra.show.ui.data.bean.vip.VipBean;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VipPresenter extends BasePresenter<VipInterface> {


    protected final String LOG_TAG = getClass().getSimpleName();
    private Activity activity;
    private AnchorManager anchorManager;
    private LoginInfo info;
    private IWXAPI msgApi;

    protected VipPresenter(VipInterface uiInterface, Activity activity) {
        super(uiInterface);
        this.activity = activity;
        anchorManager = new AnchorManager();
        // Read only here, so every later order uses the user id that was logged in when the
        // presenter was created.
        info = LocalDataManager.getInstance().getLoginInfo();
        // The WeChat API handle is created once. The same app id string is registered again before
        // each payment request.
        msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
    }

    /**
     * type is not sent with the request. It is only passed back unchanged to showInfo.
     */
    public void loadVip(String anchorId, final int type) {
        addSubscription(anchorManager.getVip(anchorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VipBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipBean> vipBeanBaseResponse) {
                        getUiInterface().showInfo(vipBeanBaseResponse, type);
                    }
                }));
    }

    /**
     * 牛豆充值
     */
    public void performRechargeBean(String anchorId, String vipId) {
        getUiInterface().showLoadingDialog();
        // Both observer outcomes close the dialog. onSuccess does not read the response body
        // before showing success.
        addSubscription(anchorManager.vipPayBean(anchorId, info.getUserId(), vipId)
                .compose(this.<BaseResponse<Object>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().dismissLoadingDialog();
                        handleError(e, getUiInterface(), LOG_TAG);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> MyWalletBaseResponse) {
                        getUiInterface().dismissLoadingDialog();
                        getUiInterface().showRechargeSuccess();
                    }
                }));
    }

    public void performRechargeWechat(String anchorId, String vipId) {
        getUiInterface().showLoadingDialog();
        addSubscription(anchorManager.vipPayWechat(anchorId, info.getUserId(), vipId)
                .compose(this.<BaseResponse<WxpayInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<WxpayInfo>>(getUiInterface()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().dismissLoadingDialog();
                        handleError(e, getUiInterface(), LOG_TAG);
                    }

                    @Override
                    public void onSuccess(BaseResponse<WxpayInfo> MyWalletBaseResponse) {
                        getUiInterface().dismissLoadingDialog();
                        // Only code 0 launches WeChat. Any other code just closes the dialog, and
                        // this method shows no message.
                        if (MyWalletBaseResponse.getCode() == 0) {
                            //请求成功
                            PayReq req = new PayReq();
                            // Every field of the request is copied from the server's WxpayInfo,
                            // including sign, so nothing is signed on the device.
                            req.appId = MyWalletBaseResponse.getData().getAppid();
                            req.partnerId = MyWalletBaseResponse.getData().getPartnerid();
                            req.prepayId = MyWalletBaseResponse.getData().getPrepayid();
                            req.nonceStr = MyWalletBaseResponse.getData().getNoncestr();
                            req.timeStamp = MyWalletBaseResponse.getData().getTimestamp();
                            req.packageValue = MyWalletBaseResponse.getData().getPackagee();
                            req.sign = MyWalletBaseResponse.getData().getSign();
                            msgApi.registerApp("YOUR_WECHAT_APP_ID");
                            // sendReq only hands the request to the WeChat app. The payment
                            // outcome does not come back through this observer.
                            msgApi.sendReq(req);

                        }
                    }
                }));
    }

    /**
     * 支付宝充值
     */

    public void performRechargeAlipay(final String anchorId, final String vipId) {
        getUiInterface().showLoadingDialog();
        // Turns the server's signed order string into a PayResult by running PayTask.pay, which
        // blocks until the Alipay flow ends. Because it sits in the chain between the request and
        // the observer, an exception thrown here reaches onError.
        Func1<BaseResponse<String>, PayResult> orderInfoSign =
                new Func1<BaseResponse<String>, PayResult>() {
                    @Override
                    public PayResult call(BaseResponse<String> stringBaseResponse) {
                        String sign = stringBaseResponse.getData();
                        PayTask task = new PayTask(activity);
                        String result = task.pay(sign, true);
                        return new PayResult(result);
                    }
                };
        addSubscription(anchorManager.vipPayAlipay(anchorId, info.getUserId(), vipId)
                .map(orderInfoSign)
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
                        // Maps Alipay's resultStatus strings to view calls: "9000" to success,
                        // "8000" to processing, "6001" to cancelled and "6002" to a network
                        // problem. Every other status goes to showRechargeFailed together with the
                        // memo.
                        switch (payResult.getResultStatus()) {
                            case "9000":
                                getUiInterface().showRechargeSuccess();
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
                        }
                    }
                }));
    }
}
