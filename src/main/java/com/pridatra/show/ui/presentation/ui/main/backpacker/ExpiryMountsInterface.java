/*
 * View contract for the expired-mounts screen: it adds one callback that receives the loaded
 * MyPackerBean to the BaseUiInterface callbacks.
 */
package com.pridatra.show.ui.presentation.ui.main.backpacker;

import com.pridatra.show.ui.data.bean.mybackpacker.MyPackerBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface ExpiryMountsInterface extends BaseUiInterface {

    void showExpiryMountsData(MyPackerBean myPackerBean);

}
