/*
 * View callbacks for a VIP purchase screen. One shows the fetched VipBean response with a status
 * value, and four report recharge outcomes: cancelled, failed with a code and message, processing,
 * or succeeded.
 */
package com.pridatra.show.ui.presentation.ui.main.vip;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.vip.VipBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface VipInterface extends BaseUiInterface {
    /**
     * 是否已开通VIP
     */
    void showInfo(BaseResponse<VipBean> response, int status);
    /**
     * 取消充值
     */
    void showPayCancelled();

    /**
     * errCode:订单号
     * errStr：错误说明
     * */
    void showRechargeFailed(String errCode, String errStr);

    /**
     * 订单处理中
     */
    void showRechargeProcessing();

    /**
     * 充值成功
     */
    void showRechargeSuccess();
}
