/*
 * Callbacks through which PasswordPresenter reports a sent code, the new-user check, a changed
 * password and a binding result.
 */
package com.pridatra.show.ui.presentation.ui.login.password;

import com.pridatra.show.ui.data.bean.BindingBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface PasswordUiInterface extends BaseUiInterface {
    void sendCaptcha();
    void isNewUser(String s);//是不是新用户
    void editPassword();
    void whetherFirst(BindingBean bindingBean);
}
