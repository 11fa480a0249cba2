/*
 * View callbacks for wallet screens: coupon lists arrive through showCouponInfo, and cash history
 * lists arrive through showCashHistory.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import com.pridatra.show.ui.data.bean.CashBean;
import com.pridatra.show.ui.data.bean.CouponBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

/**
 * use  asynchronous callback data
 */
public interface IWallet extends BaseUiInterface{
    void showCouponInfo(List<CouponBean>list);
    void showCashHistory(List<CashBean>list);
}
