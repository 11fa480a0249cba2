/*
 * Callbacks a login screen implements for LoginPresenter: results of password, captcha and
 * third-party login, the captcha-sent signal, the first-login check, and a shared error hook.
 */
package com.pridatra.show.ui.presentation.ui.login;

import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface LoginInterface extends BaseUiInterface {
    void loginSuccess(LoginInfo loginInfo);

    void startActivityAndFinishOthers(String loginType, String phone, String json, String platformName);

    void sendCaptcha();
    void loginCaptchaSuccess(String uId);
    void whetherFirst(String loginType,String phone, String isperfect);
    void onError();
}
