/*
 * UI callbacks for the email flow: one receives the registration-check data, the other signals
 * that the forgotten-password request succeeded.
 */
package com.pridatra.show.ui.presentation.ui.login;

import com.pridatra.show.ui.data.bean.EmailRegisterEntity;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface LoginEmailInterface extends BaseUiInterface {
    void emailRegistered(EmailRegisterEntity emailRegisterEntity);

    void forgetpassword();
}
