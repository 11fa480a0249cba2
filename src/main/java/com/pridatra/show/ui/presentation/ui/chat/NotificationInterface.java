/*
 * Callbacks through which the notification presenter hands results to the UI: a first page to
 * show, later pages to append, and completions of comment, existence-check, deletion and anonymity
 * requests.
 */
package com.pridatra.show.ui.presentation.ui.chat;

import com.pridatra.show.ui.data.bean.Reply;
import com.pridatra.show.ui.data.bean.chat.NotificationInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface NotificationInterface extends BaseUiInterface {
    void showNotification(List<NotificationInfo> info);
    void addNotification(List<NotificationInfo> info);
    void sendComment();
    /**
     * Receives the caller's own arguments back together with the NotificationInfo the server
     * returned.
     */
    void getExistence(int clickType,String type, String dynamicID, String commentID, Reply reply,NotificationInfo info);
    void delDynamic();
    void commentIsAnonymous(String anonymous,Reply reply);
}
