/*
 * This is the view contract that ChatPresenter calls on the main thread, handing it the fetched
 * fan list and the new-visitor status.
 */
package com.pridatra.show.ui.presentation.ui.chat;

import com.pridatra.show.ui.data.bean.VisitUserStatus;
import com.pridatra.show.ui.data.bean.chat.FanInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface ChatInterface extends BaseUiInterface{
    /**
     * 关注的主播
     * @param list
     */
    void showData(List<FanInfo> list);

    void showVisitUserStatus(VisitUserStatus visitUserStatus);
}
