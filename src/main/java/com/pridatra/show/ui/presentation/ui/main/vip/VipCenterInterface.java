/*
 * View callback that receives the fetched VipBean holding the user's VIP status.
 */
package com.pridatra.show.ui.presentation.ui.main.vip;

import com.pridatra.show.ui.data.bean.vip.VipBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface VipCenterInterface extends BaseUiInterface {
    /**影视vip状态*/
    void showPrivilegeSelUserVipStatus(VipBean vipBean);

}
