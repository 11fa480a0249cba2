/*
 * Handles RongCloud push notifications. On arrival it returns false, which leaves handling to the
 * push SDK. On a click it opens an activity chosen by the message's target id: specific ids open
 * the new-fans, notification or main screens, and every other id opens the chat screen. For
 * private chats and two system accounts, the chat screen gets its extras; for the system accounts,
 * the display name and avatar are also put into the RongIM user cache before the screen opens.
 */
package com.pridatra.show.ui.presentation.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pridatra.show.ui.presentation.ui.main.MainActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class ChatNotificationReceiver extends PushMessageReceiver{

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        if(pushNotificationMessage != null) {
            Intent intent;
            // Target ids are compared by string equality, so a null target id matches none of them
            // and falls through to the chat branch.
            if ("11111".equals(pushNotificationMessage.getTargetId())) {
                intent = new Intent(context, NewFansActivity.class);
            } else if("666666".equals(pushNotificationMessage.getTargetId())){
                intent = new Intent(context, NotificationActivity.class);
            } else if("12346".equals(pushNotificationMessage.getTargetId())){
                intent = new Intent(context, MainActivity.class);
            } else {
                intent = new Intent(context, ChatUiActivity.class);

                // The conversation type is checked before the system ids. A PRIVATE message
                // therefore takes this branch whatever its target id is.
                if (pushNotificationMessage.getConversationType() == RongPushClient.ConversationType.PRIVATE) {
                    intent.putExtra("mTargetId", pushNotificationMessage.getTargetId());
                    intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE);
                    intent.putExtra("title", pushNotificationMessage.getTargetUserName());
                } else if ("12345".equals(pushNotificationMessage.getTargetId())) {
                    intent.putExtra("mTargetId", pushNotificationMessage.getTargetId());
                    intent.putExtra("conversationType", Conversation.ConversationType.SYSTEM);
                    intent.putExtra("title", "系统消息");
                    // The cache is updated before the activity starts, so the system conversation
                    // can show this name and avatar.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo("12345", "系统消息", Uri.parse("http://img.app.example/system.png")));
                } else if ("12340".equals(pushNotificationMessage.getTargetId())) {
                    intent.putExtra("mTargetId", pushNotificationMessage.getTargetId());
                    intent.putExtra("conversationType", Conversation.ConversationType.SYSTEM);
                    intent.putExtra("title", "影视消息");
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo("12340", "影视消息", Uri.parse("http://img.app.example/images/fde89b758277714f1e9c814ca19425c2.png")));
                }
            }
            // A receiver's Context is not an Activity, so starting an activity from it needs
            // NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // The click is reported as handled even when the message is null.
        return true;
    }
}
