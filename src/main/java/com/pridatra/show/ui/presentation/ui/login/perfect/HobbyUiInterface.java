/*
 * Receives HobbyPresenter's results on the main thread: categories through showInfo, and content
 * entries through getHobbyContents.
 */
package com.pridatra.show.ui.presentation.ui.login.perfect;

import com.pridatra.show.ui.data.bean.HobbyInfo;
import com.pridatra.show.ui.data.bean.HobbyInfoContents;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface HobbyUiInterface extends BaseUiInterface {
    void showInfo(List<HobbyInfo> list);
    void getHobbyContents(List<HobbyInfoContents> list);
}
