// Stand-in for the RongCloud IM SDK (io.rong): written from this app's calls, talking to the IM relay of stubs/server (the SDK is not served; see README).
package io.rong.imkit.model;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * A conversation as a row of the conversation list shows it: title and icon from the user info cache, the summary
 * from the latest message's template.
 */
public class UIConversation {

    public enum UnreadRemindType {REMIND_WITH_COUNTING}

    private Conversation.ConversationType conversationType;
    private String targetId;
    private String title;
    private String iconUrl;
    private int unreadMessageCount;
    private CharSequence conversationContent;

    public static UIConversation obtain(Message message, boolean gatherState) {
        return obtain(message.getConversationType(), message.getTargetId(), 0, message);
    }

    public static UIConversation obtain(Conversation conversation) {
        return obtain(conversation.getConversationType(), conversation.getTargetId(),
                conversation.getUnreadMessageCount(), conversation.getLatestMessage());
    }

    private static UIConversation obtain(Conversation.ConversationType type, String targetId, int unread, Message latest) {
        UIConversation c = new UIConversation();
        c.conversationType = type;
        c.targetId = targetId;
        c.unreadMessageCount = unread;
        UserInfo user = RongIM.getInstance().getUserInfo(targetId);
        c.title = user != null && user.getName() != null ? user.getName() : targetId;
        c.iconUrl = user != null && user.getPortraitUri() != null ? user.getPortraitUri().toString() : null;
        if (latest != null) {
            IContainerItemProvider.MessageProvider provider = RongContext.getInstance() == null ? null
                    : RongContext.getInstance().getMessageTemplate(latest.getContent().getClass());
            if (provider != null) {
                c.conversationContent = provider.getContentSummary(latest.getContent());
            }
        }
        return c;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public void setUIConversationTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getUnReadMessageCount() {
        return unreadMessageCount;
    }

    /** The latest message's summary, or null. */
    public CharSequence getConversationContent() {
        return conversationContent;
    }

    // No conversation can be muted or pinned in this stand-in: every one notifies and counts, none is on top.
    public Conversation.ConversationNotificationStatus getNotificationStatus() {
        return Conversation.ConversationNotificationStatus.NOTIFY;
    }

    public UnreadRemindType getUnReadType() {
        return UnreadRemindType.REMIND_WITH_COUNTING;
    }

    public boolean isTop() {
        return false;
    }

    public boolean getExtraFlag() {
        return false;
    }
}
