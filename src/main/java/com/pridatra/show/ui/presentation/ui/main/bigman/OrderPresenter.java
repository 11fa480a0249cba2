/*
 * Starts paid reservations through WeChat Pay or Alipay and reports outcomes to an OrderInterface
 * screen. Both methods show a loading dialog, request order data from the server through
 * SourceFactory, and dismiss the dialog on success or error. The WeChat path turns the returned
 * WxpayInfo into a PayReq and hands it to the WeChat API, and no result comes back here. The
 * Alipay path runs the SDK's pay call inside the observable chain and maps its status code to one
 * of the interface callbacks. Each subscription is registered through addSubscription from
 * BasePresenter.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.WxpayInfo;
import com.pridatra.show.ui.data.bean.transaction.PayResult;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import rx.Observer;
import rx.functions.Func1;

public class OrderPresenter extends BasePresenter<OrderInterface> {
    protected final String LOG_TAG = getClass().getSimpleName();
    /**
     * Kept because Alipay's PayTask needs an Activity.
     */
    private Activity context;
    private IWXAPI msgApi;

    protected OrderPresenter(OrderInterface uiInterface, Activity activity) {
        super(uiInterface);
        context=activity;
        // The WeChat API handle is created once per presenter and reused for every request.
        msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
    }
    public void rechargeWechat(String f_uid,String id,String serverCoin){
        getUiInterface().showLoadingDialog();
        addSubscription(
                SourceFactory.create().weixin_reservation_server(f_uid,id,serverCoin)
                        .compose(applyAsySchedulers())
                        .subscribe(new BaseObserver<BaseResponse<WxpayInfo>>(getUiInterface()) {
                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                getUiInterface().dismissLoadingDialog();
                                BaseObserver.handleError(throwable,getUiInterface(),LOG_TAG);
                            }

                            @Override
                            public void onSuccess(BaseResponse<WxpayInfo> baseResponse) {
                                getUiInterface().dismissLoadingDialog();
                                // A PayReq is sent only when the server returns code 0. Any other
                                // code just dismisses the dialog and leaves the screen without a
                                // callback.
                                if (baseResponse.getCode()==0){
                                    PayReq request = new PayReq();
                                    request.appId = baseResponse.getData().getAppid();
                                    request.partnerId = baseResponse.getData().getPartnerid();
                                    request.prepayId= baseResponse.getData().getPrepayid();
                                    request.nonceStr= baseResponse.getData().getNoncestr();
                                    request.timeStamp= baseResponse.getData().getTimestamp();
                                    request.packageValue = baseResponse.getData().getPackagee();
                                    request.sign= baseResponse.getData().getSign();
                                    // The app is registered before each send, so this works even
                                    // on the first request.
                                    msgApi.registerApp("YOUR_WECHAT_APP_ID");
                                    msgApi.sendReq(request);
                                }
                            }
                        }));
    }

    public void rechargeAlipay(String f_uid, String id, String coin){
        getUiInterface().showLoadingDialog();
        addSubscription(
                SourceFactory.create().aliyun_reservation_server(f_uid,id,coin)
                        .map(new Func1<BaseResponse<String>, PayResult>() {
                            @Override
                            public PayResult call(BaseResponse<String> stringBaseResponse) {
                                // The response data is the order string handed unchanged to
                                // PayTask.
                                String resp = stringBaseResponse.getData();
                                PayTask task = new PayTask(context);
                                String result = task.pay(resp,true);
                                return new PayResult(result);
                            }
                        })
                        .compose(applyAsySchedulers())
                        .subscribe(new Observer<PayResult>() {
                            // Nothing is needed here, since onNext already dismisses the dialog
                            // and reports the result.
                            @Override
                            public void onCompleted() {

                            }
                            @Override
                            public void onError(Throwable throwable) {
                                getUiInterface().dismissLoadingDialog();
                                BaseObserver.handleError(throwable,getUiInterface(),LOG_TAG);
                            }
                            @Override
                            public void onNext(PayResult result) {
                                getUiInterface().dismissLoadingDialog();
                                // Matches the SDK's result status string exactly. Codes without a
                                // case, and a status that matches none of them, go to the default
                                // failure branch.
                                switch (result.getResultStatus()){
                                    case "9000"://充值成功
                                        getUiInterface().showRechargeSuccess();
                                        break;
                                    case "8000"://处理中
                                        getUiInterface().showRechargeProcessing();
                                        break;
                                    // Routed to the cancelled callback rather than to a failure.
                                    case "6001":
                                        getUiInterface().showPayCancelled();
                                        break;
                                    case "6002"://网络连接出错
                                        // showNetworkException is not declared in OrderInterface,
                                        // so it comes from BaseUiInterface.
                                        getUiInterface().showNetworkException();
                                        break;
                                    default:
                                        // The failure callback gets the raw status code and the
                                        // SDK memo.
                                        getUiInterface().showRechargeFailed(result.getResultStatus(), result.getMemo());
                                        break;
                                }
                            }
                        }));
    }
}
