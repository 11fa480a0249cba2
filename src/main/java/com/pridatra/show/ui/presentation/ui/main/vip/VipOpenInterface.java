/*
 * Callbacks a screen implements to receive the VIP purchase flow's results: the price options, a
 * member's status, and whether a recharge succeeded, failed with a message, is processing or was
 * cancelled.
 */
package com.pridatra.show.ui.presentation.ui.main.vip;

import com.pridatra.show.ui.data.bean.vip.VipBean;
import com.pridatra.show.ui.data.bean.vip.VipPriceBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface VipOpenInterface extends BaseUiInterface {
    void showPrivilegeVipPrice(List<VipPriceBean> list);

    void showPrivilegeSelUserVipStatus(VipBean orderInfo);

    void showRechargeSuccess();

    void showRechargeFailed(String str, String errorMsg);

    void showRechargeProcessing();

    void showPayCancelled();
}
