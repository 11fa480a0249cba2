/*
 * Callbacks for a recharge screen: the balance as a string, the recharge options, and one of four
 * payment outcomes.
 */
package com.pridatra.show.ui.presentation.ui.main.me.transaction;

import com.pridatra.show.ui.data.bean.transaction.RechargeMapItem;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

/**
 * Description：充值中心接口
 *
 */
public interface RechargeInterface extends BaseUiInterface {
    void showBalance(String balance);
    void showRechargeList(List<RechargeMapItem> rechargeList);

    void showPayCancelled();  //支付中取消
    void showRechargeSuccess();     //充值成功
    void showRechargeProcessing();      //充值处理中
    /**
     * The only outcome that carries details: a return code and message, both strings.
     */
    void showRechargeFailed(String retCode, String retMsg); //充值失败
}
