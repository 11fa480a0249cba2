/*
 * Callbacks that hand the UI an upload result as a URL string and a loaded list of HobbyInfo
 * entries.
 */
package com.pridatra.show.ui.presentation.ui.login;

import com.pridatra.show.ui.data.bean.HobbyInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface UserInfoWriteInterface extends BaseUiInterface {
    void getUpLoadEditProfileCallBack(String url);
    void getHobbyListDataCallBack(List<HobbyInfo> hobbyInfos);

}
