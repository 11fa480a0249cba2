/*
 * View callbacks driven by the splash presenter: two navigation targets, delivery of splash data,
 * and the first-run result as a pair of strings.
 */
package com.pridatra.show.ui.presentation.ui.login.splash;

import com.pridatra.show.ui.data.bean.Splashbean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface SplashUiInterface extends BaseUiInterface {
    void startMainActivity();

    void startLoginSelectActivity();

    void getSplash(Splashbean splashbean);
    /**
     * 用户是否绑定手机号
     */
    void whetherFirst(String status,String step);
}
