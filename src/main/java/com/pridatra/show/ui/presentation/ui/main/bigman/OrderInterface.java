/*
 * Declares the screen callbacks for payment outcomes: success, still processing, cancelled, and
 * failure with code and message.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman;

import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface OrderInterface extends BaseUiInterface{
    void showRechargeSuccess();

    void showRechargeProcessing();

    void showPayCancelled();

    void showRechargeFailed(String errorCode, String errorMsg);
}
