/*
 * View callback that a DistributionPresenter uses to deliver fetched agent information to the
 * screen.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import com.pridatra.show.ui.data.bean.DistributionBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface IDistribution extends BaseUiInterface {
    /**
     * 显示分销商信息
     * @param mDistributionBean
     */
    void showDistribution(DistributionBean mDistributionBean);
}
