/*
 * Loads VIP price options and the user's VIP status, and opens VIP membership through WeChat Pay,
 * Alipay or coins, reporting each outcome to the VipOpenInterface view. Each method builds an Rx
 * chain from a MeFragmentManager request, sets the threads for work and delivery, and registers
 * the subscription through addSubscription. The two third-party payments show a loading dialog
 * first and dismiss it when a result or error arrives. The WeChat path hands a server-prepared
 * request to the WeChat app, while the Alipay path runs the Alipay SDK inside the chain and maps
 * its status to view calls.
 */
package com.pridatra.show.ui.presentation.ui.main.vip;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.WxpayInfo;
import com.pridatra.show.ui.data.bean.transaction.PayResult;
import com.pridatra.show.ui.data.bean.vip.VipBean;
import com.pridatra.show.ui.data.bean.vip.VipPriceBean;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VipOpenPresenter extends BasePresenter<VipOpenInterface> {

    /**
     * Used to create the WeChat API and each Alipay PayTask, since both take this Activity.
     */
    private Activity activity;

    /**
     * Source of every request observable used below, created once per presenter.
     */
    private final MeFragmentManager meFragmentManager;
    /**
     * Created once in the constructor and reused for every WeChat payment request.
     */
    private IWXAPI msgApi;
    protected VipOpenPresenter(VipOpenInterface uiInterface, Activity activity) {
        super(uiInterface);
        this.activity = activity;
        meFragmentManager = new MeFragmentManager();
        msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
    }



    /**
     * Fetches the price list on the IO scheduler and delivers it on the main thread. A null
     * response or null data shows the unknown-exception state, and errors are left to
     * BaseObserver.
     */
    public void getPrivilegeVipPrice() {
        addSubscription(meFragmentManager.getPrivilegeVipPrice().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<VipPriceBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<VipPriceBean>> baseResponse) {
                        if (baseResponse != null && baseResponse.getData() != null) {
                            getUiInterface().showPrivilegeVipPrice(baseResponse.getData());
                        } else {
                            getUiInterface().showUnknownException();
                        }
                    }
                }));
    }


    //微信支付特权会员
    public void getPrivilegeWxPayPrivilegeVip(String Arkeyid, String membertype, String uid){
        // Shown before the request and dismissed in both onSuccess and onError, so either way the
        // chain ends the dialog is closed.
        getUiInterface().showLoadingDialog();
        addSubscription(meFragmentManager.getPrivilegeWxPayPrivilegeVip(Arkeyid, membertype, uid)
                .compose(applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<WxpayInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<WxpayInfo> wxpayInfoBaseResponse) {
                        getUiInterface().dismissLoadingDialog();
                        // Only code 0 builds a pay request; any other code ends here with the
                        // dialog dismissed and no further view call.
                        if(wxpayInfoBaseResponse.getCode() == 0){
                            // Every PayReq field, including the sign, is copied from the server's
                            // prepay data, so the client computes none of these values itself.
                            PayReq req = new PayReq();
                            req.appId = wxpayInfoBaseResponse.getData().getAppid();
                            req.partnerId = wxpayInfoBaseResponse.getData().getPartnerid();
                            req.prepayId = wxpayInfoBaseResponse.getData().getPrepayid();
                            req.nonceStr = wxpayInfoBaseResponse.getData().getNoncestr();
                            req.timeStamp = wxpayInfoBaseResponse.getData().getTimestamp();
                            req.packageValue = wxpayInfoBaseResponse.getData().getPackagee();
                            req.sign = wxpayInfoBaseResponse.getData().getSign();
                            // The app is registered before sendReq hands the request to WeChat;
                            // this observer receives no payment outcome afterwards.
                            msgApi.registerApp("YOUR_WECHAT_APP_ID");
                            msgApi.sendReq(req);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base error handling first, then closes the dialog and passes
                        // the error to the shared handleError with this presenter's log tag.
                        super.onError(e);
                        getUiInterface().dismissLoadingDialog();
                        BaseObserver.handleError(e, getUiInterface(), LOG_TAG);
                    }
                }));
    }


    //支付宝支付特权会员
    public void getPrivilegeAliPayPrivilegeVip(String Arkeyid, String membertype, String uid){
        getUiInterface().showLoadingDialog();
        addSubscription(meFragmentManager.getPrivilegeAliPayPrivilegeVip(Arkeyid, membertype, uid)
                .map(new Func1<BaseResponse<String>, PayResult>() {
                    @Override
                    public PayResult call(BaseResponse<String> thirdpartyAuthInfoBaseResponse) {
                        String orderInfo = thirdpartyAuthInfoBaseResponse.getData();
                        PayTask alipay = new PayTask(activity);
                        // pay() returns only when the Alipay flow ends, giving a raw result string
                        // that PayResult parses into a status and memo.
                        String result = alipay.pay(orderInfo, true);
                        PayResult payResult = new PayResult(result);
                        return payResult;
                    }
                })
                .compose(applyAsySchedulers())
                .subscribe(new Observer<PayResult>() {
                    @Override
                    public void onCompleted() {
                        getUiInterface().dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getUiInterface().dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(PayResult payResult) {
                        getUiInterface().dismissLoadingDialog();
                        // Four listed statuses map to success, processing, cancelled and network
                        // views; any other status string goes to showRechargeFailed along with the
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
                                break;
                        }
                    }
                })
        );
    }


    /**
     * Uses the same threading and null checks as getPrivilegeVipPrice, but for the current user's
     * VIP status.
     */
    public void getPrivilegeSelUserVipStatus() {
        addSubscription(meFragmentManager.getPrivilegeSelUserVipStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VipBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipBean> baseResponse) {
                        if (baseResponse != null && baseResponse.getData() != null) {
                            getUiInterface().showPrivilegeSelUserVipStatus(baseResponse.getData());
                        } else {
                            getUiInterface().showUnknownException();
                        }
                    }
                }));
    }


    //使用金币支付开通VIP
    public void getCoinPayPrivilegeVip(String Arkeyid, String membertype, String uid){
        // Unlike the other payments, no loading dialog is shown. Any response that reaches
        // onSuccess counts as success, without its code or data being read.
        addSubscription(meFragmentManager.getCoinPayPrivilegeVip(Arkeyid, membertype, uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        getUiInterface().showRechargeSuccess();
                    }
                }));
    }

}
