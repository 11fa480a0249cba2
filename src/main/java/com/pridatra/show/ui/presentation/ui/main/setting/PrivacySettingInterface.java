/*
 * View callbacks for a privacy and account-binding settings screen, each receiving the result of
 * one request made by PrivacySettingPresenter.
 */
package com.pridatra.show.ui.presentation.ui.main.setting;

import com.pridatra.show.ui.data.bean.Loginisperfectbean;
import com.pridatra.show.ui.data.bean.me.NumberBindingInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface PrivacySettingInterface extends BaseUiInterface {
	void whetherFirst(Loginisperfectbean loginisperfectbean );
	void updataPrivacyCallBack(String result);
	void userBindingInfo(NumberBindingInfo bindinginfo);
	void bandingReady(int type ,int i);

}
