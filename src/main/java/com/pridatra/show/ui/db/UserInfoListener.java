/*
 * Receives a loaded UserInfo in addition to the base UI callbacks.
 */
package com.pridatra.show.ui.db;

import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface UserInfoListener extends BaseUiInterface {

    void OnSuccess(UserInfo userInfo);
}
