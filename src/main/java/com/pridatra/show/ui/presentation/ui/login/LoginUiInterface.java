/*
 * Callbacks for ThirdLoginPresenter: whetherFirst overloads taking either a binding result or a
 * single status string, plus new-phone checks, navigation, captcha sent and errors.
 */
package com.pridatra.show.ui.presentation.ui.login;

import com.pridatra.show.ui.data.bean.BindingBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface LoginUiInterface extends BaseUiInterface {
    void whetherFirst(BindingBean loginInfo);
    void whetherFirst(String isNew);
    void isNewUser(String isNew);
    void startActivityAndFinishOthers(String loginType, String phone, String json, String platformName);

    void sendCaptcha();
    void onError();
}
