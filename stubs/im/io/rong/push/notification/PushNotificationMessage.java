// Stand-in for the RongCloud IM SDK (io.rong): written from this app's calls, talking to the IM relay of stubs/server (the SDK is not served; see README).
package io.rong.push.notification;

import android.content.Intent;

import io.rong.push.RongPushClient;

/**
 * A push notice, read from the broadcast's extras "targetId", "targetUserName" and "conversationType"
 * (a RongPushClient.ConversationType name).
 */
public class PushNotificationMessage {
    private final String targetId;
    private final String targetUserName;
    private final RongPushClient.ConversationType conversationType;

    PushNotificationMessage(Intent intent) {
        targetId = intent.getStringExtra("targetId");
        targetUserName = intent.getStringExtra("targetUserName");
        String type = intent.getStringExtra("conversationType");
        conversationType = type == null ? null : RongPushClient.ConversationType.valueOf(type);
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public RongPushClient.ConversationType getConversationType() {
        return conversationType;
    }
}
