/*
 * View contract for the purchase screen: BuyAnchorPresenter calls these on the main thread to show
 * prices, VIP state, coupons and each payment outcome.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.CouponBuyBean;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.vod.BuyAnchorSummary;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface BuyInterface extends BaseUiInterface {

    void showInfo(BaseResponse<BuyAnchorSummary> summaryBaseResponse);

    void isShowVip(UserInfo userInfo);

    void showRechargeSuccess();

    /**
     * Receives the raw Alipay result code and memo when the code matches none of the handled
     * cases.
     */
    void showRechargeFailed(String statusCode,String msg);

    void showRechargeProcessing();

    void showPayCancelled();

    void showCouponList(CouponBuyBean couponBuyBean);

}
