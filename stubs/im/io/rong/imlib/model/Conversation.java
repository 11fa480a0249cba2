// Stand-in for the RongCloud IM SDK (io.rong): written from this app's calls, talking to the IM relay of stubs/server (the SDK is not served; see README).
package io.rong.imlib.model;

/**
 * One conversation of the connected user, as the relay lists it.
 */
public class Conversation {

    /**
     * Lacks DISCUSSION, the other further types and the numeric getValue() that the SDK's
     * ConversationType has.
     */
    public enum ConversationType {
        PRIVATE("private"), GROUP("group"), SYSTEM("system"), CHATROOM("chatroom"),
        CUSTOMER_SERVICE("customer_service"), APP_PUBLIC_SERVICE("app_public_service"), PUBLIC_SERVICE("public_service");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB(0), NOTIFY(1);

        private final int value;

        ConversationNotificationStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private ConversationType conversationType;
    private String targetId;
    private int unreadMessageCount;
    private Message latestMessage;

    public Conversation(ConversationType conversationType, String targetId, int unreadMessageCount, Message latestMessage) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.unreadMessageCount = unreadMessageCount;
        this.latestMessage = latestMessage;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public Message getLatestMessage() {
        return latestMessage;
    }
}
