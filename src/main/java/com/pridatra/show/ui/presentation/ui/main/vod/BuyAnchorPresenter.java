/*
 * Runs a purchase screen: it fetches prices, VIP status and coupons, and pays by bean balance,
 * coupon, WeChat or Alipay, reporting each result to the BuyInterface view. Each request is an
 * Observable from AnchorManager registered through addSubscription, so the base presenter holds
 * every subscription. The lookup calls run on the io scheduler and are observed on the main
 * thread, while the three top-up calls use applyAsySchedulers and wrap the request in the loading
 * dialog. WeChat payment ends by handing a PayReq to the WeChat SDK, while the Alipay result
 * returns here and is mapped to a view callback.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.CouponBuyBean;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.WxpayInfo;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.transaction.PayResult;
import com.pridatra.show.ui.data.bean.vod.BuyAnchorSummary;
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

public class BuyAnchorPresenter extends BasePresenter<BuyInterface> {
    protected final String LOG_TAG = getClass().getSimpleName();
    private AnchorManager anchorManager = new AnchorManager();
    /**
     * Login snapshot read once in the constructor; the bean, WeChat and Alipay payments take the
     * user id from it, so a login change after construction is not seen.
     */
    private LoginInfo info;
    /**
     * WeChat API handle created against the activity; only performRechargeWechat uses it.
     */
    private   IWXAPI msgApi ;
    /**
     * Kept for Alipay's PayTask, which needs an Activity to show its payment flow.
     */
    private Activity activity;


    protected BuyAnchorPresenter(BuyInterface uiInterface, Activity act) {
        super(uiInterface);
        this.activity = act;
        info = LocalDataManager.getInstance().getLoginInfo();
        msgApi = WXAPIFactory.createWXAPI(act,"YOUR_WECHAT_APP_ID");
    }

    /**
     * 此接口用来获取单个及包月价格
     * @param anchorId  主播Id
     * @param state   0 小于24h， 1大于24h
     */
    public void loadPayPrice(String anchorId,String state){
        addSubscription(anchorManager.getPayPrice(anchorId,state).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BuyAnchorSummary>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<BuyAnchorSummary> summaryBaseResponse) {
                        getUiInterface().showInfo(summaryBaseResponse);
                    }
                }));
    }

    /**
     * 此接口用来 查看当前用户是否是vip
     */
    public void isShowVip(String token){
        addSubscription(anchorManager.getUserInfo(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> userInfoBaseResponse) {
                        getUiInterface().isShowVip(userInfoBaseResponse.getData());
                    }
                }));
    }

    /**
     * 使用熊猫币购买
     * @param channel 充值活动编号
     * @param anchorId 主播id
     * @param dk  是 否使用抵扣券  0:不使用    1: 单次卡  2:包月卡
     */
    public void performRechargeBean(String channel, String anchorId, String dk) {
        // The dialog is shown before subscribing, so both onError and onSuccess must dismiss it or
        // it stays on screen.
        getUiInterface().showLoadingDialog();
        addSubscription(anchorManager.payBean(channel, anchorId,info.getUserId(),dk)
                .compose(this.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onError(Throwable throwable) {
                        // super.onError runs first, then the dialog is closed, then the error is
                        // also passed to handleError with this class's tag.
                        super.onError(throwable);
                        getUiInterface().dismissLoadingDialog();
                        handleError(throwable, getUiInterface(), LOG_TAG);
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        getUiInterface().dismissLoadingDialog();
                        getUiInterface().showRechargeSuccess();
                    }
                }));
    }

    /**
     * 微信/支付宝 支付
     * @param channel 充值活动编号
     * @param pay_version 0 单次  1 包月
     * @param dk  是否使用 抵扣券
     */
    public void performRechargeWechat(String channel, String pay_version, String dk) {
        getUiInterface().showLoadingDialog();
        addSubscription(anchorManager.payWechat(channel, info.getUserId(), pay_version,dk)
                .compose(this.<BaseResponse<WxpayInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<WxpayInfo>>(getUiInterface()) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        getUiInterface().dismissLoadingDialog();
                        handleError(throwable, getUiInterface(), LOG_TAG);
                    }

                    @Override
                    public void onSuccess(BaseResponse<WxpayInfo> response) {
                        getUiInterface().dismissLoadingDialog();
                        if (response.getCode() == 0) {
                            // Each signed field the server returned is copied into the request
                            // unchanged, so the server's sign must match these exact values.
                            PayReq request = new PayReq();
                            request.appId = response.getData().getAppid();
                            request.partnerId = response.getData().getPartnerid();
                            request.prepayId= response.getData().getPrepayid();
                            request.nonceStr= response.getData().getNoncestr();
                            request.timeStamp= response.getData().getTimestamp();
                            request.packageValue = response.getData().getPackagee();
                            request.sign= response.getData().getSign();
                            // Registration is repeated before every send, so the request goes out
                            // under the registered app id even if the earlier registration was
                            // lost.
                            msgApi.registerApp("YOUR_WECHAT_APP_ID");
                            msgApi.sendReq(request);

                        }
                    }
                }));
    }


    /**
     * Alipay top-up: the server returns an order string, the Alipay SDK is run on it, and the
     * outcome code picks the view message.
     */
    public void performRechargeAlipay(String channel, String pay_version, String dk) {
        getUiInterface().showLoadingDialog();
        addSubscription(anchorManager.payAlipay(channel, info.getUserId(), pay_version,dk)
                .map(new Func1<BaseResponse<String>, PayResult>() {
                    @Override
                    public PayResult call(BaseResponse<String> response) {
                        // The response data is the order string passed straight to PayTask; the
                        // response code is not checked first.
                        String orderInfo = response.getData();
                        PayTask alipay = new PayTask(activity);
                        // PayTask.pay blocks until the Alipay flow finishes and returns its raw
                        // result string, so this step sits upstream of the composed schedulers
                        // rather than on the observer's side.
                        String result = alipay.pay(orderInfo, true);
                        PayResult payResult = new PayResult(result);
                        return payResult;
                    }
                })
                .compose(this.<PayResult>applyAsySchedulers())
                .subscribe(new Observer<PayResult>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getUiInterface().dismissLoadingDialog();
                        BaseObserver.handleError(throwable, getUiInterface(), LOG_TAG);
                    }

                    @Override
                    public void onNext(PayResult payResult) {
                        getUiInterface().dismissLoadingDialog();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                        switch (resultStatus) {
                            case "9000":
                                getUiInterface().showRechargeSuccess();
                                break;
                            case "8000":
                                getUiInterface().showRechargeProcessing();
                                break;
                            case "6002":
                                getUiInterface().showNetworkException();
                                break;
                            case "6001":
                                getUiInterface().showPayCancelled();
                                break;
                            default:
                                getUiInterface().showRechargeFailed(payResult.getResultStatus(),payResult.getMemo());
                                break;
                        }
                    }
                }));
    }

    /**
     * 获取优惠券
     * @param type 类型 1:礼物券   2:抵扣券
     * @param anchorId 主播id
     * @param getType 获取方式 getType=1 账号 = . getType=2 房间
     * @param roomId 房间id
     */
    public void getCoupon(String type, String anchorId, String getType, String roomId) {
        // Coupons are fetched without a loading dialog; the view receives only the CouponBuyBean
        // payload.
        addSubscription(anchorManager.getCoupon(type, anchorId,getType,roomId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CouponBuyBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<CouponBuyBean> entBaseResponse) {
                        getUiInterface().showCouponList(entBaseResponse.getData());
                    }
                }));
    }

    /**
     *
     * 使用优惠券支付
     * @param channel 充值活动
     * @param anchorId 主播id
     * @param pay_version 要购买的类型
     * @param dk 是否使用抵扣  0 不使用   1使用
     * @param couponId 要使用的优惠券
     * @param ivfrom 充值来源
     */
    public void payCoupon(String channel,String anchorId,String pay_version,String dk,String couponId,String ivfrom) {
        // Unlike the other payments, this call shows no loading dialog and sends no user id from
        // the login info; success goes straight to showRechargeSuccess.
        addSubscription(anchorManager.couponPay(channel,anchorId,pay_version,dk,couponId,ivfrom).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> entBaseResponse) {
                        getUiInterface().showRechargeSuccess();
                    }
                }));
    }

}
